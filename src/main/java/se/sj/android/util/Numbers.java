/*
 * Widens a boxed Integer to Long while keeping null: null stays null, and 5 becomes 5L.
 */
package se.sj.android.util;

import androidx.annotation.Nullable;

public class Numbers {

    private Numbers() {
        // no instance
    }

    @Nullable
    public static Long toLong(Integer integer) {
        return integer == null ? null : integer.longValue();
    }

}
