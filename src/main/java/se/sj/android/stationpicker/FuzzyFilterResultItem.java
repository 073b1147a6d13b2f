/*
 * Wraps a fuzzy filter match for a station with favourite and applicable flags, giving a list diff
 * one identity per station and a separate contents check.
 */
package se.sj.android.stationpicker;

import se.sj.android.api.objects.Station;
import se.sj.android.util.DiffUtilItem;

public class FuzzyFilterResultItem implements FavouriteItem, StationContainer, DiffUtilItem {
    public final FuzzyFilterResult result;
    private boolean isFavourite;
    private boolean isApplicable;

    public FuzzyFilterResultItem(FuzzyFilterResult result, boolean favourite, boolean isApplicable) {
        this.result = result;
        this.isFavourite = favourite;
        this.isApplicable = isApplicable;
    }

    @Override
    public boolean isSameItem(DiffUtilItem item) {
        // Rows are the same item when their stations share an sjApiId, even if the fuzzy match or
        // the flags differ; rows of other types never match.
        return item instanceof FuzzyFilterResultItem
                && result.getStation().sjApiId().equals(((FuzzyFilterResultItem) item).result.getStation().sjApiId());
    }

    @Override
    public boolean hasSameContents(DiffUtilItem item) {
        // Contents match only when the fuzzy results are equal by their own equals and both flags
        // agree.
        return item instanceof FuzzyFilterResultItem
                && result.equals(((FuzzyFilterResultItem) item).result)
                && isFavourite == ((FuzzyFilterResultItem) item).isFavourite
                && isApplicable == ((FuzzyFilterResultItem) item).isApplicable;
    }

    @Override
    public Station getStation() {
        return result.getStation();
    }

    @Override
    public boolean isFavourite() {
        return isFavourite;
    }

    @Override
    public boolean isApplicable() {
        return isApplicable;
    }
}
