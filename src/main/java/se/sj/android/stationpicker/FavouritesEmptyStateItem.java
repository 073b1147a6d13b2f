/*
 * An EmptyStateItem subtype for the empty favourites section, adding no behaviour.
 */
package se.sj.android.stationpicker;

import androidx.annotation.StringRes;

public class FavouritesEmptyStateItem extends EmptyStateItem {
    public FavouritesEmptyStateItem(@StringRes int message) {
        super(message);
    }
}
