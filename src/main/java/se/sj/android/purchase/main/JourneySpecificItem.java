/*
 * Holds the date and direction of one journey and compares two items by those two fields, so
 * entries for the same journey are seen as the same item. The self-referencing type parameter T
 * lets each subclass compare against its own type, and a subclass with extra fields calls super
 * and adds them to the content check.
 */
package se.sj.android.purchase.main;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;

import org.threeten.bp.LocalDate;

import se.sj.android.purchase.JourneyDetails;
import se.sj.android.util.CompareUtils;

public class JourneySpecificItem<T extends JourneySpecificItem<T>> implements DiffUtilComparable<T> {

    public final LocalDate date;            // Journey date
    public final boolean isOutbound;        // Outbound, or return?

    public JourneySpecificItem( JourneyDetails details ) {
        date = details.date;
        isOutbound = details.isOutbound;
    }

    @Override
    public boolean isSameItem( T other ) {
        return CompareUtils.equals(date, other.date) &&
                CompareUtils.equals(isOutbound, other.isOutbound);
    }

    /**
     * Contents use the same two fields as identity, so an item without extra fields always has the
     * same contents as any item it is the same item as.
     */
    @Override
    public boolean hasSameContents( T other ) {
        return CompareUtils.equals(date, other.date) &&
                CompareUtils.equals(isOutbound, other.isOutbound);
    }
}
