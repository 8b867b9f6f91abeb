package com.ixtetra.wddgd.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the plug-in, as Android starts it from the manifest and the game's scripts call it. */
@RunWith(RobolectricTestRunner.class)
public class MiPluginTest {

    /**
     * Returns the message texts logged under the tag, in order, so tests can compare exact
     * sequences; the list is empty when the tag never logged.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text of the parent's last child, which is where addView puts a placeholder ad;
     * it throws ClassCastException if that child is not a TextView, as when no ad has been added.
     */
    private static String adIn(ViewGroup parent) {
        return ((TextView) parent.getChildAt(parent.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void appStartInitialisesBothSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiApplication);
        assertEquals(Arrays.asList("onInitCompleted: ", "onSdkInitSuccess: 初始化成功"), messages("Mi"));
    }

    @Test
    public void appEndTerminatesHyDJ() {
        MiApplication app = (MiApplication) RuntimeEnvironment.getApplication();
        // The test calls onTerminate directly, and HyDJ must get exactly one onTerminate naming
        // MiApplication.
        app.onTerminate();
        assertEquals(Arrays.asList("onTerminate: " + MiApplication.class.getName()), messages("HyDJ"));
    }

    @Test
    public void gameStartBringsUpUnityActivityThenHyDJ() {
        MiActivity activity = Robolectric.buildActivity(MiActivity.class).setup().get();
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(activity, activity.getActivity());
        assertEquals(Arrays.asList("onMainActivityCreate: " + MiActivity.class.getName()), messages("HyDJ"));
    }

    @Test
    public void bannerShowsInFullWidthLayerAtTop() throws Exception {
        MiActivity activity = Robolectric.buildActivity(MiActivity.class).setup().get();
        // mBannerAd is static, since set(null, ...) would throw on an instance field, so it can
        // outlive an activity; clearing it makes ShowBannerAD run with no worker, and that must be
        // caught and logged rather than crash.
        Field banner = MiActivity.class.getDeclaredField("mBannerAd");
        banner.setAccessible(true);
        banner.set(null, null);
        activity.ShowBannerAD();
        assertTrue(messages(MiActivity.TAG).get(1).startsWith("pay: catch"));

        activity.InitBannerAD();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layer.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
        assertEquals(0, layer.getChildCount());
        // The ad appears only after idle(), because a placeholder worker puts up its view only
        // once its posted load has run.
        activity.ShowBannerAD();
        idle();
        assertEquals("Ad", adIn(layer));
    }

    @Test
    public void interstitialShowsWhenReadyElseLoadsAgain() {
        MiActivity activity = Robolectric.buildActivity(MiActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        activity.InitInterAD();
        idle();
        activity.ShowInterAD();
        assertEquals("Ad", adIn(decor));

        // The first show cleared the worker's ready flag, so this one must log not-ready and load
        // again; after idle, that load gives the second onAdLoaded line.
        activity.ShowInterAD();
        assertTrue(messages(MiActivity.TAG).contains("Inter ad is not ready!"));
        idle();
        assertEquals(2, Collections.frequency(messages(MiActivity.TAG), "onAdLoaded: 插屏广告InitInterAD"));
    }

    @Test
    public void plasterVideoFirstShowLoadsThenShows() {
        MiActivity activity = Robolectric.buildActivity(MiActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        // Here the first ShowPlasterVideoAD only loads and adds no child even after idle; that
        // load leaves the worker ready, so the second call shows the ad at once without idle.
        activity.InitPlasterVideoAD();
        idle();
        activity.ShowPlasterVideoAD();
        idle();
        assertEquals(children, decor.getChildCount());
        assertTrue(messages(MiActivity.TAG).contains("onAdLoaded: 这是最新的视频广告InitPlasterVideoAD"));

        activity.ShowPlasterVideoAD();
        assertEquals("Ad", adIn(decor));
    }

    @Test
    public void rewardedVideoTellsSdkManagerHowItEnded() {
        MiActivity activity = Robolectric.buildActivity(MiActivity.class).setup().get();
        activity.InitVideoAD();
        // The load is still queued on the looper, so the worker is not ready and the failure toast
        // is expected.
        activity.ShowVideoAD();
        assertEquals("视频加载失败,请重新点击获取视频", ShadowToast.getTextOfLatestToast());
        idle();

        activity.ShowVideoAD();
        idle();
        assertEquals("看完视频才可以获得奖励哦", ShadowToast.getTextOfLatestToast());
        assertTrue(messages(MiActivity.TAG).contains("没有激励视频ad is not ready!"));
        assertEquals(Arrays.asList("recycle: AD_REWARDED_VIDEO"), messages("Mimo"));

        Context app = RuntimeEnvironment.getApplication();
        // With no active network, every later placeholder load calls onAdFailed instead of
        // onAdLoaded.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.InitVideoAD();
        // Unity lines are read for the whole test, not only since the network went away; the list
        // must end with onAdFailed, and each message carries 10000.
        idle();
        assertEquals(Arrays.asList("SDKManager.onAdClick(10000)", "SDKManager.onAdClose(10000)",
                "SDKManager.onAdFailed(10000)"), messages("Unity"));
    }

    @Test
    public void gameEndRecyclesWorkersInOrder() {
        ActivityController<MiActivity> controller = Robolectric.buildActivity(MiActivity.class).setup();
        MiActivity activity = controller.get();
        activity.InitBannerAD();
        activity.InitInterAD();
        activity.InitPlasterVideoAD();
        activity.InitVideoAD();
        // Destroy must recycle all four workers in the order they were inited, with one Mimo line
        // each.
        controller.destroy();
        assertEquals(Arrays.asList("recycle: AD_BANNER", "recycle: AD_INTERSTITIAL", "recycle: AD_PLASTER_VIDEO",
                "recycle: AD_REWARDED_VIDEO"), messages("Mimo"));

        ShadowLog.clear();
        controller = Robolectric.buildActivity(MiActivity.class).setup();
        controller.get().InitVideoAD();
        controller.destroy();
        // Only the rewarded worker is recycled: the banner left in the static mBannerAd by the
        // first activity is not recycled again, and workers that were never inited are skipped.
        assertEquals(Arrays.asList("recycle: AD_REWARDED_VIDEO"), messages("Mimo"));
    }
}
