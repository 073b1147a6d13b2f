/*
 * Shows a horizontally scrolling strip of carriage thumbnails, with a rounded "x-ray" window fixed
 * at the view's centre through which each carriage's detailed x-ray drawing is painted.
 * setCarriages builds one child view per carriage and sums their widths. Measure and layout then
 * give the first and last child side margins, so either end of the train can be scrolled under the
 * window, and build the window path from the first child's height. Scrolling marks the carriage
 * under the centre as active, taps scroll the tapped point to the centre, and setSeatmapState
 * marks carriages as selected or enabled.
 */
package se.sj.android.purchase.seatmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.CollectionUtils;

import java.util.List;

import se.sj.android.util.CompareUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class TrainOverviewView extends SeatmapScrollView implements ITrainOverviewView {
	/**
	 * Holds one CarriageOverviewView per carriage, left to right, each at its minimum size.
	 */
	private final LinearLayout mContainer;
	private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();
	private final float mRadius;
	/**
	 * Left edge of the x-ray window in view coordinates, set in onLayout; getEndForCarriage
	 * measures carriage ends from this edge.
	 */
	private float mContentOffsetX;
	/**
	 * Fraction of mTotalWidth that the window spans; for example 0.1 with a 2000 px train gives a
	 * 200 px wide window.
	 */
	private float mXRaySizePercent;
	/**
	 * Sum of the carriage views' minimum widths, not counting the side margins.
	 */
	private int mTotalWidth;
	private final RectF mTempRectF = new RectF();

	private float mInitialX;
	/**
	 * Stays true from ACTION_DOWN until the finger moves horizontally by the touch slop or more.
	 */
	private boolean mTouchIsATap;
	private float mTouchSlop;

	public TrainOverviewView(Context context) {
		super(context);
		// The window is painted in dispatchDraw, not onDraw.
		setWillNotDraw(true);

		mContainer = new LinearLayout(getContext());
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER_VERTICAL);
		addView(mContainer, new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.MATCH_PARENT));

		mOutlinePaint.setStrokeWidth(0f);
		mOutlinePaint.setColor(0xFF007596);
		mOutlinePaint.setStyle(Paint.Style.STROKE);
		mFillPaint.setStrokeWidth(0);
		// The fill uses the outline colour at alpha 26 of 255, about 10% opacity.
		mFillPaint.setColor(ColorUtils.setAlphaComponent(mOutlinePaint.getColor(), 26));
		mFillPaint.setStyle(Paint.Style.FILL);

		mRadius = UiUtils.dp2px(getContext(), 3f);

		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		// In the layout editor preview, mock carriages, a fixed scroll position and a window size
		// are set so something is shown.
		if (isInEditMode()) {
			setCarriages(DisplayableCarriage.getMockCarriages());
			setRawScrollX(UiUtils.dp2pxOffset(getContext(), 120f));
			setXRaySizePercent(0.1f);
		}
	}

	// Android constructors

	public TrainOverviewView(Context context, AttributeSet attrs) {
		// Same setup as the one-argument constructor; a change to one must be made in all three.
		super(context, attrs);
		TrainOverviewView.this.setWillNotDraw(true);

		mContainer = new LinearLayout(getContext());
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER_VERTICAL);
		addView(mContainer, new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.MATCH_PARENT));

		mOutlinePaint.setStrokeWidth(0f);
		mOutlinePaint.setColor(0xFF007596);
		mOutlinePaint.setStyle(Paint.Style.STROKE);
		mFillPaint.setStrokeWidth(0);
		mFillPaint.setColor(ColorUtils.setAlphaComponent(mOutlinePaint.getColor(), 26));
		mFillPaint.setStyle(Paint.Style.FILL);

		mRadius = UiUtils.dp2px(getContext(), 3f);

		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		if (isInEditMode()) {
			setCarriages(DisplayableCarriage.getMockCarriages());
			setRawScrollX(UiUtils.dp2pxOffset(getContext(), 120f));
			setXRaySizePercent(0.1f);
		}
	}

	public TrainOverviewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TrainOverviewView.this.setWillNotDraw(true);

		mContainer = new LinearLayout(getContext());
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER_VERTICAL);
		addView(mContainer, new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.MATCH_PARENT));

		mOutlinePaint.setStrokeWidth(0f);
		mOutlinePaint.setColor(0xFF007596);
		mOutlinePaint.setStyle(Paint.Style.STROKE);
		mFillPaint.setStrokeWidth(0);
		mFillPaint.setColor(ColorUtils.setAlphaComponent(mOutlinePaint.getColor(), 26));
		mFillPaint.setStyle(Paint.Style.FILL);

		mRadius = UiUtils.dp2px(getContext(), 3f);

		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		if (isInEditMode()) {
			setCarriages(DisplayableCarriage.getMockCarriages());
			setRawScrollX(UiUtils.dp2pxOffset(getContext(), 120f));
			setXRaySizePercent(0.1f);
		}
	}

	// Public methods

	@Override
	@SuppressLint("WrongCall")
	public void setXRaySizePercent(float percent) {
		// Only a real change triggers a new layout; the relayout goes through ThreadUtils.defer
		// instead of being called directly.
		if (mXRaySizePercent != percent) {
			mXRaySizePercent = percent;
			ThreadUtils.defer(() -> requestLayout());
		}
	}

	@Override
	public float getXRaySizePercent() {
		return mXRaySizePercent;
	}

	@Override
	public void setCarriages(List<DisplayableCarriage> carriages) {
		// setSeatmapState pairs the inherited carriages list with the container's children by
		// index, so the children are added in list order.
		super.setCarriages(carriages);

		mContainer.removeAllViews();
		// Reset so that repeated calls don't add to the widths of the old carriages.
		mTotalWidth = 0;

		for (int i = 0; i < carriages.size(); i++) {
			DisplayableCarriage carriage = carriages.get(i);
			CarriageOverviewView carriageView = new CarriageOverviewView(getContext(), carriage);
			int width = carriageView.getMinimumWidth();
			int height = carriageView.getMinimumHeight();
			mContainer.addView(carriageView, width, height);
			mTotalWidth += width;
		}
	}

	/**
	 * Centers the x-ray over the first and last carriage by giving them side margins.
	 */
	protected void setChildMargin(int totalWidth) {
		View firstCarriageOverview = mContainer.getChildAt(0);
		// With no carriages there is nothing to offset.
		if (firstCarriageOverview != null) {
			float xRayWidth = calculateXRayWidth();

			int margin = Math.round((totalWidth - xRayWidth) / 2f);
			ViewGroup.MarginLayoutParams firstLayoutParams = (ViewGroup.MarginLayoutParams) firstCarriageOverview.getLayoutParams();
			firstLayoutParams.leftMargin = margin;
			firstCarriageOverview.forceLayout();

			View lastCarriageOverview = mContainer.getChildAt(mContainer.getChildCount() - 1);
			ViewGroup.MarginLayoutParams lastLayoutParams = (ViewGroup.MarginLayoutParams) lastCarriageOverview.getLayoutParams();
			lastLayoutParams.rightMargin = margin;
			lastCarriageOverview.forceLayout();

			mContainer.forceLayout();
		}
	}

	private float calculateXRayWidth() {
		return mTotalWidth * mXRaySizePercent;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// An UNSPECIFIED width spec carries no usable size, so the margins are only recomputed
		// when the parent supplies a width.
		if (widthMode != MeasureSpec.UNSPECIFIED) {
			setChildMargin(MeasureSpec.getSize(widthMeasureSpec));
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The margins are recomputed from the final width before super positions the children.
		setChildMargin(right - left);

		super.onLayout(changed, left, top, right, bottom);

		// Without carriages there is no first child to frame, so no x-ray path is built.
		View child = mContainer.getChildAt(0);
		if (child == null) {
			mPath.reset();
			return;
		}
		// Height of the first carriage's content, without its padding.
		int containerHeight = child.getHeight() - child.getPaddingTop() - child.getPaddingBottom();

		mTempRectF.setEmpty();
		// An empty rect is moved to the view's horizontal centre, at the vertical middle of the
		// first carriage's content.
		mTempRectF.offsetTo(getWidth() / 2, child.getTop() + child.getPaddingTop() + containerHeight / 2);
		float xRayMargin = containerHeight * 0.8f;
		// Negative insets grow the rect: by half the window width on each side, and by 0.8 ×
		// content height above and below; for example 50 px of content gives an 80 px tall window.
		mTempRectF.inset(-calculateXRayWidth() / 2f, -xRayMargin);

		mContentOffsetX = mTempRectF.left;
		mPath.reset();
		mPath.addRoundRect(mTempRectF, mRadius, mRadius, Path.Direction.CCW);

		// The layout editor produces no scroll events, so the active carriage is worked out once
		// here.
		if (isInEditMode()) {
			onScrollChanged(getScrollX(), getScrollY(), 0, 0);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the window covers them.
		drawXray(canvas);
	}

	// Custom drawing methods

	private void drawXray(Canvas canvas) {
		canvas.save();

		// The canvas is in scrolled content coordinates, so translating by scrollX keeps the
		// window fixed on screen while the carriages move beneath it.
		canvas.translate(getScrollX(), 0);
		canvas.drawPath(mPath, mFillPaint);

		canvas.save();
		// Clip to the window, then undo the translation so each x-ray draws at its carriage's
		// scrolled position and shows only inside the window.
		canvas.clipPath(mPath);
		canvas.translate(-getScrollX(), 0);

		// The cast holds because setCarriages adds only CarriageOverviewViews to the container.
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			CarriageOverviewView carriageView = (CarriageOverviewView) mContainer.getChildAt(i);
			drawXray(canvas, carriageView);
		}

		canvas.restore();

		// The outline is drawn after the clip is restored, so the full stroke stays visible.
		canvas.drawPath(mPath, mOutlinePaint);

		canvas.restore();
	}

	private void drawXray(Canvas canvas, CarriageOverviewView carriageView) {
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		// Moves to the child's origin so that its drawXray can work in its own coordinates.
		canvas.translate(carriageView.getLeft(), carriageView.getTop());
		carriageView.drawXray(canvas);
		canvas.restore();
	}

	// Touch event handling

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (super.onInterceptTouchEvent(event)) {
			return true;
		}

		// If a child gets the gesture and super has not taken it as a drag, lifting the finger
		// still centres the tapped point.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollToXOffset(event.getX());
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				mInitialX = event.getX();
				mTouchIsATap = true;
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (mTouchIsATap) {
					// Scrolls to where the finger went down, not where it was lifted.
					scrollToXOffset(mInitialX);
				}
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				// Because of &=, once the slop is exceeded the touch stays a drag until the next
				// ACTION_DOWN.
				mTouchIsATap &= Math.abs(event.getX() - mInitialX) < mTouchSlop;
				break;
			}

			default:
				break;
		}

		return super.onTouchEvent(event);
	}

	// Internal

	private void scrollToXOffset(float x) {
		// Distance of x from the view centre; for example width 1080 and a tap at 800 scroll by
		// 260, bringing that point under the window.
		int offset = (int) (x - (getWidth() / 2));
		smoothScrollBy(offset, 0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// The view centre in container coordinates; for example scroll 300, width 1080 and
		// container left 0 give 840. The half-open test below makes a carriage boundary belong to
		// just one carriage.
		int scrollX = l + getWidth() / 2 - mContainer.getLeft();
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			CarriageOverviewView child = (CarriageOverviewView) mContainer.getChildAt(i);
			child.setActive(child.getLeft() <= scrollX && child.getRight() > scrollX);
			// When disabled, the state change is applied without drawable transitions.
			if (!isEnabled()) {
				child.jumpDrawablesToCurrentState();
			}
		}
	}

	@Override
	protected String getAnalyticsName() {
		return "översikt";
	}

	@Override
	protected int getEndForCarriage(int carriageIndex) {
		// The carriage's right edge, measured from the window's left edge.
		return (int) (mContainer.getChildAt(carriageIndex).getRight() - mContentOffsetX);
	}

	public void setSeatmapState(SeatmapState seatmapState) {
		// Non-bookable carriages are disabled and their selected state is left alone. Bookable
		// ones are selected when their id matches the selected carriage, and enabled when
		// transportSeats has a non-empty list for their id.
		for (int i = 0; i < carriages.size(); i++) {
			DisplayableCarriage displayableCarriage = carriages.get(i);
			CarriageOverviewView carriageOverviewView = (CarriageOverviewView) mContainer.getChildAt(i);
			if (displayableCarriage instanceof BookableCarriage) {
				BookableCarriage bookableCarriage = (BookableCarriage) displayableCarriage;
				carriageOverviewView.setSelected(CompareUtils.equals(bookableCarriage.carriage.id, seatmapState.selectedCarriageId));
				carriageOverviewView.setEnabled(!CollectionUtils.isEmpty(seatmapState.transportSeats.get(bookableCarriage.carriage.id)));
			} else {
				carriageOverviewView.setEnabled(false);
			}
		}
	}

}
