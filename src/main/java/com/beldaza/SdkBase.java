/*
 * Declares every call the game can make on a channel SDK object: application and activity
 * lifecycle, login and account, role reporting, payment, and toolbar. Each channel must supply the
 * abstract methods. The plain lifecycle hooks have empty bodies, so a subclass overrides only
 * those its channel uses. MainApplication calls onApplicationStart first, and MainActivity then
 * calls onActivityCreate before onCreate.
 */
package com.beldaza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;

/**
 * The API that the game calls on the channel SDK object. Results reach the game through the
 * Listener set with setListener. The activity's lifecycle calls do nothing unless a channel needs them.
 */
public abstract class SdkBase {
    public enum LoginCode {
        Success
    }

    public interface Listener {
        /**
         * code tells the kind of result and data carries its payload. For login and payment
         * results, SdkCommonObject sends the model's JSON text here.
         */
        void onResult(int code, String data);
    }

    /**
     * Protected so subclasses can send results through it. It is null until setListener is called,
     * and a later call replaces the earlier listener.
     */
    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract String getPlatformId();

    public abstract Context getCurrentContext();

    public abstract void setRestartWhenSwitchAccount(boolean restartWhenSwitchAccount);

    public abstract void onApplicationStart(Application application);

    public abstract void onApplicationTerminate();

    public abstract void onActivityCreate(Activity activity);

    public abstract void onActivityDestroy();

    public abstract void onCreate(Bundle extras);

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public abstract void onGameFade();

    public abstract void onGameResume();

    public abstract void login();

    public abstract void changeAccount();

    public abstract LoginCode getLoginCode();

    public abstract void logout();

    public abstract void enterGame(PlayerData playerData);

    public abstract void pay(PayData data);

    public abstract void onKeyBack();

    public abstract void showToolBar();

    public abstract void showUserCenter();

    public abstract void destroyToolBar();
}
