/*
 * Chooses a cell background colour resource from an expanded flag fixed at construction: the
 * inactive-cell colour when expanded, otherwise the default window background.
 */
package se.sj.android.purchase.journey.timetable;

import androidx.annotation.ColorRes;

import se.sj.android.R;

public class BackgroundViewHolder {

    private final boolean mIsExpanded;

    public BackgroundViewHolder(boolean isExpanded) {
        mIsExpanded = isExpanded;
    }

    @ColorRes
    public int getItemBackground() {
        if (mIsExpanded) {
            return R.color.timetable_inactive_cell;
        }
        else {
            return R.color.default_windowBackground;
        }
    }
}
