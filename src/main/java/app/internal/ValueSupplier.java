/*
 * Supplies a value on demand; StoreIndexSupplier returns an Integer store version.
 */
package app.internal;

public interface ValueSupplier {

	Object get();
}
