/*
 * Checks for a newer version and shows the result. checkUpdate sends the installed versionName and
 * versionCode and always answers through UpdateCheckCallback; when the request fails, the answer
 * is an empty UpdateInfoResponse. The caller then decides whether to call showUpdateDialog. That
 * method builds the message from the response and calls UpdateConfirmCallback when the dialog goes
 * away. The single instance keeps no state between calls.
 */
package com.solvoza.assignation.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solvoza.assignation.common.SingleAssignationApplication;
import com.solvoza.assignation.sdk.bean.response.UpdateInfoResponse;
import com.solvoza.assignation.sdk.http.core.ApiClient;
import com.solvoza.assignation.sdk.http.core.exception.ApiException;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiCallback;
import com.solvoza.assignation.sdk.http.core.subscriber.ApiSubscriber;

/**
 * 版本更新：问服务器当前版本是否最新，有新版本时显示提示框。
 */
public class UpdateManager {
    /**
     * An eager singleton with no fields, so sharing it carries no state from one check to the
     * next.
     */
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends this app's versionName and versionCode. A failed check counts as "no new version",
     * so the app goes on starting.
     */
    public void checkUpdate(final UpdateCheckCallback callback) {
        // The application context is used, so the check needs no activity.
        Context context = SingleAssignationApplication.getInstance();
        // If the package lookup fails, versionName stays null and versionCode stays 0, and those
        // values are sent as they are.
        String versionName = null;
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ApiClient.getInstance().checkUpdate(new ApiSubscriber<>(new ApiCallback<UpdateInfoResponse>() {
            @Override
            public void onNext(UpdateInfoResponse response) {
                callback.onChecked(response);
            }

            @Override
            public void onError(ApiException error) {
                // The error itself is not passed on. The caller cannot tell a failed check from a
                // response left at its defaults.
                callback.onChecked(new UpdateInfoResponse());
            }
        }), versionName, versionCode);
    }

    /**
     * A plain dialog with the new version and its description; however it closes, the callback's
     * onDialogClosed runs once. A forced update cannot be cancelled by back.
     */
    public void showUpdateDialog(Activity activity, UpdateInfoResponse response, final UpdateConfirmCallback callback) {
        // Example: desc "abc" with a url set gives "abc", a newline, then the url. With an empty
        // desc the message starts with that newline. With neither, the message is empty.
        String message = TextUtils.isEmpty(response.getDesc()) ? "" : response.getDesc();
        if (!TextUtils.isEmpty(response.getUrl())) {
            message += "\n" + response.getUrl();
        }
        // When isForceUpdate is true, back and outside taps cannot close the dialog. The "退出"
        // button still closes it, because a button with a null listener dismisses the dialog.
        // onDialogClosed then runs exactly as it does for "知道了", so the callback has to check
        // isForceUpdate itself.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (response.getVersion() == null ? "" : response.getVersion()))
                .setMessage(message)
                .setCancelable(!response.isForceUpdate())
                .setPositiveButton(response.isForceUpdate() ? "退出" : "知道了", null)
                .create();
        // Set on the dialog, not the builder: the builder's setter needs API 17.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDialogClosed();
            }
        });
        dialog.show();
    }

    public interface UpdateCheckCallback {
        void onChecked(UpdateInfoResponse response);
    }

    public interface UpdateConfirmCallback {
        void onDialogClosed();
    }
}
