/*
 * Decodes a Base64 string without line wrapping and parses it with the given protobuf parser,
 * logging any failure and returning null instead of throwing.
 */
package com.appbrain.core;

import android.util.Base64;

import app.internal.SdkLog;
import protobuf.Parser;

final class ProtoListParser {
    /**
     * Blank or whitespace-only input returns null without parsing.
     */
    static Object decodeProtoFromBase64(Parser protoparser, String s) {
        if (!s.trim().isEmpty()) {
            try {
                return protoparser.parse(Base64.decode(s, Base64.NO_WRAP));
            } catch (Exception e) {
                SdkLog.error("Couldn't decode proto in preflist " + e.getMessage());
            }
        }
        return null;
    }
}
