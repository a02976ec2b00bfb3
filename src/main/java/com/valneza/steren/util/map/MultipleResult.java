/*
 * Computes min, max and average over a list of raw values while subclasses turn each value into a
 * number and collect per-item results. Subclasses implement formatValue and addValue, may override
 * breakZero to skip the first item, and receive the finished results in update. setValues resets
 * the statistics and reruns the computation on a new list.
 */
package com.valneza.steren.util.map;

import java.util.ArrayList;
import java.util.List;

public abstract class MultipleResult<T, Z> {

    public double min;
    public double max;
    public double avg;
    protected List<Z> values;
    protected List<T> results;

    /**
     * This constructor computes nothing; call setValues to fill the statistics.
     */
    public MultipleResult() {
        values = new ArrayList<>();
        results = new ArrayList<>();
    }

    public MultipleResult(List<Z> values) {
        reset();
        this.values = values;
        this.results = new ArrayList<>();
        parseResult();
    }

    public void setValues(List<Z> values) {
        reset();
        this.results.clear();
        this.values = values;
        parseResult();
    }


    private void reset() {
        min = 0f;
        max = 0f;
        avg = 0f;
    }

    private void parseResult() {
        if (values == null || values.isEmpty()) return;
        // With fewer than two values, min, max and avg stay 0 and results stay empty.
        if (values.size() < 2) return;
        double avgSum = 0f;
        int count = 0;
        int start = breakZero() ? 1 : 0;
        // 值为 0 的项不参与统计
        for (int i = start; i < values.size(); i++) {
            Z z = values.get(i);
            double value = formatValue(z, i);
            if (value != 0) {
                count++;
                addValue(results, z, value);
                avgSum = avgSum + value;
                if (i == start) {
                    min = value;
                    max = value;
                    avg = value;
                } else {
                    if (value > max) {
                        max = value;
                    }
                    // The min == 0 check handles a zero at start: for formatted values 0, 5, 3 the
                    // 0 is skipped, 5 sets min and max, 3 lowers min, and avg is 8/2 = 4.
                    if (min == 0 || value < min) {
                        min = value;
                    }
                }
            }
        }

        avg = count > 0 ? avgSum / count : 0;

        update(results);
    }

    public boolean breakZero() {
        return false;
    }

    public void update(List<T> results) {

    }

    public abstract void addValue(List<T> results, Z z, double value);

    public abstract double formatValue(Z z, int index);
}
