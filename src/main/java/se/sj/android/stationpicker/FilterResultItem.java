/*
 * Wraps a filter match for a station together with favourite and applicable flags, so that a list
 * diff can tell a row that moved from a row whose contents changed.
 */
package se.sj.android.stationpicker;

import se.sj.android.api.objects.Station;
import se.sj.android.util.DiffUtilItem;

public class FilterResultItem implements StationContainer, FavouriteItem, DiffUtilItem {
    public final FilterResult result;
    private boolean isFavourite;
    private boolean isApplicable;

    public FilterResultItem(FilterResult result, boolean favourite, boolean isApplicable) {
        this.result = result;
        this.isFavourite = favourite;
        this.isApplicable = isApplicable;
    }

    @Override
    public boolean isSameItem(DiffUtilItem item) {
        // Identity is the station's sjApiId, so the same station with a different match or
        // different flags is treated as an updated row, not a new one.
        return item instanceof FilterResultItem
                && result.getStation().sjApiId().equals(((FilterResultItem) item).result.getStation().sjApiId());
    }

    @Override
    public boolean hasSameContents(DiffUtilItem item) {
        // Contents differ if the match or either flag changes; result.equals decides what counts
        // as a changed match.
        return item instanceof FilterResultItem
                && result.equals(((FilterResultItem) item).result)
                && isFavourite == ((FilterResultItem) item).isFavourite
                && isApplicable == ((FilterResultItem) item).isApplicable;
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
