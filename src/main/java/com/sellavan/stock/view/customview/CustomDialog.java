/*
 * Wraps an Android Dialog built from a fixed layout and configures it fluently: optional positive
 * and negative buttons, a message, or a custom content view are set before show(). Each button
 * setter makes its button visible, records that it exists and reruns the divider and background
 * choice, so the rounded bottom corners match whichever buttons are present. A click on either
 * button passes the current custom view and this wrapper to that button's listener, if one was
 * given, and then always dismisses the dialog. The window is sized to 80% of the screen width when
 * the object is built.
 */
package com.sellavan.stock.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavan.stock.R;

public class CustomDialog implements View.OnClickListener {

    private Context mContext;

    private Dialog mDialog;

    private LinearLayout mLlContainer;
    private TextView mTvMsgText;
    private TextView mTvPositive;
    private TextView mTvNegative;

    private View mHorizontalDivider;
    private View mVerticalDivider;

    private OnClickListener mPositiveListener;
    private OnClickListener mNegativeListener;
    private View mView;

    private boolean hasPositiveButton;
    private boolean hasNegativeButton;

    public CustomDialog(@NonNull Context context) {
        mContext = context;

        mDialog = new Dialog(context, R.style.CustomDialogStyle);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.view_custom_dialog);

        mLlContainer = (LinearLayout) mDialog.findViewById(R.id.fl_container_custom_dialog);
        mTvMsgText = (TextView) mDialog.findViewById(R.id.tv_msg_text);
        mTvPositive = (TextView) mDialog.findViewById(R.id.tv_positive);
        mTvNegative = (TextView) mDialog.findViewById(R.id.tv_negative);

        mHorizontalDivider = mDialog.findViewById(R.id.horizontal_divider);
        mVerticalDivider = mDialog.findViewById(R.id.vertical_divider);

        final Window dialogWindow = mDialog.getWindow();
        assert dialogWindow != null;
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the display width in pixels, for example 1080 * 0.8 = 864 on a 1080 px
        // wide screen; the height keeps the style's value.
        lp.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialog_anim);
    }

    public CustomDialog setPositiveButton() {
        return setPositiveButton(null);
    }

    /**
     * A null listener still shows the button; clicking it then only dismisses the dialog.
     */
    public CustomDialog setPositiveButton(OnClickListener onClickListener) {
        mPositiveListener = onClickListener;
        mTvPositive.setVisibility(View.VISIBLE);
        hasPositiveButton = true;
        initDividerAndBackground();
        mTvPositive.setOnClickListener(this);
        return this;
    }

    public CustomDialog setPositiveButton(String text, OnClickListener onClickListener) {
        // A null or empty text keeps the label the layout already has, and only the listener is
        // applied.
        if (!TextUtils.isEmpty(text)) {
            mTvPositive.setText(text);
        }
        return setPositiveButton(onClickListener);
    }

    public CustomDialog setNegativeButton() {
        return setNegativeButton(null);
    }

    public CustomDialog setNegativeButton(OnClickListener onClickListener) {
        mNegativeListener = onClickListener;
        mTvNegative.setVisibility(View.VISIBLE);
        hasNegativeButton = true;
        initDividerAndBackground();
        mTvNegative.setOnClickListener(this);
        return this;
    }

    public CustomDialog setNegativeButton(String text, OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            mTvNegative.setText(text);
        }
        return setNegativeButton(onClickListener);
    }

    @Override
    public void onClick(View v) {
        // Only the two button views register this object as their listener, so the default branch
        // is not reached from this class.
        switch (v.getId()){
            case R.id.tv_positive:
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(mView, this);
                }
                break;
            case R.id.tv_negative:
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(mView, this);
                }
                break;
            default:
                break;
        }
        // Dismiss runs after the listener, so the listener sees a dialog that is still showing. It
        // runs whether or not a listener was set.
        dismiss();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 设置分割线以及背景
     */
    private void initDividerAndBackground() {
        // One button gets a divider and a background rounded on both bottom corners; two buttons
        // get the vertical divider and one rounded corner each. With neither flag set, nothing
        // changes, and dividers are only ever made visible here, never hidden.
        if (hasPositiveButton && !hasNegativeButton) {
            mHorizontalDivider.setVisibility(View.VISIBLE);
            mTvPositive.setBackgroundResource(R.drawable.selector_solid_gray_pressed_to_gray_bottom_corners_8dp);
        } else if (!hasPositiveButton && hasNegativeButton) {
            mHorizontalDivider.setVisibility(View.VISIBLE);
            mTvNegative.setBackgroundResource(R.drawable.selector_solid_gray_pressed_to_gray_bottom_corners_8dp);
        } else if (hasPositiveButton && hasNegativeButton) {
            mVerticalDivider.setVisibility(View.VISIBLE);
            mTvPositive.setBackgroundResource(R.drawable.selector_solid_gray_pressed_to_gray_bottom_right_corners_8dp);
            mTvNegative.setBackgroundResource(R.drawable.selector_solid_gray_pressed_to_gray_bottom_left_corners_8dp);
        }
    }

    /**
     * 设置提示信息，使用默认文本显示
     *
     * @param msg 提示信息
     * @return CustomDialog 对象
     */
    public CustomDialog setMessage(String msg) {
        mTvMsgText.setText(msg);
        return this;
    }

    /**
     * 设置自定义内容View
     *
     * @param view 布局View
     * @return CustomDialog 对象
     */
    public CustomDialog setView(View view) {
        // Clearing first keeps the container to a single custom view when setView is called more
        // than once.
        mLlContainer.removeAllViews();
        mView = view;
        mLlContainer.addView(view);
        return this;
    }

    /**
     * 设置自定义内容布局
     *
     * @param resId 布局文件ID
     * @return CustomDialog 对象
     */
    public CustomDialog setView(@LayoutRes int resId) {
        mLlContainer.removeAllViews();
        // Inflating with a null parent drops the layout_ attributes of the XML root, so the
        // container's default layout params apply.
        mView = LayoutInflater.from(mContext).inflate(resId, null);
        mLlContainer.addView(mView);
        return this;
    }

    /**
     * 按钮点击监听接口
     */
    public interface OnClickListener {

        /**
         * The view is the last one passed to setView, or null if setView was never called.
         */
        void onClick(View view, CustomDialog dialog);
    }

}
