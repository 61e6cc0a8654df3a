// Stand-in for the app's backend, which can't be had: the HTTP call endpoint and the TCP quote feed.
package com.sellavan.stock.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 后台替身：HTTP POST /cpb/api/m/call（签名、token 校验，RootBean 应答）和 TCP 行情推送（每秒一帧 "长度;json"）。
 * 每次 start 都是全新的状态，除目录外不预置任何数据。
 */
public final class StubServer {
    static final int OK = 100000, REFUSED = 100001, BAD_SIGN = 100002, BAD_TOKEN = 100003, UNKNOWN = 100004, BAD_REQUEST = 100005;

    /** 动作拒绝：带给应用的消息。 */
    static final class Refusal extends Exception {
        final int code;

        Refusal(String message) {
            this(REFUSED, message);
        }

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final String host;
    private final int httpPort;
    private final StubMarket market;
    private final StubAccounts accounts;
    private HttpServer http;
    private ServerSocket tcp;
    private final ExecutorService workers = Executors.newCachedThreadPool(daemons());
    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(daemons());
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    private StubServer(String host, int httpPort) throws IOException {
        this.host = host;
        this.httpPort = httpPort;
        market = new StubMarket();
        accounts = new StubAccounts(market);
    }

    public static StubServer start(String host, int httpPort, int tcpPort) throws IOException {
        final StubServer server = new StubServer(host, httpPort);
        server.http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        server.http.setExecutor(server.workers);
        server.tcp = new ServerSocket();
        server.tcp.setReuseAddress(true);
        try {
            server.tcp.bind(new InetSocketAddress(host, tcpPort));
        } catch (IOException e) {
            server.tcp.close();
            server.http.stop(0);
            server.workers.shutdownNow();
            server.pusher.shutdownNow();
            throw e;
        }
        server.http.start();
        server.workers.execute(new Runnable() {
            @Override
            public void run() {
                server.accept();
            }
        });
        server.pusher.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                for (Client client : server.clients) {
                    client.push();
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
        return server;
    }

    public void stop() {
        http.stop(0);
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
        for (Client client : clients) {
            client.close();
        }
        pusher.shutdownNow();
        workers.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start("127.0.0.1", 10001, 8024);
        System.out.println("Server stand-in running: HTTP http://127.0.0.1:10001/cpb/api/m/call, TCP 127.0.0.1:8024");
        new CountDownLatch(1).await();
        server.stop();
    }

    /** 每条 "手机号 验证码类型 验证码"，代替短信网关。 */
    public List<String> smsOutbox() {
        synchronized (accounts.outbox()) {
            return Collections.unmodifiableList(new ArrayList<>(accounts.outbox()));
        }
    }

    public String lastCode(String phone) {
        return accounts.lastCode(phone);
    }

    private static ThreadFactory daemons() {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        };
    }

