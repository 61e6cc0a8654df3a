// Stand-in for the app's backend, which can't be had: the market side (catalogue, prices, minute rows, day candles).
package com.sellavan.stock.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 行情部分：合约目录、价格随机游走（行情推送、分钟线、日K线共用同一过程）。
 */
final class StubMarket {
    private static final DateTimeFormatter PUSH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-ddHH:mm:ss");
    private static final DateTimeFormatter ROW_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final JSONObject catalogue;
    private final List<JSONObject> contracts = new ArrayList<>();
    /**
     * The seed is drawn anew for each process, so every price, bar and volume below comes from a
     * pseudo-random walk and changes between runs. Within one run, the same contract, day, minute
     * and second always give the same value.
     */
    private final long seed = new Random().nextLong();
    private final long anchorDay = LocalDate.now().toEpochDay() - 100;
    // 合约 -> 日 -> 当天每分钟起点价格 p[0..1440]
    private final Map<String, TreeMap<Long, double[]>> paths = new HashMap<>();
    // 合约@日 -> 已走完分钟的 {开,高,低,收}
    private final Map<String, double[][]> bars = new HashMap<>();
    private final Map<String, double[]> candles = new HashMap<>();

    StubMarket() throws IOException {
        catalogue = JSON.parseObject(readCatalogue());
        JSONArray array = catalogue.getJSONArray("contracts");
        for (int i = 0; i < array.size(); i++) {
            contracts.add(array.getJSONObject(i));
        }
    }

    private static String readCatalogue() throws IOException {
        InputStream in = StubMarket.class.getResourceAsStream("/stubserver/catalogue.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/resources/stubserver/catalogue.json"));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    JSONObject find(String code) {
        if (code == null) {
            return null;
        }
        for (JSONObject c : contracts) {
            if (code.equalsIgnoreCase(c.getString("InstrumentId")) || code.equalsIgnoreCase(c.getString("Code"))) {
                return c;
            }
        }
        return null;
    }

    /** 行情动作；不是行情动作时返回 null。 */
    synchronized String handle(String action, JSONObject d, String base) throws StubServer.Refusal {
        LocalDateTime now = LocalDateTime.now();
        if ("QhCommodityAction".equals(action)) {
            Integer type = d.getInteger("CommodityType");
            JSONArray list = new JSONArray();
            for (JSONObject c : contracts) {
                int t = c.getIntValue("InstrumentType");
                if (type != null && (type == 0 && t == 0 || type == 1 && t != 0)) {
                    continue;
                }
                JSONObject bean = new JSONObject(true);
                for (Map.Entry<String, Object> e : c.entrySet()) {
                    if (!e.getKey().equals("BasePrice") && !e.getKey().endsWith("_list")) {
                        bean.put(e.getKey(), e.getValue());
                    }
                }
                String[] q = quote(c, now).split(",");
                bean.put("lastPrice", new BigDecimal(q[1]));
                bean.put("averagePrice", new BigDecimal(q[2]));
                bean.put("openPrice", new BigDecimal(q[3]));
                bean.put("highestPrice", new BigDecimal(q[4]));
                bean.put("lowestPrice", new BigDecimal(q[5]));
                bean.put("closePrice", new BigDecimal(q[6]));
                bean.put("bidPrice", new BigDecimal(q[7]));
                bean.put("bidVolume", Integer.valueOf(q[8]));
                bean.put("askPrice", new BigDecimal(q[9]));
                bean.put("askVolume", Integer.valueOf(q[10]));
                bean.put("updateTime", q[11]);
                // 交易时段和收盘时间：应用存入本地行情表，该表的列不可为空
                String[] nodes = c.getString("MinuteInterval").split("[;,]");
                bean.put("tradeTime", c.getString("MinuteInterval"));
                bean.put("closeTime", nodes[nodes.length - 1].trim());
                bean.put("hp_hand_count", Integer.valueOf(q[12]));
                double last = Double.parseDouble(q[1]), open = Double.parseDouble(q[3]);
                bean.put("md_zhang_die", num(last - open, c, 0));
                bean.put("md_zhang_die_fu", BigDecimal.valueOf((last - open) * 100 / open).setScale(2, RoundingMode.HALF_UP));
                list.add(bean);
            }
            return list.toJSONString();
        }
        if ("GetPicAction".equals(action)) {
            JSONArray list = new JSONArray();
            JSONArray pictures = catalogue.getJSONArray("pictures");
            for (int i = 0; i < pictures.size(); i++) {
                JSONObject p = pictures.getJSONObject(i);
                if (p.getIntValue("PicType") == d.getIntValue("PicType")) {
                    JSONObject bean = new JSONObject(true);
                    bean.put("Title", p.getString("Title"));
                    bean.put("Desc", p.getString("Desc"));
                    bean.put("ActivityContent", p.getString("ActivityContent"));
                    bean.put("Link", base + p.getString("Link"));
                    bean.put("Url", base + "/img/" + p.getString("Image") + ".png");
                    list.add(bean);
                }
            }
            return list.toJSONString();
        }
        if ("HomeProductAction".equals(action)) {
            JSONArray list = new JSONArray();
            JSONArray products = catalogue.getJSONArray("homeProducts");
            for (int i = 0; i < products.size(); i++) {
                JSONObject bean = new JSONObject(true);
                bean.putAll(products.getJSONObject(i));
                bean.put("Link", base + bean.getString("Link"));
                JSONObject c = find(bean.getString("InstrumentID"));
                if (c != null) {
                    String[] q = quote(c, now).split(",");
                    double last = Double.parseDouble(q[1]), open = Double.parseDouble(q[3]);
                    bean.put("lastPrice", new BigDecimal(q[1]));
                    bean.put("riseFallPercent", BigDecimal.valueOf((last - open) * 100 / open).setScale(2, RoundingMode.HALF_UP));
                }
                list.add(bean);
            }
            return list.toJSONString();
        }
        if ("QhProfitLossAction".equals(action)) {
            JSONObject c = contract(d.getString("Commodity"));
            JSONObject bean = new JSONObject(true);
            bean.put("Cont_code", c.getString("InstrumentId"));
            bean.put("Stop_loss_list", c.getJSONArray("Stop_loss_list"));
            bean.put("Stop_profit_list", c.getJSONArray("Stop_profit_list"));
            bean.put("Volume_list", c.getJSONArray("Volume_list"));
            return bean.toJSONString();
        }
        if ("QhMinuteAction".equals(action)) {
            return minuteRows(contract(d.getString("Contract")), now).toJSONString();
        }
        if ("QhDayKLineAction".equals(action)) {
            String code = d.getString("Contract") != null ? d.getString("Contract") : d.getString("Commodity");
            return dayRows(contract(code), now).toJSONString();
        }
        return null;
    }

