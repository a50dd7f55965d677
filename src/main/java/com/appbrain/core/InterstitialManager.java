/*
 * Drives one interstitial through a state machine. preload fetches through a mediator when
 * mediation applies and otherwise loads directly through loadAd; show presents the ad; the on*
 * callbacks report load, show and dismiss events. Each callback is matched against
 * wrappedListener, which resetMediator replaces on every load, so events from an earlier load are
 * dropped. Delays after a blocked load or a failed fetch are kept per ad id in two static caches
 * shared by all instances. Entry points and callbacks synchronize on the instance, and setState
 * cancels any posted delayed preload.
 */
package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.ads.AdId;
import app.ads.AdPreloader;
import ads.AdListener;
import app.internal.MainThread;
import app.internal.SdkLog;
import mediation.MediationRegistry;
import mediation.Mediator;
import app.messages.Level;
import app.messages.Sample;

public final class InterstitialManager {
	/**
	 * A PendingFetchTask for this manager. preload posts it through the handler when
	 * getPreloadDelay is positive.
	 */
	private final Runnable preloadRunnable;
	private final Handler handler;
	/**
	 * Used only in loadAd, to ask InterstitialTimer whether an interstitial may be shown now. show
	 * takes its own target parameter for display.
	 */
	private final Sample target;
	/**
	 * The options given at construction. currentRequest is reset to these before each load, which
	 * drops analytics added by an earlier on-demand load.
	 */
	private final InterstitialOptions adRequest;
	/**
	 * When false, preload never uses a mediator, even for ad ids that the registry reports as
	 * mediated.
	 */
	private final boolean mediating;
	
	private final Runnable completionRunnable;
	final AdListener listener;
	/**
	 * Identity token for the current load. Each on* callback compares its listener argument with
	 * this field and returns false when they differ.
	 */
	private AdListener wrappedListener;

	private Mediator mediator;
	private int state;
	/**
	 * Set by each preload call and not cleared. onInterstitialDismissed uses it to reload after a
	 * show that had to load on demand.
	 */
	private boolean preloadRequested;
	private InterstitialOptions currentRequest;
	/**
	 * Wall-clock milliseconds at the start of the last preload, passed to tryShowOffer. show sets
	 * it to 0 for an on-demand load.
	 */
	private long lastPreloadTime;
	private Activity activity;

	/**
	 * Keyed by ad id. An entry is added when loadAd finds that the timer forbids showing, and it
	 * is removed after a successful loadAd.
	 */
	private static final AdCache interstitialDelays = new AdCache();
	/**
	 * Keyed by ad id. An entry is added when a mediated fetch fails and removed when one succeeds.
	 * Both caches feed getPreloadDelay.
	 */
	private static final AdCache failureDelays = new AdCache();

	public InterstitialManager(InterstitialOptions options, Sample target, AdListener listener,
			boolean mediating) {
		this.handler = new Handler(Looper.getMainLooper());
		this.preloadRunnable = new PendingFetchTask(this);
		// Starts idle. wrappedListener stays null until the first load calls resetMediator.
		this.state = STATE_CLOSED;
		this.adRequest = options;
		this.currentRequest = options;
		this.target = target;
		this.completionRunnable = null;
		this.listener = listener;
		this.mediating = mediating;
	}

	/**
	 * State values: CLOSED is idle; PRELOADING waits on a mediator; PRELOADED is ready to show;
	 * PRELOAD_SCHEDULED has a delayed preload posted; SHOWING, SHOWING_WITHOUT_PRELOAD and
	 * SHOWING_WITH_PENDING_PRELOAD all count as showing.
	 */
	private static final int STATE_CLOSED = 1;
	private static final int STATE_PRELOADING = 2;
	private static final int STATE_PRELOADED = 3;
	private static final int STATE_PRELOAD_SCHEDULED = 4;
	private static final int STATE_SHOWING = 5;
	private static final int STATE_SHOWING_WITHOUT_PRELOAD = 6;
	private static final int STATE_SHOWING_WITH_PENDING_PRELOAD = 7;

