/*
 * Shows one message whose title, time and content arrive as intent extras under the MSG_ keys.
 * When the content is a network URL, it is shown in blue and a tap opens it in
 * WebViewHelpActivity. Long-pressing the title, time or content copies that text to the clipboard.
 * clickLink reads the title and content fields that setupData stores, so setupData has to run
 * first.
 */
package com.sellavan.stock.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.util.LogUtil;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.ToastUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;

public class MessageDetailActivity extends BaseActivity {

  /**
   * Extra keys that callers use when starting this activity; a missing extra reads as null.
   */
  public static final String MSG_TITLE = "msg_title";
  public static final String MSG_TIME = "msg_time";
  public static final String MSG_CONTENT = "msg_content";
  @Bind(R.id.ivLeft_title_bar) ImageView mIvLeftTitleBar;
  @Bind(R.id.tvTitle_title_bar) TextView mTvTitleTitleBar;
  @Bind(R.id.iv_rotate_bar) ImageView mIvRotateBar;
  @Bind(R.id.tvRight_title_bar) TextView mTvRightTitleBar;
  @Bind(R.id.tv_msg_title) TextView mTvMsgTitle;
  @Bind(R.id.tv_msg_time) TextView mTvMsgTime;
  @Bind(R.id.tv_msg_content) TextView mTvMsgContent;

  private String title;
  private String content;

  @Override protected void setupContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_message_detail);
  }

  @Override protected void setupData() {
    mIvLeftTitleBar.setVisibility(View.VISIBLE);
    mTvTitleTitleBar.setText(R.string.message_detail);

    Intent intent = getIntent();

    title = intent.getStringExtra(MSG_TITLE);
    mTvMsgTitle.setText(title);

    mTvMsgTime.setText(intent.getStringExtra(MSG_TIME));
    content = intent.getStringExtra(MSG_CONTENT);
    // URLUtil.isNetworkUrl accepts only http and https URLs and returns false for null, so a
    // missing content extra falls to the plain branch.
    if (URLUtil.isNetworkUrl(content)) {
      mTvMsgContent.setText(Html.fromHtml("　　内容："
          + "<font color='#1d9afe'>"
          + content
          + "</font>"));
    } else {
      mTvMsgContent.setText("内容：" + content);
    }
  }

  @Override protected void setListener() {
    mIvLeftTitleBar.setOnClickListener(this);
    mTvMsgContent.setOnClickListener(this);
    // The content view gets both listeners; onLongClick returns true, so a long press copies the
    // text without also firing the tap that opens the link.
    mTvMsgContent.setOnLongClickListener(this);
    mTvMsgTitle.setOnLongClickListener(this);
    mTvMsgTime.setOnLongClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ivLeft_title_bar:
        finish();
        break;
      case R.id.tv_msg_content:
        clickLink();
        break;
    }
  }

  private void clickLink() {
    if (URLUtil.isNetworkUrl(content)) {
      // A URL ending in ? or & takes extra parameters. For content ending in page?, the opened URL
      // ends in page?token=T&ver=android, where T is the decrypted stored auth token. If
      // decryption throws, the exception is logged and nothing opens.
      if (content.endsWith("?") || content.endsWith("&")) {

        try {
          Intent intent = new Intent(this, WebViewHelpActivity.class);
          String authToken =
              SecurityUtil.decryptDES(UserSPUtil.getInstance(this).getAuthToken());
          intent.putExtra("url",
              content + "token=" + authToken + "&ver=android");
          intent.putExtra("title", title);
          startActivity(intent);
        } catch (Exception ex) {
          LogUtil.printException(ex);
        }
      } else {
        // Any other network URL is opened unchanged.
        Intent intent = new Intent(MessageDetailActivity.this, WebViewHelpActivity.class);
        intent.putExtra("url", content);
        intent.putExtra("title", title);
        startActivity(intent);
      }
    }
  }

  @Override public boolean onLongClick(View v) {
    switch (v.getId()) {
      case R.id.tv_msg_title:
        StringUtil.copyText(this, mTvMsgTitle.getText().toString());
        ToastUtil.showToast(this, "标题已复制到剪切板");
        break;
      case R.id.tv_msg_time:
        StringUtil.copyText(this, mTvMsgTime.getText().toString());
        ToastUtil.showToast(this, "接收时间已复制到剪切板");
        break;
      case R.id.tv_msg_content:
        StringUtil.copyText(this, mTvMsgContent.getText().toString());
        ToastUtil.showToast(this, "内容已复制到剪切板");
        break;
    }
    return true;
  }
}
