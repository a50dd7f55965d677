/*
 * Looks up the device user-agent string and passes it to the callback on whichever thread runs
 * this.
 */
package app.internal;

final class UserAgentDelivery implements Runnable {
    final ResultCallback callback;

    UserAgentDelivery(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        this.callback.accept(ApiCompat.getInstance().getUserAgent(AppContext.get()));
    }
}
