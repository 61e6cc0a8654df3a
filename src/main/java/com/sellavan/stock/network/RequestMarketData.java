/*
 * Static wrappers that each build one server request. Push subscriptions go through the
 * TCPRequestProcessor singleton with a numeric command and either a comma-joined contract string
 * or a token, and are sent only when NetworkUtils reports a connection. Trading and data calls
 * fill just the DataBean fields their server method reads and hand the method name to
 * HttpRequestProcessor.request, whose isLogin flag decides whether a stored token is required and
 * signed. No state is kept here; every call builds a fresh bean.
 */
package com.sellavan.stock.network;

import android.text.TextUtils;

import com.sellavan.stock.application.MyApp;
import com.sellavan.stock.bean.HTTPRequestParams;
import com.sellavan.stock.util.NetworkUtils;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;

import java.util.List;

/**
 * 请求行情数据的工具类
 */

public class RequestMarketData {
    /**
     * 注意！！！需要外部调用此方法处理行情数据即可接收行情数据！
     * 要接收行情数据必须先调用该方法 TCPRequestProcessor.getInstance().request(200, "AU1606");
     * 传入为多个合约代码
     */
    public static void listenPerSecondMarketData(List<String> contractList) throws Exception {
        // When offline the method returns without error and nothing is queued for later.
        if (NetworkUtils.isConnected(MyApp.instance)) {
            StringBuilder builder = new StringBuilder();
            // Joins codes with commas and drops the trailing one: ["AU1606","AG1606"] gives
            // "AU1606,AG1606", an empty list sends "", and a null list throws NullPointerException
            // in the loop.
            for (String s : contractList) {
                builder.append(s).append(",");
            }
            String contract = "";
            if (builder.length() > 0) {
                contract = builder.deleteCharAt(builder.length() - 1).toString();
            }
            // Both overloads send command 200 with 0, 0 and "" as the last three arguments.
            TCPRequestProcessor.getInstance().request(200, contract, 0, 0, "");
        }
    }

    /**
     * 注意！！！需要外部调用此方法处理行情数据即可接收行情数据！
     * 要接收行情数据必须先调用该方法 TCPRequestProcessor.getInstance().request(200, "AU1606");
     * 传入为单个合约代码
     */
    public static void listenPerSecondMarketData(String contract) throws Exception {
        if (NetworkUtils.isConnected(MyApp.instance)) {
            // The single-contract form sends the code exactly as given, with no splitting or
            // trimming.
            TCPRequestProcessor.getInstance().request(200, contract, 0, 0, "");
        }
    }

    /**
     * 注意！！！需要外部调用此方法处理推送的持仓和挂单数据即可接收数据！
     * 要接收行情数据必须先调用该方法 TCPRequestProcessor.getInstance().request(300, token);
     */
    public static void listenHoldPosition() throws Exception {
        if (NetworkUtils.isConnected(MyApp.instance)) {
            UserSPUtil mSPUtil = UserSPUtil.getInstance(MyApp.instance);
            // Without a stored token no subscription is sent and nothing tells the caller.
            if (!TextUtils.isEmpty(mSPUtil.getAuthToken())) {
                //token做DES解密
                String token = SecurityUtil.decryptDES(mSPUtil.getAuthToken());
                // The token is stored DES-encrypted, so it is decrypted before being sent as the
                // payload, the same way HttpRequestProcessor handles it for HTTP calls.
                TCPRequestProcessor.getInstance().request(300, token, 0, 0, "");
            }
        }
    }

    public static void pausePushSocket(int cmd) throws Exception {
        if (NetworkUtils.isConnected(MyApp.instance)) {
            // Unlike the other TCP calls, the caller's cmd goes in the third argument and the
            // string argument is empty.
            TCPRequestProcessor.getInstance().request(100, "", cmd, 0, "");
        }
    }

