package com.valneza.steren.bean.market;

import java.util.List;

/**
 * A section of the watch face market: its title and items.
 */
public class BaseMarket<T> {

    private String title;
    private List<T> data;

    public BaseMarket(String title, List<T> data) {
        this.title = title;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
