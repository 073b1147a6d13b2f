/*
 * Draws thin horizontal dividers under calendar date cells in a RecyclerView and reserves space
 * for them. getItemOffsets adds a gap one divider thick above every date cell. onDraw paints a
 * strip of that thickness along the bottom edge of each visible date cell, in the theme divider
 * colour faded by the cell's alpha. Both passes recognise date cells by the adapter's date view
 * type, and the skip test assumes seven cells per row.
 */
package se.sj.android.purchase.journey.timetable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.ColorsCompat;
import com.melsanor.apputils.appcompat.ui.ContextsCompat;

import se.sj.android.R;

public class CalendarDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private int mDividerThickness;
    private int mColor;


    public CalendarDividerItemDecoration(Context context) {
        // Thickness and colour are read once from the theme here, so a different theme needs a new
        // decoration instance.
        mDividerThickness = ContextsCompat.getThemeDimensionPixelSize(context, R.attr.dividerSize);
        mColor = ContextsCompat.getThemeColor(context, R.attr.colorDivider);
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);

        final int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = recyclerView.getChildAt(i);

            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            // Skip when the cell one week (seven cells) further on is not a date item
            int nextIndex = i + 7;
            // The look-ahead only applies when that child is laid out. With 14 children, child 8
            // would look at index 15, which does not exist, so the last row keeps its divider.
            if (nextIndex < count) {
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(recyclerView.getChildAt(nextIndex));
                if (holder != null && holder.getItemViewType() != BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
                    continue;
                }
            }

            final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder == null || holder.getItemViewType() != BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
                continue;
            }

            // The strip runs from top + height to top + height + thickness, which is the child's
            // bottom edge plus one divider. Example: top 100, height 40, thickness 2 gives a
            // rectangle from y 140 to 142. Translation is included so the strip follows animated
            // cells.
            final float top = child.getTop() + child.getTranslationY();
            final float bottom = top - mDividerThickness;
            final float translationX = child.getTranslationX();
            final float left = child.getLeft() + translationX;
            final float right = child.getRight() + translationX;
            final float alpha = child.getAlpha();
            final int offset = child.getHeight() + mDividerThickness;

            // The divider colour's alpha is scaled by the cell's alpha, so dividers fade together
            // with fading cells.
            mPaint.setColor(ColorsCompat.multiplyAlpha(mColor, alpha));
            canvas.drawRect(left, bottom + offset, right, top + offset, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cleared first because the rect may hold earlier values, so non-date cells and unbound
        // views end up with no offset.
        outRect.setEmpty();
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder == null) {
            return;
        }

        if (holder.getItemViewType() == BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
            outRect.set(0, mDividerThickness, 0, 0);
        }

    }
}
