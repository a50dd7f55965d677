/*
 * Gives a per-install identifier, computed once per process and then reused.
 */
package app.internal;

public final class InstanceId {
    private static final LazySupplier supplier = new LazySupplier(new InstanceIdProvider());

    public static String get() {
        return (String) supplier.get();
    }
}
