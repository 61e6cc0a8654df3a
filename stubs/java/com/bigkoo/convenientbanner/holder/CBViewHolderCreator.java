/*
 * Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written from this
 * app's callers (HomeFragment). Called once per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
