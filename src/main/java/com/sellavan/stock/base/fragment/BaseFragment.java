/*
 * Base class for the app's fragments. onCreateView inflates the subclass layout and runs its setup
 * hooks. When asked, it also wires pull-to-refresh to onRefreshData and joins
 * TCPRequestProcessor's listeners before initRequest. Lazy loading waits for two signals, an
 * existing view and a true visible hint, and whichever comes last triggers onLazyLoad unless
 * isLoaded is set. onDestroyView leaves the socket, clears the view flag and resets isLoaded so a
 * rebuilt view loads again; onDestroy only clears handler messages.
 */
package com.sellavan.stock.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.network.TCPRequestProcessor;
import com.sellavan.stock.protocol.SocketResponseListener;
import com.sellavan.stock.widget.PtrClassicFrameLayout;
import com.sellavan.stock.widget.PtrFrameLayout;
import com.sellavan.stock.widget.PtrHandler;

/**
 * Fragment 基类。onCreateView 依次：加载布局、绑定视图、initView(View)、initView()、
 * setListeners()、下拉刷新、initRequest()；视图存在且对用户可见时调用 onLazyLoad()。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, SocketResponseListener {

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
     * 子类在 onLazyLoad 中置为 true，表示已加载过，再次可见时不再调用 onLazyLoad；
     * 不置 true 的子类每次可见都会加载。
     */
    protected boolean isLoaded;

    /**
     * True from the end of onCreateView until onDestroyView. It is set after initRequest, so
     * onLazyLoad always sees bound views and listeners already set.
     */
    private boolean mViewCreated;
    /**
     * Keeps this fragment from being added to TCPRequestProcessor twice; cleared in onDestroyView
     * so a rebuilt view registers again.
     */
    private boolean mSocketRegistered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        View view = inflater.inflate(setLayoutResourceId(), container, false);
        ButterKnife.bind(this, view);

        initView(view);
        initView();
        setListeners();

        // initParentView is consulted only when isNeedRefresh is true; if it returns null,
        // pull-to-refresh is skipped without error.
        if (isNeedRefresh()) {
            PtrClassicFrameLayout ptrFrame = initParentView();
            if (ptrFrame != null) {
                ptrFrame.setPtrHandler(new PtrHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        onRefreshData(frame);
                    }
                });
            }
        }

        if (needSocket() && !mSocketRegistered) {
            TCPRequestProcessor.getInstance().addListener(this);
            mSocketRegistered = true;
        }
        initRequest();

        // The flag is set before lazyLoad so the first visible page loads here:
        // setUserVisibleHint(true) can arrive before the view exists, when lazyLoad does nothing.
        mViewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers loading; hiding the page cancels or resets nothing.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 视图已创建、对用户可见且尚未加载过（isLoaded 为 false）时加载。
     */
    private void lazyLoad() {
        // Example: a ViewPager marks a page visible before its view exists, so nothing loads;
        // onCreateView then sets mViewCreated and loads. A subclass that never sets isLoaded loads
        // again on each later visible hint.
        if (mViewCreated && getUserVisibleHint() && !isLoaded) {
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        if (mSocketRegistered) {
            TCPRequestProcessor.getInstance().removeListener(this);
            mSocketRegistered = false;
        }
        mViewCreated = false;
        // 新建的视图需要重新加载
        isLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Messages are cleared here rather than in onDestroyView, so ones already queued can still
        // reach handleMsg after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 布局 id，在 onCreateView 中调用。
     */
    protected abstract int setLayoutResourceId();

    protected void initView(View rootView) {
    }

    protected void initView() {
    }

    protected void setListeners() {
    }

    protected void initRequest() {
    }

    /**
     * 视图存在并对用户可见时调用。
     */
    protected void onLazyLoad() {
    }

    /**
     * 返回 true 时 initParentView() 的布局支持下拉刷新。
     */
    protected boolean isNeedRefresh() {
        return false;
    }

    protected PtrClassicFrameLayout initParentView() {
        return null;
    }

    /**
     * 下拉刷新开始。
     */
    protected void onRefreshData(PtrFrameLayout frame) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        getActivity().startActivity(intent);
    }
}
