/*
 * Writes a config into whichever of the three supported builder types it receives, using that
 * builder's own setter. Any other builder is rejected with an IllegalArgumentException.
 */
package com.appbrain.core;

import app.messages.Config;
import app.messages.EventBuilder;
import app.messages.FilterRequestBuilder;
import app.messages.HeaderBuilder2;
import protobuf.Builder;

public final class SerializerAdapter extends BaseAdapter {
	public SerializerAdapter() {
	}

	/**
	 * The argument is ignored, and the superclass always receives 0.
	 */
	public SerializerAdapter(int i) {
		super(0);
	}

	@Override
	public final void serialize(Builder builder, Config config) {
		if (builder instanceof FilterRequestBuilder) {
			((FilterRequestBuilder) builder).setRange(config);
		} else if (builder instanceof EventBuilder) {
			((EventBuilder) builder).setDetails(config);
		} else if (builder instanceof HeaderBuilder2) {
			((HeaderBuilder2) builder).setSettings(config);
		} else {
			throw new IllegalArgumentException("Unknown builder type.");
		}
	}
}
