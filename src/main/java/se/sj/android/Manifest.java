/*
 * Holds the app's custom permission name as a constant.
 */
package se.sj.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "se.sj.android.permission.C2D_MESSAGE";
    }
}
