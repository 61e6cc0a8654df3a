/*
 * Callback for details of a T drawn at a relative scale.
 */
package com.sellavan.stock.protocol;

public interface OnDrawBeanDetailsListener<T> {

    public void onDrawBeanDetails(T t, float oppositeScale);
}
