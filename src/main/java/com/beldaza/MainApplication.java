/*
 * Keeps a static handle to the running application and builds one GameSdkObject in onCreate.
 * getInstance and getSdkInstance return null until that has run, and onTerminate hands shutdown to
 * the same object.
 */
package com.beldaza;

import android.app.Application;

import com.beldaza.sdk.GameSdkObject;

/**
 * Creates the channel SDK object when the app starts; the game reaches it through getInstance().
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    private SdkBase sdkInstance;

    public static MainApplication getInstance() {
        return instance;
    }

    public SdkBase getSdkInstance() {
        return sdkInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sdkInstance = new GameSdkObject();
        sdkInstance.onApplicationStart(this);
    }

    @Override
    public void onTerminate() {
        sdkInstance.onApplicationTerminate();
        super.onTerminate();
    }
}
