/*
 * Produces four fixed settlement rows, each with a details toggle that shows or hides its
 * order-time text and a detail frame. Nothing is bound from data. getView inflates or reuses a
 * row, caches its views in a ViewHolder tag and attaches a click listener that flips the holder's
 * flag. The flag starts true, so the first tap makes both views visible and switches the label
 * text, and the next tap hides them again.
 */
package com.sellavan.stock.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellavan.stock.R;

public class SettlementListAdapter extends BaseAdapter{

    @Override
    public int getCount() {
        // Fixed at four rows regardless of any data.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_settlement_list, null);
            holder.tv_check_for_details = (TextView) convertView.findViewById(R.id.tv_check_for_details_item_settlement);
            holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.fl_settlement_declaration_detail);
            holder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time_item_hold_position_list);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Anonymous classes can capture only final or effectively final locals, and holder is
        // reassigned above, so the listener needs this final copy of the same holder.
        final ViewHolder holder1 = holder;
        // A new listener is attached on every bind, and the flag it reads lives in the holder,
        // which stays with the recycled view rather than with a position.
        holder.tv_check_for_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row keeps its own flag, so a tap expands or collapses only that row.
                if (holder1.flag){
                    holder1.tv_order_time.setVisibility(View.VISIBLE);
                    holder1.frameLayout.setVisibility(View.VISIBLE);
                    holder1.tv_check_for_details.setText("收起");
                    holder1.flag = false;
                }else {
                    holder1.tv_order_time.setVisibility(View.GONE);
                    holder1.frameLayout.setVisibility(View.GONE);
                    holder1.tv_check_for_details.setText("查看详情");
                    holder1.flag = true;
                }
            }
        });
        return convertView;
    }

    public class ViewHolder{
        TextView tv_check_for_details;
        FrameLayout frameLayout;
        TextView tv_order_time;
        /**
         * True means the next tap makes the order time and frame visible; false means it hides
         * them with GONE, freeing their layout space.
         */
        boolean flag = true;
    }


}
