/*
 * Runs a splash screen that counts down on a ring view and then opens HomeActivity, while keeping
 * a downloaded start image up to date. setupData shows any start image saved on an earlier run and
 * requests commodity data. It then starts a Runnable that sends an UPDATE_RING message to a static
 * Handler every 250 ms; each message advances the ring until the count reaches TIME, and the
 * activity then moves on. Tapping the ring skips ahead at once. initRequest fetches start-page
 * picture data and, when the first entry names a new image, downloads it, saves it as PNG in the
 * start-page folder and records its name for the next launch.
 */
package com.sellavan.stock.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.PicActionBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestMarketData;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.protocol.RingTextViewOnClickListener;
import com.sellavan.stock.util.AppFileUtil;
import com.sellavan.stock.util.BitmapUtil;
import com.sellavan.stock.util.CommonSPUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.view.customview.RingTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements RingTextViewOnClickListener {
    //倒计时5秒
    private final int TIME = 20;
    //更新倒计时
    private final static int UPDATE_RING = 101;
    //跳转至HomeActivity
    private final static int GO_TO_HOME_ACTIVITY = 102;
    /**
     * Created in setupData. RefreshRing, onClick, onRestart and onStop all dereference it, so each
     * relies on setupData having run first.
     */
    private RingHandler handler;
    @Bind(R.id.splash_ring)
    RingTextView splashRing;
    @Bind(R.id.top_outer)
    RelativeLayout topOuter;
    @Bind(R.id.img_bg_activity_splash)
    ImageView imgBgActivitySplash;

    /**
     * Set in setImage and used again by the initRequest callback and the download listener, so
     * setImage has to run before those callbacks fire.
     */
    private CommonSPUtil spMgr;
    private AppFileUtil fileUtil;
    /**
     * Start image shown at launch. It is set only when a stored name exists, and the initRequest
     * callback deletes it when the server gives an empty URL.
     */
    private File file;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void setupData() {
        // The stored image is applied before the countdown starts, so it is visible from the first
        // tick.
        setImage();
        doListener();

        handler = new RingHandler(this);
        // post runs RefreshRing on the next pass of the message loop. RefreshRing then reposts
        // itself, so the ring keeps ticking until the callback is removed.
        handler.post(RefreshRing);
    }

    @Override
    protected void setStatusBarColor() {
        Window window = this.getWindow();
        // Goes full screen instead of tinting the status bar, so the splash covers the whole
        // display.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setImage() {
        spMgr = CommonSPUtil.getInstance(this);
        fileUtil = AppFileUtil.getInstance(this);
        try {
            String pathName = spMgr.getStartPageName();
            // An empty or missing stored name leaves the layout's own background in place.
            if (!TextUtils.isEmpty(pathName)) {
                pathName = fileUtil.APP_START_PAGE + File.separator + pathName;
                file = new File(pathName);
                if (file.exists()) {
                    Bitmap bitmap = BitmapUtil.compressImage(pathName);
                    if (bitmap != null){
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        imgBgActivitySplash.setBackground(drawable);
                        Animation anim = AnimationUtils.loadAnimation(this,R.anim.anim_splash_bg);
                        imgBgActivitySplash.startAnimation(anim);
                    }else{
                        // A file that exists but cannot be decoded is deleted while its name stays
                        // stored. If the server later names the same file, the callback finds no
                        // local copy and downloads it again.
                        file.delete();
                    }
                }
            }

            // The raw response string is stored through UserSPUtil. Nothing here waits for it, so
            // the countdown can end before the response arrives.
            RequestMarketData.getFutureCommodities(-1,
                    new HttpResponseCallBack<String>() {
                        @Override
                        public void onResponse(String response, int id) {
                            UserSPUtil userSPUtil = UserSPUtil.getInstance(SplashActivity.this);
                            userSPUtil.setInstruments(response);
                        }
                    });
        }catch (Exception e){
            // Any exception while reading the image or issuing the request is only printed, and
            // the splash keeps whatever background it has.
            e.printStackTrace();
        }
    }

    @Override
    protected void initRequest() {
        try {
            // Only the first entry of the returned list is used.
            RequestUserInfo.getPicAction(2,
                    new HttpResponseCallBack<ArrayList<PicActionBean>>() {
                        @Override
                        public void onResponse(ArrayList<PicActionBean> datas, int id) {
                            // An empty list clears the stored start image name, title and link, so
                            // no image is shown on the next start.
                            if(datas.isEmpty()){
                                spMgr.setStartPageName(null);
                                spMgr.setActivityTitle(null);
                                spMgr.setActivityUrl(null);
                                return;
                            }
                            PicActionBean bean = datas.get(0);
                            // The link and title are saved before the URL checks, so they are kept
                            // even when the image itself is rejected below.
                            spMgr.setActivityUrl(bean.Link);
                            spMgr.setActivityTitle(bean.Title);
                            if(TextUtils.isEmpty(bean.Url)){
                                if (file != null) {
                                    file.delete();
                                }
                                spMgr.setStartPageName(null);
                                return;
                            }
                            // A URL with no slash yields no file name, so the stored name is
                            // cleared; unlike the empty-URL case, the old file is left on disk.
                            if(bean.Url.indexOf("/") == -1){
                                spMgr.setStartPageName(null);
                                return;
                            }
                            // The file name is the text after the last slash; for example,
                            // ".../img/start.png" gives "start.png". A URL ending in a slash gives
                            // an empty name, which the next check handles.
                            final String netName = bean.Url.substring(bean.Url.lastIndexOf("/") + 1);
                            if(TextUtils.isEmpty(netName)){
                                spMgr.setStartPageName(null);
                                return;
                            }

                            String spName = spMgr.getStartPageName();
                            // If the server names the file already stored and it still decodes,
                            // nothing is downloaded. An undecodable copy is deleted, and control
                            // falls through to a fresh download.
                            if (!TextUtils.isEmpty(spName) && netName.equals(spName)){
                                String local_path = fileUtil.APP_START_PAGE + File.separator + spName;
                                // This local variable shadows the field file, so deleting it here
                                // does not touch the field.
                                File file = new File(local_path);
                                if (file.exists()){
                                    Bitmap bitmap = BitmapUtil.compressImage(local_path);
                                    if (bitmap != null){
                                        return;
                                    }else {
                                        file.delete();
                                    }
                                }
                            }
                            final String filePath = fileUtil.APP_START_PAGE + File.separator + netName;
                            // The stored name changes only once the new file has been written, so
                            // a failed download keeps the previous name.
                            loadAndSaveStartImg(bean.Url, filePath, netName);

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Downloads netUrl through the shared ImageLoader and, on success, writes the bitmap to
     * filePath. fileName is recorded as the start image name only after the write completes.
     */
    private void loadAndSaveStartImg(String netUrl, final String filePath, final String fileName){
        ImageLoader.getInstance().loadImage(netUrl,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        try {
                            FileOutputStream fOut = new FileOutputStream(filePath);
                            // PNG is lossless, so Bitmap.compress ignores the quality value 80.
                            loadedImage.compress(Bitmap.CompressFormat.PNG, 80, fOut);
                            fOut.flush();
                            fOut.close();
                            // Reached only if writing and closing succeeded; an exception skips
                            // it, leaving the stored name unchanged.
                            spMgr.setStartPageName(fileName);

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    private void doListener() {
        splashRing.setClickListener(this);
    }

    /**
     * The handler is static and holds the activity only weakly, so queued messages do not keep a
     * finished activity alive. time counts ticks across all messages, starting at 0.
     */
    private static class RingHandler extends Handler {
        WeakReference<SplashActivity> activity;
        int time = 0;
        public RingHandler(SplashActivity act) {
            activity = new WeakReference<SplashActivity>(act);
        }
        @Override
        public void handleMessage(Message msg) {
            SplashActivity splashActivity = activity.get();
            switch (msg.what) {
                case UPDATE_RING:
                    // Once the count passes 20, the repeating RefreshRing is removed from this
                    // handler.
                    if (time > 20) {
                        removeCallbacks(splashActivity.RefreshRing);
                    }
                    if (splashActivity != null) {
                        splashActivity.updateRingImage(time);
                    }
                    // time advances after each update, so the first update shows 0.
                    time++;
                    break;
                case GO_TO_HOME_ACTIVITY:
                    if (splashActivity != null) {
                        splashActivity.goToHomeActivity();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 定时刷新任务
     */
    Runnable RefreshRing = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(UPDATE_RING);
            // Each run sends one tick and then schedules itself again, so ticking continues until
            // removeCallbacks stops it.
            handler.postDelayed(RefreshRing, 50 * 5);// 每隔250ms更新一次
        }
    };

    @Override
    public void onClick(RingTextView text) {
        // The pending RefreshRing is removed so that the countdown stops before the jump.
        handler.removeCallbacks(RefreshRing);
        goToHomeActivity();
    }

    private void updateRingImage(int now) {
        splashRing.setVisibility(View.VISIBLE);
        // Passes the total TIME and the current count to the ring to draw progress.
        splashRing.setProgress(TIME, now);
        // The update whose count equals TIME exactly (count 20, at 5000 ms) leaves for the home
        // screen and stops the ticking.
        if ((TIME -now) == 0) {
            goToHomeActivity();
            handler.removeCallbacks(RefreshRing);
        }
    }

    private void goToHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, HomeActivity.class);
        startActivity(intent);
        // Finishing after starting HomeActivity means Back from the home screen does not return to
        // the splash.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the default Back handling, so Back does
            // not leave the splash.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the ticking that onStop removed. time lives in the handler, so the count
        // continues from where it stopped rather than from 0.
        handler.post(RefreshRing);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ticking stops while the splash is not visible, so the countdown cannot open HomeActivity
        // in the background.
        handler.removeCallbacks(RefreshRing);
    }
}
