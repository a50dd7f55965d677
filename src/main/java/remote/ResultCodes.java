/*
 * Defines a success code of zero in a class that cannot be instantiated.
 */
package remote;

public final class ResultCodes {

    public static final int RESULT_OK;

    private ResultCodes() {
    }

    static {
        RESULT_OK = 0;
        ResultCodes.class.getClassLoader();
    }
}
