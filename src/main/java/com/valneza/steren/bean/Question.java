package com.valneza.steren.bean;

import java.util.List;

/**
 * A question of the help page: its title and lines.
 */
public class Question {

    private String title;
    private List<String> data;

    public Question(String title, List<String> data) {
        this.title = title;
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
