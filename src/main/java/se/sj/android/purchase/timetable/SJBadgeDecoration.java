/*
 * Draws a small triangular badge with short text over the bottom-right corner of each visible
 * divider row whose holder is marked badged. The paints, the triangle path and the text offsets
 * are built once in the constructor, using a coordinate system whose origin is the badge corner.
 * onDrawOver moves the canvas origin to each badged row's corner before drawing.
 */
package se.sj.android.purchase.timetable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import se.sj.android.R;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class SJBadgeDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.SUBPIXEL_TEXT_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    private final Path mPath = new Path();
    private float mTextX;
    private float mTextY;

    private static final String BADGE_TEXT = "SJ";

    public SJBadgeDecoration(Context context) {
        mPaint.setColor(ThemeUtils.getColor(context, R.attr.colorAccent));
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint.setColor(ThemeUtils.getColor(context, android.R.attr.textColorPrimaryInverse));
        mTextPaint.setTypeface(TypefaceUtils.load(context.getAssets(), ThemeUtils.getString(context, R.attr.fontPathRegular)));
        mTextPaint.setTextSize(UiUtils.dp2px(context, 10));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);

        int badgeSize = context.getResources().getDimensionPixelSize(R.dimen.timetable_sj_badge_size);
        // The triangle has its right angle at the origin and extends badgeSize to the left and
        // upward, so it fills the corner to the top-left of the translated point.
        mPath.moveTo(-badgeSize, 0);
        mPath.lineTo(0, 0);
        mPath.lineTo(0, -badgeSize);
        mPath.close();

        // These negative offsets place the right-aligned text just inside the triangle, 3 dp to
        // the left of and 4 dp above the corner.
        mTextY = -UiUtils.dp2px(context, 4);
        mTextX = -UiUtils.dp2px(context, 3);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);

            if (holder instanceof TimetableAdapter.DividerViewHolder && ((TimetableAdapter.DividerViewHolder) holder).badged) {
                c.save(Canvas.MATRIX_SAVE_FLAG);
                // Adding translationY keeps the badge attached to rows that are being animated,
                // and save and restore undo the translation before the next child is drawn.
                c.translate(child.getRight(), child.getBottom() + child.getTranslationY());
                c.drawPath(mPath, mPaint);
                c.drawText(BADGE_TEXT, mTextX, mTextY, mTextPaint);
                c.restore();
            }
        }
    }
}
