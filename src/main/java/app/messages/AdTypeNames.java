/*
 * Maps type codes 1 to 4 onto display names; any other code throws NullPointerException.
 */
package app.messages;

public final class AdTypeNames {

    public static String typeName(int type) {
        if (type == 1) {
            return "DIALOG";
        }
        if (type == 2) {
            return "SLIDER";
        }
        if (type == 3) {
            return "NOTIFICATION";
        }
        if (type == 4) {
            return "WEB_VIEW";
        }
        throw null;
    }
}
