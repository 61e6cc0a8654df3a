/*
 * Shows the user's invite code, commission and invite count from a server request, and offers ways
 * to pass on an invite link: copying the code, sharing through ShareSDK to Wechat, Wechat Moments,
 * QQ and Sina Weibo, a QR code dialog, and an SMS draft. ShareSDK is started in setupContentView
 * and stopped in onDestroy. Every ShareSDK share reports back through the one
 * platformActionListener. invite_link feeds getInviteText, the shares, the QR code and the SMS
 * body, so changing it changes all of them.
 */
package com.sellavan.stock.view.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.DialogUtil;
import com.sellavan.stock.util.FileUtil;
import com.sellavan.stock.util.ScreenUtils;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.ToastUtil;
import com.sellavan.stock.util.common.ViewHolder;
import com.sellavan.stock.zxing.EncodingHandler;

import java.util.HashMap;

/**
 * 市场推广
 */
public class MarketingActivity extends BaseActivity {

  @Bind(R.id.ivLeft_title_bar) ImageView mIvLeftTitleBar;
  @Bind(R.id.tv_commission) TextView mTvCommission;
  @Bind(R.id.tv_invite_count) TextView mTvInviteCount;
  @Bind(R.id.tv_my_invite_code) TextView mTvMyInviteCode;
  @Bind(R.id.tvTitle_title_bar) TextView mTvTitleTitleBar;
  @Bind(R.id.tvRight_title_bar) TextView mTvRightTitleBar;
  @Bind(R.id.tv_show_more) TextView mTvShowMore;
  @Bind(R.id.ll_show_more) LinearLayout mLlShowMore;

  /**
   * Every share branch in onClick does nothing while this is empty.
   */
  private String invite_link = "https://www.baidu.com";

