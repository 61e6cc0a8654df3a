/*
 * Serializable, so a card can be put into a Bundle or Intent extras.
 */
package com.sellavan.stock.bean;

import java.io.Serializable;

/**
 * 银行卡 bean
 */
public class BankBean implements Serializable {
    public String BankName;
    public String CardNo;
}
