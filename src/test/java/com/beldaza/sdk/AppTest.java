/*
 * Base for Robolectric tests of the whole app, run under the real MainApplication. launch takes
 * the GameSdkObject that the application built and records each listener result as "code data" in
 * results. It then builds MainActivity and carries it through setup. The listener is set before
 * setup because LaunchTest expects the init result to be present right after launch.
 */
package com.beldaza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.beldaza.MainActivity;
import com.beldaza.MainApplication;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the app as it joins itself and plays the game: sets the listener, then starts MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final List<String> results = new ArrayList<>();
    protected ActivityController<MainActivity> controller;

    protected GameSdkObject launch() {
        GameSdkObject sdk = (GameSdkObject) MainApplication.getInstance().getSdkInstance();
        sdk.setListener((code, data) -> results.add(code + " " + data));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return sdk;
    }

    /** Launches, then forgets the init result. */
    protected GameSdkObject startGame() {
        GameSdkObject sdk = launch();
        // Drops whatever setup produced, so assertions see only the results of the test's own
        // calls.
        results.clear();
        return sdk;
    }

    /**
     * Edits the package info that Robolectric returns. It must run before launch, since the
     * activity's onCreate reads the meta-data then.
     */
    protected static void setMetaData(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    protected static List<String> logs(String tag) {
        // Keeps only the message texts logged under one tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
