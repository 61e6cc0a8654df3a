/*
 * Feeds a list widget one row per ContractBean, showing its instrument name, last price and a
 * percentage figure passed through StringUtil.getTwoDotData with a percent sign added. setData
 * swaps in the caller's list, and getCount, getItem and getView then read from it by position.
 * getView reuses recycled rows through a ViewHolder stored as the view's tag, so the findViewById
 * lookups run only when a row is first inflated.
 */
package com.sellavan.stock.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellavan.stock.R;
import com.sellavan.stock.bean.ContractBean;
import com.sellavan.stock.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FuturesListsAdapter extends BaseAdapter{

    /**
     * Starts as an empty list, so getCount returns 0 rather than throwing before setData is first
     * called.
     */
    private List<ContractBean> mContractBeen = new ArrayList<>();

    public void setData(List<ContractBean> infoBeen) {
        // Keeps the caller's list reference as given and does not call notifyDataSetChanged, so
        // the caller has to trigger the refresh.
        mContractBeen = infoBeen;
    }

    @Override
    public int getCount() {
        return mContractBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mContractBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_futures_lists,null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_futures_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_futures_last_price);
            viewHolder.tv_float = (TextView) convertView.findViewById(R.id.tv_futures_float_up_down);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContractBean contractBean = mContractBeen.get(position);
        viewHolder.tv_name.setText(contractBean.InstrumentName);
        viewHolder.tv_price.setText(""+ contractBean.lastPrice);
        viewHolder.tv_float.setText(StringUtil.getTwoDotData(contractBean.md_zhang_die_fu)+"%");
        return convertView;
    }

    class ViewHolder{
        TextView tv_name;
        TextView tv_price;
        TextView tv_float;
    }
}
