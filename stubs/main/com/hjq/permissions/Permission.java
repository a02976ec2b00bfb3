/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: the permission
 * names the app reads from it.
 */
package com.hjq.permissions;

/**
 * Android permission names.
 */
public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";
    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }

    /**
     * Permissions asked for together.
     */
    public static final class Group {

        /** Reading and writing the shared storage. */
        public static final String[] STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
