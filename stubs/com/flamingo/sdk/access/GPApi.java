// Stand-in for the channel SDK, not the real one: see README.
// It answers each call at once, on the caller's thread, and logs it.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class GPApi {
    private static final String TAG = "GPApi";
    private boolean initSucceeded = false;
    private int logins = 0;
    private String loginUin;
    private String loginToken;
    private String accountName;
    /** Orders always stay unpaid here; only a test sets this to answer paid. */
    private boolean paid = false;

    public String getVersion() {
        return "channel SDK stand-in";
    }

    public void setLogOpen(boolean open) {
        Log.d(TAG, "setLogOpen " + open);
    }

    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer) {
        initSucceeded = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        Log.d(TAG, "initSdk appId:" + appId + " succeeded:" + initSucceeded);
        observer.onInitFinish(new GPSDKInitResult(initSucceeded ? 0 : 2));
    }

    public void login(Context context, IGPUserObsv observer) {
        Log.d(TAG, "login initSucceeded:" + initSucceeded);
        if (!initSucceeded) {
            observer.onFinish(new GPUserResult(1));
            return;
        }
        logins += 1;
        loginUin = String.valueOf(100000 + logins);
        loginToken = UUID.randomUUID().toString();
        accountName = "player" + loginUin;
        observer.onFinish(new GPUserResult(0));
    }

    public String getLoginUin() {
        return loginUin;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getAccountName() {
        return accountName;
    }

    public void logout() {
        Log.d(TAG, "logout " + loginUin);
        loginUin = null;
        loginToken = null;
        accountName = null;
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer) {
        Log.d(TAG, "uploadPlayerInfo level:" + info.mGameLevel + " id:" + info.mPlayerId
                + " name:" + info.mPlayerNickName + " server:" + info.mServerId + " " + info.mServerName);
        observer.onUploadFinish(new GPUploadPlayerInfoResult(loginUin != null ? 0 : 1));
    }

    public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
        Log.d(TAG, "buy " + payment.mItemId + " " + payment.mItemName + " price:" + payment.mItemPrice
                + " order:" + payment.mSerialNumber + " player:" + payment.mPlayerId + " " + payment.mPlayerNickName
                + " server:" + payment.mServerId + " " + payment.mServerName + " rate:" + payment.mRate);
        if (loginUin == null) {
            observer.onPayFinish(new GPPayResult(-1));
            return;
        }
        observer.onPayFinish(new GPPayResult(paid ? 0 : 1));
    }

    public void exit(IGPExitObsv observer) {
        Log.d(TAG, "exit");
        observer.onExitFinish(new GPExitResult(1));
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Activity activity) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
