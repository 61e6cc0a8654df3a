/*
 * Turns each HTTP response into the type the subclass asks for: the body is read as a RootBean
 * envelope, a failed envelope goes to onRequestFailed and then an exception, and a successful
 * ResponseObj is returned as is for String or parsed into the target type.
 */
package com.sellavan.stock.network;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sellavan.stock.bean.RootBean;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.TUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpResponseCallBack<T> extends Callback<T> {
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String jsonStr = response.body().string();
        RootBean rootBean = JSON.parseObject(jsonStr, RootBean.class);
        String data = rootBean.ResponseObj;
        // This unchecked cast is the returned value only when the target type is String; every
        // other type replaces it below.
        T result = (T) data;

        // onRequestFailed runs before the throw, so a subclass sees the error envelope even though
        // no result is returned.
        if (!rootBean.IsSuccess) {
            onRequestFailed(rootBean);
            throw new Exception(rootBean.Message);
        }

        // 如果是String类型，原样返回数据
        if (!String.class.equals(TUtil.getClazz(this, 0))) {
            // 如果返回的数据是集合
            if (Collection.class.isAssignableFrom(TUtil.getClazz(HttpResponseCallBack.this, 0))) {
                // Collections are parsed with Gson and the full generic Type so the element type
                // is kept; other types go through fastjson with the plain class.
                Type mt = TUtil.getType(HttpResponseCallBack.this, 0);
                Gson gson = StringUtil.getGson();
                result = (T) gson.fromJson(data, mt);
            } else { // 如果返回的数据不是集合
                result = (T) JSON.parseObject(data, TUtil.getClazz(this, 0));
            }
        }
        return result;
    }

    /**
     * 请求失败回调
     */
    protected void onRequestFailed(RootBean rootBean) throws Exception {
    }
}
