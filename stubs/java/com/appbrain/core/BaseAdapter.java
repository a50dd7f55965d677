package com.appbrain.core;

import app.messages.Config;
import app.transport.RequestPayload;
import protobuf.Builder;
import protobuf.GeneratedMessageLite;
import protobuf.MessageLite;

/**
 * Stands in for the ad SDK's request preparer (also named BaseHandler and RequestPreparer in its
 * files): puts the device's status Config into each outgoing message.
 */
public abstract class BaseAdapter {
    protected BaseAdapter() {
    }

    protected BaseAdapter(int unused) {
    }

    /** Sets the status on the builder, in the field its message has for it. */
    public abstract void serialize(Builder builder, Config config);

    /** Adds the current status to the builder. Not on the main thread. */
    public final void prepare(Builder builder) {
        serialize(builder, StatusInfoBuilder.create().collectSlow(null));
    }

    /** The request with the current status, encoded. Not on the main thread. */
    public final RequestPayload serialize(MessageLite request, String action) {
        Builder builder = ((GeneratedMessageLite) request).toBuilder();
        prepare(builder);
        return new RequestPayload(builder.build().toByteArray());
    }
}
