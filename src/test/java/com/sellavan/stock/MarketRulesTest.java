package com.sellavan.stock;

import static com.sellavan.stock.AppDriver.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.sellavan.stock.bean.MarketChatBean;
import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.bean.ContractBean;
import com.sellavan.stock.bean.HTTPRequestParams;
import com.sellavan.stock.bean.KLineViewBean;
import com.sellavan.stock.network.HttpRequestProcessor;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestMarketData;
import com.sellavan.stock.network.TCPRequestProcessor;
import com.sellavan.stock.protocol.SocketResponseListener;
import com.sellavan.stock.util.SocketJsonUtil;
import com.sellavan.stock.view.customview.ContractChatView;
import com.sellavan.stock.view.customview.KLineMinuteHelper;
import com.sellavan.stock.view.customview.MinuteChatHelper;

import org.joda.time.DateTimeUtils;
import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.BigEndianHeapChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelState;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.UpstreamChannelStateEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

/**
 * The rules the market jobs rest on: the quote frames, the quote rows, the candles, the request sign.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketRulesTest {

    /** Frames "<length>;<json>" as TCPRequestProcessor's handler takes them from one read. */
    @Test
    public void quoteFramesAreSplitAndResynced() throws Exception {
        // Frames go through the same parsing code as a real connection, because the handler comes
        // from the app's own pipeline factory.
        SimpleChannelHandler handler = appHandler();
        final List<String> got = new CopyOnWriteArrayList<>();
        SocketResponseListener listener = new SocketResponseListener() {
            @Override
            public void onSocketDataReceived(String json) {
                // Only the "Data" string of each delivered JSON is kept, so the assertions compare
                // payloads in their arrival order.
                got.add(JSON.parseObject(json).getString("Data"));
            }

            @Override
            public boolean dumpJson(JSONObject data) {
                return false;
            }
        };
        // The listener sits on the singleton, so it is removed at the end of the test to keep
        // later tests from feeding it.
        TCPRequestProcessor.getInstance().addListener(listener);
        String a = "{\"Method\":\"200\",\"Data\":\"a\"}";
        // Here a is 27 characters and b is 28, so frame(a) is "27;" plus a (30 characters);
        // frame(b) is "28;" plus b, 31 characters but 35 UTF-8 bytes, because each of the two
        // Chinese characters takes 3 bytes.
        String b = "{\"Method\":\"200\",\"Data\":\"沪银\"}";   // length counts characters

        // Two whole frames in one read are delivered as two payloads, in order.
        read(handler, frame(a) + frame(b));
        assertEquals(Arrays.asList("a", "沪银"), got);
        got.clear();
        // Text that has no length prefix is discarded, and the scan picks up again at the next
        // frame in the same read.
        read(handler, "{\"tail\":1}" + frame(b));
        read(handler, "noise\r\n" + frame(a));
        assertEquals(Arrays.asList("沪银", "a"), got);
        got.clear();
        // "{bad}" is exactly 5 characters, so the prefix matches, yet the body is not JSON; it is
        // dropped and the frame behind it still arrives.
        read(handler, "5;{bad}" + frame(a));
        assertEquals(Arrays.asList("a"), got);
        got.clear();
        // After these two reads nothing has been delivered, neither the frame behind "noise" nor
        // the 20-character prefix; the prefix stops in the middle of a's JSON and has to be kept
        // until more bytes come.
        read(handler, "noise" + frame(a));
        read(handler, frame(a).substring(0, 20));
        assertTrue(got.isEmpty());
        // the next reads complete a split frame, also one split in its length or in a character
        read(handler, frame(a).substring(20));
        // The single character "2" splits the length "28" itself.
        read(handler, frame(b).substring(0, 1));
        // rest is "8;" plus b as UTF-8, 34 bytes: 2 + 24 ASCII bytes run up to the opening quote
        // of the value, so byte 27 is the first of the three bytes of the first Chinese character.
        byte[] rest = frame(b).substring(1).getBytes(StandardCharsets.UTF_8);
        read(handler, Arrays.copyOfRange(rest, 0, 27));
        read(handler, Arrays.copyOfRange(rest, 27, rest.length));
        // Only these two payloads arrive, and the split character comes out whole, so the bytes
        // were held until the character was complete.
        assertEquals(Arrays.asList("a", "沪银"), got);
        TCPRequestProcessor.getInstance().removeListener(listener);
    }

    /** Quote rows "code,last,average,open,high,low,close,bid,bidVolume,ask,askVolume,time,hands". */
    @Test
    public void quoteRowsUpdateTheirContractOnly() {
        // The row's code is upper case while the bean's is lower case, yet ag is updated, so codes
        // are matched without regard to case.
        JSONObject push = JSON.parseObject("{\"Method\":\"200\",\"Data\":[{\"d\":\"AG1906,3660,3655.50,3650,3670,3640,3648,3659,12,3661,8,2026-12-1710:00:00,345\"}]}");
        ContractBean ag = bean("ag1906");
        ContractBean cl = bean("CL1906");
        // updateList returns true when at least one row has updated a contract in the list.
        assertTrue(SocketJsonUtil.updateList(push, Arrays.asList(ag, cl)));
        assertEquals(3660, ag.lastPrice, 0);
        assertEquals(3655.5, ag.averagePrice, 0);
        assertEquals(3670, ag.highestPrice, 0);
        assertEquals(3640, ag.lowestPrice, 0);
        assertEquals(3648, ag.closePrice, 0);
        // The change is last minus open: 3660 - 3650 = 10.
        assertEquals(10, ag.md_zhang_die, 0);
        // The percentage is the change times 100 over the open: 10 × 100 / 3650.
        assertEquals(1000.0 / 3650, ag.md_zhang_die_fu, 1e-9);
        assertEquals(12, ag.bidVolume);
        assertEquals(8, ag.askVolume);
        assertEquals("2026-12-1710:00:00", ag.updateTime);
        assertEquals(345, ag.hp_hand_count);
        // No row carries CL1906, so that bean keeps its defaults.
        assertEquals(0, cl.lastPrice, 0);

        // An empty array, a string in place of an array, and a missing "Data" each give false; a
        // missing "Data" also makes getList return null.
        assertFalse(SocketJsonUtil.updateList(JSON.parseObject("{\"Method\":\"200\",\"Data\":[]}"), Arrays.asList(ag)));
        assertFalse(SocketJsonUtil.updateList(JSON.parseObject("{\"Method\":\"200\",\"Data\":\"x\"}"), Arrays.asList(ag)));
        assertFalse(SocketJsonUtil.updateList(JSON.parseObject("{\"Method\":\"200\"}"), Arrays.asList(ag)));
        assertNull(SocketJsonUtil.getList(JSON.parseObject("{\"Method\":\"200\"}")));
    }

    /** Minute rows become 1/5/15/60-minute bars on a clock without the session breaks; ticks add minutes. */
    @Test
    public void minuteRowsMakeBarsAcrossSessionBreaksAndTicksAddMinutes() throws Exception {
        StringBuilder rows = new StringBuilder("[");
        int count = 0;
        // The loop builds 105 rows: 120 minutes from 09:00 to 10:59, minus the 15 skipped break
        // minutes.
        for (int m = 9 * 60; m < 11 * 60; m++) {
            if (m >= 10 * 60 + 15 && m < 10 * 60 + 30) {
                continue;   // the break 10:15-10:30
            }
            // The columns run code, last, average, open, high, low, close, bid, bid volume, ask,
            // ask volume, time: last, average, open and close are p, high is p + 2, low is p - 3,
            // bid is p - 1, ask is p + 1.
            int p = 3000 + m - 9 * 60;   // rises 1 a minute; high +2, low -3
            rows.append(count++ > 0 ? "," : "").append(String.format(
                    "[\"ag1906\",%d,%d,%d,%d,%d,%d,%d,1,%d,1,\"%02d:%02d:00\"]", p, p, p, p + 2, p - 3, p, p - 1, p + 1, m / 60, m % 60));
        }
        rows.append("]");
        // One output list for each entry of periods, in the same order.
        List<KLineViewBean>[] bars = new List[]{new ArrayList<KLineViewBean>(), new ArrayList<KLineViewBean>(),
                new ArrayList<KLineViewBean>(), new ArrayList<KLineViewBean>()};
        int[] periods = {60 * 1000, 5 * 60 * 1000, 15 * 60 * 1000, 60 * 60 * 1000};
        Messages messages = new Messages();
        // The interval string lists session start and end pairs: 09:00–10:15 and 10:30–11:30.
        KLineMinuteHelper helper = new KLineMinuteHelper().setMinuteIntervals("09:00,10:15,10:30,11:30").setInstrument_type(0);
        helper.handleHttpKLineMinuteData(rows.toString(), bars, periods, messages);
        // The helper fills the lists asynchronously and then sends what code 103 to the given
        // handler; await pumps the looper until that code has arrived.
        messages.await(103);

        // the first row is dropped; 09:01 to 10:59 is 103 minutes once the break is cut out
        assertEquals(103, bars[0].size());
        // The counts match the number of whole periods in 103 trading minutes: 103/5 gives 20,
        // 103/15 gives 6, 103/60 gives 1.
        assertEquals(20, bars[1].size());
        assertEquals(6, bars[2].size());
        assertEquals(1, bars[3].size());
        // Open 3001 is p at 09:01, high 3008 is 3006 + 2 from 09:06, low 2998 is 3001 - 3, and
        // close 3006 is p at 09:06.
        KLineViewBean first = bars[1].get(0);   // 09:01 to 09:06
        assertEquals(3001, first.openPrice, 0);
        assertEquals(3008, first.hightestPrice, 0);
        assertEquals(2998, first.lowestPrice, 0);
        assertEquals(3006, first.closePrice, 0);
        assertTrue(first.updateTime.endsWith("09:06:00"));
        KLineViewBean second = bars[1].get(1);  // opens at the last close
        assertEquals(3006, second.openPrice, 0);
        // 3004 is 3007 - 3, the low of 09:07, the second bar's first own minute.
        assertEquals(3004, second.lowestPrice, 0);
        // The fifth 15-minute bar ends 75 trading minutes after 09:01, which is 10:16; adding back
        // the 15-minute break makes the wall time 10:31.
        assertTrue(bars[2].get(4).updateTime.endsWith("10:31:00"));   // 10:16 on the trading clock

        // Socket ticks carry today's date glued to the time with no space, the same format as a
        // quote row's time.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        helper.handleSocketData(tick(3200, day + "11:00:01"), bars, periods, messages);
        helper.handleSocketData(tick(3205, day + "11:00:05"), bars, periods, messages);
        messages.await(103);
        // The two ticks fall in one new minute, so exactly one bar is added.
        assertEquals(104, bars[0].size());
        KLineViewBean added = bars[0].get(103);   // opens at the last close, the first tick only opened the minute
        // 3119 is the close of the 10:59 row (3000 + 119); the high and close come from the second
        // tick, and updateTime is the time of the latest tick.
        assertEquals(3119, added.openPrice, 0);
        assertEquals(3205, added.hightestPrice, 0);
        assertEquals(3205, added.closePrice, 0);
        assertTrue(added.updateTime.endsWith("11:00:05"));

        List<KLineViewBean> days = new ArrayList<>();
        // As with the minute rows, the first day row is dropped; only the second becomes a candle.
        helper.handleHttpKLineDayData("[{\"d\":\"ag1906,1,1,1,1,1,1,0,0,0,0,2026-12-15\"},"
                + "{\"d\":\"ag1906,3600,3620,3620,3630,3590,3610,0,0,0,0,2026-12-16\"}]", days, messages);
        // Day data is reported with what code 104, not 103.
        messages.await(104);
        assertEquals(1, days.size());
        KLineViewBean candle = days.get(0);
        // From the row 3600,3620,3620,3630,3590,3610 the candle takes open 3600, close 3620, high
        // 3630 and low 3590, and its date from the row's last field.
        assertEquals(Arrays.asList(3600.0, 3620.0, 3630.0, 3590.0, "2026-12-16"),
                Arrays.<Object>asList(candle.openPrice, candle.closePrice, candle.hightestPrice, candle.lowestPrice, candle.updateTime));
    }

    /** The stand-in accepts the sign HttpRequestProcessor makes and refuses a tampered request. */
    @Test
    public void signedRequestsAreAcceptedAndTamperedOnesRefused() throws Exception {
        // The test relies on AppDriver.server() for the server that post() reaches.
        AppDriver.server();
        HTTPRequestParams.DataBean data = new HTTPRequestParams.DataBean();
        data.PicType = 4;
        // A null token builds an envelope with no login, which GetPicAction accepts.
        String signed = envelope("GetPicAction", null, data);
        JSONObject ok = post(signed);
        assertTrue(ok.getBooleanValue("IsSuccess"));
        assertEquals(100000, ok.getIntValue("Code"));
        // ResponseObj is a JSON string that holds an array; three entries come back for PicType 4.
        assertEquals(3, JSON.parseArray(ok.getString("ResponseObj")).size());

        JSONObject dataChanged = JSON.parseObject(signed);
        // The data is changed while the old sign is kept, so the server's recomputed sign no
        // longer matches and the request is refused.
        dataChanged.put("data", dataChanged.getString("data").replace("4", "2"));
        assertRefused(post(dataChanged.toJSONString()), "签名错误");
        JSONObject signChanged = JSON.parseObject(signed);
        String sign = signChanged.getString("sign");
        // The first character becomes 'b' if it was 'a' and 'a' otherwise, so the sign always
        // differs in exactly one place.
        signChanged.put("sign", (sign.charAt(0) == 'a' ? "b" : "a") + sign.substring(1));
        assertRefused(post(signChanged.toJSONString()), "签名错误");
        // A token the server never issued is refused with the login-expired message rather than
        // the sign error.
        assertRefused(post(envelope("GetPicAction", "not-issued", data)), "登录已失效，请重新登录");
        assertRefused(post(envelope("NoSuchAction", null, data)), "未知的接口：NoSuchAction");

        // a refusal reaches the app's callback as an error carrying the server's message
        final String[] error = new String[1];
        // A refusal goes through the app's own request path: the server's Message becomes the
        // exception message passed to onError.
        RequestMarketData.qhProfitLossAction("XX0000", new HttpResponseCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
                error[0] = "answered";
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                error[0] = e.getMessage();
            }
        });
        // The HTTP call and its callback finish only while the looper is pumped.
        pump(1000);
        assertEquals("合约不存在：XX0000", error[0]);
    }

    private static void assertRefused(JSONObject answer, String message) {
        assertFalse(answer.getBooleanValue("IsSuccess"));
        assertEquals(message, answer.getString("Message"));
    }

    /** The envelope as HttpRequestProcessor builds it for a request. */
    private static String envelope(String method, String token, HTTPRequestParams.DataBean data) throws Exception {
        // getSendDataBean is private and static, hence setAccessible and invoke with a null
        // receiver; it returns the JSON body to be posted.
        Method build = HttpRequestProcessor.class.getDeclaredMethod("getSendDataBean", String.class, String.class,
                HTTPRequestParams.DataBean.class);
        build.setAccessible(true);
        return (String) build.invoke(null, method, token, data);
    }

    private static JSONObject post(String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:10001/cpb/api/m/call").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes the Scanner return the whole response as one token.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JSON.parseObject(scanner.useDelimiter("\\A").next());
        }
    }

    /** The handler the app's own pipeline factory puts on its quote connection. */
    private static SimpleChannelHandler appHandler() throws Exception {
        // getPipeline builds a fresh pipeline from the app's factory, and its last handler is the
        // one that splits quote frames.
        Field field = TCPRequestProcessor.class.getDeclaredField("clientBootstrap");
        field.setAccessible(true);
        ClientBootstrap bootstrap = (ClientBootstrap) field.get(TCPRequestProcessor.getInstance());
        return (SimpleChannelHandler) bootstrap.getPipelineFactory().getPipeline().getLast();
    }

    private static String frame(String json) {
        // The prefix is String.length(), which counts UTF-16 characters, not UTF-8 bytes.
        return json.length() + ";" + json;
    }

    /** One read of text from the connection. */
    private static void read(SimpleChannelHandler handler, String text) throws Exception {
        read(handler, text.getBytes(StandardCharsets.UTF_8));
    }

    /** One read of bytes from the connection. */
    private static void read(SimpleChannelHandler handler, byte[] bytes) throws Exception {
        // The context is null and the event's channel, future and address are null, so these tests
        // work only because the handler reads nothing but getMessage().
        final BigEndianHeapChannelBuffer buffer = new BigEndianHeapChannelBuffer(bytes);
        handler.messageReceived(null, new MessageEvent() {
            @Override
            public Object getMessage() {
                return buffer;
            }

            @Override
            public SocketAddress getRemoteAddress() {
                return null;
            }

            @Override
            public Channel getChannel() {
                return null;
            }

            @Override
            public ChannelFuture getFuture() {
                return null;
            }
        });
    }

    private static ContractBean bean(String code) {
        ContractBean bean = new ContractBean();
        bean.InstrumentId = code;
        return bean;
    }

    private static ContractBean tick(double last, String time) {
        ContractBean bean = bean("ag1906");
        bean.lastPrice = last;
        bean.updateTime = time;
        return bean;
    }

    /** A main-thread handler that remembers the messages it got. */
    private static final class Messages extends Handler {
        private final List<Integer> got = new ArrayList<>();

        Messages() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            got.add(msg.what);
        }

        void await(int what) {
            // The wait is bounded at 100 pumps of 50 ms each.
            for (int i = 0; i < 100 && !got.contains(what); i++) {
                pump(50);
            }
            // The received code is removed, so a second await for the same code waits for a new
            // message rather than matching the old one.
            assertTrue("no message " + what, got.remove((Integer) what));
        }
    }

    /** The intraday chart draws its history in a comma-decimal locale; the next session starts afresh at its first tick. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void minuteChartDrawsHistoryAndStartsTheNextSessionAtItsFirstTick() throws Exception {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Locale locale = Locale.getDefault();
        // The Joda clock is fixed at 10:00 today so that the helper sees a time inside the morning
        // session.
        DateTimeUtils.setCurrentMillisFixed(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 10:00").getTime());
        // The German locale writes decimals with a comma; the rows are formatted with Locale.US so
        // that the input itself stays in plain digits.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ContractChatView chart = new ContractChatView(activity);
            chart.layout(0, 0, 460, 300);
            chart.setDrawBitmapListener((bitmap, x, y, time) -> { });
            StringBuilder rows = new StringBuilder("[");
            // 150 rows, prices 3000 to 3149.
            for (int m = 0; m < 150; m++) {   // 09:00 to 11:29, rising 1 a minute
                rows.append(m > 0 ? "," : "").append(String.format(Locale.US,
                        "[\"ag1906\",%d,0,0,0,0,0,0,0,0,0,\"%s %02d:%02d:00\"]", 3000 + m, day, 9 + m / 60, m % 60));
            }
            // Yesterday's settlement of 3050 sits inside the history's range; the sessions are
            // 09:00–11:30 and 13:30–15:00.
            MinuteChatHelper helper = new MinuteChatHelper(chart).setYesterdaySettlementPrice(3050)
                    .setTradeTimeInterval("09:00,11:30;13:30,15:00");
            helper.handleHistoryData(JSON.parseArray(rows + "]"));
            // The history is applied asynchronously; the first point at view x 0 marks that it is
            // in place.
            for (int i = 0; i < 100 && chart.getBeanByViewX(0) == null; i++) {
                pump(50);
            }
            Bitmap screen = Bitmap.createBitmap(460, 300, Bitmap.Config.ARGB_8888);
            chart.draw(new Canvas(screen));
            assertTrue(chart.isDrawComplete());

            // a new high rescales the chart: the curve is redrawn lower and the old one is gone
            helper.refreshChatView(day + "11:29:30", 0, 0, 0, 3200);
            awaitPrice(chart, 298, 3200);
            chart.draw(new Canvas(screen));
            // Subtracting the scroll offset turns the bitmap position into the one where the old
            // curve used to pass; after the rescale that pixel is white.
            assertEquals(Color.WHITE, screen.getPixel(250 - (int) chart.getScrolledX(), 75));

            // the afternoon session opens: its first tick is the chart's only point, drawn from the left on a fresh grid
            helper.refreshChatView(day + "13:30:05", 0, 0, 0, 3100);
            awaitPrice(chart, 0, 3100);
            assertEquals(0, chart.getScrolledX(), 0);
            // Clearing to white first means any non-white pixel comes from this draw alone.
            screen.eraseColor(Color.WHITE);
            chart.draw(new Canvas(screen));
            assertTrue(screen.getPixel(230, (int) chart.topGap) != Color.WHITE);
            helper.refreshChatView(day + "13:31:02", 0, 0, 0, 3101);
            awaitPrice(chart, 0, 3101);
            chart.draw(new Canvas(screen));

            // a chart given a single value draws it without a line
            chart.setLastValues(new ArrayList<>(Arrays.asList(new MarketChatBean(day + " 13:32:00", 3102))));
            chart.draw(new Canvas(screen));
        } finally {
            // The default locale and the Joda clock are JVM-wide, so they are restored even when
            // an assertion fails.
            Locale.setDefault(locale);
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** At a session's first minute the history is one row: bars start from it, and ticks add minutes. */
    @Test
    public void firstMinuteOfASessionMakesBarsFromTicks() throws Exception {
        List<KLineViewBean>[] bars = new List[]{new ArrayList<KLineViewBean>()};
        int[] periods = {60 * 1000};
        Messages messages = new Messages();
        KLineMinuteHelper helper = new KLineMinuteHelper().setMinuteIntervals("09:00,10:15,10:30,11:30").setInstrument_type(0);
        // A single row at 09:00 yields no bars, because the first row is always dropped.
        helper.handleHttpKLineMinuteData("[[\"ag1906\",3000,3000,3000,3000,3000,3000,2999,1,3001,1,\"09:00:00\"]]", bars, periods, messages);
        messages.await(103);
        assertTrue(bars[0].isEmpty());

        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The 09:00:30 tick only opens the minute; the 09:01:05 tick makes the bar, which closes
        // at 3004.
        helper.handleSocketData(tick(3001, day + "09:00:30"), bars, periods, messages);
        helper.handleSocketData(tick(3004, day + "09:01:05"), bars, periods, messages);
        messages.await(103);
        assertEquals(1, bars[0].size());
        assertEquals(3004, bars[0].get(0).closePrice, 0);
    }

    private static void awaitPrice(ContractChatView chart, float x, float price) {
        // Polls up to 100 × 50 ms until the point at view x holds exactly the given float price.
        for (int i = 0; i < 100 && (chart.getBeanByViewX(x) == null || chart.getBeanByViewX(x).getLastPrice() != price); i++) {
            pump(50);
        }
        assertEquals(price, chart.getBeanByViewX(x).getLastPrice(), 0);
    }

    /** An I/O error on the live quote connection and then its disconnect reconnect once; a failed connect retries. */
    @Test
    public void brokenQuoteConnectionReconnectsOnce() throws Exception {
        AppDriver.server();
        TCPRequestProcessor tcp = TCPRequestProcessor.getInstance();
        Field channel = TCPRequestProcessor.class.getDeclaredField("mChannel");
        channel.setAccessible(true);
        // Waits up to 50 × 100 ms for the singleton to store a connected channel in mChannel.
        for (int i = 0; i < 50 && channel.get(tcp) == null; i++) {
            pump(100);
        }
        Channel live = (Channel) channel.get(tcp);
        Field field = TCPRequestProcessor.class.getDeclaredField("clientBootstrap");
        field.setAccessible(true);
        ClientBootstrap bootstrap = (ClientBootstrap) field.get(tcp);
        final ChannelPipelineFactory factory = bootstrap.getPipelineFactory();
        final AtomicInteger connects = new AtomicInteger();
        // Each connect attempt by the bootstrap builds a pipeline, so counting getPipeline calls
        // counts the reconnects.
        bootstrap.setPipelineFactory(() -> {
            connects.incrementAndGet();
            return factory.getPipeline();
        });
        try {
            // This pipeline comes from the original factory, so building it does not add to the
            // count.
            ChannelPipeline pipeline = factory.getPipeline();
            SimpleChannelHandler handler = (SimpleChannelHandler) pipeline.getLast();
            ChannelHandlerContext ctx = pipeline.getContext(handler);
            handler.exceptionCaught(ctx, new DefaultExceptionEvent(live, new IOException("Connection reset")));
            // The I/O error followed by the disconnect of the same live channel add up to one
            // reconnect, not two.
            handler.channelDisconnected(ctx, new UpstreamChannelStateEvent(live, ChannelState.CONNECTED, null));
            assertEquals(1, connects.get());
            // A proxy channel whose every method returns null stands for a channel that never
            // connected; refusing it triggers another connect.
            Channel attempt = (Channel) Proxy.newProxyInstance(Channel.class.getClassLoader(), new Class<?>[]{Channel.class},
                    (proxy, method, args) -> null);
            handler.exceptionCaught(ctx, new DefaultExceptionEvent(attempt, new ConnectException("Connection refused")));
            assertEquals(2, connects.get());
        } finally {
            // The app's own factory is put back so later tests build normal pipelines.
            bootstrap.setPipelineFactory(factory);
        }
    }
}
