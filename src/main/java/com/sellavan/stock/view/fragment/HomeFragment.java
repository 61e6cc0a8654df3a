/*
 * Builds the home tab: a banner carousel sized from its measured width, four shortcut tabs, and a
 * live quote list for a set of contracts. initRequest issues two requests; the picture callback
 * fills the carousel, and the product callback fills the shared bean list, records each contract
 * code, and then subscribes for per-second quotes over the socket. Socket messages arrive through
 * onSocketDataReceived, update price and percentage fields on the matching beans in place, and
 * post message 105 so handleMsg refreshes the adapter. The base class drives the order, calling
 * initView, initRequest, setListeners and the lazy-load and refresh hooks.
 */
package com.sellavan.stock.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.sellavan.stock.R;
import com.sellavan.stock.adapter.HomeRealTradeMarketAdapter;
import com.sellavan.stock.base.fragment.BaseFragment;
import com.sellavan.stock.bean.HomeProductBean;
import com.sellavan.stock.bean.PicActionBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestMarketData;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.view.activity.HoldPositionActivity;
import com.sellavan.stock.view.activity.HomeActivity;
import com.sellavan.stock.view.activity.MessageListActivity;
import com.sellavan.stock.view.activity.SimulatedTradeActivity;
import com.sellavan.stock.view.activity.WebViewHelpActivity;
import com.sellavan.stock.view.customview.CustomListView;
import com.sellavan.stock.widget.PtrClassicFrameLayout;
import com.sellavan.stock.widget.PtrFrameLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @Bind(R.id.ivLeft_title_bar)
    ImageView ivLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView tvTitleTitleBar;
    @Bind(R.id.iv_rotate_bar)
    ImageView ivRotateBar;
    @Bind(R.id.tvRight_title_bar)
    TextView tvRightTitleBar;
    @Bind(R.id.convenient_banner_home_fragment)
    ConvenientBanner convenientBannerHomeFragment;
    @Bind(R.id.tv_real_trade_tab_home)
    TextView tvRealTradeTabHome;
    @Bind(R.id.tv_simulated_trade_tab_home)
    TextView tvSimulatedTradeTabHome;
    @Bind(R.id.tv_hold_position_tab_home)
    TextView tvHoldPositionTabHome;
    @Bind(R.id.tv_message_center_tab_home)
    TextView tvMessageCenterTabHome;
    @Bind(R.id.tv_futures_red_bg)
    TextView tvFuturesRedBg;
    @Bind(R.id.rl_home_futures)
    RelativeLayout rlHomeFutures;
    @Bind(R.id.futures_buy_amount)
    TextView futuresBuyAmount;
    @Bind(R.id.float_profit_and_loss)
    TextView floatProfitAndLoss;
    @Bind(R.id.tv_real_trade_market_red_bg)
    TextView tvRealTradeMarketRedBg;
    @Bind(R.id.rl_real_trade_market)
    RelativeLayout rlRealTradeMarket;
    @Bind(R.id.home_real_trade_market_listView)
    CustomListView homeRealTradeMarketListView;
    @Bind(R.id.home_scroll_view)
    ScrollView homeScrollView;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Created in the product callback, so it stays null until the first product response arrives.
     */
    private HomeRealTradeMarketAdapter homeRealTradeMarketAdapter;
    /**
     * Shared with the adapter, so updating a bean's fields here changes what the list shows on its
     * next refresh.
     */
    private ArrayList<HomeProductBean> homeProductBeanList = new ArrayList<>();
    /**
     * Filled in the same loop as the bean list, one code per product, and sent whole by
     * requestTcp.
     */
    private ArrayList<String> contractIds = new ArrayList<>();//合约code
    private DisplayImageOptions options;
    private ImageLoader imageLoader;


    /**
     * Pulling to refresh loads nothing new; the spinner is closed at once.
     */
    @Override
    protected void onRefreshData(PtrFrameLayout ptrFrameLayout) {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isNeedRefresh() {
        return true;
    }

    /**
     * Gives the base class the bound pull-to-refresh frame to attach its refresh handling to.
     */
    @Override
    protected PtrClassicFrameLayout initParentView() {
        return ptrFrame;
    }

    /**
     * Returning true asks the base class for socket delivery, which is what feeds
     * onSocketDataReceived.
     */
    @Override
    protected boolean needSocket() {
        return true;
    }

    @Override
    protected void initView(View mRootView) {
        // Runs after view binding, so the bound fields are already set here.
        ivLeftTitleBar.setImageResource(R.drawable.icon_question);
        //初始化图片框架
        imageLoader = ImageLoader.getInstance();
        // Options shared by every banner image: the default banner picture is shown while loading,
        // on failure and for an empty address, and images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.img_banner_default)
                .showImageOnFail(R.drawable.img_banner_default)
                .showImageOnLoading(R.drawable.img_banner_default)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        // The width is only known once the banner has been measured, so the height is fixed just
        // before drawing rather than here.
        convenientBannerHomeFragment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //在这里获得UI控件实际绘制的宽度,动态设置bannerHeight
                int bannerWidth = convenientBannerHomeFragment.getMeasuredWidth();
                // Keeps a 1080 by 460 aspect; a measured width of 720 gives 720 * 460 / 1080 = 306
                // after integer division.
                int bannerHeight = bannerWidth * 460 / 1080;
                ViewGroup.LayoutParams layoutParams = convenientBannerHomeFragment.getLayoutParams();
                // Only a changed height asks for a new layout; asking on every draw never lets
                // the screen settle.
                if (layoutParams.height != bannerHeight) {
                    layoutParams.height = bannerHeight;
                    convenientBannerHomeFragment.requestLayout();
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Marks the lazy load as done after the base class has run its own lazy-load step.
        isLoaded = true;
        tvTitleTitleBar.setText("操盘吧");
        // Returns the page to its top each time the tab is lazily loaded.
        homeScrollView.smoothScrollTo(0, 0);//滚动到顶部

    }

    @Override
    protected void initRequest() {
        //轮播互动数据假数据
        final ArrayList<String> list = new ArrayList<>();
        // Fixed image addresses used in place of the server's picture addresses for the banner.
        list.add("http://img5.imgtn.bdimg.com/it/u=1006123800,1583304665&fm=15&gp=0.jpg");
        list.add("http://img0.imgtn.bdimg.com/it/u=270635354,1110861052&fm=21&gp=0.jpg");
        list.add("http://pic1.duowan.com/newgame/1212/220469722068/220472079266.jpg");
        list.add("http://img2.imgtn.bdimg.com/it/u=687804217,638053111&fm=21&gp=0.jpg");
        list.add("http://img1.imgtn.bdimg.com/it/u=1130330992,1616126733&fm=15&gp=0.jpg");

        try {
            //获取轮播图片
            RequestUserInfo.getPicAction(4, new HttpResponseCallBack<List<PicActionBean>>() {
                @Override
                public void onResponse(List<PicActionBean> pictureData, int id) {
                    // A random start index of 0 to 2 spreads the fixed images across pictures;
                    // with start 2, five addresses and four pictures, the indices used are 2, 3, 4
                    // and 0.
                    int i = new Random().nextInt(3);
                    for (PicActionBean picData : pictureData) {
                        picData.Url = list.get(i % list.size());
                        ++i;
                    }
                    // Each page gets its own NetworkImageHolder, which loads the picture's address
                    // and handles its click.
                    convenientBannerHomeFragment.setPages(new CBViewHolderCreator<NetworkImageHolder>() {
                        @Override
                        public NetworkImageHolder createHolder() {
                            return new NetworkImageHolder();
                        }
                    }, pictureData);
                    //设置指示器
                    convenientBannerHomeFragment.setPageIndicator(new int[]{R.drawable.shape_home_banner_indicator, R.drawable.shape_home_banner_indicator_focused});
                    // Auto-scrolls the carousel every 3000 milliseconds.
                    convenientBannerHomeFragment.startTurning(3000);

                }
            });

            //获取首页真实行情
            RequestUserInfo.homeProduct(1, new HttpResponseCallBack<List<HomeProductBean>>() {
                @Override
                public void onResponse(List<HomeProductBean> response, int id) {
                    // The adapter wraps the shared list rather than the response, so the beans
                    // added below show in the list.
                    homeRealTradeMarketAdapter = new HomeRealTradeMarketAdapter(homeProductBeanList, getContext());
                    homeRealTradeMarketListView.setAdapter(homeRealTradeMarketAdapter);
                    homeRealTradeMarketAdapter.notifyDataSetChanged();

                    // Appends to whatever the list already holds; one bean and one contract code
                    // are added per product in response order.
                    for (HomeProductBean productBean : response) {
                        homeProductBeanList.add(productBean);
                        contractIds.add(productBean.InstrumentID);
                    }
                    // Subscribes only after every contract code is collected, because the whole
                    // contractIds list is sent.
                    requestTcp();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求tcp
     */
    public void requestTcp() {
        try {
            // Sends every collected contract code; any exception is caught and printed, so a
            // failed subscribe leaves the list without live prices.
            RequestMarketData.listenPerSecondMarketData(contractIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListeners() {
        // Sets the fragment as the message tab's listener, so clicks on it reach onClick.
        tvMessageCenterTabHome.setOnClickListener(this);
    }

    @Override
    public void onSocketDataReceived(String message) {
        handleSocketData(message);
    }

    /**
     * Expects JSON with Method "200" and a Data array whose items carry a comma-separated string
     * "d": field 0 is the contract code, 1 the latest price, 3 the base for the percentage. Any
     * parse error is caught and printed, leaving the beans unchanged from that point.
     */
    private void handleSocketData(String message) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(message);
            String method = jsonObject.getString("Method");
            // Other Method values are ignored; a missing Method makes equals throw, which the
            // outer catch absorbs.
            if (method.equals("200")) {
                JSONObject dataJson;
                JSONArray jsonArray;
                try {
                    // A missing or non-array Data ends handling without an adapter refresh.
                    jsonArray = jsonObject.getJSONArray("Data");
                } catch (Exception e) {
                    return;
                }
                if (jsonArray.isEmpty()) {
                    return;
                }

                int length = jsonArray.size();
                for (int i = 0; i < length; i++) {
                    dataJson = jsonArray.getJSONObject(i);
                    String data = dataJson.getString("d");
                    // Each item needs at least four comma-separated fields, since index 3 is read
                    // below.
                    String[] split = data.split(",");
                    String code = split[0];
                    for (HomeProductBean homeProductBean : homeProductBeanList) {
                        // Codes are matched without regard to case, and every bean with that code
                        // is updated.
                        if (homeProductBean.InstrumentID.equalsIgnoreCase(code)) {
                            homeProductBean.lastPrice = Double.parseDouble(split[1]);//最新价
                            // For a last price of 105 and a base of 100, (105 - 100) * 100 / 100
                            // gives 5.0.
                            homeProductBean.riseFallPercent = (homeProductBean.lastPrice - Double.parseDouble(split[3])) * 100 / Double.parseDouble(split[3]);//涨跌幅
                        }
                    }
                }
                // One refresh is posted after all items are applied, instead of one per item, and
                // the adapter is touched only in handleMsg.
                handler.sendEmptyMessage(105);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 105:
                // Redraws the list from the beans updated in handleSocketData.
                homeRealTradeMarketAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Opens the help web view with the picture's link and title passed under the keys "url" and
     * "title".
     */
    private void doBannerClick(PicActionBean data) {
        Intent intent = new Intent(getActivity(), WebViewHelpActivity.class);
        intent.putExtra("url", data.Link);
        intent.putExtra("title", data.Title);
        startActivity(intent);
    }

    /**
     * One holder per carousel page: createView makes the image view once, and UpdateUI fills it
     * for the picture at each position.
     */
    private class NetworkImageHolder implements Holder<PicActionBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //可以通过layout文件或代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // Stretches the image to fill the banner's width and height.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, int position, final PicActionBean data) {
            // Loading and the click listener both depend on initView having set the image loader.
            if (imageLoader != null) {
                imageLoader.displayImage(data.Url, imageView, options);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBannerClick(data);
                    }
                });
            }
        }
    }

    @Override
    @OnClick({R.id.tv_real_trade_tab_home, R.id.tv_simulated_trade_tab_home, R.id.tv_hold_position_tab_home
            , R.id.tv_message_center_tab_home})
    public void onClick(View v) {
        // The four tab ids come from both the ButterKnife bindings and the message tab's listener
        // set in setListeners.
        switch (v.getId()) {
            case R.id.tv_real_trade_tab_home:
                ((HomeActivity) getActivity()).rbStockOperationActivityMain.setChecked(true);
                break;
            case R.id.tv_simulated_trade_tab_home:
                openActivity(SimulatedTradeActivity.class);
                break;
            case R.id.tv_hold_position_tab_home:
                openActivity(HoldPositionActivity.class);
                break;
            case R.id.tv_message_center_tab_home:
                openActivity(MessageListActivity.class);
                break;
        }
    }
}
