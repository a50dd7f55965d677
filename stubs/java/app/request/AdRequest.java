/*
 * Creating a request starts the ad load at once; accept marks it loaded and, unless cancelled,
 * gives the listener a failure or a SizedView. That view builds a new AdLayout from the ad at each
 * size change, then attaches it in a posted step only if no later layout or cancel replaced it,
 * calling onHidden when the ad has no layout for that size.
 */
package app.request;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import app.internal.DensityUtil;
import app.internal.ResultCallback;

import com.appbrain.core.AdLayout;
import com.appbrain.core.AdLoader;
import com.appbrain.core.BannerAd;
import com.appbrain.core.SizeClassifier;

/**
 * Stands in for the ad SDK's banner request: loads one ad for a banner and hands its listener a
 * view that lays the ad out at the size the view gets (50 dp high unless the parent fixes it).
 */
public final class AdRequest implements ResultCallback {
    private final ContextThemeWrapper context;
    private final ViewListener listener;
    private final AdLoader loader;
    private AdLayout layout;
    private boolean loaded;
    private boolean resumed;
    private boolean cancelled;

    private AdRequest(Context context, BannerAd options, ViewListener listener) {
        this.context = new ContextThemeWrapper(context, 0);
        this.listener = listener;
        this.loader = new AdLoader(this, options, this);
    }

    public static AdRequest create(Context context, BannerAd options, ViewListener listener) {
        AdRequest request = new AdRequest(context, options, listener);
        request.loader.load();
        return request;
    }

    public ContextThemeWrapper getContext() {
        return context;
    }

    /** The loaded ad, or null when none came. */
    @Override
    public void accept(Object ad) {
        if (cancelled) {
            return;
        }
        loaded = true;
        if (ad == null) {
            listener.onFailed();
        } else {
            listener.onContentReady(new SizedView((SizeClassifier) ad));
        }
    }

    public void cancel() {
        cancelled = true;
        pause();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void resume() {
        resumed = true;
        if (layout != null) {
            layout.onResume();
        }
    }

    public void pause() {
        resumed = false;
        if (layout != null) {
            layout.onPause();
        }
    }

    /** Shows the ad's layout for its current size; with no layout for the size, the ad hides. */
    private final class SizedView extends FrameLayout {
        private final SizeClassifier ad;

        SizedView(SizeClassifier ad) {
            super(context);
            this.ad = ad;
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int mode = MeasureSpec.getMode(heightSpec);
            if (mode != MeasureSpec.EXACTLY) {
                int height = DensityUtil.dpToPx(50.0f);
                if (mode == MeasureSpec.AT_MOST) {
                    height = Math.min(height, MeasureSpec.getSize(heightSpec));
                }
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthSpec, heightSpec);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (layout != null) {
                layout.onPause();
            }
            final AdLayout next = ad.createLayout(w, h);
            layout = next;
            post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled || layout != next) {
                        return;
                    }
                    removeAllViews();
                    if (next == null) {
                        listener.onHidden();
                        return;
                    }
                    View view = next.getView();
                    if (view.getParent() != null) {
                        ((android.view.ViewGroup) view.getParent()).removeView(view);
                    }
                    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    if (resumed) {
                        next.onResume();
                    }
                }
            });
        }
    }
}
