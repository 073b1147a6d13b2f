/*
 * Row offering the user's current location; all instances are one item and hasSameContents returns
 * true for any argument.
 */
package se.sj.android.stationpicker;

import se.sj.android.util.DiffUtilItem;

public class UseCurrentLocationItem implements DiffUtilItem {
    @Override
    public boolean isSameItem(DiffUtilItem item) {
        return item instanceof UseCurrentLocationItem;
    }

    @Override
    public boolean hasSameContents(DiffUtilItem item) {
        return true;
    }
}
