/*
 * Keeps one TCP connection to HttpRequestProcessor.SERVER_HOST on port 8024, writes request text
 * built by TCPRequestParams as raw bytes, and cuts the incoming byte stream into frames of the
 * form digits, ';', body, handing each body to every registered listener. The constructor starts
 * the first connect, and MyClientHandler.channelConnected stores mChannel, which request and the
 * timed message both need, so nothing can be sent before that callback. A failed connect and a
 * disconnect both go through reConnect, which waits one second and connects again unless
 * shutDownSocket has set disconnectServer.
 */
package com.sellavan.stock.network;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.bean.TCPRequestParams;
import com.sellavan.stock.protocol.SocketResponseListener;
import com.sellavan.stock.util.LogUtil;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.BigEndianHeapChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

/**
 * Process-wide singleton that owns one Netty client channel to a fixed host and port, and
 * reconnects after a failed connect or a disconnect unless shutDownSocket was called.
 */
public class TCPRequestProcessor {

    /**
     * Set back to null by shutDownSocket, so the next getInstance builds a new processor and
     * starts a new connect.
     */
    private static TCPRequestProcessor instance;

    private SimpleDateFormat format;
    private final ClientBootstrap clientBootstrap;
    private Channel mChannel;
    /**
     * KEY and MONIKEY are sent as the data and sign of the method-500 message in channelConnected;
     * they are read when the timer fires, so values set before then are used.
     */
    public static String KEY = "";
    public static String MONIKEY = "";
    /**
     * Milliseconds from connecting to that message (3000). Timer.schedule with a delay runs it
     * once per connect, not repeatedly.
     */
    private static final long HEART_BEAT_INTERVAL = 3 * 1000;
    private Timer mTimer;
    /**
     * Set by shutDownSocket so that the disconnect events its close causes do not start reConnect.
     */
    private boolean disconnectServer;

    /**
     * A copy-on-write list lets the Netty worker thread iterate it while other threads add or
     * remove listeners, without ConcurrentModificationException.
     */
    private List<SocketResponseListener> mListeners;

    /**
     * The first call creates the processor, which starts connecting at once.
     */
    public static TCPRequestProcessor getInstance() {
        if (instance == null) {
            synchronized (TCPRequestProcessor.class) {
                if (instance == null) {
                    instance = new TCPRequestProcessor();
                }
            }
        }
        return instance;
    }

