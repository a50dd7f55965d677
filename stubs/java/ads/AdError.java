package ads;

/**
 * Stands in for the ad SDK's public load error.
 */
public enum AdError {
    ERROR
}
