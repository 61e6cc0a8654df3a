/*
 * Screen for setting the profile picture; it only sets its layout and leaves the rest to
 * BaseActivity.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;

/**
 * 设置头像
 */
public class SetPortraitActivity extends BaseActivity {

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_portrait);
    }
}
