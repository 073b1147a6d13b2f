/*
 * Diff-list item for the find-return button with a shared INSTANCE; every pair of instances is the
 * same item with equal contents.
 */
package se.sj.android.purchase.main;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;

public class FindReturnJourneyButton implements DiffUtilComparable<FindReturnJourneyButton> {

    public static final FindReturnJourneyButton INSTANCE = new FindReturnJourneyButton();

    @Override
    public boolean isSameItem(FindReturnJourneyButton other) {
        return true;
    }

    @Override
    public boolean hasSameContents(FindReturnJourneyButton other) {
        return true;
    }

}
