/*
 * Click callback that receives the RingTextView that was clicked.
 */
package com.sellavan.stock.protocol;

import com.sellavan.stock.view.customview.RingTextView;

public interface RingTextViewOnClickListener {

    public void onClick(RingTextView view);
}
