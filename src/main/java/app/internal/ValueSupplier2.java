package app.internal;

/**
 * Narrows ValueSupplier without adding any behaviour to it.
 */
public interface ValueSupplier2 extends ValueSupplier {
    @Override
    Object get();
}