    private TCPRequestProcessor() {
        mListeners = new CopyOnWriteArrayList<>();
        mTimer = new Timer();
        disconnectServer = false;
        format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The NIO channel factory takes one pool for boss threads and one for worker threads;
        // handler callbacks run on the workers.
        clientBootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(),
                Executors.newCachedThreadPool()));
        clientBootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                // Each new channel, including each reconnect, gets a fresh handler, so its receive
                // buffers start empty.
                return Channels.pipeline(new MyClientHandler());
            }
        });
        new Thread(){
            public void run() {
                // connect returns at once; success or failure arrives later through
                // channelConnected or exceptionCaught.
                clientBootstrap.connect(new InetSocketAddress(HttpRequestProcessor.SERVER_HOST, 8024));
                disconnectServer = false;
            };
        }.start();
    }

    public void addListener(SocketResponseListener listener) {
        // Keeps at most one registration per listener, compared with equals.
        if(!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }

    public void removeListener(SocketResponseListener listener) {
        if(mListeners.contains(listener)){
            mListeners.remove(listener);
        }
    }

    /**
     * The flag is set before the close so reConnect does nothing; shutdown then releases the
     * thread pools. Any exception there is swallowed, and the cancelled Timer cannot schedule
     * again, which is why instance is cleared.
     */
    public void shutDownSocket(){
        disconnectServer = true;
        if(clientBootstrap!=null){
            try {
                if(mChannel!=null){
                    mChannel.close();
                }
                clientBootstrap.shutdown();
            } catch (Exception e) {
            }
        }
        mTimer.cancel();
        instance = null;
        System.gc();
    }

    /**
     * Needs mChannel from channelConnected; before the first connect it is null and sendMsg fails.
     */
    public void request(int method, Object data, int apiType, int token, String sign) throws Exception {
        String msg = getContent(method, data, apiType, token, sign);
        sendMsg(msg);
    }

    private void sendMsg(String msg){
        // getBytes uses the platform default charset, and no length prefix is added here; the text
        // goes out exactly as buildParams made it.
        BigEndianHeapChannelBuffer buffer = new BigEndianHeapChannelBuffer(msg.getBytes());
        mChannel.write(buffer);
    }

    @SuppressLint("SimpleDateFormat")
    private synchronized String getContent(int method, Object data, int apiType, int token, String sign) throws Exception {
        TCPRequestParams params = new TCPRequestParams();
        String timeStamp = format.format(System.currentTimeMillis());
        params.setMethod(method);
        params.setTimeStamp(timeStamp);
        params.setData(data);
        params.setToken(token);
        params.setSign(sign);
        params.setApiType(apiType);
        return params.buildParams();
    }

    /**
     * Sleeps one second on the calling thread, which is a Netty worker thread when called from the
     * handler.
     */
    private void reConnect() throws InterruptedException {
        if(!disconnectServer){
            Thread.sleep(1000);
            clientBootstrap.connect(new InetSocketAddress(HttpRequestProcessor.SERVER_HOST, 8024));
        }
    }

    private class MyClientHandler extends SimpleChannelHandler {
        private StringBuilder mSb = new StringBuilder();
        /**
         * REPLACE turns bad bytes into the replacement character instead of making decode report
         * an error.
         */
        private final CharsetDecoder mDecoder = Charset.forName("UTF8").newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        private ByteBuffer mBytes = ByteBuffer.allocate(0);
        @Override
        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
            // With no listeners the read is dropped whole; its bytes are not kept for a later
            // read.
            if(mListeners.size() == 0){
                return;
            }
            // The cast holds because the pipeline has no decoder, so each message is the raw heap
            // buffer.
            BigEndianHeapChannelBuffer buff = (BigEndianHeapChannelBuffer) e.getMessage();
            // The bytes of a character split over two reads wait in mBytes for the rest of it.
            ByteBuffer bytes = ByteBuffer.allocate(mBytes.remaining() + buff.readableBytes());
            bytes.put(mBytes).put(buff.toByteBuffer()).flip();
            // A char buffer of one slot per byte is enough, since UTF-8 never yields more chars
            // than bytes.
            CharBuffer chars = CharBuffer.allocate(bytes.remaining());
            mDecoder.decode(bytes, chars, false);//编码设置解决乱码问题
            // With endOfInput false, decode stops before an incomplete sequence, so what remains
            // in bytes is that tail.
            mBytes = bytes;
            chars.flip();

            // The buffer keeps what is left of the last read, so a frame split over reads is
            // completed by the next one.
            mSb.append(chars);
            //由于TCP黏包分包的现象，需对信息进行一次整合
            while (mSb.length() > 0) {
                // Example: buffer "5;hello" gives index 1, count "5" and body "hello".
                int index = mSb.indexOf(";");
                // An empty length prefix, or text without ';' that is not just digits, discards the
                // rest of the buffer. Digits alone may be a length prefix whose ';' comes next read.
                if (index < 1) {
                    if (index == -1 && TextUtils.isDigitsOnly(mSb)) {
                        return;
                    }
                    mSb.delete(0, mSb.length());
                    return;
                }
                String count = mSb.substring(0, index);
                // A non-digit prefix is resynced by dropping through its last '}' or CRLF; e.g.
                // "x}5;hello" gives count "x}5", deletes "x}", and the loop then reads "5;hello".
                if (!TextUtils.isDigitsOnly(count)) {
                    if(count.contains("}")){
                        mSb.delete(0, count.lastIndexOf("}") + 1);
                        continue;
                    }else if(count.contains("\r\n")){
                        mSb.delete(0, count.lastIndexOf("\r\n") + 2);
                        continue;
                    }else{
                        mSb.delete(0, mSb.length());
                        return;
                    }
                }
                // A digit run too large for int makes parseInt throw, which leaves
                // messageReceived.
                int receive_length = Integer.parseInt(count);
                String content = mSb.substring(index + 1);
                // Lengths are counted in chars after decoding, not in bytes.
                int actual_length = content.length();

                // More text than declared means another frame follows; e.g. "5;hello3;abc" gives
                // body length 10, sends "hello", deletes the first 7 chars and loops on "3;abc".
                if (actual_length > receive_length) {
                    String text = content.substring(0, receive_length);
                    try {
                        if (mListeners.size() != 0) {
                            LogUtil.i("tcp_result","tcp_result=" + text);
                            for (SocketResponseListener listener : mListeners) {
                                // dumpJson returning true means the listener took the parsed
                                // object; otherwise it gets the raw text. A JSON parse failure
                                // throws to the outer catch, after earlier listeners were already
                                // called.
                                if(!listener.dumpJson(JSONObject.parseObject(text))){
                                    try {
                                        listener.onSocketDataReceived(text);
                                    } catch (Exception e1) {
                                        LogUtil.printException(e1);
                                    }
                                }
                            }
                        }
                        // Removes the prefix, the ';' and the body, leaving the next frame at the
                        // start.
                        mSb.delete(0, index + receive_length + 1);
                    } catch (Exception e2) {
                        //解析出错，一般是分段问题
                        //解析content还有分隔符";"，则表示已经生成另一条信息了
                        if (content.indexOf(";") != -1 && content.indexOf("}") != -1) {
                            mSb.delete(0, index + content.substring(0, content.indexOf(";")).lastIndexOf("}") + 2);
                        } else {
                            //没有则直接删除content，
                            mSb.delete(0, mSb.length());
                            return;
                        }
                    }
                } else if (receive_length == actual_length) {
                    try {
                        if (mListeners.size() != 0) {
                            LogUtil.i("tcp_result","tcp_result=" + content);
                            for (SocketResponseListener listener : mListeners) {
                                if(!listener.dumpJson(JSONObject.parseObject(content))){
                                    try {
                                        listener.onSocketDataReceived(content);
                                    } catch (Exception e1) {
                                        LogUtil.printException(e1);
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        // A parse failure here is only logged; the frame is still removed below.
                        LogUtil.printException(e2);
                    }
                    mSb.delete(0, index + receive_length + 1);
                    break;
                } else {
                    // A frame shorter than its declared length waits in the buffer for the next read.
                    return;
                }
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx,ExceptionEvent e) throws Exception {
            System.out.println("exceptionCaught."+e.getCause().getMessage());
            // A failed connect attempt is retried here. The connected channel (mChannel) is not: an
            // I/O error on it is followed by channelDisconnected, which reconnects.
            if (e.getChannel() != mChannel) {
                reConnect();
            }
        }

        @Override
        public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e)
                throws Exception {
            System.out.println("channelOpen.");
        }

        @Override
        public void channelConnected(ChannelHandlerContext ctx,
                                     ChannelStateEvent e) {
            System.out.println("channelConnected, ready to do request.");
            // Replaced on every connect, so sendMsg always writes to the latest channel.
            mChannel = ctx.getChannel();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Method 500 with data KEY, apiType 0, token 0 and sign MONIKEY, sent once
                        // on the Timer thread; a failure is only printed.
                        sendMsg(getContent(500, KEY, 0, 0, MONIKEY));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, HEART_BEAT_INTERVAL);
        }

        @Override
        public void channelDisconnected(ChannelHandlerContext ctx,
                                        ChannelStateEvent e) throws Exception {
            super.channelDisconnected(ctx, e);
            // Each disconnect leads to one new connect attempt after one second, unless
            // shutDownSocket ran first.
            reConnect();
        }
    }
}
