package com.valneza.steren.bean;

/**
 * Content of the app update dialog.
 */
public class AppUpdate {

    private String title;
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
