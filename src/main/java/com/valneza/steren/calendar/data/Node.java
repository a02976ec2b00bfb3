/*
 * Holds a date range as a start and an end CalendarDate and builds derived ranges: a fertile range
 * counted back from a menstruation start, and predicted ranges shifted forward. Equality and
 * hashing use both ends, which are public and mutable.
 */
package com.valneza.steren.calendar.data;

import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.MenstruationRecord;
import com.valneza.steren.calendar.PhysiologicalCompareImpl;

import java.io.Serializable;
import java.util.Objects;

public class Node implements Serializable {
    public CalendarDate start;
    public CalendarDate end;

    public Node() {
    }

    public static Node createFertilePeriod(Node menstruationNode) {
        // The start uses MAX_OVULATION_DIFF_DAY and the end uses MIN_OVULATION_DIFF_DAY, both
        // applied to the menstruation start; the menstruation end is ignored.
        return new Node(menstruationNode.start.reduce(PhysiologicalCompareImpl.MAX_OVULATION_DIFF_DAY), menstruationNode.start.reduce(PhysiologicalCompareImpl.MIN_OVULATION_DIFF_DAY));
    }

    public static Node createPredictPeriod(Node node, int day) {
        return new Node(node.start.increase(day), node.end.increase(day));
    }

    public static Node createPredictPeriod(MenstruationRecord record, int bleedingLength, int predictPeriod) {
        // Example: bleedingLength 5 and predictPeriod 28 give startDay 4, so the range runs from
        // the record start plus 4 days to the record start plus 32 days.
        int startDay = bleedingLength - 1;
        return new Node(record.node.start.increase(startDay), record.node.start.increase(predictPeriod + startDay));
    }

    public Node(CalendarDate start, CalendarDate end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Node node = (Node) o;
        return Objects.equals(start, node.start) && Objects.equals(end, node.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }

    @Override
    public String toString() {
        return "Node{" +
                "start=" + start +
                ", end=" + end +
                '}';
    }


}
