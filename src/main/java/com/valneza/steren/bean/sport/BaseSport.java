package com.valneza.steren.bean.sport;

import java.util.List;

/**
 * A group of sports on the sport manager page.
 */
public class BaseSport<T> {

    private String title;
    private List<T> data;
    private boolean mySport;

    public BaseSport(String title, List<T> data, boolean mySport) {
        this.title = title;
        this.data = data;
        this.mySport = mySport;
    }

    public List<T> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMySport() {
        return mySport;
    }
}
