/*
 * Base class for the app's activities. onCreate adds the activity to ActivityUtil, runs the
 * subclass hooks in a fixed order, and registers a receiver for four app actions. When needSocket
 * is true it also joins TCPRequestProcessor's listeners before initRequest. onDestroy undoes each
 * registration and drops pending handler messages. Only setupContentView must be overridden, and
 * every other hook has a default, so subclasses override just what they need.
 */
package com.sellavan.stock.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.network.TCPRequestProcessor;
import com.sellavan.stock.protocol.SocketResponseListener;
import com.sellavan.stock.util.ActivityUtil;

/**
 * Activity 基类。onCreate 依次调用 setStatusBarColor、setupContentView、绑定视图、setupData、
 * setListener、initRequest。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
        View.OnLongClickListener, SocketResponseListener {

    /**
     * All four actions share this prefix, and a sender must use the same full strings for
     * doReceived to see them.
     */
    private static final String ACTION_PREFIX = "com.sellavan.stock.";
    private static final String[] RECEIVER_ACTIONS = {
            ACTION_PREFIX + "ACTION_GO_REAL_FUTURES",
            ACTION_PREFIX + "ACTION_REGISTER_SUCCESS_TO_HOME",
            ACTION_PREFIX + "ACTION_REFRESH_PAY_PASSWORD_STATUS",
            ACTION_PREFIX + "ACTION_REFRESH_BANK_CARD_COUNT"
    };

    /**
     * 主线程 Handler，所有消息交给 handleMsg。
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    /**
     * Non-null only from registerActionReceiver until onDestroy, which checks it so the receiver
     * is unregistered at most once.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Records whether this activity was added to TCPRequestProcessor, so onDestroy removes only
     * what onCreate added.
     */
    private boolean mSocketRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added first so AppExit can reach the activity from the start; onDestroy removes it as
        // the last step before super.
        ActivityUtil.getInstance().addActivity(this);

        setStatusBarColor();
        setupContentView(savedInstanceState);
        // Binding needs the content view, so it must follow setupContentView; the hooks after this
        // line can use the bound fields.
        ButterKnife.bind(this);

        registerActionReceiver();

        setupData();
        setListener();
        // 在发起请求前注册，避免漏掉推送
        if (needSocket()) {
            // needSocket is asked only once, here; if its answer changes later, the listener is
            // not registered or removed.
            TCPRequestProcessor.getInstance().addListener(this);
            mSocketRegistered = true;
        }
        initRequest();
    }

    @Override
    protected void onDestroy() {
        if (mSocketRegistered) {
            TCPRequestProcessor.getInstance().removeListener(this);
            mSocketRegistered = false;
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Drops every queued message and callback, so nothing already posted reaches handleMsg
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        ActivityUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 注册应用内广播，onCreate 到 onDestroy 期间有效（页面在后台也能收到）。
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        for (String action : RECEIVER_ACTIONS) {
            filter.addAction(action);
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                doReceived(context, intent);
            }
        };
        // From API 33 the flag argument exists, and RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * 设置布局，子类在这里调用 setContentView。
     */
    protected abstract void setupContentView(Bundle savedInstanceState);

    /**
     * 状态栏样式，默认沿用主题。
     */
    protected void setStatusBarColor() {
    }

    protected void setupData() {
    }

    protected void setListener() {
    }

    /**
     * 在 setupData 之后调用。
     */
    protected void initRequest() {
    }

    /**
     * 收到注册的广播（主线程）。
     */
    protected void doReceived(Context context, Intent intent) {
    }

    /**
     * 返回 true 时接收 TCP 推送。
     */
    protected boolean needSocket() {
        return false;
    }

    /**
     * handler 的消息，在主线程执行。
     */
    protected void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * TCP 数据，在网络线程回调。
     */
    @Override
    public void onSocketDataReceived(String json) {
    }

    @Override
    public boolean dumpJson(JSONObject data) {
        return false;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * Extras are copied into the intent only when given; with null the activity starts with no
     * extras.
     */
    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
