/*
 * Forces the lazy install-time value of one AppProperties instance to load, so a first-run stamp
 * is saved.
 */
package app.internal;

final class AppPropertiesInitializer implements Runnable {
    final AppProperties appProperties;

    AppPropertiesInitializer(AppProperties appProperties) {
        this.appProperties = appProperties;
    }

    @Override
    public void run() {
        appProperties.installedSince.get();
    }
}
