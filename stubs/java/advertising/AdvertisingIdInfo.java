package advertising;

/**
 * Stands in for Google Play services' advertising-id answer.
 */
public interface AdvertisingIdInfo {
    String getId();

    boolean isLimitAdTracking();
}
