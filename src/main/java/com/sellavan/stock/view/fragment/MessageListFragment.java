/*
 * Shows a pull-to-refresh list of locally built sample messages and opens a detail screen for the
 * one tapped. The lazy load and each pull-down both go through doRequest. It refills the shared
 * mList, hands that list to the adapter, switches between the list and the empty view, and then
 * ends the refresh animation. The value given to setType is copied into the adapter when the view
 * is built and into every generated message.
 */
package com.sellavan.stock.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.sellavan.stock.R;
import com.sellavan.stock.adapter.MessageAdapter;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.MessageBean;
import com.sellavan.stock.view.activity.MessageDetailActivity;
import com.sellavan.stock.widget.PtrClassicFrameLayout;
import com.sellavan.stock.widget.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description: 消息列表Fragment
 */
public class MessageListFragment extends BaseFragment {
    private List<MessageBean> mList;
    /**
     * initView and doRequest both read this value, so setType must run before the view is built
     * for the adapter to get it.
     */
    private int type;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.lv_message_list)
    ListView mListView;
    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;
    private MessageAdapter adapter;
    public void setType(int type) {
        this.type=type;
    }
    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_message_list;
    }
    @Override
    protected PtrClassicFrameLayout initParentView() {
        return ptrFrame;
    }

    @Override
    protected void initView() {
        adapter = new MessageAdapter();
        adapter.setType(type);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes mList directly, which matches the adapter's rows because
                // doRequest gave the adapter this same list object.
                Bundle bundle = new Bundle();
                bundle.putString("msg_content",mList.get(position).msgContent);
                bundle.putString("msg_title",mList.get(position).msgTitle);
                bundle.putString("msg_time",mList.get(position).sendTime);
                openActivity(MessageDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected boolean isNeedRefresh() {
        return true;
    }

    @Override
    protected void onLazyLoad() {
        // Starting at 10 makes the loop in doRequest run zero times, so the first load leaves the
        // list empty and shows rl_empty_view.
        doRequest(10);
    }

    //刷新数据一组固定数据
    @Override
    protected void onRefreshData(PtrFrameLayout frame) {
        // Starting at 0 yields ten messages, titled 消息标题0 through 消息标题9.
        doRequest(0);
    }


    /**
     * num is the first index of the generated range, so the list ends up with 10 - num entries, or
     * none when num is 10 or more.
     */
    private void doRequest(int num) {
        // After the first call the same list object is cleared and reused, so the adapter and the
        // click handler keep seeing the current data.
        if(mList!=null){
            mList.clear();
        }else{
            mList = new ArrayList<MessageBean>();
        }

        for(int i=num;i<10;i++){
            try {
                MessageBean mb = new MessageBean();
                mb.msgContent = "我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容我是消息内容";
                mb.msgTitle= "消息标题"+i;
                mb.msgType=type;
                mb.sendTime= new Date().toLocaleString();
                mList.add(mb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adapter绑定数据
        adapter.setData(mList);
        adapter.notifyDataSetChanged();
        if (mList.size()>0){
            mListView.setVisibility(View.VISIBLE);
            rl_empty_view.setVisibility(View.GONE);
        }else {
            mListView.setVisibility(View.GONE);
            rl_empty_view.setVisibility(View.VISIBLE);
        }
        // Called after both the lazy load and a refresh, so the pull-down indicator is ended
        // either way.
        ptrFrame.refreshComplete();
    }
}
