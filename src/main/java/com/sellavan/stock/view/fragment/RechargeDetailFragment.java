/*
 * Recharge detail screen with a service number, a tappable agreement line and a collapsible
 * transaction box. initView sets the label, styles the agreement span and registers a one-shot
 * layout listener that records the box's expanded height. A tap on the arrow then animates the box
 * between that height and zero while rotating the arrow. isExtend tracks which way the next tap
 * goes.
 */
package com.sellavan.stock.view.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.util.DialogUtil;
import com.sellavan.stock.util.ToastUtil;

/**
 * 充值详情
 */

public class RechargeDetailFragment extends BaseFragment {


    @Bind(R.id.rl_transaction_info)
    RelativeLayout mRlTransactionInfo;
    @Bind(R.id.iv_arrow_down)
    ImageView mIvArrowDown;
    @Bind(R.id.et_input_verify_code)
    EditText mEtInputVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    @Bind(R.id.tv_service_number)
    TextView mTvServiceNumber;

    /**
     * 订单是否是展开的
     */
    private boolean isExtend = true;
    /**
     * 获取订单展开的信息框的高度
     */
    private int mHeight;


    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_recharge_detail;
    }

    @Override
    protected void initView(View rootView) {

        // The string resource and the hotline digits are joined into one label.
        mTvServiceNumber.setText(getText(R.string.service_number) + "4000-000-000");

        initAgreement();

        // Has to run before any collapse, because the animation reads mHeight.
        getRlHeight();


    }

    /**
     * 获取展开订单的信息框的高度，用于展开或收起时的动画
     */
    private void getRlHeight() {
        // The height is only known after layout, so it is read in the first global layout
        // callback.
        mRlTransactionInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before reading, so later layouts, including those the
                // collapse animation triggers, never overwrite the expanded height.
                mRlTransactionInfo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = mRlTransactionInfo.getHeight();
            }
        });
    }

    /**
     * 设置充值协议可点击及文字颜色
     */
    private void initAgreement() {
        SpannableString spanText = new SpannableString(getString(R.string.i_have_read_and_agreed_to_the_agreement));
        // Characters 8 up to 18 (end exclusive) of the agreement string become the link. setSpan
        // throws if the resource text is shorter than 18 characters.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link styling first, and then the text colour is
                // replaced with colorPrimary.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }

            @Override
            public void onClick(View widget) {
                ToastUtil.showToast(getActivity(), "宝付条款");
            }
        }, 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a coloured background from flashing on the link when it is
        // tapped.
        mTvAgreement.setHighlightColor(Color.TRANSPARENT);
        mTvAgreement.setText(spanText);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tv_service_number, R.id.iv_arrow_down, R.id.et_input_verify_code, R.id.tv_get_verify_code, R.id.tv_ensure_recharge})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_number:
                DialogUtil.showContactClientServer(getActivity());
                break;
            case R.id.iv_arrow_down:
                showOrHideOrderDetail();
                break;
        }
    }

    /**
     * 展开或收起订单的具体信息，动画开始
     */
    private void showOrHideOrderDetail() {
        ValueAnimator valueAnimator;
        ObjectAnimator imgAnimator;
        // When expanded, the height goes from mHeight to 0 and the arrow turns from 0 to 180
        // degrees. When collapsed, the height goes from 0 to mHeight and the arrow turns from -180
        // to 0, which looks the same as 180, so the arrow does not jump. If mHeight is still 0
        // because no layout has happened yet, the box keeps its size.
        if (isExtend) {
            valueAnimator = ValueAnimator.ofInt(mHeight, 0);
            imgAnimator = ObjectAnimator.ofFloat(mIvArrowDown, "rotation", 0, 180);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, mHeight);
            imgAnimator = ObjectAnimator.ofFloat(mIvArrowDown, "rotation", -180, 0);
        }
        // isExtend is flipped before the animation runs, so it already names the state the box is
        // heading to.
        isExtend = !isExtend;
        valueAnimator.setDuration(300).start();
        imgAnimator.setDuration(300).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the interpolated height into the layout params, and
                // requestLayout is needed for the new height to take effect.
                mRlTransactionInfo.getLayoutParams().height = (int) animation.getAnimatedValue();
                mRlTransactionInfo.requestLayout();
            }
        });
    }
}
