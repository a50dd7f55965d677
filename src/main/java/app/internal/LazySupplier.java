package app.internal;

/**
 * Computes a supplier's value on first get and returns that cached value afterwards. It uses
 * double-checked locking on the volatile field. A supplier that returns null is called again on
 * each get, because null means not yet computed.
 */
public final class LazySupplier implements ValueSupplier {
    private volatile Object value;
    private volatile boolean computed = false;
    private final ValueSupplier supplier;

    public LazySupplier(ValueSupplier supplier) {
        this.supplier = supplier;
    }

    public final boolean isComputed() {
        return this.computed;
    }

    /** Computes the value anew (off the main thread), so a later get() has it at once. */
    public final void refresh() {
        // The supplier runs outside the lock, so a slow fetch does not block readers of the old
        // value.
        Object fresh = this.supplier.get();
        synchronized (this) {
            this.value = fresh;
            this.computed = true;
        }
    }

    @Override
    public final Object get() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = this.supplier.get();
                    this.computed = true;
                }
            }
        }

        return this.value;
    }
}
