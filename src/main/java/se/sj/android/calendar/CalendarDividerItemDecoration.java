/*
 * Draws a horizontal bar in the themed divider color and thickness under each visible date cell of
 * a calendar RecyclerView, and reserves that thickness as top space above every date cell.
 * Thickness and color are read from the theme once in the constructor. onDraw reuses a single
 * Paint and tints it for each child.
 */
package se.sj.android.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.ColorsCompat;
import com.melsanor.apputils.appcompat.ui.ContextsCompat;

import se.sj.android.R;

/**
 * ItemDecoration implementation that draws dividers between weeks in the calendar RecyclerView.
 * A divider is not drawn below a date item when the item seven positions further on exists and is
 * not a date item.
 */
public class CalendarDividerItemDecoration extends RecyclerView.ItemDecoration {

	private int mDividerThickness;
	private int mColor;
	private final Paint mPaint = new Paint();

	public CalendarDividerItemDecoration(Context context) {
		mDividerThickness = ContextsCompat.getThemeDimensionPixelSize(context, R.attr.dividerSize);
		mColor = ContextsCompat.getThemeColor(context, R.attr.colorDivider);
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(canvas, parent, state);

		int childCount = parent.getChildCount();
		// Skip drawing for child views whose item a week ahead is not a date item
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (child.getVisibility() != View.VISIBLE) {
				continue;
			}
			final boolean isDrawable;
			// Index i + 7 among the laid-out children is the cell one row of seven below. When no
			// child exists there, or it has no view holder, the divider is still drawn.
			int nextWeekPos = i + 7;
			if (nextWeekPos < childCount) {
				RecyclerView.ViewHolder vh = parent.findContainingViewHolder(parent.getChildAt(nextWeekPos));
				isDrawable = (vh == null || vh.getItemViewType() == BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM);
			} else {
				isDrawable = true;
			}

			if (isDrawable) {
				final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
				if (viewHolder != null && viewHolder.getItemViewType() == BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
					// Worked example: top 100, translationY 0, height 40 and thickness 2 give
					// startX 98, then 140, and top 142, so the bar spans y 140 to 142 across the
					// child's translated left and right edges.
					float top = child.getTop() + child.getTranslationY();
					float startX = top - mDividerThickness;
					float translationX = child.getTranslationX();
					float endX = child.getLeft() + translationX;
					float bottom = child.getRight() + translationX;
					float parentAlpha = child.getAlpha();

					startX += child.getHeight() + mDividerThickness;
					top += child.getHeight() + mDividerThickness;
					// Multiplying by the child's alpha makes the bar fade together with its cell.
					mPaint.setColor(ColorsCompat.multiplyAlpha(mColor, parentAlpha));

					canvas.drawRect(endX, startX, bottom, top, mPaint);
				}
			}
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
	                           RecyclerView.State state) {
		outRect.setEmpty();
		final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
		if (viewHolder == null) {
			return;
		}
		if (viewHolder.getItemViewType() == BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
			// Only the top edge is offset; other view types keep the empty rect set above.
			outRect.set(0, mDividerThickness, 0, 0);
		}
	}
}