    /**
     * QhOpenAction
     * 期货开仓；
     * 传入结构 Commodity,Contract,IsBuy,Price,Volume,StopProfit,
     * <br>StopLoss,InvestUserId
     * <br>InvestUserId	不传或者传0表示操作本人订单，如果大于0则操作跟聊用户，且必须是跟聊用户，并且有操作跟聊的权限
     * <br>private String Commodity;//商品代码
     * <br>private String Contract;//合约号
     * <br>private int IsBuy;//买卖标识，0：买；1：卖
     * <br>private double Price;//价格
     * <br>private double Volume;//手数
     * <br>private double StopProfit;//止盈金额
     * <br>private double StopLoss;//止损金额
     * <br>private String investUserId;//跟聊用户,不传或者传0表示操作本人订单，如果大于0则操作跟聊用户，且必须是跟聊用户，并且有操作跟聊的权券
     */
    public static void futureOpenPosition(String commodity, String contract, int isBuy, double price,
                                          double volume, double stopProfit, double stopLoss, String investUserId, HttpResponseCallBack callBack) throws Exception {
        // Checked before any network work: a stopLoss of -50 passes, while 0 or 50 throws
        // RuntimeException and nothing is sent. stopProfit has no such check.
        if (stopLoss >= 0) {
            throw new RuntimeException("stopLoss must be negative number!");
        }
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.Commodity = commodity;
        bean.Contract = contract;
        bean.IsBuy = isBuy;
        bean.Price = price;
        bean.Volume = volume;
        bean.StopProfit = stopProfit;
        bean.StopLoss = stopLoss;
        bean.InvestUserId = investUserId;
        // isLogin is true, so with no stored token the request is dropped silently and callBack
        // never fires.
        HttpRequestProcessor.request("QhOpenAction", bean, true, callBack);
    }

    /**
     * QhCloseAction
     * 期货平仓；
     * 传入结构 OrderId,TradeType
     * <br>private String OrderId;//订单号或者交易单号，当前请求为持仓订单的订单号，当前请求为挂单则为交易单号
     * <br>private int TradeType;//类型；0：持仓；1：挂单
     */
    public static void futureClosePosition(String orderId, int tradeType, HttpResponseCallBack callBack) throws Exception {
        // Fills the same two fields as futureCancelOrder; only the method name differs, so
        // TradeType alone tells the server what kind of id orderId holds.
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.OrderId = orderId;
        bean.TradeType = tradeType;
        HttpRequestProcessor.request("QhCloseAction", bean, true, callBack);
    }

    /**
     * QhRevokeAction
     * 期货撤挂单；
     * 传入结构 OrderId,TradeType
     * <br>private String OrderId;//订单号或者交易单号
     * <br>private int TradeType;//订单类型；0：持仓；1：挂单
     */
    public static void futureCancelOrder(String orderId, int tradeType, HttpResponseCallBack callBack) throws Exception {
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.OrderId = orderId;
        bean.TradeType = tradeType;
        HttpRequestProcessor.request("QhRevokeAction", bean, true, callBack);
    }

    /**
     * QhProfitLossAction
     * 获取默认止盈止损信息；
     * 传入结构 Commodity
     * <br>private String Commodity;//商品代码
     */
    public static void getFutureDefaultProfitLoss(String Commodity, HttpResponseCallBack callBack) throws Exception {
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.Commodity = Commodity;
        // Sends the same QhProfitLossAction as qhProfitLossAction, but with isLogin true, so this
        // one needs a stored token while that one signs with an empty token.
        HttpRequestProcessor.request("QhProfitLossAction", bean, true, callBack);
    }

    /**
     * QhSpslAction
     * 期货止盈止损；
     * 传入结构 OrderId,TradeType,StopProfit,
     * <br>					StopLoss,LossType,FloatUnit,FloatLossPrice
     * <br>private String OrderId;//订单号或者交易单号，当前请求为持仓订单的订单号，当前请求为挂单则为交易单号
     * <br>private int TradeType;//类型；0：持仓；1：挂单
     * <br>private double StopProfit;//止盈金额
     * <br>private double StopLoss;//止损金额
     * <br>private int LossType;//止损类型；0：固定点差；1：移动点差
     * <br>private double FloatUnit;//浮动单位
     * <br>private double FloatLossPrice;//浮动损订单
     */
    public static void setFutureProfitLoss(String orderId, int tradeType, double stopProfit,
                                           double stopLoss, int lossType, double floatUnit, double floatLossPrice, HttpResponseCallBack callBack) throws Exception {
        // Values go out unchecked here; unlike futureOpenPosition there is no sign check on
        // stopLoss.
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.OrderId = orderId;
        bean.TradeType = tradeType;
        bean.StopProfit = stopProfit;
        bean.StopLoss = stopLoss;
        bean.LossType = lossType;
        bean.FloatUnit = floatUnit;
        bean.FloatLossPrice = floatLossPrice;
        HttpRequestProcessor.request("QhSpslAction", bean, true, callBack);
    }

