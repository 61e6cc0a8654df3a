/*
 * Callback with three MA texts, a volume text and scale.
 */
package com.sellavan.stock.protocol;

public interface OnDrawMATextDetailsListener {

    public void onDrawMATextDetails(String ma1String, String ma2String, String ma3String, String volumeString, float oppositeScale);

}