    private JSONObject contract(String code) throws StubServer.Refusal {
        JSONObject c = find(code);
        if (c == null) {
            throw new StubServer.Refusal("合约不存在：" + code);
        }
        return c;
    }

    // ---------------- 价格过程 ----------------

    /** 由种子、合约和两个序号决定的 [-1,1) 伪随机数。 */
    private double u(JSONObject c, long a, long b) {
        long h = seed ^ c.getString("InstrumentId").hashCode() * 0x9E3779B97F4A7C15L ^ a * 0xC2B2AE3D27D4EB4FL ^ (b + 1) * 0x165667B19E3779F9L;
        h = (h ^ (h >>> 33)) * 0xFF51AFD7ED558CCDL;
        h = (h ^ (h >>> 33)) * 0xC4CEB9FE1A85EC53L;
        h ^= h >>> 33;
        return (h >>> 11) * 0x1.0p-53 * 2 - 1;
    }

    /** 当天每分钟起点的价格，首日从目录价出发，之后每天接着前一天走，上下各 8% 处反射。 */
    private double[] path(JSONObject c, long day) {
        String id = c.getString("InstrumentId");
        TreeMap<Long, double[]> days = paths.get(id);
        if (days == null) {
            days = new TreeMap<>();
            paths.put(id, days);
        }
        double[] p = days.get(day);
        if (p != null) {
            return p;
        }
        double base = c.getDoubleValue("BasePrice");
        long from = Math.min(day, anchorDay);
        double start = base;
        Long before = days.floorKey(day - 1);
        if (before != null && day > anchorDay) {
            from = before + 1;
            start = days.get(before)[1440];
        }
        for (long x = from; x <= day; x++) {
            p = new double[1441];
            p[0] = start;
            for (int k = 0; k < 1440; k++) {
                double v = p[k] + base * 0.0005 * u(c, x, k);
                if (v > base * 1.08) v = base * 2.16 - v;
                if (v < base * 0.92) v = base * 1.84 - v;
                p[k + 1] = v;
            }
            days.put(x, p);
            start = p[1440];
        }
        return p;
    }

    /** 某日第 k 分钟第 s 秒的价格，已按最小变动价位取整。 */
    private double price(JSONObject c, long day, int k, int s) {
        return price(c, path(c, day), day, k, s, c.getDoubleValue("BasePrice"), c.getDoubleValue("Cell"));
    }

