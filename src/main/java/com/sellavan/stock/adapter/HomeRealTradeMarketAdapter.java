/*
 * Shows one row per HomeProductBean with its title, description and a two-line price cell. The
 * list and Context come in through the constructor and are kept as given. getView reuses recycled
 * rows through a tagged ViewHolder and hands the price fields to refreshViewData. That method
 * writes the price text and picks its colour from the sign of the rise/fall percentage.
 */
package com.sellavan.stock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavan.stock.R;
import com.sellavan.stock.bean.HomeProductBean;
import com.sellavan.stock.util.common.CommonUtil;

import java.util.List;

public class HomeRealTradeMarketAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount reads its size on every call, so it must not be null.
     */
    private List<HomeProductBean> homeProductBeanList;
    private Context mContext;

    public HomeRealTradeMarketAdapter(List<HomeProductBean> response, Context context) {
        homeProductBeanList = response;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Row count tracks the list's current size, so items added to the same list show after the
        // widget is told to refresh.
        return homeProductBeanList.size();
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
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_home_real_trade_market,null);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_real_trade);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title_real_trade);
            viewHolder.tv_description = (TextView) convertView.findViewById(R.id.tv_description_real_trade);
            viewHolder.tv_current_price = (TextView) convertView.findViewById(R.id.tv_current_price_real_trade);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //显示数据
        HomeProductBean homeProductBean = homeProductBeanList.get(position);
        viewHolder.tv_title.setText(homeProductBean.Title);
        viewHolder.tv_description.setText(homeProductBean.Desc);
        // The price and percentage share one TextView, so both the text and the colour are reset
        // on every bind; a recycled row therefore never keeps the previous item's colour.
        refreshViewData(viewHolder.tv_current_price,homeProductBean.lastPrice,homeProductBean.riseFallPercent);

        return convertView;
    }

    private void refreshViewData(TextView tv_current_price, double lastPrice, double riseFallPercent) {
        // Stacks two lines in one view: the price formatted by CommonUtil.getFourDotData, then the
        // percentage formatted by getTwoDotData with a percent sign added.
        tv_current_price.setText(CommonUtil.getFourDotData(lastPrice)+"\n"+CommonUtil.getTwoDotData(riseFallPercent)+"%");
        // Zero counts as a rise here, so 0.0 gets colorPrimary and only negative values, such as
        // -0.5, get colorGreen.
        if (riseFallPercent >= 0){
            tv_current_price.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            tv_current_price.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }
    }

    /**
     * Caches one row's child views as the row's tag so recycled rows skip the findViewById calls.
     */
    public class ViewHolder{
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_description;
        TextView tv_current_price;
    }

}
