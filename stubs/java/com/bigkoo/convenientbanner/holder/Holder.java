/*
 * Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this
 * app's callers (HomeFragment.NetworkImageHolder). One holder makes and fills one banner page.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
