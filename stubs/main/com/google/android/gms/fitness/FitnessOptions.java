/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the data types and access the app asks the user to grant, as a sign-in extension.
 */
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

/**
 * The Fit data the app reads or writes; its sign-in scopes follow from them.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {

    /** Write access to a data type. */
    public static final int ACCESS_WRITE = 1;

    private final List<Scope> mScopes;

    private FitnessOptions(List<Scope> scopes) {
        mScopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    /**
     * One OAuth scope per data type and access, e.g. fitness.heart_rate.write.
     */
    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(mScopes);
    }

    /**
     * Collects data types with their access.
     */
    public static final class Builder {

        private final List<Scope> mScopes = new ArrayList<>();

        public Builder addDataType(DataType dataType, int access) {
            Scope scope = new Scope(dataType.getScopeBase() + (access == ACCESS_WRITE ? ".write" : ".read"));
            if (!mScopes.contains(scope)) {
                mScopes.add(scope);
            }
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new ArrayList<>(mScopes));
        }
    }
}
