/*
 * Initialises two SDKs when the application starts: HyDJ with the app id and key, then the Mimo ad
 * SDK with the same id and key plus a token. Both callbacks only log their results. On
 * termination, HyDJ is notified.
 */
package com.ixtetra.wddgd.mi;

import android.app.Application;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class MiApplication extends Application {
    /**
     * The same id and key go to both SDK init calls.
     */
    private static final String MI_ADS_APP_ID =  "YOUR_MI_APP_ID";
    private static final String MI_ADS_APP_KEY = "YOUR_MI_APP_KEY";
    private static final String MI_ADS_APP_TOKEN = "YOUR_MI_APP_TOKEN";

    @Override
    public void onCreate() {
        super.onCreate();

        //常规
        HyDJ.init(this, MI_ADS_APP_ID, MI_ADS_APP_KEY, new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.d("Mi", "onInitCompleted: " );
            }

            @Override
            public void onInitFail(String s) {
                Log.d("Mi", "onInitFail: " );
            }
        });
        //广告
        MimoSdk.init(this, MI_ADS_APP_ID, MI_ADS_APP_KEY, MI_ADS_APP_TOKEN,
                new IMimoSdkListener() {
                    @Override
                    public void onSdkInitSuccess() {
                        Log.d("Mi", "onSdkInitSuccess: 初始化成功");
                    }

                    @Override
                    public void onSdkInitFailed() {
                        Log.d("Mi", "onSdkInitFailed: 初始化失败");
                    }
                });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // HyDJ is notified after super.onTerminate has run.
        HyDJ.getInstance().onTerminate(MiApplication.this);
    }
}
