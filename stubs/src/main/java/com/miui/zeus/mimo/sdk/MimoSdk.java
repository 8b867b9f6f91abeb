// Stand-in for the Mimo ad SDK's entry point: checks the app's credentials, serves no ads itself.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appToken)) {
            listener.onSdkInitFailed();
        } else {
            listener.onSdkInitSuccess();
        }
    }
}
