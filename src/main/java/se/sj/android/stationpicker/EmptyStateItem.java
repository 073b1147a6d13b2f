/*
 * A list row that shows a message given by a string resource id.
 */
package se.sj.android.stationpicker;

import androidx.annotation.StringRes;

import se.sj.android.util.DiffUtilItem;

public class EmptyStateItem implements DiffUtilItem {
    @StringRes
    public final int message;

    public EmptyStateItem(@StringRes int message) {
        this.message = message;
    }

    @Override
    public boolean isSameItem(DiffUtilItem item) {
        // Subclasses pass this check too, so a favourites and a subscriptions empty state count as
        // the same row, and equal ids make their contents equal.
        return item instanceof EmptyStateItem;
    }

    @Override
    public boolean hasSameContents(DiffUtilItem item) {
        return item instanceof EmptyStateItem && message == ((EmptyStateItem) item).message;
    }
}
