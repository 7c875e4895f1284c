/*
 * Covers what happens while the app starts. It checks the init result that reaches the listener
 * and the platform id taken from the manifest. It also checks that init is retried after a
 * configuration error, and that one init answer only shows a toast.
 */
package com.beldaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldaza.MainApplication;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.IGPSDKInitObsv;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class LaunchTest extends AppTest {
    @Test
    public void launchInitsTheChannelSdkWithTheManifestKeys() {
        launch();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1 init success"), results);
        // "12" is the PLATFORM_ID meta-data value, turned into text by SdkCommonObject.onCreate.
        assertEquals("12", MainApplication.getInstance().getSdkInstance().getPlatformId());
    }

    @Test
    public void configErrorIsRetriedThreeTimesThenFails() {
        // With APP_ID cleared, every initSdk call answers 2. Four initSdk lines therefore mean the
        // first try plus three retries, followed by a single init-fail result.
        setMetaData("APP_ID", "");
        launch();
        assertEquals(List.of("2 init fail"), results);
        assertEquals(4, logs("GPApi").stream().filter(l -> l.startsWith("initSdk")).count());
    }

    @Test
    public void updateNeededOnlyToasts() throws Exception {
        GameSdkObject sdk = startGame();
        // Reaches the private init observer by reflection and feeds it code 3, which GPApi.initSdk
        // never sends. The app is expected to toast that an update is needed and send no result.
        Field observer = GameSdkObject.class.getDeclaredField("initObserver");
        observer.setAccessible(true);
        ((IGPSDKInitObsv) observer.get(sdk)).onInitFinish(new GPSDKInitResult(3));
        assertEquals("游戏需要更新", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }
}
