/*
 * Runs one Robolectric test that plays a game session against the plug-in and prints, after each
 * step, the new log lines under the plug-in's tags and the newest toast. step() runs its call,
 * then walks the log from index logged to the end, prints the items whose tag is in TAGS, and
 * moves logged past all of them so nothing prints twice. The idle steps run the loads and playback
 * that the ad workers posted to the main looper, so what each show prints depends on where those
 * steps fall in the order.
 */
package com.ixtetra.wddgd.mi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android launches the app from its manifest, then this plays the Unity game's part,
 * calling MiActivity's ad methods as a game script would, and prints what the plug-in logged and
 * toasted after each step. Run it with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private static final List<String> TAGS = Arrays.asList("Mi", MiActivity.TAG, "Unity", "HyDJ", "Mimo");
    /**
     * Index of the first log item not yet looked at; this assumes the log only grows during the
     * test.
     */
    private int logged;
    /**
     * Number of toasts already counted; if one step shows several toasts, only the latest is
     * printed.
     */
    private int toasts;

    @Test
    public void playTheGame() {
        ActivityController<MiActivity> game = Robolectric.buildActivity(MiActivity.class).setup();
        MiActivity activity = game.get();
        // An empty step prints what setup() already logged while starting the app and the
        // activity.
        step("Android starts MiApplication and MiActivity", () -> { });
        step("ShowBannerAD before InitBannerAD", activity::ShowBannerAD);
        step("InitBannerAD", activity::InitBannerAD);
        step("InitInterAD", activity::InitInterAD);
        step("InitPlasterVideoAD", activity::InitPlasterVideoAD);
        step("InitVideoAD", activity::InitVideoAD);
        // The video's load is still queued on the main looper, so the worker is not ready yet.
        step("ShowVideoAD before the video loaded", activity::ShowVideoAD);
        step("the main looper runs", StartExample::idle);
        step("ShowBannerAD", activity::ShowBannerAD);
        step("the main looper runs", StartExample::idle);
        step("ShowInterAD", activity::ShowInterAD);
        step("ShowInterAD again", activity::ShowInterAD);
        step("ShowPlasterVideoAD", activity::ShowPlasterVideoAD);
        step("the main looper runs", StartExample::idle);
        step("ShowPlasterVideoAD again", activity::ShowPlasterVideoAD);
        step("ShowVideoAD", activity::ShowVideoAD);
        step("the main looper runs", StartExample::idle);
        step("Android destroys MiActivity", game::destroy);
        step("Android terminates MiApplication", activity.getApplication()::onTerminate);
    }

    private void step(String what, Runnable call) {
        System.out.println("> " + what);
        call.run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++) {
            if (TAGS.contains(logs.get(logged).tag)) {
                System.out.println("  " + logs.get(logged).tag + ": " + logs.get(logged).msg);
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
