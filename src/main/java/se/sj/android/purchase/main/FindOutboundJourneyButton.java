/*
 * Diff-list item for the find-outbound button; INSTANCE is shared, and any two instances compare
 * as the same item with equal contents.
 */
package se.sj.android.purchase.main;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;

/**
 * Button to find an outbound journey.
 */
public class FindOutboundJourneyButton implements DiffUtilComparable<FindOutboundJourneyButton> {

    public static final FindOutboundJourneyButton INSTANCE = new FindOutboundJourneyButton();

    @Override
    public boolean isSameItem(FindOutboundJourneyButton other) {
        return true;
    }

    @Override
    public boolean hasSameContents(FindOutboundJourneyButton other) {
        return true;
    }
}
