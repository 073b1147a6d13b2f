/*
 * Provides a horizontal scroll view for one seat map, linked to a second one (coScrollView) so
 * that scrolling either moves the other. Each view turns its scroll position into a carriage
 * window index and a fraction within that window. The other view maps this back to pixels with its
 * own getEndForCarriage, so views whose carriages have different widths stay aligned.
 * mIgnoreScrollUpdate stops scrolls that are applied on behalf of the other view from being
 * mirrored back. Carriage views outside the viewport are made INVISIBLE, and touches are blocked
 * while the view is disabled.
 */
package se.sj.android.purchase.seatmap;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.List;

import se.sj.android.SJApplication;
import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.util.MathUtils;

public abstract class SeatmapScrollView extends HorizontalScrollView {

    protected SeatmapScrollView coScrollView;
    protected List<DisplayableCarriage> carriages;

    private boolean mIgnoreScrollUpdate;

    private final Rect mBounds = new Rect();
    private final Rect mChildRect = new Rect();

    public SeatmapScrollView(Context context) {
        super(context);
    }

    public SeatmapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeatmapScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCarriages(List<DisplayableCarriage> carriages) {
        this.carriages = carriages;
    }

    public void setCoScrollView(SeatmapScrollView coScrollView) {
        this.coScrollView = coScrollView;
    }

    /**
     * Returns the x coordinate where the carriage at the given index ends. Subclasses use it to
     * define the scroll windows.
     */
    protected abstract int getEndForCarriage(int carriageIndex);

    /**
     * For example, a 1000 px viewport over 3000 px of content allows scrolling from 0 to 2000.
     * Content that fits inside the viewport always gives 0.
     */
    protected int clampScroll(int x) {
        int width = getWidth() - getPaddingRight() - getPaddingLeft();
        int childWidth = getChildAt(0).getWidth();
        if (width < childWidth) {
            return MathUtils.constrain(x, 0, childWidth - width);
        } else {
            return 0;
        }
    }

    /** Scrolls directly to X coord with no smoothness or pinch adjustments. */
    public void setRawScrollX(int x) {
        onOverScrolled(x, 0, false, false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The scroll position is restored after super.onLayout only once the view has already been
        // laid out. The first layout is left free to report its scroll, so the linked view can
        // sync to it.
        boolean hasBeenLaidOut = ViewCompat.isLaidOut(this);
        int scrollXBeforeLayout = getScrollX();
        if (hasBeenLaidOut) {
            // Only ignore onScroll callback if layout has already happened.
            // If it hasn't been laid out we might need to sync our scroll with the other seatmap.
            mIgnoreScrollUpdate = true;
        }

        super.onLayout(changed, l, t, r, b);

        if (hasBeenLaidOut) {
            // Call directly to avoid adjustments
            setRawScrollX(scrollXBeforeLayout);
            mIgnoreScrollUpdate = false;
        }

        updateChildVisibility();
    }

    /** Jumps to the coordinates corresponding to the fraction between the ends of carriages lowerWindowIndex-1 and lowerWindowIndex. */
    public void setScroll(int lowerWindowIndex, float fraction) {
        // Window 0 starts at 0, and window i spans from the end of carriage i−1 to the end of
        // carriage i. For example, ends of 200 and 400 with index 1 and fraction 0.5 give x = 300.
        int start = lowerWindowIndex < 1 ? 0 : getEndForCarriage(lowerWindowIndex - 1);
        int end = getEndForCarriage(lowerWindowIndex);
        int x = (int)(start + fraction * (end - start));

        cancelSmoothScroll();
        mIgnoreScrollUpdate = true; // Important to avoid recursion
        onOverScrolled(x, 0, false, false);
        mIgnoreScrollUpdate = false;
    }

    private void cancelSmoothScroll() {
        mIgnoreScrollUpdate = true; // Important to avoid recursion
        // A zero-distance smooth scroll is used to stop any fling or smooth scroll in progress.
        // The flag is set so any scroll change this causes is not passed to the linked view.
        smoothScrollBy(0, 0);
        smoothScrollBy(0, 0);
        mIgnoreScrollUpdate = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Render optimization
        updateChildVisibility();

        if (!mIgnoreScrollUpdate && coScrollView != null && ViewCompat.isLaidOut(this)) {
            int currentScroll = l;
            int windowEndX = getEndForCarriage(0);
            int previousWindowEndX = 0;
            int lowerWindowIndex = 0;
            // The loop finds the first carriage whose end reaches the current scroll. For example,
            // with ends 300, 700, 1200 and l = 500, it stops at window 1 between 300 and 700.
            for (int i = 1, windowSize = carriages.size(); i < windowSize; i++) {
                if (windowEndX >= currentScroll) break;

                lowerWindowIndex = i;
                previousWindowEndX = windowEndX;
                windowEndX = getEndForCarriage(i);
            }

            // Continuing the example, (500 − 300) / (700 − 300) = 0.5. A scroll past the last
            // carriage's end gives a fraction above 1.
            float scrollOffset = 1f * (currentScroll - previousWindowEndX) / (windowEndX - previousWindowEndX);

            coScrollView.setScroll(lowerWindowIndex, scrollOffset);
        }
    }

    /** Only render children that are scrolled into view. */
    private void updateChildVisibility() {
        ViewGroup child = (ViewGroup)getChildAt(0);
        mBounds.set(0, 0, getWidth(), getHeight());
        // The viewport rectangle is shifted by the scroll position so it can be compared with the
        // carriage views' own bounds.
        mBounds.offset(child.getLeft() + getScrollX(), 0);
        for (int i = child.getChildCount() - 1; i >= 0; i--) {
            View childView = child.getChildAt(i);
            mChildRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
            // INVISIBLE keeps each view's space in the layout while skipping drawing it.
            childView.setVisibility(Rect.intersects(mBounds, mChildRect) ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, every touch is intercepted, so child views never receive it.
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            // Returning false leaves a touch on a disabled view unconsumed and unlogged.
            return false;
        }
        switch (ev.getAction()) {
            // Interaction is logged once per finished gesture, under the name the subclass
            // supplies.
            case MotionEvent.ACTION_UP:
                PurchaseAnalytics.logSeatmapInteractedWith(SJApplication.getAnalytics(getContext()), getAnalyticsName());
                break;
        }
        return super.onTouchEvent(ev);
    }

    protected abstract String getAnalyticsName();

}
