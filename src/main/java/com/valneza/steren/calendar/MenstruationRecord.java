/*
 * Holds one recorded period range in node, its fertile and predicted ranges, and links to
 * neighbouring records through previous and next. The availability checks reject a record five
 * days or fewer from a linked neighbour. getLastDiffDays and getNextDiffDays measure those gaps
 * and return Integer.MAX_VALUE when the link is absent, which always passes.
 */
package com.valneza.steren.calendar;

import com.valneza.steren.calendar.data.Node;

import java.io.Serializable;

public class MenstruationRecord implements Serializable{
    /**
     * Set by both constructors, so it is never null after construction.
     */
    public Node node;

    public MenstruationRecord next;
    public MenstruationRecord previous;

    public Node fertilePeriod;

    public Node predictPeriod;


    public MenstruationRecord() {
        node = new Node();
    }

    /**
     * 判断 当前时间 距离上一次或者下一次是不是小于5天
     *
     * @return
     */
    public boolean isAvailable() {
        // A record with no previous link passes even when its next neighbour is close.
        if (previous == null) {
            return true;
        }

        if (next == null) {
            return !(getLastDiffDays() <= 5);
        } else {
            return !(getLastDiffDays() <= 5 || getNextDiffDays() <= 5);
        }
    }

    public boolean isAvailableNoNull() {
        // Unlike isAvailable, checks whichever links exist, including a close next neighbour of
        // the first record.
        if (previous == null && next == null) {
            return true;
        }

        if (previous == null) {
            return !(getNextDiffDays() <= 5);
        } else if (next == null) {
            return !(getLastDiffDays() <= 5);
        } else {
            return !(getLastDiffDays() <= 5 || getNextDiffDays() <= 5);
        }
    }

    @Override
    public String toString() {
        return "MenstruationRecord{" +
                "node=" + node +
                ", fertilePeriod=" + fertilePeriod +
                ", predictPeriod=" + predictPeriod +
                '}';
    }

    public MenstruationRecord(CalendarDate start, CalendarDate end) {
        node = new Node();
        this.node.start = start;
        this.node.end = end;
    }

    public int getLastDiffDays() {
        if (previous != null) {
            return CalendarDateUtils.daysBetween(node.start, previous.node.end);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 和下一次的日期相差天数
     */
    public int getNextDiffDays() {
        if (next != null) {
            return CalendarDateUtils.daysBetween(next.node.start, node.end);
        }
        return Integer.MAX_VALUE;
    }

    public boolean isFirst() {
        return previous == null;
    }

    public boolean isLast() {
        return next == null;
    }
}
