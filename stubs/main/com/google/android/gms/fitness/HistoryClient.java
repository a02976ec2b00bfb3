/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the client of an account's Fit history. Sends nothing: keeps the inserted data in this
 * process, by account, and answers with a completed task.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes to the Fit history.
 */
public class HistoryClient {

    /** Each account's inserted data sets, by the account's e-mail (null for the default account). */
    static final Map<String, List<DataSet>> HISTORY = new HashMap<>();

    private final GoogleSignInAccount mAccount;

    HistoryClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    /**
     * Keeps the data set; the returned task has already succeeded.
     */
    public Task<Void> insertData(DataSet dataSet) {
        synchronized (HISTORY) {
            List<DataSet> inserted = HISTORY.get(mAccount.getEmail());
            if (inserted == null) {
                inserted = new ArrayList<>();
                HISTORY.put(mAccount.getEmail(), inserted);
            }
            inserted.add(dataSet);
        }
        return Tasks.forResult(null);
    }
}