  @Override protected void setupContentView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_marketing);
    // Started here and stopped in onDestroy, so the ShareSDK calls made from onClick fall between
    // the two.
    ShareSDK.initSDK(this);
  }

  @Override protected void setupData() {
    mIvLeftTitleBar.setVisibility(View.VISIBLE);
    mTvTitleTitleBar.setText(getResources().getString(R.string.marketing_to_make_money));
    mTvRightTitleBar.setText(getResources().getString(R.string.rules));
  }

  /**
   * The three values are read from the response by key and shown as text. fastjson's getString
   * gives null for a missing key, which setText shows as empty text. The invite code written here
   * is what the copy button later puts on the clipboard.
   */
  @Override protected void initRequest() {
    try {
      RequestUserInfo.getInviteUser(new HttpResponseCallBack<JSONObject>() {
        @Override public void onResponse(JSONObject response, int id) {
          mTvMyInviteCode.setText(response.getString("InviteCode"));
          mTvCommission.setText(response.getString("Commission"));
          mTvInviteCount.setText(response.getString("InviteCount"));
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 邀请好友的分享文字，附邀请链接
   */
  private String getInviteText() {
    // Used for the Wechat friends share, the Weibo post and the SMS body; the link goes last, in
    // square brackets, after the app name and the fixed promotional text.
    return getString(R.string.app_name)
        + "，掌上期货交易神器！！1分钟注册，随时随地操盘投资，史上最低准入门槛，仅需"
        + "160元保证金，8元手续费即可开启期货之旅。"
        + "现注册就送160元操盘券，邀请好友操盘还可享受30%佣金提成，"
        + "还在犹豫什么？马上下载！！链接：" + "[" + invite_link + "]";
  }

  @OnClick({
      R.id.tv_copy_invite_code, R.id.tv_show_more, R.id.tv_wechat_friends, R.id.tv_wechat_moment,
      R.id.tv_qq_friends, R.id.tv_qrcode, R.id.tv_sina_weibo, R.id.tv_sms_friends, R.id
      .ivLeft_title_bar
  }) @Override public void onClick(View view) {
    // Every case except back, copy and show-more first checks invite_link, so an empty link turns
    // those taps into no-ops.
    switch (view.getId()) {
      case R.id.ivLeft_title_bar:
        finish();
        break;
      case R.id.tv_copy_invite_code:
        // Copies whatever the invite-code view currently shows, so a tap before the invite
        // response arrives copies the view's initial text.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(mTvMyInviteCode.getText());
        DialogUtil.showMessage(this, "邀请码已复制到剪贴板");
        break;
      case R.id.tv_show_more:
        showMoreSteps();
        break;
      case R.id.tv_wechat_friends:
        if (!StringUtil.isEmpty(invite_link)) {
          cn.sharesdk.framework.Platform.ShareParams sp =
              new cn.sharesdk.framework.Platform.ShareParams();
          // Shared as a webpage with title, invite text, logo and link; the Moments branch below
          // builds the same params but without setText.
          sp.setShareType(Platform.SHARE_WEBPAGE);
          sp.setTitle("邀请您马上注册-" + getString(R.string.app_name));
          sp.setText(getInviteText());
          sp.setImagePath(FileUtil.getLogoImagePath(this));
          sp.setUrl(invite_link);
          Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
          wechat.setPlatformActionListener(platformActionListener);
          wechat.share(sp);
        }
        break;
      case R.id.tv_wechat_moment:
        if (!StringUtil.isEmpty(invite_link)) {
          cn.sharesdk.framework.Platform.ShareParams sp =
              new cn.sharesdk.framework.Platform.ShareParams();
          sp.setShareType(Platform.SHARE_WEBPAGE);
          sp.setTitle("邀请您马上注册-" + getString(R.string.app_name));
          sp.setImagePath(FileUtil.getLogoImagePath(this));
          sp.setUrl(invite_link);
          Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
          wechat.setPlatformActionListener(platformActionListener);
          wechat.share(sp);
        }
        break;
      case R.id.tv_qq_friends:
        if (!StringUtil.isEmpty(invite_link)) {
          cn.sharesdk.framework.Platform.ShareParams sp =
              new cn.sharesdk.framework.Platform.ShareParams();
          // QQ gets the link through setTitleUrl rather than setUrl, and no share type is set.
          sp.setTitle(getString(R.string.app_name));
          sp.setText("hahaha");
          sp.setTitleUrl(invite_link);
          sp.setImagePath(FileUtil.getLogoImagePath(this));
          Platform qq = ShareSDK.getPlatform(QQ.NAME);
          qq.setPlatformActionListener(platformActionListener);
          qq.share(sp);
        }
        break;
      case R.id.tv_qrcode:
        if (!StringUtil.isEmpty(invite_link)) {
          final Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
          View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_scan_qrcode, null);
          ImageView img_download_qrcode = ViewHolder.init(dialogView,
              R.id.img_download_qrcode_dialog_scan_qrcode);
          ImageView img_close = ViewHolder.init(dialogView, R.id.img_close_dialog_scan_qrcode);
          // The QR code is drawn from invite_link at 120 dp square, converted to pixels so it
          // keeps the same physical size on any density; the close image dismisses the dialog.
          img_download_qrcode.setImageBitmap(EncodingHandler.createQRImage(invite_link,
              ScreenUtils.dip2px(this, 120), ScreenUtils.dip2px(this, 120)));
          img_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              dialog.dismiss();
            }
          });
          DialogUtil.showDialog(dialog, dialogView, this, Gravity.CENTER);
        }
        break;
      case R.id.tv_sina_weibo:
        if (!StringUtil.isEmpty(invite_link)) {
          cn.sharesdk.framework.Platform.ShareParams sp =
              new cn.sharesdk.framework.Platform.ShareParams();
          sp.setText(getInviteText());
          // Weibo gets the invite text plus the image path that FileUtil.getQRImagePath derives
          // from the link, instead of the logo used by the other platforms.
          sp.setImagePath(FileUtil.getQRImagePath(this, invite_link));
          Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
          weibo.setPlatformActionListener(platformActionListener);
          weibo.share(sp);
        }
        break;
      case R.id.tv_sms_friends:
        if (!StringUtil.isEmpty(invite_link)) {
          // ACTION_SENDTO with a bare smsto: address opens an SMS app with no recipient filled in;
          // the text goes in the sms_body extra.
          Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
          sms.putExtra("sms_body", getInviteText());
          startActivity(sms);
        }
        break;
    }
  }

  /**
   * Expands mLlShowMore from zero to its laid-out height. The panel is made visible first so the
   * next layout measures it. The pre-draw listener reads that height, removes itself so it runs
   * once, and animates over 300 ms. Returning false cancels that frame, so the panel does not
   * flash at full height first. Hiding mTvShowMore leaves nothing to trigger this again.
   */
  private void showMoreSteps() {

    mLlShowMore.setVisibility(View.VISIBLE);
    mTvShowMore.setVisibility(View.GONE);

    mLlShowMore.getViewTreeObserver()
        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          @Override public boolean onPreDraw() {
            mLlShowMore.getViewTreeObserver().removeOnPreDrawListener(this);
            ValueAnimator anim = ValueAnimator.ofInt(0, mLlShowMore.getHeight());
            anim.setDuration(300).start();
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated pixel height into the layout params and requests
                // layout; for a 480 px panel the height runs 0 to 480 and stays fixed at 480
                // afterwards.
                mLlShowMore.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                mLlShowMore.requestLayout();
              }
            });
            return false;
          }
        });
  }

  /**
   * Shared by all four ShareSDK platforms; each callback only shows a toast for error, success or
   * cancel.
   */
  private PlatformActionListener platformActionListener = new PlatformActionListener() {
    @Override public void onError(Platform platform, int i, Throwable throwable) {
      ToastUtil.showToastSafe(MarketingActivity.this, "分享出错");
    }

    @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
      ToastUtil.showToastSafe(MarketingActivity.this, "恭喜您分享成功");
    }

    @Override public void onCancel(Platform platform, int i) {
      ToastUtil.showToastSafe(MarketingActivity.this, "已取消分享");
    }
  };

  @Override protected void onDestroy() {
    // Stops ShareSDK before the superclass tears the activity down.
    ShareSDK.stopSDK(this);
    super.onDestroy();
  }
}
