package ads;

/**
 * Stand-in for the Google Mobile Ads load error (LoadAdError), which is not served.
 */
public final class AdLoadFailure extends AdFailure {
    /**
     * Adds nothing; Google's LoadAdError also gives getResponseInfo().
     */
    public AdLoadFailure(String message) {
        super(message);
    }
}
