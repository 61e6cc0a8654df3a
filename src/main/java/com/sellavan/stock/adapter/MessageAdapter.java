/*
 * Lists MessageBean entries as rows showing a title and a send time, with the title colour chosen
 * by a type code set from outside. The Context comes from MyApp.instance at construction, so that
 * instance has to exist before the adapter is created. Rows are recycled through convertView, and
 * child views are fetched through ViewHolder.init on each bind.
 */
package com.sellavan.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellavan.stock.R;
import com.sellavan.stock.application.MyApp;
import com.sellavan.stock.bean.MessageBean;
import com.sellavan.stock.util.common.ViewHolder;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageBean> list;
    private LayoutInflater inflater;
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;

    public MessageAdapter() {
        context =  MyApp.instance;
        inflater = LayoutInflater.from(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<MessageBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list, as before the first setData, reports zero rows instead of throwing.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView ==null){
            // Inflated with a null parent, so the item layout's root layout params are not applied
            // from the list.
            convertView = inflater.inflate(R.layout.item_message,null);
        }
        TextView tv_content = ViewHolder.init(convertView,R.id.tv_content_item_message);
        TextView tv_send_time = ViewHolder.init(convertView,R.id.tv_send_time_item_message);
        MessageBean bean = list.get(position);
        // Only type 3 draws the title in the light colour, matching the send time; every other
        // value, including the default 0, uses the dark colour.
        if (type ==3){
            tv_content.setTextColor(context.getResources().getColor(R.color.text_color_light));
        }else {
            tv_content.setTextColor(context.getResources().getColor(R.color.text_color_dark));
        }
        tv_send_time.setTextColor(context.getResources().getColor(R.color.text_color_light));
        tv_send_time.setText(bean.sendTime);
        tv_content.setText(bean.msgTitle);
        return convertView;
    }
}
