package dialog;

/**
 * Stands in for Google Play services' error when its advertising-id service can't be reached.
 */
public final class IdLookupException extends Exception {
}
