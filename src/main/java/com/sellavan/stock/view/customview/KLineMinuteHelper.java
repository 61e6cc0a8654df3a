/*
 * Builds candlestick bars for a chart from minute quotes. An HTTP JSON load fills the minute list
 * on a background thread, and later socket ticks are folded into new one-minute bars. Trading
 * sessions from the minute-interval string become time nodes, and every timestamp is mapped onto a
 * compressed timeline with the gaps between sessions removed, so bar widths count trading time
 * only. Each list in the caller's array is rebuilt from the full minute list at its own interval,
 * and the handler then gets message 103 (104 after a daily load). setMinuteIntervals and an HTTP
 * minute load must come before socket data, because the time nodes and the minute list are built
 * there.
 */
package com.sellavan.stock.view.customview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.bean.ContractBean;
import com.sellavan.stock.bean.KLineViewBean;
import com.sellavan.stock.util.LogUtil;
import com.sellavan.stock.view.fragment.KLineFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KLineMinuteHelper {
    /**
     * Session spec: sessions are separated by ';', and each one is a comma-separated pair of HH:mm
     * start and end times, e.g. "09:00,10:15;10:30,11:30".
     */
    private String mMinuteIntervals;

    private Long mEarliestTime;//修正后的第一个交易时间
    private long mLatestTime;//最后一个交易时间

    /**
     * Compressed time at which the socket bar now being built started; a tick at least one minute
     * later closes it.
     */
    private long mLastTime;

    private String TAG = getClass().getSimpleName();

    /**
     * Running open, high and low of the socket bar being built. openPrice 0 marks that no tick has
     * arrived since the last reset, and lowestPrice starts at a large sentinel so that the first
     * real price replaces it.
     */
    private double openPrice = 0.00, highestPrice = 0.00, lowestPrice = 100000000.00;
    /**
     * Flat list of session boundaries on today's date, alternating start and end, so even indexes
     * are starts and odd indexes are ends.
     */
    private ArrayList<Long> mTimeNodes;
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdfSpaced = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Fallback parser for timestamps where the date and the time are joined without a space.
     */
    SimpleDateFormat sdfUnspaced = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    public List<ContractBean> mKLineMinuteDatas;//k线分钟数据
    /**
     * Date fixed when the helper is created; all session nodes and spot timestamps use it.
     */
    private String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    // 合约类型为0表示现货，其余表示期货
    private int instrument_type = 1;

    public KLineMinuteHelper setInstrument_type(int instrument_type) {
        this.instrument_type = instrument_type;
        return this;
    }

    public KLineMinuteHelper setMinuteIntervals(String minuteIntervals) {
        mMinuteIntervals = minuteIntervals;
        return this;
    }


    /**
     * Parses an array of arrays, one per minute, and replaces the minute list. It then rebuilds
     * dayDatas[i] at timeIntervals[i] milliseconds of trading time, so both arrays must have the
     * same length. The work runs on a new thread, so the handler message is how the caller learns
     * that it finished; a failure is printed and sends no message.
     */
    public void handleHttpKLineMinuteData(final String json, final List<KLineViewBean>[] dayDatas, final int[] timeIntervals, final Handler handler) {
        //处理分钟数据
        new Thread() {
            @Override
            public void run() {
                //解析字符串
                try {
                    JSONArray array = JSON.parseArray(json);
                    if (!array.isEmpty()) {
                        mKLineMinuteDatas = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            JSONArray data = array.getJSONArray(i);
                            mKLineMinuteDatas.add(getContractBeanFromData(i, data));
                        }
                        //去掉第一条数据（只有一条时留作起点）
                        if (mKLineMinuteDatas.size() > 1) mKLineMinuteDatas.remove(0);

                        //数据校准
                        try {
                            // The last minute's wall-clock time is stored first; it is replaced
                            // below by its compressed value once the time nodes exist.
                            dataReset(sdfSpaced.parse(mKLineMinuteDatas.get(mKLineMinuteDatas.size() - 1).updateTime).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        //获得开收盘节点
                        calculateTimeNodes();
                        //获得所有日期对应的数据
                        for (int i = 0; i < dayDatas.length; i++) {
                            dayDatas[i].clear();
                            dayDatas[i].addAll(getBeenByTimeInterval(mKLineMinuteDatas, timeIntervals[i]));
                        }

                        //转换时间
                        dataReset(getRealTimeMillsByDayTimeMills(getTimeMillsByTimeString(mKLineMinuteDatas.get(mKLineMinuteDatas.size() - 1).updateTime)));

                        //发送消息
                        handler.sendEmptyMessage(103);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.start();
    }

    /**
     * Appends one bar per object to dayDatas without clearing the list, reading the
     * comma-separated "d" field at indexes 1, 3, 4, 5, 2 and 11 in constructor order. It then
     * drops the list's first entry and sends 104.
     */
    public void handleHttpKLineDayData(final String json, final List<KLineViewBean> dayDatas, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                //解析字符串
                try {
                    JSONArray array = JSON.parseArray(json);
                    if (!array.isEmpty()) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject daydataObject = array.getJSONObject(i);
                            String data_text = daydataObject.getString("d");
                            String[] data = data_text.split(",");
                            KLineViewBean viewBean = new KLineViewBean(Double.parseDouble(data[1]), Double.parseDouble(data[3]), Double.parseDouble(data[4]),
                                    Double.parseDouble(data[5]), Double.parseDouble(data[2]), 0l, data[11]);
                            dayDatas.add(viewBean);
                        }
                        //去掉第一条数据
                        dayDatas.remove(0);
                        handler.sendEmptyMessage(104);
                    }
                } catch (Exception e) {
                    LogUtil.printException(e);
                }
            }
        }.start();
    }

    /**
     * Index 1 is the last price, indexes 2 to 10 go to the constructor in order, and index 11 is
     * the time. Spot rows (type 0) carry only a time of day, so today's date is prefixed to make a
     * full "yyyy-MM-dd HH:mm:ss" string. The bean gets 0 for spot and 1 otherwise.
     */
    @NonNull
    private ContractBean getContractBeanFromData(int i, JSONArray data) {
        double lastPrice = data.getDouble(1);
        double closePrice = data.getDouble(3);
        double amount = 0;
        String updateTime = data.getString(11);
        if (instrument_type == 0) {
            updateTime = today + " " + updateTime;
        }
        return new ContractBean(i, "", lastPrice, data.getDouble(2), data.getDouble(3),
                data.getDouble(4), data.getDouble(5), data.getDouble(6), data.getDouble(7),
                data.getInteger(8), data.getDouble(9), data.getInteger(10), updateTime,
                0, "", amount, 0, "", "", instrument_type == 0 ? 0 : 1, 0, "", 0, 0, 0, 0, 0, 0, 0);
    }

    //重置数据，
    private void dataReset(long updateTime) {
        // Clearing openPrice makes the next socket tick open a new bar; updateTime becomes the
        // start that the next bar is measured from.
        openPrice = 0;
        highestPrice = 0;
        lowestPrice = 100000000;
        mLastTime = updateTime;
    }

    //根据分钟间隔计算时间节点，每两个节点之间时间连续，是一个实际交易的时间段
    private void calculateTimeNodes() {
        //节点初始化
        mTimeNodes = new ArrayList<>();
        // mMinuteIntervals must be set before this runs; each HH:mm becomes today's timestamp with
        // seconds 00.
        String[] times = mMinuteIntervals.split(";");

        for (int i = 0; i < times.length; i++) {
            ArrayList<Long> tempNodes = new ArrayList<>();
            String[] subInterval = times[i].split(",");
            for (int j = 0; j < subInterval.length; j++) {
                tempNodes.add(getTimeMillsByTimeString(today + " " + subInterval[j] + ":00"));
            }
            mTimeNodes.addAll(tempNodes);
        }

        //最早的交易时间，与实际时间相符
        mEarliestTime = mTimeNodes.get(0);

        //计算最晚的交易时间就比较麻烦，如果是没有中断的时间，只需要将开始时间+总的交易时间就得到结果
        //如果中间是有中断的，就需要将中断的时间累计加上，才是实际的收盘时间
        mLatestTime = 0;

        // Assumes an even node count, since i + 1 is read for every start. Example for
        // "09:00,10:15;10:30,11:30": 75 + 60 minutes added to 09:00 gives 11:15, the close on the
        // compressed timeline. A session that passes midnight, such as 21:00 to 02:30, gives a
        // negative difference and is lifted by 24 hours.
        for (int i = 0; i < mTimeNodes.size(); i += 2) {
            //每个交易时间相加
            long dt = mTimeNodes.get(i + 1) - mTimeNodes.get(i);
            //纠正部分合约数据的时间超出24:00问题
            if (dt < 0) dt += 24 * 60 * 60 * 1000;
            //相加
            mLatestTime += dt;
        }

        //因为是每个时间节点累计加的，为了准确指定时间节点的数值，故最终结果只需加上开盘时间
        mLatestTime += mEarliestTime;
    }

    //返回各个时间段分组的如k线一般数据，实际也就是分钟数据的合并
    private List<KLineViewBean> getBeenByTimeInterval(List<ContractBean> originalDatas, long timeInterval) {
        //初始化
        ArrayList<KLineViewBean> been = new ArrayList<>();
        //当前区间开始时间
        long lastTime = getRealTimeMillsByDayTimeMills(getTimeMillsByTimeString(originalDatas.get(0).updateTime));
        //当前区间开盘价
        double openPrice = originalDatas.get(0).openPrice;
        //当区间最低最高
        double lowestPrice = 100000000;
        double highestPrice = 0;

        // The list must not be empty, since its first element is read above. Bars are cut on
        // compressed time: a bar closes at the first minute that is at least timeInterval after
        // the previous close, includes that minute's high and low, and passes its close on as the
        // next open. Minutes after the last cut form no bar. Example with a 5-minute interval and
        // minutes 09:01 to 09:11: bars close at 09:06 and 09:11.
        for (int i = 0; i < originalDatas.size(); i++) {
            ContractBean bean = originalDatas.get(i);

            //找出最高最低
            if (highestPrice < bean.highestPrice) highestPrice = bean.highestPrice;
            if (lowestPrice > bean.lowestPrice) lowestPrice = bean.lowestPrice;

            //获得真实时间
            long nowTime = getRealTimeMillsByDayTimeMills(getTimeMillsByTimeString(bean.updateTime));
            //如果时间达到了交易区间要求
            if (nowTime - lastTime >= timeInterval) {
                KLineViewBean freshData = new KLineViewBean();
                freshData.openPrice = openPrice;
                freshData.hightestPrice = highestPrice;
                freshData.lowestPrice = lowestPrice;
                freshData.closePrice = bean.closePrice;
                freshData.lastPrice = bean.lastPrice;
                freshData.updateTime = bean.updateTime;
                // Spot times were given a date on load, so only the trailing HH:mm:ss is kept for
                // display; the millisecond field below still uses the full string.
                if (bean.InstrumentType == 0)
                    freshData.updateTime = bean.updateTime.substring(bean.updateTime.length() - 8);
                freshData.updateTimeRealMills = getRealTimeMillsByDayTimeMills(getTimeMillsByTimeString(bean.updateTime));

                been.add(freshData);

                lowestPrice = 100000000;
                highestPrice = 0;
                lastTime = freshData.updateTimeRealMills;
                openPrice = freshData.closePrice;
            }
        }
        return been;
    }

    //通过日内时间戳（时间戳无法代表时分秒，无天的数据），来获得实际时间戳（有天）
    private long getRealTimeMillsByDayTimeMills(long dayByTime) {
        //实际时间与真实时间的差距
        long DT = 0;
        // Subtracts each gap between one session's end (odd index) and the next start, for every
        // session start the time has reached. With nodes 09:00,10:15,10:30,11:30, 10:45 is past
        // the 10:30 start, so the 15-minute gap is removed and 10:30 is returned; 09:40 stays
        // 09:40. A time inside a gap, such as 10:20, is returned unchanged.
        for (int i = 2; i < mTimeNodes.size(); i += 2) {
            if (dayByTime < mTimeNodes.get(i)) break;
            DT += mTimeNodes.get(i) - mTimeNodes.get(i - 1);
        }
        dayByTime = dayByTime - DT;
        return dayByTime;
    }

    private long getTimeMillsByTimeString(String timeString) {

        // Tries the spaced format, then the joined one; if both fail it logs and returns 0.
        long time = 0;
        try {
            time = sdfSpaced.parse(timeString).getTime();
        } catch (ParseException e) {
            try {
                time = sdfUnspaced.parse(timeString).getTime();
            } catch (ParseException e1) {
                if (time == 0)
                    LogUtil.i("hrcf", "时间转换异常！");
            }
        }

        return time;
    }

    /**
     * Folds one live tick into the current minute bar and must follow an HTTP minute load. Locking
     * on KLineFragment.class serialises it against any code that locks on the same class.
     */
    public void handleSocketData(ContractBean bean, List<KLineViewBean>[] dayDatas, int[] timeIntervals, Handler handler) {
        synchronized (KLineFragment.class) {
            // The first tick after a reset only sets the open; its price does not enter the high
            // or low and closes nothing.
            if (openPrice == 0) openPrice = bean.lastPrice;
            else {
                if (highestPrice < bean.lastPrice) highestPrice = bean.lastPrice;//最高价判断
                if (lowestPrice > bean.lastPrice) lowestPrice = bean.lastPrice;//最低价判断
                long nowTime = getRealTimeMillsByDayTimeMills(getTimeMillsByTimeString(bean.updateTime));//获取实际时间

                //如果时间超出一分钟
                if (nowTime - mLastTime >= 1 * 60 * 1000) {
                    // The tick itself becomes the finished bar, carrying the accumulated open,
                    // high and low, with its own price as the close.
                    bean.openPrice = openPrice;//获取开盘价
                    bean.highestPrice = highestPrice;
                    bean.lowestPrice = lowestPrice;
                    bean.closePrice = bean.lastPrice;
                    //更新时间处理
                    if (bean.updateTime.length() >= 21)
                        bean.updateTime = bean.updateTime.substring(0, bean.updateTime.lastIndexOf("."));
                    // The fraction after the last '.' is first cut from times of 21 characters or
                    // more. Strings still shorter than 12 are treated as a time of day and get
                    // today's date. Longer ones are rewritten from the joined format to the spaced
                    // one, and they are left as they are if that parse fails.
                    if (bean.updateTime.length() < 12)
                        bean.updateTime = (new SimpleDateFormat("yyyy-MM-dd").format(new Date())) + " " + bean.updateTime;
                    else {
                        try {
                            bean.updateTime = sdfSpaced.format(sdfUnspaced.parse(bean.updateTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Every bar list is rebuilt from the whole minute list, so the cost of each
                    // closed minute grows with the day's minutes.
                    mKLineMinuteDatas.add(bean);

                    //更新分钟数据
                    for (int i = 0; i < dayDatas.length; i++) {
                        dayDatas[i].clear();
                        dayDatas[i].addAll(getBeenByTimeInterval(mKLineMinuteDatas, timeIntervals[i]));
                    }
                    handler.sendEmptyMessage(103);
                    // Resets with this tick's compressed time, so the next bar is measured from
                    // here.
                    dataReset(nowTime);//初始化
                }

            }
        }
    }
}
