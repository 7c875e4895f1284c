/*
 * Checks that UmengAnalyticsSDK hands each game event and its arguments to UMGameAgent in call
 * order, inside the resume and pause that MainActivity forwards. MobclickAgent is expected to see
 * only those two session calls.
 */
package com.beldaza.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class UmengAnalyticsSDKTest extends AppTest {
    @Test
    public void startedAppHandsTheSessionAndGameEventsToAnalytics() {
        startGame();
        UmengAnalyticsSDK analytics = UmengAnalyticsSDK.getInstance();
        analytics.startLevel("1-1");
        analytics.failLevel("1-1");
        analytics.finishLevel("1-1");
        analytics.pay(6.5, 60);
        analytics.buy("sword", 1, 60);
        analytics.use("potion", 2, 5);
        analytics.bonus("gems", 10, 1, 3);
        analytics.login("100001");
        analytics.logout();
        analytics.levelup(8);
        controller.pause();
        // The platform id 12 is expected to show up as the pay source and inside the sign-in
        // provider Z_12. The buy and use prices arrive as doubles, so 60 is logged as 60.0.
        assertEquals(List.of("setDebugMode true", "init com.beldaza", "onResume", "startLevel 1-1", "failLevel 1-1",
                "finishLevel 1-1", "pay 6.5 60 source 12", "buy sword 1 60.0", "use potion 2 5.0", "bonus gems 10 1.0 3",
                "onProfileSignIn Z_12 100001", "onProfileSignOff", "setPlayerLevel 8", "onPause"), logs("UMGameAgent"));
        assertEquals(List.of("onResume", "onPause"), logs("MobclickAgent"));
        // Only the seventh and eighth lines of UmengAnalyticsSDK's own log are compared, and they
        // are expected to mark the buy and use calls.
        assertEquals(List.of("umeng analytics buy", "umeng analytics use"), logs("UmengAnalyticsSDK").subList(6, 8));
    }
}
