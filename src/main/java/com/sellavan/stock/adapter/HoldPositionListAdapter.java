/*
 * Builds hold-position rows that each carry a settings icon and a trade-status label, and sends
 * clicks on both to one handler on the adapter itself. Tapping the icon starts
 * UpdateStopProfitLossActivity. Tapping the label opens a sell-volume dialog from DialogUtil; its
 * confirm button closes that dialog and opens an entrust dialog, whose OK button closes it in
 * turn. The Context passed to the constructor is used for inflating rows, starting the activity
 * and building both dialogs.
 */
package com.sellavan.stock.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavan.stock.R;
import com.sellavan.stock.bean.HoldPositionListBean;
import com.sellavan.stock.util.DialogUtil;
import com.sellavan.stock.view.activity.UpdateStopProfitLossActivity;

import java.util.ArrayList;

public class HoldPositionListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Must be able to start an activity and show dialogs, since onClick uses it for both.
     */
    private Context context;

    public HoldPositionListAdapter(Context context, ArrayList<HoldPositionListBean> holdPositionListBeans) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_hold_position_list, null);
            holder.iv_setting = (ImageView) convertView.findViewById(R.id.img_update_stop_profit_loss_item_hold_position);
            holder.tv_trade_status = (TextView) convertView.findViewById(R.id.tv_trade_status_item_hold_position_list);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind, not only on inflation, but the same adapter object is
        // attached each time, so nothing piles up on recycled rows.
        holder.iv_setting.setOnClickListener(this);
        holder.tv_trade_status.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The branch depends only on the tapped view's id, so every row behaves the same way and
        // the row's position is not consulted.
        switch (v.getId()){
            case R.id.img_update_stop_profit_loss_item_hold_position :
                // The intent carries no extras, so the activity receives no row data from here.
                Intent intent = new Intent(context, UpdateStopProfitLossActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_trade_status_item_hold_position_list :
                // The dialog built by DialogUtil has to already contain the cancel, confirm and
                // entry views looked up below, or these findViewById calls return null.
                final Dialog sellVolumeDialog = DialogUtil.sellVolumeDialog(context);
                TextView tv_cancel = (TextView) sellVolumeDialog.findViewById(R.id.tv_cancel_sell_dialog_sell_volume);
                TextView tv_confirm = (TextView) sellVolumeDialog.findViewById(R.id.tv_confirm_sell_dialog_sell_volume);
                EditText et_entrust_price = (EditText) sellVolumeDialog.findViewById(R.id.et_sell_dialog_sell_volume);
                // With focus turned off, the entry field cannot take keyboard focus, so the user
                // cannot type into it from this dialog.
                et_entrust_price.setFocusable(false);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sellVolumeDialog.dismiss();
                    }
                });
                // Confirm dismisses the first dialog before building the second, so only one of
                // the two is on screen at a time.
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sellVolumeDialog.dismiss();
                        // Built from the same Context as the first dialog; its OK button only
                        // dismisses it.
                        final Dialog entrustSellVolumeDialog = DialogUtil.entrustSellVolumeDialog(context);
                        TextView tv_ok = (TextView) entrustSellVolumeDialog.findViewById(R.id.tv_ok_dialog_entrust_sell_volume);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                entrustSellVolumeDialog.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Caches one row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById calls.
     */
    public class ViewHolder{
        ImageView iv_setting;
        TextView tv_trade_status;
    }


}
