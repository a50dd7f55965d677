/*
 * Sends event, filter and header messages to the ping server through the request method inherited
 * from ProtoClient, each under its own short path, and parses any reply bytes into an Envelope or
 * an AdInfoReader. One instance is created lazily and shared by all callers, and getInstance is
 * synchronized so that concurrent first calls still create only one. The parseResponse override
 * turns an outgoing message and its path into a RequestPayload through the serializer adapter.
 */
package com.appbrain.core;

import app.errors.RequestException;
import app.messages.AdInfoReader;
import app.messages.Envelope;
import app.messages.Event;
import app.messages.FilterRequest;
import app.messages.Header;
import app.network.ProtoClient;
import protobuf.MessageLite;
import protobuf.Parser;
import app.transport.RequestPayload;

public final class AdRequestHandler extends ProtoClient {
    private static AdRequestHandler instance;
    /**
     * Used only by parseResponse to build the outgoing payload from a message and its path.
     */
    private final SerializerAdapter serializer = new SerializerAdapter();

    private AdRequestHandler() {
        super(ServerUrls.pingServer);
    }

    public static synchronized AdRequestHandler getInstance() {
        if (null == instance) {
            instance = new AdRequestHandler();
        }

        return instance;
    }

    @Override
    protected final RequestPayload parseResponse(MessageLite request, String path) {
        return this.serializer.serialize(request, path);
    }

    public final Envelope fetchEvent(Event event) throws RequestException {
        Parser parser = Envelope.parser();
        // A null response returns null without any parsing, so every caller of these fetch methods
        // must check for null.
        byte[] response = this.request(event, "ev");
        return response == null ? null : (Envelope)parser.parse(response);
    }

    public final Envelope fetchAdInfo(FilterRequest filterRequest) throws RequestException {
        Parser parser = Envelope.parser();
        byte[] response = this.request(filterRequest, "ai");
        return response == null ? null : (Envelope)parser.parse(response);
    }

    public final AdInfoReader fetchBanner(Header header) throws RequestException {
        Parser parser = AdInfoReader.parser();
        byte[] response = this.request(header, "ba");
        // This call parses with AdInfoReader's parser, while the other two fetch methods parse an
        // Envelope.
        return response == null ? null : (AdInfoReader)parser.parse(response);
    }
}
