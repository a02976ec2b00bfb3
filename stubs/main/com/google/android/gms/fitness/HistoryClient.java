/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the client of an account's Fit history. Sends nothing: keeps the inserted data and answers
 * with a completed task.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes to the Fit history.
 */
public class HistoryClient {

    private final GoogleSignInAccount mAccount;
    private final List<DataSet> mInserted = new ArrayList<>();

    HistoryClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    /**
     * Keeps the data set; the returned task has already succeeded.
     */
    public Task<Void> insertData(DataSet dataSet) {
        mInserted.add(dataSet);
        return Tasks.forResult(null);
    }
}
