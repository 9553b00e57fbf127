/*
 * Holds the app's custom permission name as a constant string.
 */
package com.brabevel.definehand;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.brabevel.definehand.openadsdk.permission.TT_PANGOLIN";
    }
}
