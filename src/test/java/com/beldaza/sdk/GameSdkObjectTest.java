/*
 * Drives a launched GameSdkObject through login, role reporting, payment, logout, the back key,
 * lifecycle forwarding and foreground checks. Each test checks the listener results, toasts and
 * GPApi log lines these produce. GPApiFactory hands out one GPApi held in a static field, so login
 * state and its private paid flag carry over between calls. loggedIn and startGame clear results
 * first, so each assertion sees only the calls under test.
 */
package com.beldaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.beldaza.SdkBase;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

public class GameSdkObjectTest extends AppTest {
    /**
     * Order of 650 cents whose ex entries carry the role, the server and a money amount, which the
     * payment tests expect to see in the channel call.
     */
    private static PayData order() {
        PayData data = new PayData();
        data.setProductRealPrice(650);
        data.setMyOrderId("order-1");
        data.setProductId("gems60");
        data.setProductName("60 gems");
        data.setDescription("a pack of gems");
        data.getEx().put("UserRoleId", "r7");
        data.getEx().put("UserRoleName", "Hero");
        data.getEx().put("UserServerId", "s1");
        data.getEx().put("UserServerName", "East");
        data.getEx().put("GameMoneyAmount", "60");
        return data;
    }

    /**
     * Reflection reaches GPApi's private flag that decides paid or unpaid answers. It must be set
     * on the same instance that GPApiFactory returns.
     */
    private static void setPaid(boolean paid) throws Exception {
        Field field = GPApi.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(GPApiFactory.getGPApi(), paid);
    }

    /**
     * Logs in after launch and then clears results, so a test starts with an account and an empty
     * result list.
     */
    private GameSdkObject loggedIn() {
        GameSdkObject sdk = startGame();
        sdk.login();
        results.clear();
        return sdk;
    }

    @Test
    public void loginHandsTheGameTheAccount() {
        // A successful login is expected to send exactly one result, code 4. Its JSON carries
        // GPApi's uin, token and account name in that order.
        startGame().login();
        GPApi api = GPApiFactory.getGPApi();
        assertEquals(List.of("4 {\"userId\":\"" + api.getLoginUin() + "\",\"sessionId\":\"" + api.getLoginToken()
                + "\",\"username\":\"" + api.getAccountName() + "\"}"), results);
    }

