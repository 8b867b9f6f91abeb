/*
 * Hosts the Unity player activity and drives four Mimo ad workers: banner, interstitial, plaster
 * video and rewarded video. Each ad type has an Init method that builds its worker through
 * AdWorkerFactory and stores it in a static field, and a Show method that uses that worker, so
 * Init must run before Show. Each Show body runs on the UI thread through runOnUiThread, inside a
 * catch that logs any exception, including the NullPointerException raised when its Init never
 * ran. Only the rewarded video listener reports back to Unity, sending messages to the SDKManager
 * object on completion, dismissal and failure.
 */
package com.ixtetra.wddgd.mi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.ad.IVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.miui.zeus.mimo.sdk.listener.MimoVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.hy.dj.HyDJ;

public class MiActivity extends UnityPlayerActivity {

    /**
     * Cache for getActivity; it stays null until a reflective lookup succeeds.
     */
    private Activity _unityActivity;

    /**
     * Reads UnityPlayer.currentActivity by reflection the first time it is needed and keeps the
     * result. Once non-null, the field is not read again. Lookup exceptions are swallowed and null
     * is returned, so the next call tries again.
     */
    Activity getActivity()
    {
        if(_unityActivity==null)
        {
            try {
                Class<?> classtype = Class.forName( "com.unity3d.player.UnityPlayer" );
                // currentActivity is read as a static field, so the object passed to get is
                // ignored.
                _unityActivity = (Activity)classtype.getDeclaredField( "currentActivity" ).get( classtype );
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (NoSuchFieldException e) {
            }
        }
        return  _unityActivity;
    }
    public static final String TAG = "MiAds";
    /**
     * Passed on each interstitial load, both in InitInterAD and when ShowInterAD reloads.
     */
    private static final String POSITION_ID = "YOUR_INTER_POS_ID";
    private static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    /**
     * The plaster and rewarded workers receive their position id when they are created, which is
     * why their later load() calls take no id.
     */
    private static final String PLASTER_POS_ID = "YOUR_VIDEO_POS_ID";
    private static final String POSITIONVIDEO_ID = "YOUR_VIDEO_POS_ID";

    /**
     * The workers are static, so they are shared by every instance of this activity and outlive a
     * recreated one. Each is null until its Init method has run, and again once the activity is
     * destroyed.
     */
    private static IAdWorker mInterstitialAd; //插屏
    private static IVideoAdWorker mVideoAdWorker;
    private static IRewardVideoAdWorker mVideoAd;//激励视频
    private  static IAdWorker mBannerAd;  //Banner

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the HyDJ instance that MiApplication.onCreate initialises. Android creates the
        // Application before any activity, so init has already been called by this point when
        // MiApplication is the app's application class.
        HyDJ.getInstance().onMainActivityCreate(this);
    }

