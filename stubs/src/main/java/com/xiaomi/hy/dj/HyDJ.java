// Stand-in for the HyDJ game SDK: checks what it is given and logs the app's life (tag HyDJ).
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

public class HyDJ {
    private static final String TAG = "HyDJ";
    private static final HyDJ INSTANCE = new HyDJ();

    public static void init(Application app, String appId, String appKey, InitCallback callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFail("app id and key are required");
        } else {
            callback.onInitCompleted();
        }
    }

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public void onMainActivityCreate(Activity activity) {
        Log.d(TAG, "onMainActivityCreate: " + activity.getClass().getName());
    }

    public void onTerminate(Application app) {
        Log.d(TAG, "onTerminate: " + app.getClass().getName());
    }
}
