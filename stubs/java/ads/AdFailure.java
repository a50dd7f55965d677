package ads;

/**
 * Stand-in for the Google Mobile Ads error (AdError), which is not served.
 */
public class AdFailure {
    /**
     * No code, domain or cause here, unlike Google's AdError.
     */
    private final String message;

    public AdFailure(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
