package com.melsanor.apputils.common.util;

import java.util.Locale;

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments and state. This allows constructs such as <pre>
 * if (count <= 0) {
 *   throw new IllegalArgumentException("must be positive: " + count);
 * }</pre>
 *
 * to be replaced with the more compact <pre>
 * checkArgument(count > 0, "must be positive: %s", count);</pre>
 *
 * Note that the sense of the expression is inverted; with {@code Preconditions}
 * you declare what you expect to be <i>true</i>.
 */
public class Preconditions {

    public static void checkState(boolean state) throws IllegalStateException {
        checkState(state, null, (Object[]) null);
    }

    /**
     * The message is formatted only when the check fails, so no cost on the normal path.
     */
    public static void checkState(boolean state, String message, Object... formatArgs)
            throws IllegalStateException {
        if (!state) {
            throw new IllegalStateException(format(message, formatArgs));
        }
    }

    public static void checkArgument(boolean argument) throws IllegalArgumentException {
        checkArgument(argument, null, (Object[]) null);
    }

    public static void checkArgument(boolean argument, String message, Object... formatArgs)
            throws IllegalArgumentException {
        if (!argument) {
            throw new IllegalArgumentException(format(message, formatArgs));
        }
    }

    public static <T> T requireNotNull(T value) throws NullPointerException {
        return requireNotNull(value, null, (Object[]) null);
    }

    public static <T> T requireNotNull(T value, String message, Object... formatArgs)
            throws NullPointerException {
        if (value == null) {
            throw new NullPointerException(format(message, formatArgs));
        }
        return value;
    }

    protected static String format(String message, Object[] formatArgs) {
        // Without arguments the message is used as is, so a literal % in it is not read as a
        // format.
        if (message != null && formatArgs != null && formatArgs.length != 0) {
            // Locale.ENGLISH keeps number formatting the same on every device.
            message = String.format(Locale.ENGLISH, message, formatArgs);
        }
        return message;
    }

    protected Preconditions() {}
}
