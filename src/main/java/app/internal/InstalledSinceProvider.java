/*
 * Supplies the stored first-seen time in seconds to a LazySupplier.
 */
package app.internal;

final class InstalledSinceProvider implements ValueSupplier {
    InstalledSinceProvider() {
    }

    @Override
    public Object get() {
        return AppProperties.loadInstalledSince();
    }
}
