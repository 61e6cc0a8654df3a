/*
 * Callback that receives a long start value on a data reset.
 */
package com.sellavan.stock.protocol;

public interface DataResetListener {

    public void onDataReset(long start);

}
