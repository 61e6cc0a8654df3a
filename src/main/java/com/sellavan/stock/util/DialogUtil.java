/*
 * Builds and shows the app's dialogs in two styles. The message, hotline and exit prompts use
 * CustomDialog's builder chain. The sell-volume, entrust-sell-volume and login-reminder dialogs
 * each inflate a layout into a plain Dialog, turn off back-press and outside-touch cancel, set an
 * animation, and hand off to showDialog, which sizes the window and shows it. Those plain dialogs
 * are returned already showing, so the caller can find views in them and must dismiss them. The
 * exit dialog is returned unshown.
 */
package com.sellavan.stock.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sellavan.stock.R;
import com.sellavan.stock.util.common.ViewHolder;
import com.sellavan.stock.view.customview.CustomDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DialogUtil {

    // 显示dialog
    public static void showDialog(Dialog dialog, View dialogView, Context context, int gravity) {
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(gravity);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 80% of the screen width in pixels and height is 55% of that width, both
        // truncated to int: on a 1080-pixel-wide screen, 864 × 0.55 = 475.2, which gives 864 by
        // 475.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = (int) (params.width * 0.55);
        // The attributes are written back before show(), so the first frame already has this size
        // and gravity.
        dialogWindow.setAttributes(params);
        dialog.show();
    }

    // 显示dialog
    public static void showMessage(final Context context, String msg) {
        new CustomDialog(context).setMessage(msg)
                .setPositiveButton()
                .show();
    }

    // 显示拨打客服热线
    public static void showContactClientServer(final Context context) {
        new CustomDialog(context).setMessage("拨打电话：" + ProxyCustomUtil.HOT_LINE)
                .setNegativeButton()
                .setPositiveButton(new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, CustomDialog customDialog) {
                        // Dialing needs the CALL_PHONE runtime permission, so the call is placed
                        // only in onGranted; a denial leaves nothing to do.
                        Acp.getInstance(context)
                                .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CALL_PHONE)
                                        .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        // Dashes are stripped from the hotline so the tel: URI
                                        // carries only the digits.
                                        Uri uri = Uri.parse("tel:" + ProxyCustomUtil.HOT_LINE.replace("-", ""));
                                        // ACTION_CALL dials straight away instead of opening the
                                        // dialer, which is why the permission is requested first.
                                        Intent it = new Intent(Intent.ACTION_CALL, uri);
                                        context.startActivity(it);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                    }
                                });
                    }
                })
                .show();
    }

    // 显示退出提示dialog
    public static CustomDialog showExitDialog(Context context) {
        // Only the message and the cancel button are set and show() is not called, so the caller
        // adds its confirm action and shows the dialog.
        return new CustomDialog(context).setMessage("是否退出当前账户")
                .setNegativeButton();
    }

    // 显示卖出手数dialog
    public static Dialog sellVolumeDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);
        // With both cancel paths off, this dialog closes only when code calls dismiss(). Nothing
        // here does that, so the caller owns it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sell_volume, null);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        showDialog(dialog, dialogView, context, Gravity.CENTER);
        return dialog;
    }

    // 显示委托卖出手数dialog
    public static Dialog entrustSellVolumeDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_entrust_sell_volume, null);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        showDialog(dialog, dialogView, context, Gravity.CENTER);
        return dialog;
    }

    // 显示登录提示dialog
    public static Dialog loginReminder(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_login_reminder, null);
        TextView tv_ok = ViewHolder.init(dialogView, R.id.tv_ok_dialog_reminder);
        // The OK view is the only built-in way out, since back press and outside touch cannot
        // cancel the dialog.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        showDialog(dialog, dialogView, context, Gravity.CENTER);
        return dialog;
    }

}
