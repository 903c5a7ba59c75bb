/*
 * Checks whether apps are installed, launches the health app or sends the user to an app market or
 * a web page to get it, and opens URIs, showing a toast when nothing can handle them. When the
 * package is absent, launchPackage falls back to showUninstallDialog. That dialog's positive
 * button leads to the market-or-web fallback, which tries jumpToMarket first and otherwise opens a
 * browser page. A static flag shared by the dialog methods keeps more than one install prompt from
 * showing at a time.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.obrora.extra.dialog.GeneralDialog;

import java.util.Locale;

/**
 *  工具类
 */
public class HuaweiHealthNavigator {
    private static String logTag = "w0";
    /**
     * Set when the install prompt opens and cleared by its negative button or by an accepted
     * positive click, so repeated launch attempts do not stack dialogs; being static, it is shared
     * by every caller.
     */
    private static boolean dialogShowing = false;

    /**
     * 用于应用是否安装
     *
     * @param context     context
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that is how absence is detected here.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 如果没有华为应用市场，唤起默认浏览器
     *
     * @param context context
     */
    public static void openHuaweiMarketOrWeb(@NonNull Context context) {
        if (isPackageInstalled(context, "com.huawei.appmarket")) {
            if (!jumpToMarket(context, "com.huawei.health")) {
                // The failure toast is posted only when the context is an Activity, because
                // runOnUiThread needs one; other contexts fail silently.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> {
                        ToastUtils.showLongToast(String.format(Locale.ROOT,
                                context.getString(R.string.UniProtocol_1316),
                                "com.huawei.health",
                                "com.huawei.health"));
                    });
                }
            }
        } else {
            // Without the market app, a web page from a string resource is opened; clearing the
            // component and selector and adding BROWSABLE restricts the intent to activities that
            // accept links from a browser.
            Uri uri = Uri.parse(context.getString(R.string.UniProtocol_1321));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
        }
    }

    /**
     * launch the app if installed, otherwise show the uninstall prompt
     *
     * @param context     context
     * @param packageName installation package name of the app to be checked
     */
    public static void launchPackage(Context context, String packageName) {
        if (isPackageInstalled(context, packageName)) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));

        } else {
            // An absent package shows the install prompt instead of launching anything.
            showUninstallDialog(context);
            LogUtils.w(logTag, "not install huawei health");
        }
    }

    /**
     * Launch Huawei Health
     *
     * @param context context
     */
    public static void launchHuaweiHealth(Context context) {
        launchPackage(context, "com.huawei.health");
    }

    /**
     * jump to Huawei's official market
     *
     * @param context     context
     * @param packageName packageName
     * @return boolean
     */
    public static boolean jumpToMarket(@NonNull Context context, @NonNull String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // When the market app is installed the intent is pinned to it; otherwise any app that
        // handles market URIs may take it.
        if (isPackageInstalled(context, "com.huawei.appmarket")) {
            intent.setPackage("com.huawei.appmarket");
        }
        intent.setData(uri);
        // NEW_TASK lets this intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.e(logTag, "jumpToMarket ActivityNotFoundException: " + e);
            // A missing handler is reported as false so that callers can fall back to something
            // else.
            return false;
        }
    }

    /**
     * open uri or toast
     *
     * @param context context
     * @param uri     target location
     */
    public static void openUriOrToast(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity checks for a handler first, so startActivity is never called for a URI
        // that nothing can open.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.UniProtocol_1279), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * open uri or toast
     *
     * @param context context
     * @param uri     target location
     * @param isToast whether to show a toast when no app can open the uri
     */
    public static void openUriWithOptionalToast(Context context, Uri uri, boolean isToast) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtils.i(logTag, "尝试用其他应用打开");
            context.startActivity(intent);
        } else {
            if (isToast) {
                Toast.makeText(context, context.getString(R.string.UniProtocol_1279), Toast.LENGTH_SHORT).show();
            } else {
                LogUtils.i(logTag, "nothing");
            }

        }
    }

    /**
     * open url or toast
     *
     * @param context context
     * @param url     URL
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        openUriOrToast(context, uri);
    }

    /**
     * show prompt dialog
     *
     * @param context          context
     * @param message          message
     * @param type             negative button text resource id
     * @param positionListener positive button listener
     */
    public static void showHealthPromptDialog(Context context, String message, int type, View.OnClickListener positionListener) {
        // context must be an Activity, because it is cast to get the fragment manager that shows
        // the dialog.
        GeneralDialog.DialogBuilder builder = new GeneralDialog.DialogBuilder(context);
        builder.setTitle(R.string.UniProtocol_1246);
        builder.setMessage(message);
        builder.setNegativeText(type);
        builder.setPositiveText(R.string.UniProtocol_436);
        // Back presses and outside touches cannot dismiss the dialog, so only a button can close
        // it.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // The caller's positive listener is responsible for resetting dialogShowing; the negative
        // listener always resets it.
        builder.setPositiveListener(positionListener);
        builder.setNegativeListener(v -> {
            dialogShowing = false;
        });
        GeneralDialog dialog = builder.create();
        dialog.show(((Activity) context).getFragmentManager(), "HealthKitPromptDialog");
    }

    /**
     * show uninstall dialog
     *
     * @param context context
     */
    public static void showUninstallDialog(Context context) {
        // Returns early for a null context or when a prompt is already open.
        if (context == null || dialogShowing) {
            LogUtils.d(logTag, "showUnInstallDialog, activity is null or isDialogDisplayed " + dialogShowing);
            return;
        }
        LogUtils.d(logTag, "showUnInstallDialog");
        dialogShowing = true;
        showHealthPromptDialog(context, context.getString(R.string.UniProtocol_1290),
                R.string.UniProtocol_1283, view -> {
                    // A fast double click is ignored and leaves the flag set.
                    if (!ClickUtils.getInstance().isFastDoubleClick(view)) {
                        openHuaweiMarketOrWeb(context);
                        dialogShowing = false;
                    }
                });
    }
}
