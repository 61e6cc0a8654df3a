/*
 * Callback with no arguments, run through doSomeThing.
 */
package com.sellavan.stock.protocol;

public interface OnDoSomeThingListener {

    public void doSomeThing();
}
