/*
 * Shows a full-width popup sized to its content at the bottom of the activity as soon as it is
 * constructed. While it is open the activity window is dimmed to 30% alpha, and the dismiss
 * listener restores full alpha.
 */
package com.sellavan.stock.view.customview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sellavan.stock.R;

public class BottomPopupWindow extends PopupWindow {

    private Activity mActivity;

    public BottomPopupWindow(Activity context, View contentView) {

        mActivity = context;

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.AnimBottomPop);

        // The popup is shown inside the constructor, so callers get a popup that is already
        // visible, and the dimming below follows it.
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        backgroundAlpha(0.3f);

        setOnDismissListener(new OnDismissListener() {

            @Override

            public void onDismiss() {

                backgroundAlpha(1f);

            }

        });

    }


    /**

     * 设置添加屏幕的背景透明度
     * 
     * @param alpha

     */

    public void backgroundAlpha(float alpha) {

        // This changes the whole activity window, not the popup, so everything behind the popup
        // fades.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();

        lp.alpha = alpha; //0.0-1.0

        mActivity.getWindow().setAttributes(lp);

    }
}
