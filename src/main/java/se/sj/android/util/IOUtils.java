/*
 * Adds a close for query results that accepts null and ignores runtime exceptions thrown while
 * closing, so callers can use it in cleanup.
 */
package se.sj.android.util;

import nl.qbusict.cupboard.QueryResultIterable;

public class IOUtils extends com.melsanor.apputils.common.io.IOUtils {

    public static void closeSilently(QueryResultIterable queryResult) {
        if (queryResult != null) {
            try {
                queryResult.close();
            } catch (RuntimeException ignore) {
                // Ignore
            }
        }
    }
}
