package com.valneza.steren.bean;

/**
 * A message or notification to send to the watch.
 */
public class SmsBean {

    private String packageName;
    private String title;
    private String content;

    public SmsBean(String packageName, String title, String content) {
        this.packageName = packageName;
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
