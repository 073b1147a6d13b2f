/*
 * Draws a rounded horizontal progress bar with an hourglass-shaped marker at the progress
 * position. The part left of the marker is filled solid with the bar colour, and the part to its
 * right shows diagonal stripes. setProgress and onSizeChanged both call recalculatePositions,
 * which computes the rectangles, paths and stripe endpoints that onDraw only reads. The bar's
 * rounded path also serves as the outline for the elevation shadow.
 */
package se.sj.android.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import se.sj.android.util.UiUtils;

public class LoyaltyCardProgressView extends View {

    /**
     * The four paints are set up once per instance in the constructor; only mBarPaint's colour
     * changes afterwards, through setBarFill.
     */
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mBarRect = new RectF();
    private final RectF mOutlineRect = new RectF();
    private final Path mBarClipPath = new Path();
    private final Path mArrowPath = new Path();

    /**
     * Set to half the bar height, which gives the bar fully rounded ends.
     */
    private float mCornerRadius;

    /**
     * A fraction along the bar, where 0 is the left end and 1 the right end. It is not clamped, so
     * values outside 0..1 place the marker past the rounded ends.
     */
    private float mProgress = 0.5f;
    private final float mArrowWidth;
    /**
     * Also used as the vertical inset of the bar, so the marker's triangles stick out above and
     * below the bar by this amount.
     */
    public float mArrowHeight;
    private final float mArrowLineWidth;
    private float mArrowLeft;
    /**
     * Start and end x of the stripe line, measured in the skewed canvas that onDraw sets up.
     */
    public float mStripeStart;
    public float mStripeStop;

