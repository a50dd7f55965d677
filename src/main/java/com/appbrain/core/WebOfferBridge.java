/*
 * Serves as a JavaScript bridge for an offer page. Most page calls are posted to the main thread
 * as tasks, while getShowableOffers blocks the calling JS thread for up to 2300 ms waiting for the
 * offer queue and fills offerData from it. state moves from NONE to QUEUED when offers are handed
 * out, and to REPORTING once sendImpression builds offerData and sends it from a background task.
 * setNoTracking forces NOSEND, which canSend rejects.
 */
package com.appbrain.core;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import app.ads.AdId;
import app.internal.BackgroundTask;
import app.internal.MainThread;
import app.internal.SdkLog;
import app.messages.AdInfoReader;
import app.messages.FilterRequest;
import app.messages.FilterRequestBuilder;

import com.appbrain.KeepClass;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public class WebOfferBridge implements KeepClass {
	final Activity activity;
	/**
	 * Accumulates impression data across bridge calls. canSend also requires a name other than
	 * "error" or "nosend".
	 */
	final FilterRequestBuilder offerData = FilterRequest.newBuilder();
	final BridgeListener listener;
	private final AdId adId;
	private final boolean trackingEnabled;
	
	// Accessed by JS, which runs on a separate thread, so it is volatile.
	private volatile int state;
	private long startTime;
	
	/**
	 * getShowableOffers waits on the QueueState class monitor until this field is non-null or 2300
	 * ms pass.
	 */
	QueueState offers = null;

	/**
	 * Base64-decodes, gunzips and parses the string. A decode or parse error is logged and returns
	 * null, so callers must handle null.
	 */
	static AdInfoReader decodeImpressionData(String b64) {
		try {
			return AdInfoReader.parseFrom(new GZIPInputStream(new ByteArrayInputStream(Base64.decode(b64, Base64.DEFAULT))));
		} catch (IOException | IllegalArgumentException e) {
			SdkLog.warn("Error decoding imp data " + e.getMessage());
			return null;
		}
	}

	public WebOfferBridge(Activity activity, boolean trackingEnabled, BridgeListener listener, AdId adId) {
		this.state = STATE_NONE;
		this.activity = activity;
		this.listener = listener;
		this.trackingEnabled = trackingEnabled;
		this.adId = adId;

		SystemClock.elapsedRealtime();
	}

	final boolean canSend() {
		return state != STATE_NOSEND && offerData.hasName() && !ERROR_NAME.equals(offerData.getName())
				&& !NOSEND_NAME.equals(offerData.getName());
	}

	/**
	 * The state check and the switch to REPORTING happen together under the lock, so concurrent
	 * calls send once. In NONE, no offers have been handed out yet and nothing is sent.
	 */
	final void sendImpression() {
		if (state == STATE_NONE) {
			return;
		}
		synchronized (this) {
			if (!canSend() || state == STATE_REPORTING) {
				return;
			}
			state = STATE_REPORTING;
		}
		if (trackingEnabled) {
			// The timestamp holds milliseconds since offers were handed out, or -1 if startTime
			// was never set.
			long reportingLatency = startTime > 0 ? SystemClock.elapsedRealtime() - startTime : -1;
			offerData.setTimestamp(reportingLatency);
		}
		final FilterRequest offerData = (FilterRequest) this.offerData.build();
		new SendImpressionTask(offerData).start(new Void[0]);
	}

	@JavascriptInterface
	public void debugLog(String data) {
	}

	@JavascriptInterface
	public void startDebugLog() {
	}

	private static final String ERROR_NAME = "error";

	private static final String NOSEND_NAME = "nosend";

	static final int STATE_NONE = 1;
	private static final int STATE_NOSEND = 4;

	private static final int STATE_QUEUED = 2;
	private static final int STATE_REPORTING = 3;

	@JavascriptInterface
	public void setVisibleAppIndex(final int index) {
		MainThread.post(new ProgressUpdateTask(this, index));
	}

	@JavascriptInterface
	public void appClicked(String pkg, String referer, String url, String metaData, int eventAction) {
		MainThread.post(new DelayedAdShowTask(this, pkg, referer, url, metaData, eventAction));
	}

	@JavascriptInterface
	public boolean openInBrowser(String uri) {
		// The page receives true when UrlLauncher reports that it did not open the URI.
		return !UrlLauncher.launch(activity, Uri.parse(uri));
	}

	public synchronized void setNoTracking() {
		state = STATE_NOSEND;
	}

	@JavascriptInterface
	public void close() {
		MainThread.post(new BridgeCloseTask(this));
	}

	@JavascriptInterface
	public void showOfferWall() {
		MainThread.post(new OfferWallTask(this));
	}

	@JavascriptInterface
	public void setImpressionParams(String str) {
		SystemClock.elapsedRealtime();
		MainThread.post(new ResponseParseTask(this, str));
	}
	
	@JavascriptInterface
	public String getAdIdString() {
		return adId == null ? "" : adId.toString();
	}
	
	@JavascriptInterface
	public int getSdkVersion() {
		return 200;
	}
	
	@JavascriptInterface
	public String getShowableOffers() {
		// Answers only in NONE. After a hand-out or after setNoTracking, it returns "false".
		if (state != WebOfferBridge.STATE_NONE) {
			return "false";
		}

		long start = SystemClock.elapsedRealtime();
		synchronized (QueueState.class) {
			while (offers == null) {
				// The deadline is fixed at entry, and a wait woken early recomputes what remains,
				// so the total wait stays within about 2300 ms.
				long remaining = (2300 + start) - SystemClock.elapsedRealtime();
				if (remaining <= 0) {
					break;
				}
				try {
					QueueState.class.wait(remaining);
				} catch (InterruptedException e) {
				}
			}
		}

		final QueueState s = offers;
		PrefsReader.load();
		final String toRet;
		// For a ready queue, its pending tags and count go into offerData, and its active offers
		// are returned as a JSON array string.
		if (s != null && s.ready) {
			offerData.addAllTags(s.pending);
			offerData.setOffset(s.count);
			JSONArray arr = new JSONArray();
			for (String offer : (ArrayList<String>) s.active) {
				arr.put(offer);
			}
			toRet = arr.toString();
		} else {
			// Without a ready queue, the no-argument addAllTag is recorded and the page receives
			// "false".
			offerData.addAllTag();
			toRet = "false";
		}
		startTime = SystemClock.elapsedRealtime();
		// A setNoTracking() made while waiting for offers stays in force.
		synchronized (this) {
			if (state != STATE_NOSEND) {
				state = STATE_QUEUED;
			}
		}
		// When trackingEnabled is false, a ReportTask is started on the pool right away, provided
		// canSend allows it.
		if (!trackingEnabled && canSend()) {
			BackgroundTask.executeOnPool(new ReportTask(this));
		}
		return toRet;
	}

}
