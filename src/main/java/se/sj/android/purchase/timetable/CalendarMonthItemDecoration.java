/*
 * Draws the abbreviated month name above each month's first day and reserves a band for it above
 * first-week cells. The band height is one seventh of the screen width. getItemOffsets gives each
 * cell flagged isFirstWeek, date or padding, that top offset, and onDrawOver finds date holders
 * flagged isFirstDayOfMonth and centres the text horizontally on them, three quarters of a band
 * above the cell's vertical middle.
 */
package se.sj.android.purchase.timetable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import se.sj.android.R;
import com.melsanor.apputils.appcompat.ui.UiUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class CalendarMonthItemDecoration extends RecyclerView.ItemDecoration {

    private static final int TEXT_SIZE_DP = 14;
    private final DateTimeFormatter mDateTimeFormatter;
    private final Paint mPaint;
    private final float mHeight;

    public CalendarMonthItemDecoration(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // Integer division: a width of 1080 pixels gives 154, not 154.28.
        mHeight = size.x / 7;

        // The pattern formats in the default locale; the text is upper-cased and any periods
        // removed before drawing.
        mDateTimeFormatter = DateTimeFormat.forPattern("MMM");

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

        setupPaint(context);
    }

    private void setupPaint(Context context) {
        Typeface boldTypeface = TypefaceUtils.load(context.getAssets(), context.getString(R.string.sjFontBold));
        int leafColor = ContextCompat.getColor(context, R.color.leaf);
        mPaint.setColor(leafColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(UiUtils.dp2px(context, TEXT_SIZE_DP));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTypeface(boldTypeface);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        RecyclerView.ViewHolder holder;

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            holder = parent.getChildViewHolder(child);
            if (holder != null && holder.getItemViewType() == BaseCalendarAdapter.VIEW_TYPE_DATE_ITEM) {
                if (((BaseCalendarItemViewHolder) holder).isFirstDayOfMonth) {

                    LocalDate dateTime = ((BaseCalendarItemViewHolder) holder).calendarDateItem.date;
                    float textPositionX = child.getLeft() + child.getWidth() / 2;
                    // Example: a cell with top 200, height 154 and a band of 154 gives a baseline
                    // at 200 + 77 - 115.5 = 161.5, inside the band above the cell.
                    float textPositionY = (child.getTop() + child.getHeight() / 2) - mHeight * 3 / 4;
                    String text = mDateTimeFormatter.print(dateTime).toUpperCase().replace(".", "");
                    c.drawText(text, textPositionX, textPositionY, mPaint);
                }
            }

        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        // The cast assumes every child holder extends BaseCalendarViewHolder, as the padding
        // holder and BaseCalendarItemViewHolder do.
        BaseCalendarViewHolder vh = (BaseCalendarViewHolder) parent.getChildViewHolder(view);
        if (vh.isFirstWeek) {
            outRect.set(0, (int) mHeight, 0, 0);
        }
    }
}
