package com.valneza.steren.network.bean;

/**
 * A row of the step ranking.
 */
public class RankData {

    private int rank;
    private String nickName;
    private Integer steps;

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public Integer getSteps() {
        return steps;
    }
}