	/**
	 * Keeps preloadRequested set even when the call is ignored, so a later dismiss from
	 * SHOWING_WITHOUT_PRELOAD can still trigger a preload.
	 */
	private void preload() {
		preloadRequested = true;
		if (state == STATE_PRELOADING || state == STATE_PRELOADED || state == STATE_PRELOAD_SCHEDULED
				|| state == STATE_SHOWING_WITH_PENDING_PRELOAD) {
			Log.println(Log.WARN, "AppBrain", "Interstitial already preloaded, ignoring preload");
			return;
		}
		// While showing, the preload is deferred to onInterstitialDismissed through
		// SHOWING_WITH_PENDING_PRELOAD.
		if (state == STATE_SHOWING || state == STATE_SHOWING_WITHOUT_PRELOAD) {
			Log.println(Log.INFO, "AppBrain",
					"Interstitial is showing, preload is scheduled for when interstitial is closed.");
			setState(STATE_SHOWING_WITH_PENDING_PRELOAD);
			return;
		}
		// A positive delay comes from a recent blocked load or failed fetch for this ad id, and
		// the posted preloadRunnable retries after it elapses.
		long delay = getPreloadDelay();
		if (delay > 0) {
			Log.println(Log.INFO, "AppBrain", "Scheduling preload in " + delay / 1000.0 + " sec.");
			setState(STATE_PRELOAD_SCHEDULED);
			handler.postDelayed(preloadRunnable, delay);
			return;
		}
		lastPreloadTime = System.currentTimeMillis();
		// The id is read from the current options before currentRequest is reset to adRequest, so
		// analytics added by an earlier on-demand show do not carry into this load.
		AdId adId = InterstitialOptions.validateInterstitialId(currentRequest.getAdId());
		currentRequest = adRequest;
		// Mediated ids wait in PRELOADING for onInterstitialLoaded or onInterstitialFailedToLoad.
		// Other ids load synchronously through loadAd and end in PRELOADED or CLOSED.
		if (mediating && MediationRegistry.getInstance().isMediated(adId)) {
			setState(STATE_PRELOADING);
			// resetMediator runs before create, so the new mediator gets a fresh wrappedListener
			// and any callback from the released mediator fails the identity check.
			resetMediator();
			mediator = Mediator.create(activity, adId, wrappedListener);
			mediator.start();
		} else {
			loadAd(null);
		}
	}

	private void setState(int state) {
		// Every state change cancels a posted delayed preload, so a stale one can never
		// fire into a new state.
		handler.removeCallbacks(preloadRunnable);
		this.state = state;
		// The public ready check answers from this: loaded (PRELOADED) and not yet shown.
		AdPreloader.getInstance().setLoaded(state == STATE_PRELOADED);
	}

	static void onScheduledPreload(InterstitialManager impl) {
		synchronized (impl) {
			// Resets to CLOSED first because preload() treats PRELOAD_SCHEDULED as already preloaded
			// and would return without loading.
			if (impl.state == STATE_PRELOAD_SCHEDULED) {
				impl.setState(STATE_CLOSED);
				impl.preload();
			} else {
				SdkLog.warn("Unexpected state in onScheduledPreload: ".concat(StateNames.stateName(impl.state)));
			}
		}

	}

	/**
	 * Handles a mediator's load success. It moves to PRELOADED and returns true only for the
	 * current wrappedListener while in PRELOADING, and it clears the failure delay for the ad id.
	 */
	static boolean onInterstitialLoaded(InterstitialManager manager, AdListener originalListener) {
		synchronized (manager) {
			if (originalListener != manager.wrappedListener) {
				return false;
			}
			if (manager.state != STATE_PRELOADING) {
				SdkLog.warn("Unexpected state in onInterstitialLoaded: "
						.concat(StateNames.stateName(manager.state)));
				return false;
			}
			SdkLog.check("wrappedListener.onAdLoaded() should only be called when mediating",
					manager.mediator != null);
			failureDelays.removeEntry(manager.currentRequest.getAdId());
			manager.setState(STATE_PRELOADED);
			return true;
		}
	}

