package com.valneza.steren.bean;

/**
 * Base of the home cards: pageType picks the details page to open.
 */
public class HomeCardBase {

    private int pageType;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
