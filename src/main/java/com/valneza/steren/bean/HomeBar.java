package com.valneza.steren.bean;

import com.valneza.steren.component.HomeBarLayout;
import java.util.List;

/**
 * The bar chart of a home card: click type, value range, empty-data icon and bars.
 */
public class HomeBar {

    private int flag;
    private int start;
    private int end;
    private int emptyResId;
    private List<HomeBarLayout.DataModel> items;

    public HomeBar(int flag, int start, int end, int emptyResId) {
        this.flag = flag;
        this.start = start;
        this.end = end;
        this.emptyResId = emptyResId;
    }

    public int getEnd() {
        return end;
    }

    public int getFlag() {
        return flag;
    }

    public List<HomeBarLayout.DataModel> getItems() {
        return items;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setItems(List<HomeBarLayout.DataModel> items) {
        this.items = items;
    }
}
