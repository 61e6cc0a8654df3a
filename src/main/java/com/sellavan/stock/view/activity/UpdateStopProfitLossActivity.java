/*
 * Runs the screen where a user picks one of two stop-profit/stop-loss schemes and edits its
 * values. The two radio buttons are kept mutually exclusive: row taps in onClick check a button,
 * and onCheckedChanged reacts only to the newly checked one. It unchecks the other button and
 * restyles both scheme containers and the float minus/plus controls. Restyling goes through
 * setViewsColor, which walks a container on a background thread and posts one message per text
 * view to the handler. The handler then applies the color and enabled state on the main thread.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;

/**
 * Acts as its own checked-change listener for both radio buttons; the fields below stay null until
 * the ButterKnife binder fills them from the layout.
 */
public class UpdateStopProfitLossActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.ivLeft_title_bar)
    ImageView ivLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView tvTitleTitleBar;
    @Bind(R.id.iv_rotate_bar)
    ImageView ivRotateBar;
    @Bind(R.id.tvRight_title_bar)
    TextView tvRightTitleBar;
    @Bind(R.id.tv_contract_name_last_price_update)
    TextView tvContractNameLastPriceUpdate;
    @Bind(R.id.tv_buy_volume_update)
    TextView tvBuyVolumeUpdate;
    @Bind(R.id.tv_profit_update)
    TextView tvProfitUpdate;
    @Bind(R.id.rb_scheme_one_activity_update_stop_profit_loss)
    RadioButton rbSchemeOneActivityUpdateStopProfitLoss;
    @Bind(R.id.tv_scheme_one)
    TextView tvSchemeOne;
    @Bind(R.id.ll_scheme_one_activity_update_stop_profit_loss)
    LinearLayout llSchemeOneActivityUpdateStopProfitLoss;
    @Bind(R.id.et_stop_profit_point_activity_update_stop_profit_loss)
    EditText etStopProfitPointActivityUpdateStopProfitLoss;
    @Bind(R.id.tv_loss_point_reference_price)
    TextView tvLossPointReferencePrice;
    @Bind(R.id.stop_profit_reference_price)
    TextView stopProfitReferencePrice;
    @Bind(R.id.tv_stop_profit)
    TextView tvStopProfit;
    @Bind(R.id.stop_profit_price)
    TextView stopProfitPrice;
    @Bind(R.id.et_loss_profit_point_activity_update_stop_profit_loss)
    EditText etLossProfitPointActivityUpdateStopProfitLoss;
    @Bind(R.id.tv_stop_point_reference_price)
    TextView tvStopPointReferencePrice;
    @Bind(R.id.loss_profit_reference_price)
    TextView lossProfitReferencePrice;
    @Bind(R.id.tv_loss_profit)
    TextView tvLossProfit;
    @Bind(R.id.loss_profit_price)
    TextView lossProfitPrice;
    @Bind(R.id.rb_scheme_two_activity_update_stop_profit_loss)
    RadioButton rbSchemeTwoActivityUpdateStopProfitLoss;
    @Bind(R.id.tv_scheme_two)
    TextView tvSchemeTwo;
    @Bind(R.id.ll_scheme_two_activity_update_stop_profit_loss)
    LinearLayout llSchemeTwoActivityUpdateStopProfitLoss;
    @Bind(R.id.tv_float_point)
    TextView tvFloatPoint;
    @Bind(R.id.tv_subtract_float_activity_update_stop_profit_loss)
    TextView tvSubtractFloatActivityUpdateStopProfitLoss;
    @Bind(R.id.et_float_point_activity_update_stop_profit_loss)
    EditText etFloatPointActivityUpdateStopProfitLoss;
    @Bind(R.id.tv_plus_float_activity_update_stop_profit_loss)
    TextView tvPlusFloatActivityUpdateStopProfitLoss;
    @Bind(R.id.tv_stop_loss_price)
    TextView tvStopLossPrice;
    @Bind(R.id.et_loss_point_activity_update_stop_profit_loss)
    EditText etLossPointActivityUpdateStopProfitLoss;
    @Bind(R.id.tv_minimum_price)
    TextView tvMinimumPrice;
    @Bind(R.id.tv_loss_money_activity_update_stop_profit_loss)
    TextView tvLossMoneyActivityUpdateStopProfitLoss;
    @Bind(R.id.ll_scheme_one)
    LinearLayout llSchemeOne;
    @Bind(R.id.ll_scheme_two)
    LinearLayout llSchemeTwo;

    /**
     * The bound fields depend on this layout containing every id the binder requires.
     */
    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_stop_profit_loss);
    }

    @Override
    protected void setupData() {
        // Logs the number of direct children of the scheme-one container under the tag "hrcf";
        // children of nested groups are not counted.
        int childCount = llSchemeOne.getChildCount();
        Log.i("hrcf",childCount+"");
        ivLeftTitleBar.setImageResource(R.drawable.icon_arrow_back);
        tvTitleTitleBar.setText("设置止盈止损");
        // Starts in the scheme-one state. Whether this call fires onCheckedChanged depends on
        // whether setListener has already registered the listener.
        rbSchemeOneActivityUpdateStopProfitLoss.setChecked(true);
        // Grays and disables scheme two's text views asynchronously; the change lands only when
        // the handler processes the posted messages.
        setViewsColor(llSchemeTwo, getResources().getColor(R.color.colorLightGray), false);
        // White text on a gray background for minus and plus, the same look onCheckedChanged gives
        // them when scheme one is checked.
        tvSubtractFloatActivityUpdateStopProfitLoss.setTextColor(getResources().getColor(android.R.color.white));
        tvPlusFloatActivityUpdateStopProfitLoss.setTextColor(getResources().getColor(android.R.color.white));
        tvSubtractFloatActivityUpdateStopProfitLoss.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
        tvPlusFloatActivityUpdateStopProfitLoss.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
        etFloatPointActivityUpdateStopProfitLoss.setBackgroundResource(R.drawable.shape_rectangle_gray_stroke);
    }

    @Override
    protected void setListener() {
        // Both radio buttons share this activity as their listener; onCheckedChanged tells them
        // apart by id.
        rbSchemeOneActivityUpdateStopProfitLoss.setOnCheckedChangeListener(this);
        rbSchemeTwoActivityUpdateStopProfitLoss.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.ivLeft_title_bar, R.id.ll_scheme_one_activity_update_stop_profit_loss, R.id.ll_scheme_two_activity_update_stop_profit_loss,
            R.id.tv_subtract_float_activity_update_stop_profit_loss, R.id.tv_plus_float_activity_update_stop_profit_loss})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;

            case R.id.ll_scheme_one_activity_update_stop_profit_loss:
                // Trace, tapping row one while two is checked: setChecked(true) fires
                // onCheckedChanged(one, true), which unchecks two and restyles. The false event
                // for two is ignored. The next line then finds two already unchecked, and
                // CompoundButton fires no callback for an unchanged state. If one is already
                // checked, nothing happens.
                if (!rbSchemeOneActivityUpdateStopProfitLoss.isChecked()) {
                    rbSchemeOneActivityUpdateStopProfitLoss.setChecked(true);
                    rbSchemeTwoActivityUpdateStopProfitLoss.setChecked(false);
                }
                break;

            case R.id.ll_scheme_two_activity_update_stop_profit_loss:
                if (!rbSchemeTwoActivityUpdateStopProfitLoss.isChecked()) {
                    rbSchemeTwoActivityUpdateStopProfitLoss.setChecked(true);
                    rbSchemeOneActivityUpdateStopProfitLoss.setChecked(false);
                }
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the true event of each button does work. The false event caused by unchecking the
        // other button falls through, so the two buttons cannot keep toggling each other.
        switch (buttonView.getId()) {
            case R.id.rb_scheme_one_activity_update_stop_profit_loss:
                if (isChecked) {
                    rbSchemeTwoActivityUpdateStopProfitLoss.setChecked(false);

                    // Scheme one active: scheme two's texts turn light gray and disabled, scheme
                    // one's turn dark and enabled, and minus/plus get a flat gray background.
                    setViewsColor(llSchemeTwo, getResources().getColor(R.color.colorLightGray), false);
                    setViewsColor(llSchemeOne, getResources().getColor(R.color.text_color_dark), true);
                    tvSubtractFloatActivityUpdateStopProfitLoss.setBackgroundColor(getResources()
                            .getColor(R.color.colorLightGray));
                    tvPlusFloatActivityUpdateStopProfitLoss.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
                    etFloatPointActivityUpdateStopProfitLoss.setBackgroundResource(R.drawable.shape_rectangle_gray_stroke);
                }
                break;

            case R.id.rb_scheme_two_activity_update_stop_profit_loss:
                if (isChecked) {
                    rbSchemeOneActivityUpdateStopProfitLoss.setChecked(false);
                    setViewsColor(llSchemeOne, getResources().getColor(R.color.colorLightGray), false);
                    setViewsColor(llSchemeTwo, getResources().getColor(R.color.text_color_dark), true);
                    // Scheme two active: minus/plus use the selector drawable instead of flat
                    // gray, while scheme one is grayed and disabled.
                    tvSubtractFloatActivityUpdateStopProfitLoss.setBackgroundResource(R.drawable.selector_subtract_bg);
                    tvPlusFloatActivityUpdateStopProfitLoss.setBackgroundResource(R.drawable.selector_subtract_bg);
                    etFloatPointActivityUpdateStopProfitLoss.setBackgroundResource(R.drawable.shape_rectangle_gray_stroke);
                }
                break;
        }
    }

    /**
     * Created without a Looper argument while the activity is constructed, so it uses the main
     * thread's looper and handleMessage runs where views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // setViewsColor puts the view in obj and the color and enabled flag in the
                    // data bundle; peekData returns that bundle.
                    View view = (View) msg.obj;
                    Bundle bundle = msg.peekData();
                    int color = bundle.getInt("color");
                    boolean flag = bundle.getBoolean("flag");
                    ((TextView) view).setTextColor(color);
                    view.setEnabled(flag);
                    // Resets minus/plus text to white after every message, so a recolor pass never
                    // leaves them in the gray or dark scheme color.
                    tvSubtractFloatActivityUpdateStopProfitLoss.setTextColor(getResources().getColor(android.R.color.white));
                    tvPlusFloatActivityUpdateStopProfitLoss.setTextColor(getResources().getColor(android.R.color.white));
                    break;
            }
        }
    };

    // Walks the layout off the UI thread and posts each text child to the handler for recoloring
    private void setViewsColor(final LinearLayout linearLayout, final int color, final boolean flag) {
        // Each call starts a new thread, and each nested group found starts another, so messages
        // from different levels of one pass can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (linearLayout != null) {
                    int count = linearLayout.getChildCount();

                    for (int i = 0; i < count; i++) {
                        View view = linearLayout.getChildAt(i);
                        // RadioButton is itself a TextView subclass, so radio buttons inside a
                        // container are also recolored and enabled or disabled. Other leaf views,
                        // such as images, are skipped.
                        if (view instanceof TextView || view instanceof EditText) {
                            // A fresh Message and Bundle is built for each view, since a sent
                            // Message belongs to the queue and cannot be reused.
                            Message message = new Message();
                            message.what = 0;
                            message.obj = view;
                            Bundle bundle = new Bundle();
                            bundle.putInt("color", color);
                            bundle.putBoolean("flag", flag);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else if (view instanceof ViewGroup) {
                            // Recurses into nested groups; the cast requires each nested group to
                            // be a LinearLayout.
                            setViewsColor((LinearLayout) view, color, flag);
                        }
                    }
                }
            }
        }).start();
    }
}
