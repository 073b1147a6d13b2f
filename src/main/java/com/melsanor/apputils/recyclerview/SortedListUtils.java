package com.melsanor.apputils.recyclerview;

import android.support.v7.util.SortedList;

import java.util.List;

/**
 * Protected constructor: static helpers only, though subclassing is still possible.
 */
public class SortedListUtils {

    protected SortedListUtils() {

    }

    /**
     * Updates all items in the {@link SortedList}, e.g. for assigning data, and result in a minimal
     * amount of adapter callbacks, e.g. to the {@link RecyclerView.Adapter}.
     *
     * @param destination The {@link SortedList} containing the existing items.
     * @param callback The {@link SortedList} {@link Callback}.
     * @param items The items from where to copy the data.
     */
    public static <T> void replaceData(SortedList<T> destination, SortedList.Callback<T> callback,
            List<T> items) {
        // A missing or empty list simply clears the destination.
        if (items == null || items.isEmpty()) {
            destination.clear();
            return;
        }

        // Begin with removing presumably non-existent items from the data set.
        destination.beginBatchedUpdates();
        // Iterates backwards so removeItemAt(i) does not shift the items still to be visited.
        for (int i = destination.size() - 1; i >= 0 ; i--) {
            final T itemDest = destination.get(i);

            boolean found = false;

            // Matching is by areItemsTheSame; the first match from the end of items wins.
            for (int j = items.size() - 1; j >= 0; j--) {
                final T itemSrc = items.get(j);

                if (callback.areItemsTheSame(itemDest, itemSrc)) {
                    found = true;

                    // A nonzero compare means the sort key changed, so updateItemAt may reposition
                    // the item.
                    final int cmp = callback.compare(itemDest, itemSrc);
                    if (cmp != 0) {
                        // Replace the item in the data set to reflect the changes in order to avoid
                        // any potential UI issues.
                        destination.updateItemAt(i, itemSrc);
                        if (cmp > 0) {
                            // The updated item moved to a lower index, shifting the items before
                            // position i up by one, so position i is visited again.
                            i++;
                        }
                    }

                    break;
                }
            }

            if (!found) {
                // Items with no counterpart in the new list are removed.
                destination.removeItemAt(i);
            }
        }

        // Add all items, the ones already existing will be discarded.
        destination.addAll(items);

        // Batched so the adapter receives the coalesced notifications once.
        destination.endBatchedUpdates();
    }
}
