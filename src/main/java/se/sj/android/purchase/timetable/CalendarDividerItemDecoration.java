/*
 * Draws a horizontal divider under date cells of the seven-column calendar grid and reserves its
 * thickness above each date cell through getItemOffsets. onDraw walks the attached children, skips
 * a cell whose neighbour seven positions later (the cell below it in the grid) is not a date, and
 * paints a rectangle that follows the child's translation and alpha, so the line moves and fades
 * with the cell.
 */
package se.sj.android.purchase.timetable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import se.sj.android.R;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class CalendarDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private int mDividerThickness;
    private int mColor;

    public CalendarDividerItemDecoration(Context context) {
        mDividerThickness = ThemeUtils.getDimensionPixelSize(context, R.attr.dividerSize);
        mColor = ThemeUtils.getColor(context, R.attr.colorDivider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        RecyclerView.ViewHolder holder;

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            if (child.getVisibility() == View.VISIBLE) {
                // Child i+7 is the cell directly below in a seven-wide grid, assuming the attached
                // children are consecutive; when i+7 runs past the attached children, the divider
                // is still drawn.
                if (i + 7 < childCount) {
                    View lineBelow = parent.getChildAt(i + 7);
                    RecyclerView.ViewHolder containingViewHolder = parent.findContainingViewHolder(lineBelow);
                    if (containingViewHolder != null && containingViewHolder.getItemViewType() != BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
                        // The cell below this one is not a date, so no divider is drawn under this cell.
                        continue;
                    }
                }

                holder = parent.getChildViewHolder(child);
                if (holder != null && holder.getItemViewType() == BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
                    float translationY = child.getTop() + child.getTranslationY();
                    // top ends up as child top plus translation plus height, and bottom is that
                    // plus the thickness. Example: top 100, height 50 and thickness 2 give a band
                    // from 150 to 152, filling the offset reserved above the row below.
                    float top = translationY - mDividerThickness;
                    float translationX = child.getTranslationX();
                    float left = child.getLeft() + translationX;
                    float right = child.getRight() + translationX;
                    final float alpha = child.getAlpha();
                    top += child.getHeight() + mDividerThickness;
                    float bottom = translationY + child.getHeight() + mDividerThickness;

                    // Scales the divider colour's alpha by the child's alpha, so the line fades
                    // along with the cell.
                    mPaint.setColor(UiUtils.multiplyAlpha(mColor, alpha));

                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
        if (vh != null && vh.getItemViewType() == BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
            // Only date cells get the top gap; padding cells get no offset.
            outRect.set(0, mDividerThickness, 0, 0);
        }
    }
}