    @Test
    public void loginBeforeASuccessfulInitFails() {
        // With APP_KEY cleared before launch, GPApi's init fails and the login is refused. The
        // game still gets code 5 with an all-null account, plus a login-failed toast.
        setMetaData("APP_KEY", "");
        startGame().login();
        assertEquals(List.of("5 {\"userId\":null,\"sessionId\":null,\"username\":null}"), results);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterGameReportsThePlayer() {
        GameSdkObject sdk = loggedIn();
        PlayerData player = new PlayerData();
        player.setLevel(7);
        player.setRoleId("r7");
        player.setRoleName("Hero");
        player.setServerNo("s1");
        player.setServerName("East");
        sdk.enterGame(player);
        // level:7 shows the int level arriving in the channel's player info. The second check is
        // the upload callback's success line, logged under GameSdkObject's tag.
        assertTrue(logs("GPApi").contains("uploadPlayerInfo level:7 id:r7 name:Hero server:s1 East"));
        assertTrue(logs("GameSdkObject").contains("上报数据回调:成功"));
    }

    @Test
    public void payHandsTheOrderToTheChannelAndReportsUnpaid() {
        GameSdkObject sdk = loggedIn();
        PayData order = order();
        sdk.pay(order);
        // price:6.5 is the 650 cents divided by 100. The player r7 Hero and server s1 East can
        // only come from the ex entries, since PayData holds them nowhere else.
        assertTrue(logs("GPApi").contains("buy gems60 60 gems price:6.5 order:order-1 player:r7 Hero server:s1 East rate:60.0"));
        // GPApi answers unpaid unless its paid flag is set, so the game gets code 11 with the
        // order echoed back, plus a payment-failed toast.
        assertEquals(List.of("11 " + order.toJSON()), results);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Repeats the payment under the German default locale, which writes decimals with a comma,
        // and expects exactly one more result. The old locale is restored in finally so it cannot
        // leak into other tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            sdk.pay(order);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(2, results.size());
    }

    @Test
    public void payCodesGiveTheirResults() throws Exception {
        GameSdkObject sdk = loggedIn();
        PayData order = order();
        // Reset in finally because the flag lives on the GPApi shared through GPApiFactory's
        // static field.
        setPaid(true);
        try {
            sdk.pay(order);
        } finally {
            setPaid(false);
        }
        assertEquals(List.of("10 " + order.toJSON()), results);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // handlePayResult is called directly with codes that GPApi.buy never answers. Code 4
        // toasts user-cancelled; an unknown code like 99 toasts its GPPayResult text. Neither adds
        // a result, so only the paid one remains.
        sdk.handlePayResult(new GPPayResult(4));
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        sdk.handlePayResult(new GPPayResult(99));
        assertEquals("未知错误 GPPayResult{mErrCode=99}", ShadowToast.getTextOfLatestToast());
        assertEquals(1, results.size());
    }

    @Test
    public void logoutEndsTheLogin() {
        GameSdkObject sdk = loggedIn();
        // After logout GPApi holds no uin. The test expects the next pay to show a not-logged-in
        // toast and send no result.
        sdk.logout();
        sdk.pay(order());
        assertEquals("无登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void backKeyExitsTheGame() {
        startGame();
        // Activity calls onBackPressed on the key-up that follows a tracked key-down, so both
        // events are needed to reach onKeyBack and the finish it should end in.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void activityLifecycleReachesTheChannelSdk() {
        startGame();
        // restart passes through onStart before onResume, which is why onStart sits between
        // onRestart and onResume in the expected list.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(controller.get()).callOnActivityResult(1, 2, null);
        controller.pause().stop().destroy();
        List<String> calls = logs("GPApi");
        // indexOf finds the first onResume, the one from launch, so only calls made after launch
        // are compared.
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 1 2", "onPause", "onStop", "onDestroy"),
                calls.subList(calls.indexOf("onResume") + 1, calls.size()));
    }

    @Test
    public void gameFadeAndResume() throws Exception {
        GameSdkObject sdk = startGame();
        // Marks the app's own process as cached, so isAppOnForeground returns false when
        // onGameFade runs.
        ActivityManager manager = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = manager.getRunningAppProcesses().get(0);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(List.of(process));
        sdk.onGameFade();
        // The private appForeground flag is read by reflection because nothing exposes it.
        Field foreground = GameSdkObject.class.getDeclaredField("appForeground");
        foreground.setAccessible(true);
        assertFalse(foreground.getBoolean(sdk));
        int calls = logs("GPApi").size();
        // With the flag false, onGameResume is expected to make no GPApi call, so the log count
        // must not change.
        sdk.onGameResume();
        assertEquals(calls, logs("GPApi").size());
    }

    @Test
    public void toastAndDoubleClick() throws Exception {
        startGame().toastMakeText("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The first call is expected to return false and a second call 5 ms later true, that is, a
        // fast double click.
        assertFalse(GameSdkObject.MyUtils.isFastDoubleClick());
        Thread.sleep(5);
        assertTrue(GameSdkObject.MyUtils.isFastDoubleClick());
    }

    @Test
    public void channelLeavesAccountAndToolBarCallsAlone() {
        GameSdkObject sdk = startGame();
        int calls = logs("GPApi").size();
        // These four calls are expected to leave no GPApi log line and no result, and getLoginCode
        // answers Success even though no login was made.
        sdk.changeAccount();
        sdk.showToolBar();
        sdk.showUserCenter();
        sdk.destroyToolBar();
        assertEquals(SdkBase.LoginCode.Success, sdk.getLoginCode());
        assertEquals(calls, logs("GPApi").size());
        assertTrue(results.isEmpty());
    }
}
