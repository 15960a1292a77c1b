package com.finance.lib;

import android.content.Intent;
import android.widget.EditText;

import com.finance.lib.http.SenderTask;

/**
 * What the library and the screens need from a hosting activity: opening pages, toasts, the soft
 * keyboard, and the list of running tasks to cancel when the page goes away.
 * The default methods are the other names screens use for the same actions; an implementing
 * activity may override them (publicly).
 */
public interface IBaseActivity {

    void finishPage();

    void showKeyboard(EditText editText);

    void hideSoftInput(Object... views);

    /**
     * Registers a running request so the page can cancel it when it is destroyed.
     */
    void addSenderTask(SenderTask senderTask);

    void launch(Intent intent);

    void launchForResult(Intent intent, int requestCode);

    void launch(Class<?> cls);

    void launchForResult(Class<?> cls, int requestCode);

    void showToast(String toast);

    void openUrl(String url);

    void openUrl(String url, String title);

    default void closePage() {
        finishPage();
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void openActivity(Class<?> cls) {
        launch(cls);
    }

    default void openActivity(Intent intent) {
        launch(intent);
    }

    default void launchActivity(Class<?> cls) {
        launch(cls);
    }

    default void launchActivity(Intent intent) {
        launch(intent);
    }

    default void startActivity(Class<?> cls) {
        launch(cls);
    }

    default void startPage(Intent intent) {
        launch(intent);
    }

    default void openLink(String url) {
        openUrl(url);
    }

    default void openWebPage(String url) {
        openUrl(url);
    }

    default void openWebUrl(String url) {
        openUrl(url);
    }
}
