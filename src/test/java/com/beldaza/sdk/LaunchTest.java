package com.beldaza.sdk;

import static org.junit.Assert.assertEquals;

import com.beldaza.MainApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LaunchTest extends AppTest {
    @Test
    public void launchInitsTheChannelSdkWithTheManifestKeys() {
        launch();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1 init success"), results);
        assertEquals("12", MainApplication.getInstance().getSdkInstance().getPlatformId());
    }

    @Test
    public void configErrorIsRetriedThreeTimesThenFails() {
        setMetaData("APP_ID", "");
        launch();
        assertEquals(List.of("2 init fail"), results);
        assertEquals(4, logs("GPApi").stream().filter(l -> l.startsWith("initSdk")).count());
    }
}
