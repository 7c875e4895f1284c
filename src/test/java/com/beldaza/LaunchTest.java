package com.beldaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final List<String> results = new ArrayList<>();

    private void launch() {
        MainApplication.getInstance().getSdkInstance().setListener((code, data) -> results.add(code + " " + data));
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void launchInitsTheChannelSdkWithTheManifestKeys() {
        launch();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1 init success"), results);
        assertEquals("12", MainApplication.getInstance().getSdkInstance().getPlatformId());
    }

    @Test
    public void configErrorIsRetriedThreeTimesThenFails() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("APP_ID", "");
        launch();
        assertEquals(List.of("2 init fail"), results);
        assertEquals(4, ShadowLog.getLogsForTag("GPApi").stream().filter(l -> l.msg.startsWith("initSdk")).count());
    }
}
