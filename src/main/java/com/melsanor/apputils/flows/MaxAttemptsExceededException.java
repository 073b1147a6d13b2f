/*
 * Exception that records the attempt limit that was reached.
 */
package com.melsanor.apputils.flows;

import java.util.Locale;

public class MaxAttemptsExceededException extends Exception {

    public final int maxAttempts;

    public MaxAttemptsExceededException(int maxAttempts) {
        this(maxAttempts, null);
    }

    public MaxAttemptsExceededException(int maxAttempts, Throwable throwable) {
        // The count is formatted in the English locale, so 3 gives "Max number of attempts (3)
        // exceeded".
        super(String.format(Locale.ENGLISH, "Max number of attempts (%d) exceeded", maxAttempts), throwable);
        this.maxAttempts = maxAttempts;
    }

}
