/*
 * Copies a Config message into an outgoing builder. A SessionEventBuilder gets it as its setting
 * and a ReportBuilder as its body. A builder of any other type is left unchanged.
 */
package com.appbrain.core;

import app.messages.Config;
import app.messages.ReportBuilder;
import app.messages.SessionEventBuilder;
import protobuf.Builder;

final class ResponseHandler extends BaseAdapter {
    ResponseHandler() {
        super(0);
    }

    @Override
    public final void serialize(Builder response, Config msg) {
        if (response instanceof SessionEventBuilder) {
            ((SessionEventBuilder) response).setSetting(msg);
        } else if (response instanceof ReportBuilder) {
            ((ReportBuilder) response).setBody(msg);
        }
    }
}
