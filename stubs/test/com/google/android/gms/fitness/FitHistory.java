/*
 * Test side of the Google Fit stand-in: reads what the app inserted into an account's Fit history.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The Fit history the stand-in keeps in this process.
 */
public final class FitHistory {

    private FitHistory() {
    }

    /**
     * The account's inserted data sets as text (see DataSet.toString), oldest first.
     */
    public static List<String> of(String email) {
        List<String> sets = new ArrayList<>();
        synchronized (HistoryClient.HISTORY) {
            List<DataSet> inserted = HistoryClient.HISTORY.get(email);
            if (inserted != null) {
                for (DataSet dataSet : inserted) {
                    sets.add(dataSet.toString());
                }
            }
        }
        return sets;
    }
}
