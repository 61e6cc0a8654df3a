/*
 * Turns quote messages into ContractBean objects. Both entry points read the "Data" array, take
 * each element's "d" field, and split it on commas into thirteen fields in a fixed order: code,
 * last, average, open, high, low, close, bid price, bid volume, ask price, ask volume, update time
 * and hp_hand_count. getList builds the initial list once. updateList later rewrites the beans of
 * a given list in place, so updates land only on beans whose codes already exist in that list.
 */
package com.sellavan.stock.util;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavan.stock.bean.ContractBean;

import java.util.ArrayList;
import java.util.List;

public class SocketJsonUtil {

    // 普通更新合约列表
    public static boolean updateList(JSONObject resultJson, List<ContractBean> contractBeans){
        boolean result;
        JSONArray dataArray = null;
        try {
            // Any exception while reading "Data", such as a non-array value, returns false and
            // leaves the list untouched.
            dataArray = resultJson.getJSONArray("Data");
        } catch (Exception e) {
            return false;
        }
        // A missing or empty array reports false; otherwise the result is true even if no code
        // matched a bean.
        if(dataArray == null || dataArray.isEmpty()){
            result = false;
        }else {
            int dataLength = dataArray.size();
            if(dataLength > 0){
                for(int i=0; i<dataLength; i++){
                    JSONObject temp = dataArray.getJSONObject(i);
                    String s_data = temp.getString("d");
                    // If a field string has fewer than thirteen parts or a number field is
                    // non-numeric, an exception escapes this method, and beans already updated in
                    // this pass keep their new values.
                    String[] s_array = s_data.split(",");
                    String contract_code = s_array[0];
                    for (ContractBean contractBean : contractBeans) {
                        // Codes compare case-insensitively, every bean with that code is updated,
                        // and codes with no matching bean are skipped.
                        if (contractBean.InstrumentId.equalsIgnoreCase(contract_code)) {
                            contractBean.lastPrice = Double.parseDouble(s_array[1]);
                            contractBean.averagePrice = Double.parseDouble(s_array[2]);
                            contractBean.openPrice = Double.parseDouble(s_array[3]);
                            contractBean.md_zhang_die = contractBean.lastPrice - contractBean.openPrice;
                            // Change is last minus open, and change percent is that change divided
                            // by open, times 100. With last 10.5 and open 10 this gives 0.5 and
                            // 5.0; an open of 0 yields 0 instead of dividing.
                            contractBean.md_zhang_die_fu = contractBean.openPrice == 0 ? 0 : (contractBean.lastPrice - contractBean.openPrice) * 100 / contractBean.openPrice;
                            contractBean.highestPrice = Double.parseDouble(s_array[4]);
                            contractBean.lowestPrice = Double.parseDouble(s_array[5]);
                            contractBean.closePrice = Double.parseDouble(s_array[6]);
                            contractBean.bidPrice = Double.parseDouble(s_array[7]);
                            contractBean.bidVolume = Integer.parseInt(s_array[8]);
                            contractBean.askPrice = Double.parseDouble(s_array[9]);
                            contractBean.askVolume = Integer.parseInt(s_array[10]);
                            contractBean.updateTime = s_array[11];
                            contractBean.hp_hand_count = Integer.parseInt(s_array[12]);
                        }
                    }
                }
            }
            result = true;
        }
        return result;
    }

    // 首次创建合约列表
    public static List<ContractBean> getList(JSONObject openJson){
        List<ContractBean> contractBeans = null;
        JSONArray dataArray;
        try {
            dataArray = openJson.getJSONArray("Data");
        } catch (Exception e) {
            // Returns null, not an empty list, when "Data" can't be read or is missing or empty,
            // so callers must check for null.
            return null;
        }
        if(dataArray == null || dataArray.isEmpty()){
            contractBeans = null;
        }else {
            int dataLength = dataArray.size();
            if(dataLength > 0){
                contractBeans = new ArrayList<>();
                for(int i=0; i<dataLength; i++){
                    JSONObject temp = dataArray.getJSONObject(i);
                    String s_data = temp.getString("d");
                    String[] s_array = s_data.split(",");
                    // The element's position in the array is passed as the bean's first
                    // constructor argument.
                    contractBeans.add(getContractBeanFromData(i, s_array));
                }
            }
        }
        return contractBeans;
    }

    @NonNull
    private static ContractBean getContractBeanFromData(int i, String[] s_array) {
        double lastPrice = Double.parseDouble(s_array[1]);
        double openPrice = Double.parseDouble(s_array[3]);

        // Only the first fourteen constructor arguments come from the index and the quote; the
        // remaining fields start as empty strings and zeros.
        return new ContractBean(
                i,
                s_array[0],
                lastPrice,
                Double.parseDouble(s_array[2]),
                openPrice,
                Double.parseDouble(s_array[4]),
                Double.parseDouble(s_array[5]),
                Double.parseDouble(s_array[6]),
                Double.parseDouble(s_array[7]),
                Integer.parseInt(s_array[8]),
                Double.parseDouble(s_array[9]),
                Integer.parseInt(s_array[10]),
                s_array[11],
                Integer.parseInt(s_array[12]),
                "",
                0.0,
                0.0,
                "",
                "",
                0,
                0.0,
                "",
                0.0,
                0.0,
                0,
                0.0,
                0.0,
                0,
                0.0);
    }
}
