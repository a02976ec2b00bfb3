/*
 * Keeps a list of DisplayData items with duplicates dropped, and answers whether an item is in it.
 */
package com.veldetra.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomDailSetting {
    private List<DisplayData> displayData = new ArrayList<>();

    /**
     * Returns true only once the item has been added through addDisplayData, so it is a membership
     * test on the list.
     */
    public boolean isHidden(DisplayData data){
        return  displayData.contains(data);
    }


    /**
     * Skips an item already present, so each value is held at most once.
     */
    public void addDisplayData(DisplayData data) {
        if (!displayData.contains(data)){
            displayData.add(data);
        }
    }


    public enum DisplayData {
        TIME, TIME_TOP, TIME_BOTTOM,FONT_COLOR
    }

    @Override
    public String toString() {
        return "CustomDailSetting{" +
                "displayData=" + displayData +
                '}';
    }
}
