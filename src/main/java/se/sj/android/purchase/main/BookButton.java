/*
 * Diff-list item for the book button; any two instances compare as the same item with equal
 * contents.
 */
package se.sj.android.purchase.main;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;

/**
 * List item for the book button.
 */
public class BookButton implements DiffUtilComparable<BookButton> {
    @Override
    public boolean isSameItem(BookButton other) {
        return true;
    }

    @Override
    public boolean hasSameContents(BookButton other) {
        return true;
    }
}