    public LoyaltyCardProgressView(Context context) {
        super(context);

        // Software rendering keeps canvas.clipPath in onDraw working on hardware-accelerated
        // canvases of older platform versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setElevation(this, UiUtils.dp2px(getContext(), 1));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The shadow follows the rounded bar path instead of the view's rectangle, and it is
            // drawn at half alpha.
            setOutlineProvider(new ViewOutlineProvider() {

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setConvexPath(mBarClipPath);
                    outline.setAlpha(0.5f);
                }
            });
        }

        this.mArrowWidth = UiUtils.dp2px(getContext(), 8);
        this.mArrowHeight = UiUtils.dp2px(getContext(), 5);
        this.mArrowLineWidth = UiUtils.dp2px(getContext(), 1);

        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(UiUtils.dp2px(getContext(), 1));
        mOutlinePaint.setColor(0x33000000);

        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setColor(Color.WHITE);

        float stripeSize = UiUtils.dp2px(getContext(), 1);
        // Dashes 1dp on and 1dp off. With the stroke as wide as the bar is tall and the canvas
        // skewed, they show up as diagonal stripes.
        mStripePaint.setPathEffect(new DashPathEffect(new float[]{stripeSize, stripeSize}, 0));
        mStripePaint.setColor(0x1A000000);
        mStripePaint.setStyle(Paint.Style.STROKE);

        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setColor(Color.BLACK);
    }

    /**
     * This repeats the first constructor's setup, so any change to the paints or sizes must be
     * made in all three constructors.
     */
    public LoyaltyCardProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setElevation(this, UiUtils.dp2px(getContext(), 1));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setConvexPath(mBarClipPath);
                    outline.setAlpha(0.5f);
                }
            });
        }

        this.mArrowWidth = UiUtils.dp2px(getContext(), 8);
        this.mArrowHeight = UiUtils.dp2px(getContext(), 5);
        this.mArrowLineWidth = UiUtils.dp2px(getContext(), 1);

        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(UiUtils.dp2px(getContext(), 1));
        mOutlinePaint.setColor(0x33000000);

        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setColor(Color.WHITE);

        float stripeSize = UiUtils.dp2px(getContext(), 1);
        mStripePaint.setPathEffect(new DashPathEffect(new float[]{stripeSize, stripeSize}, 0));
        mStripePaint.setColor(0x1A000000);
        mStripePaint.setStyle(Paint.Style.STROKE);

        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setColor(Color.BLACK);
    }

    /**
     * This is the same setup a third time; keep it in step with the other two constructors.
     */
    public LoyaltyCardProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setElevation(this, UiUtils.dp2px(getContext(), 1));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setConvexPath(mBarClipPath);
                    outline.setAlpha(0.5f);
                }
            });
        }

        this.mArrowWidth = UiUtils.dp2px(getContext(), 8);
        this.mArrowHeight = UiUtils.dp2px(getContext(), 5);
        this.mArrowLineWidth = UiUtils.dp2px(getContext(), 1);

        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(UiUtils.dp2px(getContext(), 1));
        mOutlinePaint.setColor(0x33000000);

        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setColor(Color.WHITE);

        float stripeSize = UiUtils.dp2px(getContext(), 1);
        mStripePaint.setPathEffect(new DashPathEffect(new float[]{stripeSize, stripeSize}, 0));
        mStripePaint.setColor(0x1A000000);
        mStripePaint.setStyle(Paint.Style.STROKE);

        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setColor(Color.BLACK);
    }

    /**
     * One paint fills both the bar background and the solid part left of the marker, so both
     * change colour together.
     */
    public void setBarFill(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    /**
     * The redraw that invalidate asks for happens after this method returns, so it already sees
     * the positions computed next. Before the first layout the width is 0, and onSizeChanged
     * recomputes the positions later.
     */
    public void setProgress(final float progress) {
        mProgress = progress;
        invalidate();
        recalculatePositions();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        recalculatePositions();
    }

    public float mCenterY;

    private void recalculatePositions() {
        // This is integer division: a height of 31 gives 15.
        mCenterY = getHeight() / 2;
        mBarRect.set(0f, 0f, getWidth(), getHeight());
        // Example: with width 200, height 30, and both the horizontal inset and mArrowHeight equal
        // to 5, the bar rect is (5,5)-(195,25). Its height is 20, so the corner radius is 10.
        mBarRect.inset(UiUtils.dp2px(getContext(), 5), mArrowHeight);

        mOutlineRect.set(mBarRect);
        // Moving the outline in by half the stroke width keeps the whole stroke inside the bar
        // edge.
        mOutlineRect.inset(mOutlinePaint.getStrokeWidth() / 2f,
                mOutlinePaint.getStrokeWidth() / 2f);
        mCornerRadius = mBarRect.height() / 2f;

        // Position the left side of the arrow relative to the progress value.
        float barStart = mBarRect.left + mCornerRadius;
        // Progress maps between the centres of the two rounded ends. In the example above that is
        // 15 to 185.
        float barEnd = mBarRect.right - mCornerRadius;
        // The int cast snaps the marker to a whole pixel. The stem spans mArrowLeft ± half the
        // line width, so with a 1px line and progress 0.5 we get 0.5·170+15 = 100, then 99.5, and
        // the stem covers 99..100 exactly.
        mArrowLeft = (int) (mProgress * (barEnd - barStart) + barStart) - mArrowLineWidth / 2;

        // A single dashed horizontal line as thick as the bar covers the bar's full height.
        mStripePaint.setStrokeWidth(mBarRect.height());
        // skew(-1,0) moves each point by minus its y, so the stripes lean by half the bar height
        // at the top and bottom. Starting and stopping one bar height beyond the visible range
        // leaves no unstriped corner. The solid rect drawn next covers the overshoot on the left.
        mStripeStart = mArrowLeft - mBarRect.height() / 2;
        mStripeStop = mBarRect.right + mBarRect.height();

        mBarClipPath.reset();
        mBarClipPath.addRoundRect(mBarRect, mCornerRadius, mCornerRadius, Path.Direction.CW);

        // The marker is traced as one closed outline: a downward triangle at the top narrows into
        // the thin stem, the stem runs through the bar, and an upward triangle closes it at the
        // bottom.
        mArrowPath.reset();
        mArrowPath.moveTo(mArrowLeft - mArrowWidth / 2, 0);
        mArrowPath.rLineTo(mArrowWidth, 0);
        mArrowPath.lineTo(mArrowLeft + mArrowLineWidth / 2, mArrowHeight);
        mArrowPath.rLineTo(0, getHeight() - (mArrowHeight * 2));
        mArrowPath.lineTo(mArrowLeft + mArrowWidth / 2, getHeight());
        mArrowPath.rLineTo(-mArrowWidth, 0);
        mArrowPath.lineTo(mArrowLeft - mArrowLineWidth / 2, getHeight() - (mArrowHeight));
        mArrowPath.rLineTo(0, -(getHeight() - (mArrowHeight * 2)));
        mArrowPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The clip applies only to the bar fill, stripes and solid part. The outline and the
        // marker are drawn after restoreToCount, so the marker's triangles outside the bar stay
        // visible.
        int save = canvas.save();

        canvas.clipPath(mBarClipPath);
        canvas.drawPath(mBarClipPath, mBarPaint);

        // Draw stripes after clipping
        canvas.save();

        // Moving y=0 to the vertical centre makes the line run through the middle of the bar, and
        // the skew pivots around that centre.
        canvas.translate(0, mCenterY);
        canvas.skew(-1, 0);
        canvas.drawLine(mStripeStart, 0, mStripeStop, 0, mStripePaint);

        canvas.restore();

        // Painting over the stripes up to the marker leaves them visible only to its right.
        canvas.drawRect(mBarRect.left, mBarRect.top, mArrowLeft, mBarRect.bottom, mBarPaint);
        canvas.restoreToCount(save);

        canvas.drawRoundRect(mOutlineRect, mCornerRadius, mCornerRadius, mOutlinePaint);

        // The marker is drawn last so it sits on top of the bar and the outline.
        canvas.drawPath(mArrowPath, mArrowPaint);
    }
}
