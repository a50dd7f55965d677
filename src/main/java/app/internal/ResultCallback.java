/*
 * Receives an untyped result, such as a FetchResult or a user-agent string.
 */
package app.internal;

public interface ResultCallback {
    void accept(Object obj);
}
