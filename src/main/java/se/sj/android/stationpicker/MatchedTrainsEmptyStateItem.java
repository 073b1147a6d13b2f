/*
 * Row shown when no searchable train number matches; all instances are one item and
 * hasSameContents returns true for any argument.
 */
package se.sj.android.stationpicker;

import se.sj.android.util.DiffUtilItem;

public class MatchedTrainsEmptyStateItem implements DiffUtilItem {
    @Override
    public boolean isSameItem(DiffUtilItem item) {
        return item instanceof MatchedTrainsEmptyStateItem;
    }

    @Override
    public boolean hasSameContents(DiffUtilItem item) {
        return true;
    }
}
