/*
 * Connects the game's common SDK hooks to the platform SDK obtained from GPApiFactory. Activity
 * lifecycle events are passed through to the GP API methods of the same name, using the parent
 * activity. onCreate starts SDK initialisation, and its result comes back to initObserver, which
 * may retry. login, enterGame, pay, logout and onKeyBack post their SDK calls to the UI thread.
 * Their results arrive in observer fields, which turn the SDK result codes into toasts and
 * base-class callbacks such as onInitComplete, onLoginedRequest, onPaidRequest and
 * onExitAppRequest. The latest PayData and PlayerData are kept in fields so that posted runnables
 * and observers can read them later.
 */
package com.beldaza.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.beldaza.SdkBase;
import com.beldaza.SdkCommonObject;
import com.beldaza.models.LoginData;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GameSdkObject extends SdkCommonObject {
    private static final String TAG = GameSdkObject.class.getSimpleName();
    private boolean restartWhenSwitchAccount = false;
    private boolean loginPending = false;
    private LoginData loginData = null;
    private PayData payData = null;
    private PlayerData playerData = null;
    private SdkBase.LoginCode loginCode = null;
    /**
     * Set to true only when the init result code is 0; it is package-visible, not private.
     */
    boolean initSucceeded = false;

    @Override
    public void setRestartWhenSwitchAccount(boolean restartWhenSwitchAccount) {
        this.restartWhenSwitchAccount = restartWhenSwitchAccount;
    }

    @Override
    public void onCreate(Bundle extras) {
        // The base class handles the bundle first. The SDK setup then runs on the UI thread, where
        // the GP API's onCreate must come before initSdk, and the init outcome is delivered to
        // initObserver.
        super.onCreate(extras);
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onCreate");
                Log.d(TAG, "sdk version:" + GPApiFactory.getGPApi().getVersion());
                GPApiFactory.getGPApi().onCreate(getParentActivity());
                GPApiFactory.getGPApi().setLogOpen(false);// 调试模式改为false
                GPApiFactory.getGPApi().initSdk(getParentActivity(),
                        getAppId(), getAppKey(), initObserver);
            }
        });
    }

    @Override
    public void onGameFade() {
        // appForeground is cleared only when isAppOnForeground reports that the app is in the
        // background; otherwise it is left unchanged.
        if (!isAppOnForeground())
            appForeground = false;
    }

    @Override
    public void onGameResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        GPApiFactory.getGPApi().onStart(getParentActivity());
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        // The SDK is torn down after the base class, with the same parent activity it was created
        // with.
        GPApiFactory.getGPApi().onDestroy(getParentActivity());
    }

    @Override
    public void onApplicationStart(Application application) {
    }

    @Override
    public void onApplicationTerminate() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
    }

    @Override
    public void onActivityDestroy() {

    }

    public void doFinishLoginProcess(int status) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "onActivityResult");
        // The SDK gets the original request and result codes, so it can handle activity results
        // for screens it launched itself.
        GPApiFactory.getGPApi().onActivityResult(getParentActivity(), requestCode, resultCode, intent);
    }

    @Override
    public void changeAccount() {

    }

    @Override
    public void login() {
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "login...");
                // The login call takes the Application, not the activity. Success or failure is
                // reported later through loginObserver.
                GPApiFactory.getGPApi().login(getParentActivity().getApplication(), loginObserver);
            }
        });
    }

    @Override
    public SdkBase.LoginCode getLoginCode() {
        // Always returns Success, whatever the outcome of any login.
        return SdkBase.LoginCode.Success;
    }


    @Override
    public void showToolBar() {

    }

    @Override
    public void showUserCenter() {

    }

    @Override
    public void enterGame(PlayerData playerData) {
        // The runnable reads this field rather than the argument, so if enterGame is called again
        // before it runs, the newer player is uploaded. The numeric level and role id become
        // strings through "" concatenation, so level 12 becomes "12".
        this.playerData = playerData;
        Log.d(TAG, "enterGame:" + playerData.toString());
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
                playerInfo.mGameLevel = "" + GameSdkObject.this.playerData.getLevel();
                playerInfo.mPlayerId = "" + GameSdkObject.this.playerData.getRoleId();
                playerInfo.mPlayerNickName = GameSdkObject.this.playerData.getRoleName();
                playerInfo.mServerId = GameSdkObject.this.playerData.getServerNo();
                playerInfo.mServerName = GameSdkObject.this.playerData.getServerName();
                // uploadObserver only logs whether the upload worked; the game gets no callback
                // for it.
                GPApiFactory.getGPApi().uploadPlayerInfo(playerInfo, uploadObserver);
            }
        });

    }

    @Override
    public void logout() {
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GPApiFactory.getGPApi().logout();
            }
        });
    }

    @Override
    public void onKeyBack() {
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onkeyback...");
                // This opens the SDK exit flow instead of finishing the activity. The game is
                // closed only when exitObserver receives result code 1.
                GPApiFactory.getGPApi().exit(exitObserver);
            }
        });
    }

    /**
     * The text is logged at once, and the toast goes through runOnUiThread, so SDK callbacks on
     * any thread can call this.
     */
    public void toastMakeText(final String text) {
        Log.d(TAG, "toast:" + text);
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getParentActivity(), text, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    public void pay(PayData data) {
        // handlePayResult reports against this field, so a second pay before the first result
        // arrives replaces the data that the earlier result is reported with.
        this.payData = data;
        Log.d(TAG, "payData:" + payData.toJSON());
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stored real price is divided by 100 to get the item price; for example, 1999
                // becomes 19.99.
                float itemPrice = payData.getProductRealPrice() / 100.0f;
                // Locale.ROOT keeps '.' as the decimal separator so that Float.parseFloat can read
                // the output. The ".00" pattern has no leading zero, so 50 gives ".50", which
                // still parses as 0.5.
                DecimalFormat priceFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.ROOT));

                GPSDKGamePayment payment = new GPSDKGamePayment();
                payment.mItemName = payData.getProductName();
                payment.mPaymentDes = payData.getDescription();
                payment.mItemPrice = Float.parseFloat(priceFormat.format(itemPrice));
                payment.mCurrentActivity = getParentActivity();
                payment.mSerialNumber = payData.getMyOrderId();
                payment.mItemId = payData.getProductId();
                // A fixed prefix plus the current millisecond time makes the reserved string
                // differ from one request to the next.
                payment.mReserved = "reserved string-&&" + System.currentTimeMillis();
                // The role and server fields come from the extra map and are cast to String.
                // GameMoneyAmount goes through Float.parseFloat, which throws if the value is
                // missing or not numeric.
                payment.mPlayerId = (String) GameSdkObject.this.payData.getEx().get("UserRoleId");
                payment.mPlayerNickName = (String) GameSdkObject.this.payData.getEx().get("UserRoleName");
                payment.mServerId = (String) GameSdkObject.this.payData.getEx().get("UserServerId");
                payment.mServerName = (String) GameSdkObject.this.payData.getEx().get("UserServerName");
                payment.mRate = Float.parseFloat((String) GameSdkObject.this.payData.getEx().get("GameMoneyAmount"));
                GPApiFactory.getGPApi().buy(payment, payObserver);
            }
        });
    }

    /**
     * Counts init retries over the whole life of the object, and every init failure that retries
     * adds to it.
     */
    private int retryCount = 0;

    //初始化结果观察者
    private IGPSDKInitObsv initObserver = new IGPSDKInitObsv() {
        @Override
        public void onInitFinish(GPSDKInitResult result) {
            Log.d(TAG, "GPSDKInitResult mInitErrCode: " + result.mInitErrCode);
            Log.d(TAG, "loginToken:" + GPApiFactory.getGPApi().getLoginToken());
            // Codes 1 and 2 go to retryInit. Code 0 reports success with status 1. Code 3 only
            // shows a toast, and any other code is ignored.
            switch (result.mInitErrCode) {
                case 0:
                    toastMakeText("初始化成功");
                    onInitComplete(1, "init success");
                    initSucceeded = true;
                    break;
                case 1:
                    //网络错误
                    toastMakeText("初始化网络错误");
                    retryInit();
                    break;
                case 2:
                    //初始化配置错误
                    toastMakeText("初始化配置错误");
                    retryInit();
                    break;
                case 3:
                    //游戏后台需要更新
                    toastMakeText("游戏需要更新");
                    break;
            }
        }
    };

    // 重试初始化
    public void retryInit() {
        // Init is attempted at most four times: once from onCreate and three times here. Trace:
        // failures move the count 0→1, 1→2, 2→3, and the fourth failure finds 3 and reports status
        // 2.
        if (retryCount >= 3) {
            toastMakeText("初始化失败，请检查网络");
            onInitComplete(2, "init fail");
        } else {
            retryCount += 1;
            toastMakeText("初始化失败，进行第" + retryCount + "次初始化重试");
            GPApiFactory.getGPApi().initSdk(getParentActivity(), getAppId(), getAppKey(), initObserver);
        }
    }


    /**
     * Debounces clicks across the whole process using one static timestamp, with no link to any
     * instance.
     */
    public static class MyUtils {
        //最后一次点击的时间
        private static long lastClickTime = 0;

        public static boolean isFastDoubleClick() {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            //忽略两次点击的间隔小于800毫秒的操作
            if (0 < timeD && timeD < 800) {
                return true;
            }
            // Only accepted clicks move the timestamp, so a rapid series is measured from its
            // first accepted click.
            lastClickTime = time;
            return false;
        }
    }

    //登录结果观察者
    private IGPUserObsv loginObserver = new IGPUserObsv() {

        @Override
        public void onFinish(GPUserResult result) {
            // Only codes 0 and 1 reach the base class; every other login result is ignored.
            switch (result.mErrCode) {
                case 0:
                    //登陆成功
                    toastMakeText("登录成功");

                    loginData = new LoginData();
                    loginData.setUserId(GPApiFactory.getGPApi().getLoginUin());
                    loginData.setSessionId(GPApiFactory.getGPApi().getLoginToken());
                    loginData.setUsername(GPApiFactory.getGPApi().getAccountName());
                    Log.d(TAG, "login success:" + loginData.toJSON());
                    // LoginData is filled from the SDK's uin, token and account name, then sent
                    // with status 4.
                    GameSdkObject.this.onLoginedRequest(loginData, 4);

                    break;

                case 1:
                    //登陆失败
                    loginData = new LoginData();
                    toastMakeText("登录失败");
                    // A failed login sends an empty LoginData with status 5, so the receiver must
                    // not expect user fields.
                    GameSdkObject.this.onLoginedRequest(loginData, 5);

                    break;

                default:
                    break;

            }

        }
    };

    private IGPUploadPlayerInfoObsv uploadObserver = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(final GPUploadPlayerInfoResult result) {
            getParentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result.mResultCode == 0) {
                        Log.d(TAG, "上报数据回调:成功");
                    } else {
                        Log.d(TAG, "上报数据回调:失败");
                    }
                }
            });
        }
    };

    //退出结果观察者
    private IGPExitObsv exitObserver = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult result) {
            // Code 1 exits the game through the base class, code 6 only toasts and code 7 only
            // logs. All other codes are ignored.
            switch (result.mResultCode) {
                case 1:
                    //退出游戏
                    Log.d(TAG, "onSuccess quit game");
                    GameSdkObject.this.onExitAppRequest();
                    break;
                case 6:
                    toastMakeText("调用退出弹框失败");
                    break;
                case 7:
                    Log.d(TAG, "GPSDKExitResultCodeCloseWindow");
                    break;
                default:
                    break;
            }
        }
    };

    //支付结果观察者
    private IGPPayObsv payObserver = new IGPPayObsv() {
        @Override
        public void onPayFinish(GPPayResult result) {
            // A null result is dropped without any toast or callback.
            if (result != null) {
                handlePayResult(result);
            }
        }
    };

    void handlePayResult(GPPayResult result) {
        switch (result.mErrCode) {
            case 0:
                toastMakeText("支付成功");
                // Only codes 0 and 1 tell the game, with statuses 10 and 11; every other code just
                // shows a toast.
                onPaidRequest(this.payData, 10);
                break;
            case 1:
                toastMakeText("支付失败");
                onPaidRequest(this.payData, 11);
                break;
            case 2:
                toastMakeText("余额不足");
                break;
            case 3:
                toastMakeText("该订单已经完成");
                break;
            case 4:
                toastMakeText("用户取消");
                break;
            case 5:
                toastMakeText("服务器错误");
                break;
            case 6:
                toastMakeText("后台正在轮循购买");
                break;
            case 7:
                toastMakeText("后台购买成功");
                break;
            case 8:
                toastMakeText("后台购买超时");
                break;
            case 9:
                toastMakeText("登录态失效");
                break;
            case 1000:
                toastMakeText("其他错误");
                break;
            case -1:
                toastMakeText("无登陆");
                break;
            case -2:
                toastMakeText("参数错误");
                break;
            default:
                // Unknown codes show the result's toString so the raw outcome is still visible.
                toastMakeText("未知错误 " + result.toString());
        }
    }

    @Override
    public void onRestart() {
        // Each lifecycle override from here on calls the base class first and then the matching GP
        // API method with the parent activity.
        super.onRestart();
        Log.d(TAG, "onRestart");
        GPApiFactory.getGPApi().onRestart(getParentActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        GPApiFactory.getGPApi().onPause(getParentActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        GPApiFactory.getGPApi().onResume(getParentActivity());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        // The SDK gets only the activity, not the new intent itself.
        GPApiFactory.getGPApi().onNewIntent(getParentActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        GPApiFactory.getGPApi().onStop(getParentActivity());
    }


    /**
     * Pairs a WindowManager with the ImageView it shows, so that the view can be removed later.
     */
    class FloatViewInfo {
        private WindowManager windowManager;
        private ImageView imageView;

        public FloatViewInfo(WindowManager windowManager, ImageView imageView) {
            this.windowManager = windowManager;
            this.imageView = imageView;
        }

        public void removeFloatView() {
            // WindowManager.removeView throws if the view is not currently attached to this
            // manager, so this must be called only once per added view.
            this.windowManager.removeView(this.imageView);
        }
    }

    private boolean appForeground = true;

    @Override
    public void destroyToolBar() {
    }

}