    /**
     * QhSchemeAction
     * 期货持仓和结算；
     * 1和2
     * 传入结构 SchemeSort,TradeType,BeginTime
     * <br>					EndTime,Contract,PageSize,PageIndex
     * <br>	private int SchemeSort;//方案类型；1：持仓；2：结算
     * <br>	private int TradeType;//交易类型；正常=0，模拟仿真=1
     * <br>	private String BeginTime;//开始时间，时间戳
     * <br>	private String EndTime;//结束时间，时间戳
     * <br>	private String Contract;//合约号
     * <br>	private int PageSize;//每页多少条数据
     * <br>	private int PageIndex;//页码，从1开始
     */
    public static void getFutureHoldAndSettle(int SchemeSort, int TradeType, String BeginTime, String
            EndTime, String Contract, int PageSize, int PageIndex, HttpResponseCallBack callBack) throws Exception {
        // Paging and time range are passed as given; nothing here checks that PageIndex starts at
        // 1 or that BeginTime comes before EndTime.
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.SchemeSort = SchemeSort;
        bean.TradeType = TradeType;
        bean.BeginTime = BeginTime;
        bean.EndTime = EndTime;
        bean.Contract = Contract;
        bean.PageSize = PageSize;
        bean.PageIndex = PageIndex;
        HttpRequestProcessor.request("QhSchemeAction", bean, true, callBack);
    }

    /**
     * QhCommodityAction
     * 获取所有商品代码；
     * 传入结构 CommodityType
     * <br>private int CommodityType;//商品类型；0：外盘；1：内盘
     */
    public static void getFutureCommodities(int CommodityType, HttpResponseCallBack callBack) throws Exception {
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.CommodityType = CommodityType;
        // isLogin is false, so this works before sign-in and the signature covers an empty token.
        HttpRequestProcessor.request("QhCommodityAction", bean, false, callBack);
    }


    /**
     * QhMinuteAction
     * 获取分钟数据；
     * 传入结构 Contract
     * <br>private String Contract;//合约号
     */
    public static void getFutureMinuteData(String Contract, HttpResponseCallBack callBack) throws Exception {
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.Contract = Contract;
        // Needs no token, like the day K-line call, whereas getFutureLastData and getCommodityFee
        // require one.
        HttpRequestProcessor.request("QhMinuteAction", bean, false, callBack);
    }

    /**
     * QhDayKLineAction
     * 获取日K线数据；
     * 传入结构 Contract
     * <br>private String Contract;//合约号
     */
    public static void getFutureDayData(String Contract, HttpResponseCallBack callBack) throws Exception {
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.Contract = Contract;
        HttpRequestProcessor.request("QhDayKLineAction", bean, false, callBack);
    }

    /**
     * QhLastAction
     * 获取最新一条分钟数据；
     * 传入结构 Contract
     * <br>private String Contract;//合约号
     */
    public static void getFutureLastData(String Contract, HttpResponseCallBack callBack) throws Exception {
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.Contract = Contract;
        // Unlike the minute and day data calls, this one needs a stored token.
        HttpRequestProcessor.request("QhLastAction", bean, true, callBack);
    }

    /**
     * QhCommodityFeeAction
     * 获取商品费率；
     * 传入结构 Contract
     * <br>private String Contract;//商品名称
     */
    public static void getCommodityFee(String Contract, HttpResponseCallBack callBack) throws Exception {
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.Contract = Contract;
        HttpRequestProcessor.request("QhCommodityFeeAction", bean, true, callBack);
    }

    /**
     * QhNewAction
     * 获取最新分钟；
     * 传入结构 Contract
     * <br>private String Contract;//商品名称
     */
    public static void getFutureNewData(List<String> list, HttpResponseCallBack callBack) throws Exception {
        // Same comma join as listenPerSecondMarketData: ["A","B"] becomes "A,B" and an empty list
        // sends an empty Contract.
        StringBuilder buff = new StringBuilder();
        for (String str : list) {
            buff.append(str).append(",");
        }
        String Contract = "";
        if (buff.length() > 0) {
            Contract = buff.deleteCharAt(buff.length() - 1).toString();
        }

        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.Contract = Contract;
        HttpRequestProcessor.request("QhNewAction", bean, true, callBack);
    }

    /**
     * QhProfitLossAction
     * 期货默认止盈止损；
     * 传入结构 Commodity
     * <br>private String Commodity;//商品代码
     */
    public static void qhProfitLossAction(String Commodity, HttpResponseCallBack callBack) throws Exception {
        HTTPRequestParams.DataBean bean = new HTTPRequestParams.DataBean();
        bean.Commodity = Commodity;
        // isLogin is false, so this sends without a token even when one is stored.
        HttpRequestProcessor.request("QhProfitLossAction", bean, false, callBack);
    }

}
