/*
 * Defines a zero error constant, set in a static initializer.
 */
package dialog;

public final class CommonConstants extends com.google.android.gms.common.c_2 {

    public static final int ERROR_NONE;

    static {
        ERROR_NONE = 0;
    }
}
