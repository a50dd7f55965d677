package com.appbrain.core;

import android.content.SharedPreferences;
import android.util.Base64;

import app.internal.SdkPrefs;
import protobuf.GeneratedMessageLite;
import protobuf.Parser;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Stands in for the ad SDK's persistent message list: the messages are kept in the SDK prefs (one
 * Base64 entry each, comma-separated), read on first use and written on every change.
 */
final class EventQueue extends AbstractList {
    private static final String KEY = "pending_events";

    private final Parser parser;
    private ArrayList items;

    EventQueue(Parser parser) {
        this.parser = parser;
    }

    private ArrayList items() {
        if (items == null) {
            items = new ArrayList();
            String stored = SdkPrefs.getInstance().getSdkPrefs().getString(KEY, "");
            for (String entry : stored.split(",")) {
                Object message = ProtoListParser.decodeProtoFromBase64(parser, entry);
                if (message != null) {
                    items.add(message);
                }
            }
        }
        return items;
    }

    private void save() {
        StringBuilder stored = new StringBuilder();
        for (Object message : items) {
            if (stored.length() > 0) {
                stored.append(',');
            }
            stored.append(Base64.encodeToString(((GeneratedMessageLite) message).toByteArray(), 2));
        }
        SharedPreferences.Editor editor = SdkPrefs.getInstance().getSdkPrefs().edit();
        editor.putString(KEY, stored.toString());
        SdkPrefs.applyOrCommit(editor);
    }

    @Override
    public Object get(int index) {
        return items().get(index);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public void add(int index, Object message) {
        items().add(index, message);
        save();
    }

    @Override
    public Object remove(int index) {
        Object removed = items().remove(index);
        save();
        return removed;
    }
}
