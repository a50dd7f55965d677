/*
 * Keeps three byte arrays of 2, 30 and 40 bytes that decodeXor turns back into strings by XOR with
 * a repeating eight-character key, giving one char per input byte.
 */
package com.appbrain.core;

public final class XorStrings {
    public static final byte[] ENCODED_SHORT;

    public static final byte[] ENCODED_MEDIUM;

    public static final byte[] ENCODED_LONG;

    // XORs each byte with the repeating key "AppBrain".
    public static String decodeXor(byte[] bytea) {
        StringBuilder stringbuilder = new StringBuilder(bytea.length);
        int i = 0;
        for(int j = 0; j < bytea.length; j++) {
            stringbuilder.append((char)(bytea[j] ^ "AppBrain".charAt(i)));
            i++;
            // The key index wraps every eight bytes, so the ninth input byte is paired with the
            // key's first character again.
            i %= "AppBrain".length();
        }

        return stringbuilder.toString();
    }

    static
    {
        byte abyte0[] = new byte[2];
        abyte0[0] = 2;
        abyte0[1] = 61;
        ENCODED_SHORT = abyte0;
        ENCODED_MEDIUM = (new byte[] {
            34, 31, 29, 108, 0, 23, 7, 30, 111, 18, 
            31, 45, 1, 21, 12, 28, 111, 57, 30, 54, 
            23, 15, 29, 38, 32, 30, 20, 46, 23, 19
        });
        ENCODED_LONG = (new byte[] {
            34, 31, 29, 108, 31, 4, 13, 7, 32, 4, 
            25, 45, 28, 79, 26, 10, 42, 94, 52, 39, 
            4, 4, 5, 1, 49, 21, 2, 49, 92, 51, 
            12, 24, 36, 30, 49, 50, 2, 50, 45, 37
        });
    }
}