    private double price(JSONObject c, double[] p, long day, int k, int s, double base, double cell) {
        double v = p[k] + (p[k + 1] - p[k]) * s / 60.0;
        if (s > 0) {
            v += base * 0.0002 * u(c, day * 1440 + k, s);
        }
        return Math.round(v / cell) * cell;
    }

    /** 第 k 分钟到第 lastSecond 秒为止的 {开,高,低,收}；走完的分钟记下。 */
    private double[] bar(JSONObject c, long day, int k, int lastSecond) {
        String key = c.getString("InstrumentId") + "@" + day;
        double[][] cached = bars.get(key);
        if (cached != null && cached[k] != null && lastSecond == 59) {
            return cached[k];
        }
        double[] p = path(c, day);
        double base = c.getDoubleValue("BasePrice"), cell = c.getDoubleValue("Cell");
        double open = price(c, p, day, k, 0, base, cell), high = open, low = open, close = open;
        for (int s = 1; s <= lastSecond; s++) {
            close = price(c, p, day, k, s, base, cell);
            high = Math.max(high, close);
            low = Math.min(low, close);
        }
        double[] b = new double[]{open, high, low, close};
        if (lastSecond == 59 && day >= LocalDate.now().toEpochDay() - 1) {
            if (cached == null) {
                cached = new double[1440][];
                bars.put(key, cached);
            }
            cached[k] = b;
        }
        return b;
    }

    /** 交易时段：每组（";" 分隔）为分钟数的起止对。 */
    private static List<int[]> sessions(JSONObject c) {
        List<int[]> groups = new ArrayList<>();
        for (String group : c.getString("MinuteInterval").replace(" ", "").split(";")) {
            String[] t = group.split(",");
            int[] g = new int[t.length];
            for (int i = 0; i < t.length; i++) {
                String[] hm = t[i].split(":");
                g[i] = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
            }
            groups.add(g);
        }
        return groups;
    }

