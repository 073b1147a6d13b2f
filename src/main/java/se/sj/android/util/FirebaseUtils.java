/*
 * Builds a Firebase application ID string from a 12-character project number and a 16-character
 * app ID.
 */
package se.sj.android.util;

public final class FirebaseUtils {

    private FirebaseUtils() {}

    /**
     * Hard-codes the prefix/suffix format for application IDs
     */
    public static String buildFirebaseApplicationId(String projectNumber, String appId) {
        Preconditions.checkArgument(projectNumber.length() == 12);
        Preconditions.checkArgument(appId.length() == 16);
        // Result reads "1:", project number, ":android:", app ID.
        return String.format("1:%s:android:%s", projectNumber, appId);
    }
}
