/*
 * Receives server frames, first as parsed JSON, else as text.
 */
package com.sellavan.stock.protocol;

import com.alibaba.fastjson.JSONObject;

public interface SocketResponseListener {

    void onSocketDataReceived(String json);

    boolean dumpJson(JSONObject data);

}
