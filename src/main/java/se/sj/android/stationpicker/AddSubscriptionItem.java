/*
 * A list row with no data of its own: any two AddSubscriptionItem objects count as the same item
 * with equal contents.
 */
package se.sj.android.stationpicker;

import se.sj.android.util.DiffUtilItem;

class AddSubscriptionItem implements DiffUtilItem {
    @Override
    public boolean isSameItem(DiffUtilItem item) {
        return item instanceof AddSubscriptionItem;
    }

    @Override
    public boolean hasSameContents(DiffUtilItem item) {
        return item instanceof AddSubscriptionItem;
    }
}