	/**
	 * Completes a direct or on-demand load. If the timer forbids showing for target, it records an
	 * interstitial delay and returns false in CLOSED; otherwise it enters PRELOADED and returns
	 * true. In both cases the mediator is released, and a listener callback is posted to the main
	 * thread when a listener exists.
	 */
	private boolean loadAd(String mediationId) {
		boolean canShow = InterstitialTimer.canShowInterstitial(target);
		AdListener manualListener = listener;
		if (!canShow) {
			setState(STATE_CLOSED);
			resetMediator();
			interstitialDelays.putEntry(currentRequest.getAdId());
			if (manualListener != null) {
				MainThread.post(new AdLoadFailedTask(this));
			}
			return false;
		}
		setState(STATE_PRELOADED);
		resetMediator();
		// The check is a substring match, so an id already contained in the analytics string is
		// not appended again. For example, "a=1" with "not_preloaded" becomes "a=1&not_preloaded".
		if (!TextUtils.isEmpty(mediationId)
				&& (currentRequest.getCustomAnalytics() == null || !currentRequest
						.getCustomAnalytics().contains(mediationId))) {
			// Add mediationId to custom analytics
			String ca;
			if (!TextUtils.isEmpty(currentRequest.getCustomAnalytics())) {
				ca = currentRequest.getCustomAnalytics() + "&" + mediationId;
			} else {
				ca = mediationId;
			}
			// currentRequest now points to a new options object carrying the extended analytics,
			// while adRequest keeps the original.
			currentRequest = new InterstitialOptions(currentRequest, ca);
		}
		interstitialDelays.removeEntry(currentRequest.getAdId());
		if (manualListener != null) {
			MainThread.post(new AdLoadedTask(this));
		}
		return true;
	}

	/**
	 * Handles a mediator's load failure for the current listener. While showing, it is treated as
	 * a dismissal; in PRELOADING, it records a failure delay for the ad id and returns to CLOSED.
	 */
	static boolean onInterstitialFailedToLoad(InterstitialManager impl, AdListener originalListener) {
		synchronized (impl) {
			if (originalListener != impl.wrappedListener) {
				return false;
			}
			if (impl.isShowing()) {
				Log.println(Log.WARN, "AppBrain",
						"Interstitial loading error while showing");
				// The dismissal may start a deferred preload, and its boolean becomes this
				// method's result.
				return impl.onInterstitialDismissed(originalListener);
			}
			if (impl.state != STATE_PRELOADING) {
				SdkLog.warn("Unexpected state in onInterstitialFailedToLoad: "
						.concat(StateNames.stateName(impl.state)));
				return false;
			}
			SdkLog.check("wrappedListener.onAdFailedToLoad() should only be called when mediating",
					impl.mediator != null);
			failureDelays.putEntry(impl.currentRequest.getAdId());
			impl.setState(STATE_CLOSED);
			return true;
		}
	}

	/**
	 * The longer wait wins: an interstitial delay of 2000 and a failure delay of 5000 give 5000
	 * ms, which is logged as 5.0 sec.
	 */
	private long getPreloadDelay() {
		return Math.max(interstitialDelays.getEntryTime(currentRequest.getAdId()),
				failureDelays.getEntryTime(currentRequest.getAdId()));
	}

	/**
	 * Posts the completion runnable, if one exists, to the main thread. show calls this on every
	 * failed show.
	 */
	static void runCompletion(InterstitialManager impl) {
		if (impl.completionRunnable != null) {
			MainThread.post(impl.completionRunnable);
		}
	}

	/**
	 * Returns true only for the current wrappedListener while in a showing state. A listener
	 * mismatch returns false silently, and a wrong state logs a warning.
	 */
	static boolean onInterstitialPresented(InterstitialManager impl, AdListener originalListener) {
		synchronized (impl) {
			if (originalListener != impl.wrappedListener) {
				return false;
			}
			boolean showing = impl.isShowing();
			if (!showing) {
				SdkLog.warn("Unexpected state in onInterstitialPresented: "
						.concat(StateNames.stateName(impl.state)));
			}
			return showing;
		}
	}

	/**
	 * Applies the same checks as onInterstitialPresented, but for a click.
	 */
	static boolean onInterstitialClick(InterstitialManager impl, AdListener originalListener) {
		synchronized (impl) {
			if (originalListener != impl.wrappedListener) {
				return false;
			}
			boolean showing = impl.isShowing();
			if (!showing) {
				SdkLog.warn("Unexpected state in onInterstitialClick: "
						.concat(StateNames.stateName(impl.state)));
			}
			return showing;
		}
	}

	private boolean isShowing() {
		return state == STATE_SHOWING || state == STATE_SHOWING_WITHOUT_PRELOAD
				|| state == STATE_SHOWING_WITH_PENDING_PRELOAD;
	}

