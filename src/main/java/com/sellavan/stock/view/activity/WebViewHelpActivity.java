/*
 * Serves a page of the "url" extra in the web_view of activity_web, looked up with findViewById
 * rather than bound. Because the ViewBinder attaches no listeners, setListener registers the
 * activity itself on the back arrow, and onClick closes the screen.
 */
package com.sellavan.stock.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;

/**
 * Shows the "title" extra in the title bar and loads the "url" extra. The back arrow is the only
 * control that responds to clicks.
 */
public class WebViewHelpActivity extends BaseActivity {

    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.iv_rotate_bar)
    ImageView mIvRotateBar;
    @Bind(R.id.tvRight_title_bar)
    TextView mTvRightTitleBar;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void setupData() {
        // Both extras are read from the launching intent and passed on without checks.
        Intent intent = getIntent();
        ((WebView) findViewById(R.id.web_view)).loadUrl(intent.getStringExtra("url"));
        String title = intent.getStringExtra("title");
        //设置title
        mTvTitleTitleBar.setText(title);
    }

    @Override
    protected void setListener() {
        // Without this the back arrow would not respond, since binding only fills fields.
        mIvLeftTitleBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other id reaching this handler is ignored.
        switch (view.getId()){
            case R.id.ivLeft_title_bar:
                finish();//结束界面
                break;
            default:
                break;
        }
    }
}
