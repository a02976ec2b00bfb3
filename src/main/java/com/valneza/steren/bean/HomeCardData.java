/*
 * Home card entry that adds a title id, time text, a HomeBar, a value text and a selection flag to
 * HomeCardBase; the page type goes to the base class through setPageType.
 */
package com.valneza.steren.bean;

public class HomeCardData extends HomeCardBase {
    private int titleId;
    private CharSequence time;
    private HomeBar bar;
    private CharSequence value;
    private boolean isSelected;

    public HomeCardData(int titleId, CharSequence time, HomeBar bar, CharSequence value, int pageType) {
        this.titleId = titleId;
        this.time = time;
        this.bar = bar;
        this.value = value;
        setPageType(pageType);
        // Set explicitly to false so every new card starts unselected; setSelected is the only way
        // to change it.
        isSelected = false;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public CharSequence getTime() {
        return time;
    }

    public void setTime(CharSequence time) {
        this.time = time;
    }

    /**
     * Returns the stored HomeBar reference itself, not a copy.
     */
    public HomeBar getBar() {
        return bar;
    }

    public void setBar(HomeBar bar) {
        this.bar = bar;
    }

    public CharSequence getValue() {
        return value;
    }

    public void setValue(CharSequence value) {
        this.value = value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
