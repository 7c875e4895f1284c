/*
 * Wraps the Umeng MobclickAgent and UMGameAgent statics behind a lazily created singleton. Each
 * method logs and then passes the game's level, economy, payment and account events straight to
 * UMGameAgent. Pause and resume also report to MobclickAgent. initSDK needs the SDK instance from
 * MainApplication, and it should run before pay or login so the platform id is available.
 */
package com.beldaza.sdk;

import android.content.Context;
import android.util.Log;

import com.beldaza.MainApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UmengAnalyticsSDK {
    public String TAG = UmengAnalyticsSDK.class.getSimpleName();
    /**
     * Holds the payment source sent with every pay event. It stays 1 until initSDK replaces it
     * with the platform id.
     */
    private int paySource = 1;

    private static UmengAnalyticsSDK instance;

    public static UmengAnalyticsSDK getInstance() {
        if (instance == null)
            instance = new UmengAnalyticsSDK();
        return instance;
    }

    public void onPause(Context context) {
        Log.d(TAG, "umeng analytics onPause");
        MobclickAgent.onPause(context);
        UMGameAgent.onPause(context);
    }

    public void onResume(Context context) {
        Log.d(TAG, "umeng analytics onResume");
        MobclickAgent.onResume(context);
        UMGameAgent.onResume(context);
    }

    public void initSDK() {
        Log.d(TAG, "umeng analytics initSDK");
        // The platform id must be decimal digits; Integer.valueOf throws otherwise, and then init
        // is never reached.
        paySource = Integer.valueOf(MainApplication.getInstance().getSdkInstance().getPlatformId());
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(MainApplication.getInstance().getSdkInstance().getCurrentContext());
    }

    public void startLevel(String level) {
        Log.d(TAG, "umeng analytics startLevel");
        UMGameAgent.startLevel(level);
    }

    public void failLevel(String level) {
        Log.d(TAG, "umeng analytics failLevel");
        UMGameAgent.failLevel(level);
    }

    public void finishLevel(String level) {
        Log.d(TAG, "umeng analytics finishLevel");
        UMGameAgent.finishLevel(level);
    }

    public void pay(double cash, int amount) {
        Log.d(TAG, "umeng analytics pay");
        // The amount and cash are sent unchanged; only the source comes from initSDK.
        UMGameAgent.pay(cash, amount, paySource);
    }

    public void buy(String item, int amount, double price) {
        Log.d(TAG, "umeng analytics buy");
        UMGameAgent.buy(item, amount, price);
    }

    public void use(String item, int amount, double price) {
        Log.d(TAG, "umeng analytics use");
        UMGameAgent.use(item, amount, price);
    }

    public void bonus(String item, int amount, double price, int channel) {
        Log.d(TAG, "umeng analytics bonus");
        UMGameAgent.bonus(item, amount, price, channel);
    }

    public void login(String uid) {
        Log.d(TAG, "umeng analytics login:" + uid);
        // The account provider is "Z_" followed by the platform id, so platform 7 signs in as
        // provider "Z_7".
        UMGameAgent.onProfileSignIn("Z_" + MainApplication.getInstance().getSdkInstance().getPlatformId(), uid);
    }

    public void logout() {
        Log.d(TAG, "umeng analytics logout");
        UMGameAgent.onProfileSignOff();
    }

    public void levelup(int level) {
        Log.d(TAG, "umeng analytics levelup:" + level);
        UMGameAgent.setPlayerLevel(level);
    }
}