	/**
	 * For the current listener while showing, returns to CLOSED and then runs any preload owed
	 * from the showing phase.
	 */
	final boolean onInterstitialDismissed(AdListener originalListener) {
		synchronized (this) {
			if (originalListener != wrappedListener) {
				return false;
			}
			if (!isShowing()) {
				SdkLog.warn("Unexpected state in onInterstitialDismissed: "
						.concat(StateNames.stateName(state)));
				return false;
			}
			int oldState = state;
			// CLOSED is set before preload runs; otherwise preload would take its showing branch
			// and defer itself again.
			setState(STATE_CLOSED);
			// SHOWING_WITH_PENDING_PRELOAD means a preload arrived while showing.
			// SHOWING_WITHOUT_PRELOAD reloads only if preload was ever requested.
			if (oldState == STATE_SHOWING_WITH_PENDING_PRELOAD) {
				preload();
			} else if (oldState == STATE_SHOWING_WITHOUT_PRELOAD) {
				if (preloadRequested) {
					Log.println(Log.WARN, "AppBrain",
							"Preloaded InterstitialBuilder is being reused unpreloaded, forcing preload now.");
					preload();
				}
			}
			return true;
		}
	}

	/**
	 * Creating a new forwarder first makes every callback bound to the old one fail the identity
	 * checks. The old mediator is then released.
	 */
	private void resetMediator() {
		wrappedListener = new ListenerForwarder(this);
		if (mediator != null) {
			mediator.release();
			mediator = null;
		}
	}

	/**
	 * Binds the activity that is later used to create mediators and show ads, then preloads. This
	 * also marks a preload as requested, which matters once a show without preload is dismissed.
	 */
	public synchronized void setActivity(Context context) {
		Activity newActivity = MainThread.getActivity(context);
		Activity oldActivity = activity;
		SdkLog.check("InterstitialBuilder used with multiple activities", oldActivity == null
				|| oldActivity == newActivity);
		activity = newActivity;
		preload();
	}

	/**
	 * Shows the ad when no preload is pending, nothing is showing and no delay is active. If
	 * nothing is preloaded, it first loads on demand with the "not_preloaded" analytics tag. It
	 * returns true only after posting InterstitialShowTask, and each false return first calls
	 * runCompletion.
	 */
	public synchronized boolean show(Context context, Sample target, double overrideGenerosity,
			Level overrideLevel) {
		Activity newActivity = MainThread.getActivity(context);
		Activity oldActivity = activity;
		SdkLog.check("InterstitialBuilder used with multiple activities", oldActivity == null
				|| oldActivity == newActivity);
		activity = newActivity;
		boolean showSuccessful = false;
		if (state == STATE_PRELOADING || state == STATE_PRELOAD_SCHEDULED) {
			Log.println(Log.INFO, "AppBrain", "Interstitial is still preloading.");
		} else if (isShowing()) {
			Log.println(Log.INFO, "AppBrain", "Interstitial is already showing.");
		} else {
			long delay = getPreloadDelay();
			if (delay > 0) {
				Log.println(Log.INFO, "AppBrain",
						"Interstitial will be ready again in " + delay / 1000.0 + " sec.");
			} else {
				boolean preloaded = state == STATE_PRELOADED;
				if (!preloaded) {
					Log.println(Log.INFO, "AppBrain",
							"Interstitial is not yet preloaded. Preloading now.");
					currentRequest = adRequest;
					lastPreloadTime = 0;
					if (!loadAd("not_preloaded")) {
						runCompletion(this);
						return false;
					}
				}
				SdkLog.check("Wrapped listener should always be initialized",
						wrappedListener != null);
				// A mediator exists only after a finished mediated preload, and in that case the
				// show counts as successful. Otherwise InterstitialHolder decides from the target
				// and the last preload time.
				showSuccessful = mediator != null
						|| InterstitialHolder.instance.tryShowOffer(target, lastPreloadTime);
				if (showSuccessful) {
					// An on-demand load ends in SHOWING_WITHOUT_PRELOAD, so dismissal can restart a
					// requested preload.
					setState(preloaded ? STATE_SHOWING : STATE_SHOWING_WITHOUT_PRELOAD);
					MainThread.post(new InterstitialShowTask(activity, target != null, currentRequest,
							wrappedListener, mediator, overrideGenerosity, overrideLevel));
				}
			}
		}
		if (!showSuccessful) {
			runCompletion(this);
			return false;
		}
		return true;
	}
}