    public void InitBannerAD(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds a full-width, content-high layer pinned to the top centre and adds it
                // over the existing content. The banner worker renders into this layer. Each call
                // to InitBannerAD adds another layer and replaces mBannerAd.
                FrameLayout adViewLayer = new FrameLayout(getActivity());
                FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                adViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // Relies on the getActivity() call just above having filled _unityActivity.
                _unityActivity.addContentView(adViewLayer, adViewLayoutParams);

                try {
                    // Only creates the banner worker; nothing is loaded until ShowBannerAD.
                    mBannerAd = AdWorkerFactory.getAdWorker(getActivity(),adViewLayer, new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.d(TAG, "onAdPresent: ");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "onAdClick: ");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "onAdDismissed: ");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG, "onAdFailed: " + s);
                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG, "onAdLoaded: " + i);
                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG, "onStimulateSuccess: ");
                        }
                    }, AdType.AD_BANNER);
                } catch (Exception e) {
                    Log.d(TAG, "int: catch" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    public void ShowBannerAD(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "try first");
                    // Loads and shows in one step on every call, so each call requests a fresh
                    // banner with BANNER_POS_ID.
                    mBannerAd.loadAndShow(BANNER_POS_ID);
                    Log.d(TAG, "try end");

                } catch (Exception e) {
                    Log.d(TAG, "pay: catch" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    public void InitInterAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The interstitial is attached to the window's decor view and starts loading
                    // right away, so it may already be ready at the first ShowInterAD.
                    mInterstitialAd = AdWorkerFactory.getAdWorker(getActivity(), (ViewGroup) getWindow().getDecorView(), new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.d(TAG, "onAdPresent:插屏广告InitInterAD ");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "onAdClick: 插屏广告InitInterAD");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "onAdDismissed: 插屏广告InitInterAD");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG, "onAdFailed: 插屏广告InitInterAD");
                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG, "onAdLoaded: 插屏广告InitInterAD");
                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG, "onStimulateSuccess: 插屏广告InitInterAD");
                        }
                    }, AdType.AD_INTERSTITIAL);
                    mInterstitialAd.load(POSITION_ID);
                } catch (Exception e) {
                    Log.d(TAG, "InitInterAD: catch" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    public void ShowInterAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the ad is not ready, nothing is shown and a new load starts. A later
                    // call shows the ad once that load has finished.
                    if (!mInterstitialAd.isReady()) {
                        Log.e(TAG, "Inter ad is not ready!");
                        mInterstitialAd.load(POSITION_ID);
                    } else {
                        Log.d(TAG, "Inter ad is ready!");
                        mInterstitialAd.show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "ShowInterAD: catch" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    public void InitPlasterVideoAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only creates the worker and sets its listener; the first ShowPlasterVideoAD
                    // finds it not ready and starts the load.
                    mVideoAdWorker = AdWorkerFactory.getVideoAdWorker(getActivity(),PLASTER_POS_ID, AdType.AD_PLASTER_VIDEO);
                    mVideoAdWorker.setListener(new MimoVideoListener() {
                        @Override
                        public void onVideoStart() {
                            Log.d(TAG, "onVideoStart: InitPlasterVideoAD");
                        }

                        @Override
                        public void onVideoPause() {
                            Log.d(TAG, "onVideoPause: 这是最新的视频广告 InitPlasterVideoAD");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "onVideoComplete:这是最新的视频广告InitPlasterVideoAD ");
                        }

                        @Override
                        public void onAdPresent() {
                            Log.d(TAG, "onAdPresent:这是最新的视频广告InitPlasterVideoAD ");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "onAdClick:这是最新的视频广告InitPlasterVideoAD ");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "onAdDismissed: 这是最新的视频广告InitPlasterVideoAD");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG, "onAdFailed: 这是最新的视频广告InitPlasterVideoAD");
                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG, "onAdLoaded: 这是最新的视频广告InitPlasterVideoAD");
                        }


                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG, "onStimulateSuccess:这是最新的视频广告InitPlasterVideoAD ");
                        }
                    });
                } catch (Exception e) {
                    Log.d(TAG, "这是最新的视频广告InitPlasterVideoAD: catch" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    public void ShowPlasterVideoAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!mVideoAdWorker.isReady()) {
                        Log.e(TAG, "ShowPlasterVideoAD ad is not ready!");
                        mVideoAdWorker.load();
                    } else {
                        Log.d(TAG, "ShowPlasterVideoAD ad is ready!");
                        // The plaster video is placed in the window's decor view when shown.
                        mVideoAdWorker.show((ViewGroup) getWindow().getDecorView());
                    }
                } catch (Exception e) {
                    Log.d(TAG, "ShowPlasterVideoAD: catch" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    //视频
    public void InitVideoAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the application context, unlike the other workers, which use the
                    // activity. Calling this again replaces mVideoAd with a new worker and
                    // listener; a replaced worker is recycled when its video is dismissed.
                    mVideoAd = AdWorkerFactory.getRewardVideoAdWorker(getApplicationContext(),POSITIONVIDEO_ID, AdType.AD_REWARDED_VIDEO); //第二个参数是激励视频的ID
                    // The listener compares this captured worker with the field's current value at
                    // dismissal, and that comparison decides whether this worker is recycled.
                    final IRewardVideoAdWorker worker = mVideoAd;
                    mVideoAd.setListener(new MimoRewardVideoListener() {
                        @Override
                        public void onVideoStart() {
                            Log.d(TAG, "onVideoStart: 激励视频");
                            Toast.makeText(MiActivity.this, "看完视频才可以获得奖励哦", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onVideoPause() {
                            Log.d(TAG, "onVideoPause:激励视频 ");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG, "onVideoComplete: 激励视频");
                            // Video completion, not a click, sends the onAdClick message to Unity.
                            // The listener's own onAdClick only logs.
                            UnityPlayer.UnitySendMessage("SDKManager", "onAdClick","10000" );

                        }

                        @Override
                        public void onAdPresent() {
                            Log.d(TAG, "onAdPresent:激励视频 ");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "onAdClick: 激励视频");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "onAdDismissed: 激励视频");
                            // The Unity close message is sent before the recycle check, for
                            // current and replaced workers alike.
                            UnityPlayer.UnitySendMessage("SDKManager", "onAdClose","10000" );
                            // The current worker is kept so it can be reused. Only a worker that a
                            // later InitVideoAD has replaced is recycled here.
                            if (worker != mVideoAd) {
                                worker.recycle();
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG, "onAdFailed:激励视频 ");
                            // Unity receives the same argument string on failure as it does on
                            // completion and dismissal.
                            UnityPlayer.UnitySendMessage("SDKManager", "onAdFailed","10000" );
                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG, "onAdLoaded:激励视频 ");
                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG, "onStimulateSuccess: 激励视频");
                        }
                    });
                    // Loads at once, so the first ShowVideoAD can show without waiting for a load
                    // of its own.
                    mVideoAd.load();
                } catch (Exception e) {
                    Log.d(TAG, "激励视频InitPlasterVideoAD: catch" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    public void ShowVideoAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When not ready, the user gets a toast asking them to tap again, and a load
                    // starts. Nothing is shown on this call.
                    if (!mVideoAd.isReady()) {
                        Log.e(TAG, "ShowVideoAD 激励视频ad is not ready!");
                        Toast.makeText(MiActivity.this, "视频加载失败,请重新点击获取视频", Toast.LENGTH_SHORT).show();
                        mVideoAd.load();

                    } else {
                        Log.d(TAG, "ShowVideoAD 激励视频ad is ready!");
                        mVideoAd.show();
                        // Starts loading the next video as soon as this one is shown. If the
                        // worker still reports not ready, it is rebuilt through InitVideoAD, and
                        // this worker is recycled once its video is dismissed.
                        mVideoAd.load();
                        if (!mVideoAd.isReady()) {
                            Log.e(TAG, "没有激励视频ad is not ready!");
                            // This already runs on the UI thread, where runOnUiThread runs the
                            // action immediately, so mVideoAd is replaced before this method
                            // returns.
                            InitVideoAD();
                        }

                    }
                } catch (Exception e) {
                    Log.d(TAG, "ShowVideoAD激励视频: catch" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        try{
            // The workers whose Init ran are recycled in a fixed order. The first exception from
            // a recycle is swallowed and skips every recycle after it. All are then released.
            super.onDestroy();
            if (mBannerAd != null) mBannerAd.recycle();
            if (mInterstitialAd != null) mInterstitialAd.recycle();
            if (mVideoAdWorker != null) mVideoAdWorker.recycle();
            if (mVideoAd != null) mVideoAd.recycle();
        }catch (Exception ex){

        }
        // Clearing happens outside the try, so it runs even when a recycle throws. Show calls
        // after this hit null and only log.
        mBannerAd = null;
        mInterstitialAd = null;
        mVideoAdWorker = null;
        mVideoAd = null;
    }
}
