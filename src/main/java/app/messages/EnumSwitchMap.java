package app.messages;

import enums.EnumValues;
import protobuf.MethodToInvoke;

final class EnumSwitchMap {
    /**
     * Entries 0 to 2 hold 1 to 3, so EnumValues.values(3) needs at least three constants.
     */
    static final int[] sampleRates = new int[EnumValues.values(3).length];
    // Case labels used by the messages' dynamicMethod methods, indexed by MethodToInvoke ordinal.
    static final int[] methodToInvokeMap;

    static  {
        try {
            sampleRates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sampleRates[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sampleRates[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Indexed by MethodToInvoke ordinal: ordinals 4, 0, 3, 5, 1, 2, 6, 7 map to cases 1 to 8. Unlisted
        // ordinals stay 0 and reach the default branch.
        methodToInvokeMap = new int[MethodToInvoke.values().length];
        try {
            methodToInvokeMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeMap[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeMap[2] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            methodToInvokeMap[7] = 8;
        } catch (NoSuchFieldError e) {}
    }

}
