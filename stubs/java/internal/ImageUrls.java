package internal;

/**
 * Stands in for the ad SDK's image links: asks the image server for an image of the given height
 * in pixels, at most maxFactor times a 50-pixel base ("s" parameter). An empty link stays empty.
 */
public final class ImageUrls {
    private ImageUrls() {
    }

    public static String forSize(String url, int height, int maxFactor) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        int size = Math.min(height, 50 * maxFactor);
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "s=" + size;
    }
}
