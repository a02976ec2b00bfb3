/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the entry point to its clients.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Fit clients.
 */
public final class Fitness {

    private Fitness() {
    }

    /**
     * The client of the account's Fit history.
     */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
