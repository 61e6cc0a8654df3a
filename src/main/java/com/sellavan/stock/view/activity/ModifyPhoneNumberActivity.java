/*
 * Hosts the change-phone-number flow: it shows a back arrow and the title in the title bar, places
 * an OldPhoneNumberFragment in the container, and closes when the arrow is tapped. setupData and
 * setListener use the title-bar views that setupContentView finds, so they must run after it or
 * they hit null fields.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.view.fragment.OldPhoneNumberFragment;

/**
 * 更换手机号码：先显示原手机号验证页，下一步由 OldPhoneNumberFragment 换成新手机号页
 */
public class ModifyPhoneNumberActivity extends BaseActivity {

    private ImageView mIvLeftTitleBar;
    private TextView mTvTitleTitleBar;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_phone_number);
        mIvLeftTitleBar = (ImageView) findViewById(R.id.ivLeft_title_bar);
        mTvTitleTitleBar = (TextView) findViewById(R.id.tvTitle_title_bar);
    }

    @Override
    protected void setupData() {
        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mTvTitleTitleBar.setText("更换手机号码");

        // replace removes whatever fragment already sits in the container instead of stacking a
        // second one on top of it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container_activity_modify_phone, new OldPhoneNumberFragment())
                .commit();
    }

    @Override
    protected void setListener() {
        // The activity is its own listener, and onClick tells the views apart by id.
        mIvLeftTitleBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
        }
    }
}
