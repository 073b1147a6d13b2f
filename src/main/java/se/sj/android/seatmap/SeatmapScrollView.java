package se.sj.android.seatmap;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.core.view.ViewCompat;

import kotlin.ranges.RangesKt;

/**
 * Scroll synchronized {@link HorizontalScrollView} implementation for use with the seat map of a train.
 * The first child is a {@link ViewGroup} whose children each represent a carriage. Subclasses provide
 * {@link #getEndForCarriage(int)} to map carriages to scroll positions.
 */
public abstract class SeatmapScrollView extends HorizontalScrollView {
    // When set, scroll changes are not propagated to the co-scroll view. Default is false.
    private boolean mIgnoreScrollUpdate;
    private final Rect mBounds = new Rect();
    private final Rect mChildRect = new Rect();

    protected SeatmapScrollView coScrollView;
    protected SeatmapTrain train;

    public SeatmapScrollView(Context context) {
        super(context);
    }

    public SeatmapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatmapScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTrain(SeatmapTrain train) {
        this.train = train;
    }

    public void setCoScrollView(SeatmapScrollView coScrollView) {
        this.coScrollView = coScrollView;
    }

    /**
     * Result lies in [0, contentWidth - maxWidth], e.g. 300 wide content in a 100 wide viewport
     * gives [0, 200]; content that fits always gives 0.
     */
    public int clampScroll(int x) {
        int maxWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        int contentWidth = getChildAt(0).getWidth();
        if (maxWidth >= contentWidth) return 0;
        return RangesKt.coerceIn(x, 0, contentWidth - maxWidth);
    }

    public void setRawScrollX(int scrollX) {
        onOverScrolled(scrollX, 0, false, false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only a view that was already laid out keeps its scroll across relayout, and that restore
        // must not be echoed to the co-scroll view.
        boolean insideOfActiveTransition = ViewCompat.isLaidOut(this);
        int oldScroll = getScrollX();
        if (insideOfActiveTransition) mIgnoreScrollUpdate = true;
        super.onLayout(changed, left, top, right, bottom);
        if (insideOfActiveTransition) {
            setRawScrollX(oldScroll);
            mIgnoreScrollUpdate = false;
        }
        updateChildVisibility();
    }

    /**
     * Progress 0 maps to the end of the previous carriage and 1 to this carriage's end; carriage 0
     * starts at 0, e.g. ends 100 and 300 with progress 0.5 give 200.
     */
    public void setScroll(int carIndex, float progress) {
        int min = carIndex < 1 ? 0 : getEndForCarriage(carIndex - 1);
        int max = getEndForCarriage(carIndex);
        cancelSmoothScroll();
        mIgnoreScrollUpdate = true;
        onOverScrolled((int) (min + (max - min) * progress), 0, false, false);
        mIgnoreScrollUpdate = false;
    }

    /**
     * Two zero-distance smooth scrolls stop a running fling; the flag keeps those stops from
     * reaching the co-scroll view.
     */
    private void cancelSmoothScroll() {
        mIgnoreScrollUpdate = true;
        smoothScrollBy(0, 0);
        smoothScrollBy(0, 0);
        mIgnoreScrollUpdate = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateChildVisibility();
        // The flag stops two linked views from echoing each other's updates endlessly.
        if (!mIgnoreScrollUpdate && coScrollView != null && ViewCompat.isLaidOut(this)) {
            int currentEnd = getEndForCarriage(0);
            int lastEnd = 0;
            int i = 0;
            // Finds the first carriage whose end is at or past l, stopping at the last carriage so
            // the index stays in range.
            while (i + 1 < train.getCarriages().size() && currentEnd < l) {
                lastEnd = currentEnd;
                i++;
                currentEnd = getEndForCarriage(i);
            }
            // Progress is the fraction through carriage i, e.g. l 200 between ends 100 and 300
            // gives 0.5; equal ends give a division by zero in float.
            coScrollView.setScroll(i, 1f * (l - lastEnd) / (currentEnd - lastEnd));
        }
    }

    protected abstract int getEndForCarriage(int i);

    private void updateChildVisibility() {
        // Assumes the first child is a ViewGroup holding one child per carriage.
        ViewGroup mChild = (ViewGroup) getChildAt(0);
        mBounds.set(0, 0, getWidth(), getHeight()); // Represents the area of the viewport.
        // Viewport shifted into the child's coordinate space, so it can be compared with carriage
        // bounds.
        mBounds.offset(mChild.getLeft() + getScrollX(), 0); // Offset the area with the scroll of the scroll view.

        // Hide carriages that are outside the visible area.
        for (int j = mChild.getChildCount() - 1; j >= 0; j--) {
            View child = mChild.getChildAt(j);
            mChildRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            child.setVisibility(Rect.intersects(mBounds, mChildRect) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // Forward the touch events only if the scrollview is enabled.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, every touch is intercepted so children never receive it.
        return isEnabled() ? super.onInterceptTouchEvent(ev) : true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() ? super.onTouchEvent(ev) : false;
    }
}
