/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the headless
 * fragment that asks Android for the permissions and hands the answer to the callback.
 */
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Added to the activity for one request and removed when the answer comes.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5e;

    private List<String> mPermissions;
    private List<String> mMissing;
    private OnPermissionCallback mCallback;

    /**
     * Asks for {@code missing}; the answer covers all {@code permissions}, the held ones counting as
     * granted.
     */
    static void request(FragmentActivity activity, List<String> permissions, List<String> missing,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mMissing = missing;
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Recreated by the system without a request to make.
            detach();
            return;
        }
        requestPermissions(mMissing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPermissions == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isGranted(permission, permissions, grantResults)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        boolean never = false;
        for (String permission : denied) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                never = true;
            }
        }
        OnPermissionCallback callback = mCallback;
        mPermissions = null;
        mCallback = null;
        detach();
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /**
     * The answer of the request for the permission, or the app's current grant where the answer
     * leaves it out (a permission held before, or an interrupted request).
     */
    private boolean isGranted(String permission, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return PermissionUtils.isGrantedPermission(requireContext(), permission);
    }

    private void detach() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
