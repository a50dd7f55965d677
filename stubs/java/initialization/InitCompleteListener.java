package initialization;

/**
 * Stand-in for the Google Mobile Ads initialization listener, which is not served.
 */
public interface InitCompleteListener {
    void onInitializationComplete();
}
