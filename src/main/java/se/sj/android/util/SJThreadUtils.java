/*
 * Lets the base class report wrong-thread errors as usual, but also sends each thrown
 * WrongThreadError to the app's exception log before rethrowing it unchanged.
 */
package se.sj.android.util;

import com.melsanor.apputils.common.concurrent.AndroidThreadUtils;
import com.melsanor.apputils.common.concurrent.WrongThreadError;

import se.sj.android.api.ErrorUtils;

public class SJThreadUtils extends AndroidThreadUtils {
    @Override
    public void logWrongThreadError(String message) {
        try {
            super.logWrongThreadError(message);
        } catch (WrongThreadError error) {
            ErrorUtils.logException(error);
            throw error;
        }
    }
}
