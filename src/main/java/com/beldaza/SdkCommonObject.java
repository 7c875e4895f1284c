/*
 * Remembers the activity given to onActivityCreate, so onCreate must follow it: onCreate uses that
 * activity to read the three meta-data values, which subclasses then read through the getters.
 * Channel answers come back through the protected hooks, which either pass a code and JSON payload
 * to sendResult or finish the activity. isAppOnForeground asks the ActivityManager whether this
 * package's process is in the foreground.
 */
package com.beldaza;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.beldaza.models.LoginData;
import com.beldaza.models.PayData;

import java.util.List;
import java.util.Objects;

/**
 * Holds what every channel SDK object shares: the game's activity, the channel's app id, app key
 * and platform id from the manifest's meta-data, and the hand-over of results to the listener.
 */
public abstract class SdkCommonObject extends SdkBase {
    private static final String TAG = SdkCommonObject.class.getSimpleName();
    private Activity parentActivity;
    private String appId;
    private String appKey;
    private String platformId;

    public Activity getParentActivity() {
        return parentActivity;
    }

    @Override
    public Context getCurrentContext() {
        // Null until onActivityCreate; the context handed out is the activity, not the
        // application.
        return parentActivity;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getPlatformId() {
        return platformId;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        this.parentActivity = activity;
    }

    @Override
    public void onCreate(Bundle extras) {
        Bundle metaData;
        try {
            // An app looking up its own package name is expected to be found, so the checked
            // exception is rethrown unchecked rather than handled.
            metaData = parentActivity.getPackageManager().getApplicationInfo(
                    parentActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // get is used rather than getString because a numeric manifest value such as 12 arrives as
        // an Integer. Objects.toString renders it as "12" and turns a missing key into an empty
        // string.
        appId = Objects.toString(metaData.get("APP_ID"), "");
        appKey = Objects.toString(metaData.get("APP_KEY"), "");
        platformId = Objects.toString(metaData.get("PLATFORM_ID"), "");
        Log.d(TAG, "appId:" + appId + " platformId:" + platformId);
    }

    /**
     * Returns true only when a process named exactly like the package has foreground importance. A
     * process with another name, such as a secondary process, is never matched.
     */
    protected boolean isAppOnForeground() {
        ActivityManager activityManager =
                (ActivityManager) parentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The platform returns null rather than an empty list when it has no processes to report.
        if (processes == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(parentActivity.getPackageName()))
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }

    protected void onInitComplete(int code, String msg) {
        sendResult(code, msg);
    }

    /**
     * LoginData.toJSON writes every field even when it is unset, so a failed login still sends a
     * full object of nulls, as loginBeforeASuccessfulInitFails expects.
     */
    protected void onLoginedRequest(LoginData loginData, int code) {
        sendResult(code, loginData.toJSON());
    }

    protected void onPaidRequest(PayData payData, int code) {
        sendResult(code, payData.toJSON());
    }

    /**
     * Finishing the game's activity is how the app exits; MainActivity.onDestroy then passes
     * teardown on to the SDK.
     */
    protected void onExitAppRequest() {
        Log.d(TAG, "exit app");
        parentActivity.finish();
    }

    /**
     * The log line is written before the null check, so results show in the log even with no
     * listener. Without a listener they are dropped, not queued.
     */
    private void sendResult(int code, String data) {
        Log.d(TAG, "result " + code + ":" + data);
        if (listener != null)
            listener.onResult(code, data);
    }
}
