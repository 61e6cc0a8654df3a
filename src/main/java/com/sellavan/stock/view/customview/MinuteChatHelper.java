/*
 * Drives a ContractChatView minute price chart. It parses a trading schedule to find the current
 * and next sessions, loads a history batch into the chart, then folds each live tick into it.
 * handleHistoryData has to run first: on its own thread it builds the session lists, the x-axis
 * labels, currentTime and lastValues, and the tick handler reads all of these. refreshChatView
 * queues each tick on a single-thread executor. There RefreshChatRunnable either redraws the live
 * point inside the current minute or appends a new minute, and it resets the chart when a new
 * session begins.
 */
package com.sellavan.stock.view.customview;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.sellavan.stock.bean.MarketChatBean;
import com.sellavan.stock.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MinuteChatHelper {
    private final String TAG = "分时图";
    private ContractChatView chatView; //分时图
    private SimpleDateFormat mFormat;
    /**
     * Fixed at construction. History times without a date get this day prefixed, while live ticks
     * get the date at the moment they arrive.
     */
    private String today;  //当天时间
    private ExecutorService singleThreadExecutor; //执行实时刷新任务的单线程池
    /**
     * Set only when the current time falls strictly inside the current session. The history load
     * then leaves the chart's point count alone instead of sizing it to the loaded rows.
     */
    private boolean isSetCount;
    private String startTime;   // 开始交易时间
    private List<MarketChatBean> lastValues;   //分时图数据
    private List<String> xLabels;
    /**
     * Stays null until a history batch with at least one row is loaded, and until then every tick
     * is ignored.
     */
    private LocalDateTime currentTime;    //每个时间点标记
    /**
     * Each tick is compared with this value, so a repeated price within the same minute causes no
     * redraw.
     */
    private float currentPrice;
    private boolean isPause;

    private List<String[]> intervalOfDayList;   // 每天的所有交易时间段集合
    /**
     * Sorted as HH:mm strings once handleHistoryData has run, so stepping to the next index walks
     * forward through the day and wraps at the end.
     */
    private List<String> startNodeList;         // 所有交易时间段的开始时间
    private String nextStartTime;               // 下一个交易时间段开始
    private String[] nextTradeInterval;         // 下一个交易时间段数据
    /**
     * Expected as sessions separated by ';', each a comma list of HH:mm start,end pairs, for
     * example "09:00,10:15,10:30,11:30;21:00,23:00". Spaces are stripped before splitting.
     */
    private String tradeTimeInterval;           // 交易时间段字符串

    public MinuteChatHelper(ContractChatView chatView) {
        mFormat = new SimpleDateFormat("yyyy-MM-dd");
        today = mFormat.format(new Date());
        if (chatView == null) {
            throw new NullPointerException();
        }
        this.chatView = chatView;
    }

    public MinuteChatHelper setTradeTimeInterval(String tradeTimeInterval) {
        this.tradeTimeInterval = tradeTimeInterval;
        return this;
    }

    public MinuteChatHelper setYesterdaySettlementPrice(float yesterdaySettlementPrice) {
        chatView.setYesterdaySettlementPrice(yesterdaySettlementPrice);
        return this;
    }

    public MinuteChatHelper setMaxPrice(float maxPrice) {
        return this;
    }

    public MinuteChatHelper setMinPrice(float minPrice) {
        return this;
    }

    /**
     * Runs on a fresh thread. Any exception, including a missing interval string, is logged and the
     * remaining steps are skipped.
     */
    public void handleHistoryData(final JSONArray array) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    tradeTimeInterval = tradeTimeInterval.replaceAll(" ", "");
                    String[] timeInterval = tradeTimeInterval.split(";");
                    intervalOfDayList = new ArrayList<>();
                    startNodeList = new ArrayList<>();
                    List<String> bigStartNodeList = new ArrayList<>();
                    // Each session array is kept whole, its first time becomes its key in
                    // bigStartNodeList, and every segment start (the even indices) goes into
                    // startNodeList.
                    for (String session : timeInterval) {
                        String[] temp = session.split(",");
                        intervalOfDayList.add(temp);
                        bigStartNodeList.add(temp[0]);
                        for (int i = 0; i < temp.length; i += 2) {
                            startNodeList.add(temp[i]);
                        }
                    }

                    LocalTime nowTime = LocalTime.now();
                    String strNowTime = nowTime.toString("HH:mm");
                    // Inserts now into the sorted starts to find the next start after it. For
                    // starts [09:00,10:30,13:30,21:00] at 14:10 the sorted list puts 14:10 at
                    // index 3, so nextStartTime is 21:00. If now sorts last, it wraps to the first
                    // start.
                    startNodeList.add(strNowTime);
                    Collections.sort(startNodeList);
                    int nowIndex = startNodeList.indexOf(strNowTime);
                    if (nowIndex == startNodeList.size() - 1){
                        nextStartTime = startNodeList.get(0);
                    } else {
                        nextStartTime = startNodeList.get(nowIndex + 1);
                    }
                    LogUtil.i(TAG, "nextStartTime = " + nextStartTime);

                    // Takes the temporary now entry out again, so startNodeList holds only
                    // schedule starts.
                    startNodeList.remove(nowIndex);

                    List<String> bigTemp = new ArrayList<>();
                    bigTemp.addAll(bigStartNodeList);
                    bigTemp.add(strNowTime);
                    Collections.sort(bigTemp);
                    int index = bigTemp.indexOf(strNowTime);
                    final String[] currentInterval;
                    // The session whose start sorts just before now is the current one. When now
                    // precedes every start, as at 08:00 with starts [09:00,21:00], the last
                    // session (21:00) counts as current, and the next one is the following start,
                    // wrapping to the first.
                    if (index == 0){
                        currentInterval = intervalOfDayList.get(bigStartNodeList.indexOf(bigTemp.get(bigTemp.size() - 1)));
                    } else {
                        currentInterval = intervalOfDayList.get(bigStartNodeList.indexOf(bigTemp.get(index - 1)));
                    }

                    if (index == bigTemp.size() - 1) {
                        nextTradeInterval = intervalOfDayList.get(bigStartNodeList.indexOf(bigTemp.get(0)));
                    } else {
                        nextTradeInterval = intervalOfDayList.get(bigStartNodeList.indexOf(bigTemp.get(index + 1)));
                    }

                    startTime = currentInterval[0];
                    // Hour 24 is outside LocalTime's range, so "24:00" is treated as 23:59, the
                    // last minute of the day.
                    if (startTime.equals("24:00")) {    //凌晨12点当天最后一分钟
                        startTime = "23:59";
                    }
                    xLabels = new ArrayList<>();

                    buildXLabels(currentInterval);
                    LogUtil.i(TAG, "当前交易时间节点 = " + xLabels.toString());

                    String endTime = currentInterval[currentInterval.length - 1];
                    if (endTime.equals("24:00")) {    //凌晨12点当天最后一分钟
                        endTime = "23:59";
                    }
                    if (nowTime.isAfter(LocalTime.parse(startTime)) && nowTime.isBefore(LocalTime.parse(endTime))) {
                        isSetCount = true;
                    }
                    chatView.setxLabels(xLabels);
                    pHandleHistoryData(array);
                } catch (Exception e) {
                    LogUtil.printException(e);
                }
            }
        }).start();
    }

    /**
     * Sums end minus start over each pair, so the array length must be even. For example,
     * ["09:00","10:15","10:30","11:30"] gives 75 + 60 = 135 points.
     */
    private int calculatePointCount(String[] currentInterval){
        int totalMinute = 0;
        for (int j = 0; j < currentInterval.length; j += 2){
            totalMinute += (toMinuteOfDay(currentInterval[j + 1]) - toMinuteOfDay(currentInterval[j]));
        }
        return totalMinute;
    }

    /**
     * Converts HH:mm into minutes since midnight, for example "10:15" to 615. "24:00" is parsed as
     * 23:59 and then given one extra minute, which yields 1440.
     */
    private int toMinuteOfDay(String hhmmss){
        int total = 0;
        if (hhmmss.equals("24:00")) {    //凌晨12点当天最后一分钟
            hhmmss = "23:59";
            total = 1;
        }
        LocalTime localTime = LocalTime.parse(hhmmss);
        total += localTime.getHourOfDay() * 60;
        return total + localTime.getMinuteOfHour();
    }
    /**
     * Each row is a JSON array with the last price at index 1 and the time at index 11. Times must
     * end up in "yyyy-MM-dd HH:mm:ss" form, or the parse throws and the surrounding catch in
     * handleHistoryData logs it.
     */
    private void pHandleHistoryData(JSONArray array) throws JSONException {

        // The starting maximum of -1 assumes prices are above -1, and the minimum starts at
        // Float.MAX_VALUE so the first row always replaces it.
        float maxValue = -1;
        float minValue = Float.MAX_VALUE;
        lastValues = new ArrayList<>();
        List<MarketChatBean> oldValues = new ArrayList<>();

        for (int i = 0, j = i + 1; i < array.size(); i++, j++){
            JSONArray datas = array.getJSONArray(i);
            String time = datas.getString(11);
            // A value of 12 characters or fewer is taken to be a time without a date.
            if (time.length() <= 12) {
                time = today + " " + time;
            }

            MarketChatBean chatBean = new MarketChatBean();
            chatBean.setTime(time);

            float lastPrice = datas.getFloat(1);
            chatBean.setLastPrice(lastPrice);

            if (lastPrice > maxValue) {
                maxValue = lastPrice;
            }
            if (lastPrice < minValue) {
                minValue = lastPrice;
            }
            lastValues.add(chatBean);
        }
        if (lastValues.size() > 0) {
            // Duplicating the final point leaves a live slot at the tail. The tick handler redraws
            // that slot within a minute and, on a new minute, inserts the new point before it.
            lastValues.add(lastValues.get(lastValues.size() - 1));  // 确保每一分钟的实时推送
            chatView.setyMaxValue(maxValue);
            chatView.setyMinValue(minValue);
            // Seconds are zeroed so that minute differences against later ticks compare whole
            // minutes.
            currentTime = LocalDateTime.parse(lastValues.get(lastValues.size() - 1).getTime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).withSecondOfMinute(0);
            currentPrice = lastValues.get(lastValues.size() - 1).getLastPrice();
            chatView.setLastValues(lastValues);
            if (!isSetCount) {
                chatView.setPointCount(lastValues.size());
            }
        } else if (lastValues.size() < 1 && oldValues.size() > 0) {
            chatView.setPointCount(oldValues.size());
            currentTime = LocalDateTime.parse(oldValues.get(oldValues.size() - 1).getTime()).withSecondOfMinute(0);
            chatView.setLastValues(oldValues);
            if (!isSetCount) {
                chatView.setPointCount(oldValues.size());
            }
            xLabels.clear();
        } else if (lastValues.size() < 1 && oldValues.size() < 1) {
            return;
        }
        LogUtil.i(TAG, "currentTime = " + currentTime);
        // postInvalidate is used because this runs off the UI thread.
        chatView.postInvalidate();
    }

    DateTimeFormatter mPattern = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Each instance carries one tick. The executor runs these in order, so only one tick touches
     * the shared chart state at a time.
     */
    private class RefreshChatRunnable implements Runnable {
        private String updateTime;
        private float lastPrice;

        @Override
        public void run() {
            // The y-range is widened for the new price before the early return, so it is applied
            // even when no history has loaded yet.
            if (chatView.isDrawComplete()) {
                if (chatView.getyMaxValue() < lastPrice) {
                    chatView.setyMaxValue(lastPrice);
                }
                if (chatView.getyMinValue() > lastPrice) {
                    chatView.setyMinValue(lastPrice);
                }
            }
            if (currentTime == null || !chatView.isDrawComplete()) {
                return;
            }

            // Values of 21 or more characters lose everything from the last '.', which drops
            // fractional seconds.
            if (updateTime.length() >= 21) {
                updateTime = updateTime.substring(0, updateTime.lastIndexOf("."));
            }

            // A time-only value gets the current date prefixed. A longer value is taken as
            // "yyyy-MM-ddHH:mm:ss" and gets a space inserted after the date, so both forms match
            // mPattern.
            if (updateTime.length() <= 12) {
                updateTime = mFormat.format(new Date()) + " " + updateTime;
            } else {
                updateTime = new StringBuffer(updateTime).insert(10, " ").toString();
            }

            LocalDateTime lastTime = LocalDateTime.parse(updateTime, mPattern).withSecondOfMinute(0);
            final MarketChatBean bean = new MarketChatBean(updateTime, lastPrice);
            // A tick in the same minute, including one whose minute is earlier than currentTime,
            // only redraws the live point. A tick landing exactly on the next segment start is
            // forced onto the new-minute branch.
            if (Minutes.minutesBetween(currentTime, lastTime).getMinutes() < 1 && !lastTime.toString("HH:mm").equals(nextStartTime)) {
                if (currentPrice != lastPrice && !isPause) {
                    if (chatView.getVisibility() == View.VISIBLE) {
                        LogUtil.i(TAG, "每秒刷新,数据不同");
                        currentPrice = lastPrice;
                        chatView.refreshOfSecond(bean);
                    }
                }
            } else {
                LogUtil.i(TAG, "时间差 = " + Minutes.minutesBetween(currentTime, lastTime).getMinutes());
                LogUtil.i(TAG, "上一次时间 = " + currentTime);
                LogUtil.i(TAG, "nextStartTime = " + nextStartTime);
                if (lastTime.toString("HH:mm").equals(nextStartTime)){
                    // This is true only when the reached start is the first start of the next
                    // session. A start inside a session, after a break, just advances
                    // nextStartTime.
                    if(nextStartTime.equals(nextTradeInterval[0])) {
                        // The new session starts from this tick as its live slot, on a fresh
                        // chart bitmap scrolled back to its start.
                        lastValues.clear();
                        lastValues.add(bean);
                        chatView.setLastValues(lastValues);
                        chatView.completelyRefreshDraw = true;
                        xLabels.clear();
                        buildXLabels(nextTradeInterval);
                        LogUtil.i(TAG, "xLabels = " + xLabels.toString());
                        // The index is found by the array reference stored in intervalOfDayList,
                        // so it points at the session just entered. The point count is then set to
                        // that session's total minutes.
                        int index = intervalOfDayList.indexOf(nextTradeInterval);
                        if (index == intervalOfDayList.size() - 1){
                            nextTradeInterval = intervalOfDayList.get(0);
                        } else {
                            nextTradeInterval = intervalOfDayList.get(index + 1);
                        }
                        chatView.setPointCount(calculatePointCount(intervalOfDayList.get(index)));
                    }
                    int index = startNodeList.indexOf(nextStartTime) + 1;
                    if(index >= startNodeList.size()) {
                        nextStartTime = startNodeList.get(0);
                    } else {
                        nextStartTime = startNodeList.get(index);
                    }
                    LogUtil.i(TAG, "nextStartTime = " + nextStartTime);
                }
                // Inserting before the tail and then overwriting the tail grows the list by one
                // and keeps the duplicated live slot. For example, [a, a] becomes [a, b, b].
                lastValues.add(lastValues.size() - 1, bean);
                lastValues.set(lastValues.size() - 1, bean);
                chatView.addNewDataDraw = true;
                currentTime = lastTime; //新的时间
                currentPrice = lastPrice;
            }
        }

        public RefreshChatRunnable setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        RefreshChatRunnable setSettlementPrice(float settlementPrice) {
            return this;
        }

        RefreshChatRunnable setMaxValue(float maxValue) {
            return this;
        }

        RefreshChatRunnable setMinValue(float minValue) {
            return this;
        }

        public RefreshChatRunnable setLastPrice(float lastPrice) {
            this.lastPrice = lastPrice;
            return this;
        }
    }

    /**
     * shutdownNow interrupts a running task and drops queued ticks. The executor is not replaced,
     * so this ends live updates for this helper.
     */
    public void closeThreadPool() {
        if (singleThreadExecutor != null) {
            singleThreadExecutor.shutdownNow();
        }
    }

    /**
     * The executor is created on the first tick, and ticks are queued in the order they are
     * received.
     */
    public void refreshChatView(String updateTime, float openPrice, float maxValue, float minValue, float lastPrice) {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        RefreshChatRunnable refreshChatRunnable = new RefreshChatRunnable();
        refreshChatRunnable.setUpdateTime(updateTime).setSettlementPrice(openPrice).setMaxValue(maxValue).setMinValue(minValue).setLastPrice(lastPrice);
        singleThreadExecutor.execute(refreshChatRunnable);
    }

    /**
     * Appends to xLabels, so callers clear or recreate the list first. Inner segment starts are
     * inserted at j - k, which is j/2. For ["09:00","10:15","10:30","11:30","13:30","15:00"] the
     * labels become [09:00, 10:30, 13:30, 15:00].
     */
    private void buildXLabels(String[] tradeInterval){
        xLabels.add(tradeInterval[0]);
        xLabels.add(tradeInterval[tradeInterval.length - 1]);
        if (tradeInterval.length >= 4){
            for (int j = 2, k = 1; j < tradeInterval.length; j += 2, k++) {
                xLabels.add(j - k, tradeInterval[j]);
            }
        }
    }

    /**
     * The pause flag only blocks the same-minute redraw. New minutes are still appended while
     * paused.
     */
    public void onPause(){
        LogUtil.i(TAG, "onPause");
        isPause = true;
    }

    public void onResume(){
        LogUtil.i(TAG, "onResume");
        isPause = false;
    }
}
