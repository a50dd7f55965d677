/*
 * Decodes impression data from a URL and hands the handler a record of which of its packages are
 * installed.
 */
package com.appbrain.core;

import app.internal.PackageUtils;
import app.messages.AdInfoReader;

/**
 * Decodes the given data and stores the resulting state in the handler.
 */
final class ResponseParseTask implements Runnable {

    final WebOfferBridge handler;
    final String url;

    ResponseParseTask(WebOfferBridge handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public final void run() {
        AdInfoReader decoded = WebOfferBridge.decodeImpressionData(url);
        QueueState result = new QueueState();
        // Data that cannot be decoded sets the offer name to error and marks the result not ready.
        if (decoded == null) {
            handler.offerData.setName("error");
            result.ready = false;
        } else {
            handler.offerData.setName(decoded.getStatus());
            for (int i = 0; i < decoded.getCount(); i++) {
                String token = decoded.getSource(i);
                // Installed sources only raise the count; every other entry adds its source and
                // label to pending and active at matching positions.
                if (PackageUtils.isPackageInstalled(token)) {
                    result.count++;
                } else {
                    result.pending.add(token);
                    result.active.add(decoded.getLabel(i));
                }
            }
        }
        // Assigning and then calling notifyAll under the class lock wakes threads waiting on
        // QueueState.class, and they see the new offers.
        synchronized (QueueState.class) {
            handler.offers = result;
            QueueState.class.notifyAll();
        }
    }

}
