/*
 * Holds one picture-linked action with its title, description, activity content, link and image
 * URL, all as strings.
 */
package com.sellavan.stock.bean;

/**
 * 图片action bean
 */
public class PicActionBean {
    public String Title;
    public String Desc;
    public String ActivityContent;
    public String Link;
    public String Url;

    /**
     * This is the only constructor, so all five values must be supplied; passing null for any of
     * them leaves that field null.
     */
    public PicActionBean(String title, String desc, String activityContent, String link, String url) {
        Title = title;
        Desc = desc;
        ActivityContent = activityContent;
        Link = link;
        Url = url;
    }

    @Override
    public String toString() {
        return "PicActionBean{" +
                "Title='" + Title + '\'' +
                ", Desc='" + Desc + '\'' +
                ", ActivityContent='" + ActivityContent + '\'' +
                ", Link='" + Link + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }
}