    /** 某组时段内不晚于 until 的交易分钟。 */
    private static List<Integer> minutes(int[] group, int until) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i + 1 < group.length; i += 2) {
            for (int k = group[i]; k < group[i + 1] && k <= until; k++) {
                list.add(k);
            }
        }
        return list;
    }

    /** 价格文本：extraDigits 为 0 时取整到最小变动价位的倍数。 */
    private static BigDecimal num(double v, JSONObject c, int extraDigits) {
        double cell = c.getDoubleValue("Cell");
        if (extraDigits == 0) {
            v = Math.round(v / cell) * cell;
        }
        int scale = Math.max(0, BigDecimal.valueOf(cell).stripTrailingZeros().scale());
        return BigDecimal.valueOf(v).setScale(scale + extraDigits, RoundingMode.HALF_UP);
    }

    private int volume(JSONObject c, long a, long b) {
        // These volumes are pseudo-random numbers, not traded amounts. |u| lies in [0,1], so the
        // result runs from 1 to 100; for example, u = -0.5 gives 1 + 49 = 50.
        return 1 + (int) (Math.abs(u(c, a, b)) * 99);
    }

    /** 推送行情 "code,last,average,open,high,low,close,bid,bidVolume,ask,askVolume,updateTime,handCount"。 */
    synchronized String quote(JSONObject c, LocalDateTime now) {
        long day = now.toLocalDate().toEpochDay();
        int nowMin = now.getHour() * 60 + now.getMinute();
        double last = price(c, day, nowMin, now.getSecond());
        double cell = c.getDoubleValue("Cell");
        double prevClose = Math.round(path(c, day)[0] / cell) * cell;
        double open = prevClose, high = last, low = last, sum = 0;
        int count = 0, hands = 0;
        for (int[] group : sessions(c)) {
            for (int k : minutes(group, nowMin)) {
                double[] b = bar(c, day, k, k == nowMin ? now.getSecond() : 59);
                if (count == 0) {
                    open = b[0];
                }
                high = Math.max(high, b[1]);
                low = Math.min(low, b[2]);
                sum += b[3];
                count++;
                hands += volume(c, day, k);
            }
        }
        double average = count > 0 ? sum / count : last;
        long second = now.toLocalTime().toSecondOfDay();
        return c.getString("InstrumentId") + "," + num(last, c, 0) + "," + num(average, c, 2) + "," + num(open, c, 0)
                + "," + num(high, c, 0) + "," + num(low, c, 0) + "," + num(prevClose, c, 0)
                + "," + num(last - cell, c, 0) + "," + volume(c, day * 86400 + second, 1)
                + "," + num(last + cell, c, 0) + "," + volume(c, day * 86400 + second, 2)
                + "," + now.format(PUSH_TIME) + "," + hands;
    }

    /** 当前（或最近一个已开始的）交易时段的分钟行，首行为时段第一分钟。 */
    private JSONArray minuteRows(JSONObject c, LocalDateTime now) {
        List<int[]> groups = sessions(c);
        int nowMin = now.getHour() * 60 + now.getMinute();
        LocalDate date = now.toLocalDate();
        int[] group = null;
        for (int[] g : groups) {
            if (g[0] <= nowMin) {
                group = g;
            }
        }
        int until = nowMin;
        if (group == null) {
            group = groups.get(groups.size() - 1);
            date = date.minusDays(1);
            until = 1440;
        }
        long day = date.toEpochDay();
        boolean clockOnly = c.getIntValue("InstrumentType") == 0;
        JSONArray rows = new JSONArray();
        double sum = 0;
        for (int k : minutes(group, until)) {
            double[] b = bar(c, day, k, k == nowMin && until == nowMin ? now.getSecond() : 59);
            sum += b[3];
            LocalDateTime t = date.atStartOfDay().plusMinutes(k);
            JSONArray row = new JSONArray();
            // 行的下标：1 最新价，2 均价，3 收，4 高，5 低，6 开，7 买价，8 买量，9 卖价，10 卖量，11 时间
            row.add(c.getString("InstrumentId"));
            row.add(num(b[3], c, 0));
            row.add(num(sum / (rows.size() + 1), c, 2));
            row.add(num(b[3], c, 0));
            row.add(num(b[1], c, 0));
            row.add(num(b[2], c, 0));
            row.add(num(b[0], c, 0));
            row.add(num(b[3] - c.getDoubleValue("Cell"), c, 0));
            row.add(volume(c, day * 1440 + k, 1));
            row.add(num(b[3] + c.getDoubleValue("Cell"), c, 0));
            row.add(volume(c, day * 1440 + k, 2));
            row.add(clockOnly ? t.format(CLOCK) : t.format(ROW_TIME));
            rows.add(row);
        }
        return rows;
    }

    /** 近 60 日日K线加上今日，每行 {"d":"code,open,last,close,high,low,prevClose,0,0,0,0,yyyy-MM-dd"}。 */
    private JSONArray dayRows(JSONObject c, LocalDateTime now) {
        JSONArray rows = new JSONArray();
        long today = now.toLocalDate().toEpochDay();
        int nowMin = now.getHour() * 60 + now.getMinute();
        double cell = c.getDoubleValue("Cell");
        for (long day = today - 60; day <= today; day++) {
            String key = c.getString("InstrumentId") + "@" + day;
            double[] k = day < today ? candles.get(key) : null;
            if (k == null) {
                // 往日用每分钟起点价，今日用分钟K线
                double[] p = path(c, day);
                k = new double[]{0, 0, Double.MAX_VALUE, 0};
                int count = 0;
                for (int[] group : sessions(c)) {
                    for (int m : minutes(group, day < today ? 1440 : nowMin)) {
                        double[] b = day < today ? new double[]{p[m], Math.max(p[m], p[m + 1]), Math.min(p[m], p[m + 1]), p[m + 1]}
                                : bar(c, day, m, m == nowMin ? now.getSecond() : 59);
                        if (count++ == 0) {
                            k[0] = b[0];
                        }
                        k[1] = Math.max(k[1], b[1]);
                        k[2] = Math.min(k[2], b[2]);
                        k[3] = b[3];
                    }
                }
                if (count == 0) {
                    double last = price(c, day, nowMin, now.getSecond());
                    k = new double[]{last, last, last, last};
                }
                if (day < today) {
                    candles.put(key, k);
                }
            }
            double prevClose = Math.round(path(c, day)[0] / cell) * cell;
            // The four fields after prevClose are fixed at 0, and the "last" field repeats the
            // close. Only open, close, high, low and prevClose carry data.
            rows.add(new JSONObject().fluentPut("d", c.getString("InstrumentId") + "," + num(k[0], c, 0) + ","
                    + num(k[3], c, 0) + "," + num(k[3], c, 0) + "," + num(k[1], c, 0) + "," + num(k[2], c, 0) + ","
                    + num(prevClose, c, 0) + ",0,0,0,0," + LocalDate.ofEpochDay(day).format(DAY)));
        }
        return rows;
    }
}
