/*
 * Passes every lifecycle callback of the game's activity on to the SdkBase object that
 * MainApplication built, and feeds the UmengAnalyticsSDK singleton its start, resume and pause.
 * The sdk field is only assigned in onCreate, so every later callback relies on onCreate having
 * run. At create time the activity is handed over before the intent extras. At teardown the SDK's
 * onDestroy runs before onActivityDestroy, and analytics pauses before the SDK and the framework,
 * the reverse of resume.
 */
package com.beldaza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldaza.sdk.UmengAnalyticsSDK;

/**
 * The game's activity: hands itself and its lifecycle to the channel SDK object.
 */
public class MainActivity extends Activity {
    private SdkBase sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = MainApplication.getInstance().getSdkInstance();
        // This must come before sdk.onCreate, because SdkCommonObject.onCreate reads the manifest
        // through the activity it stores here.
        sdk.onActivityCreate(this);
        sdk.onCreate(getIntent().getExtras());
        UmengAnalyticsSDK.getInstance().initSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
        UmengAnalyticsSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        UmengAnalyticsSDK.getInstance().onPause(this);
        sdk.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sdk.onDestroy();
        sdk.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key does not finish the activity by
        // itself. The SDK decides, and backKeyExitsTheGame expects it to end in finish.
        sdk.onKeyBack();
    }
}
