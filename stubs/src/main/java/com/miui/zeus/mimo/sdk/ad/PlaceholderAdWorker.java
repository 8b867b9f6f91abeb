// Stand-in for the Mimo ad SDK's ad workers: no ad server. A load succeeds on the main looper when
// the device has a connected network; a shown ad is a solid "Ad" placeholder, and a rewarded video
// plays through as if watched to the end. Recycles are logged under tag Mimo.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

class PlaceholderAdWorker implements IAdWorker, IVideoAdWorker, IRewardVideoAdWorker {
    private static final int[] COLORS = {0xFFFFC107, 0xFF4FC3F7, 0xFF9CCC65, 0xFFF48FB1};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ViewGroup container;
    private final AdType type;
    private String positionId;
    private MimoAdListener listener;
    private TextView adView;
    private boolean ready;
    private boolean showWhenLoaded;
    private boolean recycled;

    PlaceholderAdWorker(Context context, ViewGroup container, MimoAdListener listener, String positionId, AdType type) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.positionId = positionId;
        this.type = type;
    }

    @Override
    public void setListener(MimoVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(String positionId) {
        this.positionId = positionId;
        load();
    }

    @Override
    public void loadAndShow(String positionId) {
        showWhenLoaded = true;
        load(positionId);
    }

    @Override
    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (recycled) {
                    return;
                }
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onAdFailed("no network for " + positionId);
                    return;
                }
                ready = true;
                listener.onAdLoaded(1);
                if (showWhenLoaded) {
                    showWhenLoaded = false;
                    show();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        show(container);
    }

    @Override
    public void show(ViewGroup parent) {
        if (!ready) {
            return;
        }
        ready = false;
        if (parent == null) {
            play((MimoVideoListener) listener);
            return;
        }
        removeAdView();
        adView = new TextView(parent.getContext());
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(COLORS[type.ordinal()]);
        parent.addView(adView);
        listener.onAdPresent();
    }

    private void play(final MimoVideoListener video) {
        main.post(new Runnable() {
            @Override
            public void run() {
                video.onVideoStart();
                video.onAdPresent();
                video.onVideoComplete();
                video.onAdDismissed();
            }
        });
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    @Override
    public void recycle() {
        Log.d("Mimo", "recycle: " + type);
        removeAdView();
        recycled = true;
        ready = false;
    }
}