    // ---------------- HTTP ----------------

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (hostHeader != null ? hostHeader : host + ":" + httpPort);
            if ("/cpb/api/m/call".equals(path) && "POST".equals(exchange.getRequestMethod())) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                reply(exchange, 200, "application/json; charset=utf-8", call(body, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5);
                byte[] head = accounts.head(name);
                reply(exchange, 200, "image/png", head != null ? head : png(name.substring(0, name.length() - 4)));
            } else if (path.startsWith("/page/")) {
                String name = path.substring(6);
                reply(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h3>" + name + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** 解包、验签、验 token、分派动作，返回 RootBean 的 JSON。 */
    String call(String body, String base) {
        JSONObject request;
        JSONObject data;
        try {
            request = JSON.parseObject(body);
            String text = request.getString("data");
            data = text == null || text.length() == 0 ? new JSONObject() : JSON.parseObject(text);
        } catch (Exception e) {
            return root(false, BAD_REQUEST, "请求格式错误", "");
        }
        String method = nz(request.getString("methodName"));
        String token = nz(request.getString("token"));
        String sign = "SIGNKEY=YOUR_SIGN_KEY;TIMESTAMP=" + nz(request.getString("timeStamp")) + ";VERSION="
                + nz(request.getString("version")) + ";TOKEN=" + token + ";METHODNAME=" + method + ";DATA="
                + nz(request.getString("data")) + ";AgentCode=YOUR_AGENT_CODE";
        if (!md5(sign).equals(request.getString("sign"))) {
            return root(false, BAD_SIGN, "签名错误", "");
        }
        StubAccounts.Account user = null;
        if (token.length() > 0) {
            user = accounts.byToken(token);
            if (user == null) {
                return root(false, BAD_TOKEN, "登录已失效，请重新登录", "");
            }
        }
        try {
            String action = method.replace("|", "/");
            String payload = market.handle(action, data, base);
            if (payload == null) {
                payload = accounts.handle(action, data, user, token, base);
            }
            if (payload == null) {
                return root(false, UNKNOWN, "未知的接口：" + action, "");
            }
            return root(true, OK, "成功", payload);
        } catch (Refusal r) {
            return root(false, r.code, r.getMessage(), "");
        } catch (RuntimeException e) {
            return root(false, BAD_REQUEST, "请求数据有误：" + e, "");
        }
    }

    private static String root(boolean success, int code, String message, String payload) {
        JSONObject root = new JSONObject(true);
        root.put("IsSuccess", success);
        root.put("Code", code);
        root.put("Message", message);
        root.put("ResponseObj", payload);
        return root.toJSONString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 按名字生成的渐变色 PNG：start 竖版，banner 横幅，其余小方图。 */
    static byte[] png(String name) throws IOException {
        int w = name.startsWith("start") ? 360 : name.startsWith("banner") ? 720 : 96;
        int h = name.startsWith("start") ? 640 : name.startsWith("banner") ? 300 : 96;
        int hash = name.hashCode();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(pixels);
        byte[] line = new byte[1 + w * 3];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                line[1 + x * 3] = (byte) ((hash & 0xff) * (h - y) / h + 255 * y / h / 3);
                line[2 + x * 3] = (byte) (((hash >> 8) & 0xff) * (w - x) / w + 60);
                line[3 + x * 3] = (byte) (((hash >> 16) & 0xff) / 2 + 127 * (x + y) / (w + h));
            }
            z.write(line);
        }
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------- TCP ----------------

    private void accept() {
        while (!tcp.isClosed()) {
            try {
                final Client client = new Client(tcp.accept());
                clients.add(client);
                workers.execute(client);
            } catch (IOException e) {
                // 关闭时 accept 抛出，循环随之结束
            } catch (RuntimeException e) {
                // 线程池已关闭
                return;
            }
        }
    }

    /** 一个行情连接：读 CRLF 结尾的请求，200 订阅（替换原订阅，空则停止），其余方法不作应答。 */
    private final class Client implements Runnable {
        private final Socket socket;
        private volatile List<String> codes = Collections.emptyList();

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    JSONObject request;
                    try {
                        request = JSON.parseObject(line.trim());
                    } catch (Exception e) {
                        continue;
                    }
                    if (request != null && request.getIntValue("Method") == 200) {
                        List<String> list = new ArrayList<>();
                        for (String code : String.valueOf(request.get("Data") == null ? "" : request.get("Data")).split(",")) {
                            JSONObject c = market.find(code.trim());
                            if (c != null && !list.contains(c.getString("InstrumentId"))) {
                                list.add(c.getString("InstrumentId"));
                            }
                        }
                        codes = list;
                        push();
                    }
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        /** 一帧 "长度;json"，长度按字符计（应用按解码后的字符数比对）。 */
        synchronized void push() {
            List<String> list = codes;
            if (list.isEmpty() || socket.isClosed()) {
                return;
            }
            LocalDateTime now = LocalDateTime.now();
            StringBuilder json = new StringBuilder("{\"Method\":\"200\",\"Data\":[");
            for (int i = 0; i < list.size(); i++) {
                json.append(i > 0 ? "," : "").append("{\"d\":\"").append(market.quote(market.find(list.get(i)), now)).append("\"}");
            }
            json.append("]}");
            try {
                OutputStream out = socket.getOutputStream();
                out.write((json.length() + ";" + json).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
