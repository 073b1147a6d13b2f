/*
 * Lets a list row report whether it is a favourite and whether it applies.
 */
package se.sj.android.stationpicker;

public interface FavouriteItem {
    boolean isFavourite();

    boolean isApplicable();
}
