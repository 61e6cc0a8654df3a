/*
 * Holds one entry of a message list: its id, content, description, title, status and type codes,
 * type name and send time.
 */
package com.sellavan.stock.bean;

/**
 * 消息列表bean
 */
public class MessageBean {
    public int id;
    public String msgContent;
    public String msgDescription;
    public String msgTitle;
    public int msgStatus;
    public int msgType;
    public String msgTypeName;
    public String sendTime;

    public MessageBean(int id, String msgContent, String msgDescription, String msgTitle, int msgStatus, int msgType, String msgTypeName, String sendTime) {
        this.id = id;
        this.msgContent = msgContent;
        this.msgDescription = msgDescription;
        this.msgTitle = msgTitle;
        this.msgStatus = msgStatus;
        this.msgType = msgType;
        this.msgTypeName = msgTypeName;
        this.sendTime = sendTime;
    }

    /**
     * Leaves all fields at their defaults: 0 for the ints and null for the strings.
     */
    public MessageBean() {
    }
}
