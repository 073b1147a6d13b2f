/*
 * Displays one train carriage as a background drawable with seat child views placed by fractional
 * frames. load() subscribes to the loader's observables for the background image and, for bookable
 * carriages, the seats, while unload() cancels them. setDrawable fixes the view's width from the
 * drawable's aspect ratio at a fixed height, and onMeasure and onLayout scale each seat's RectF
 * frame to that size. setSeats marks seats enabled or selected from availability data, clicks on
 * unselected seats go to the ViewHandler, and findSeatsNear ranks enabled seats by distance from a
 * chosen seat.
 */
package se.sj.android.purchase.seatmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melsanor.apputils.common.util.Preconditions;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.ui.DrawableContainerViewGroup;
import se.sj.android.util.MathUtils;

import timber.log.Timber;

/**
 * The only constructor takes a loader, a carriage and a handler, so the view cannot be inflated
 * from XML and the standard-constructor lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
public class CarriageView extends DrawableContainerViewGroup implements View.OnClickListener {

    private final SeatmapLoader mLoader;
    final CarriageView.ViewHandler mViewHandler;
    public final DisplayableCarriage carriage;

    /**
     * Registered drawable painted under the seats in dispatchDraw, with its bounds set to the full
     * view in onLayout.
     */
    Drawable mBackground;
    /**
     * Stays 0 until a drawable is set, so the view measures zero width before its background
     * arrives.
     */
    int mTargetWidth;
    int mTargetHeight;

    /**
     * Scratch set reused by setSeats to avoid allocating on each call; it is cleared before and
     * after use.
     */
    private final Set<String> mTempSet = new HashSet<>();

    /**
     * Stays non-null after the seats have loaded, which stops load() from fetching them again
     * until a full unload.
     */
    private Subscription mSeatsSubscription;
    private Subscription mBackgroundSubscription;

    public CarriageView(Context context, SeatmapLoader loader, DisplayableCarriage carriage, CarriageView.ViewHandler viewHandler) {
        super(context);
        mLoader = loader;
        this.carriage = carriage;
        mTargetHeight = context.getResources().getDimensionPixelSize(R.dimen.seatmap_carriage_height);
        mViewHandler = viewHandler;
        // Clears the ViewGroup's default will-not-draw flag so the view takes part in the normal
        // draw pass.
        setWillNotDraw(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the background is dropped on detach, so seat views survive and a later load() only
        // fetches the image again.
        unload(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestLayout();
    }

    /**
     * With full false, only the background subscription and drawable are released; with full true,
     * seat loading is also cancelled and all seat views are removed, so the next load() rebuilds
     * them.
     */
    public void unload(boolean full) {
        ApiUtils.cancel(mBackgroundSubscription);
        mBackgroundSubscription = null;
        // Unregisters the drawable and requests layout but leaves mTargetWidth unchanged, so the
        // measured width stays the same.
        setDrawable(null);
        if (full) {
            ApiUtils.cancel(mSeatsSubscription);
            mSeatsSubscription = null;
            removeAllViews();
        }
    }

    public void load() {
        // In the layout editor the data is read synchronously from resources instead of through
        // the loader.
        if (isInEditMode()) {
            loadDataInEditMode();
        } else {
            // The null check allows one background subscription at a time, so repeated load()
            // calls do nothing until unload() clears the field.
            if (mBackgroundSubscription == null) {
                mBackgroundSubscription = mLoader.getCarriageObservable(carriage).subscribe(new Subscriber<Drawable>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {
                        Timber.e(e, "Failed to load bitmap");
                        // Failures of either the image or the seat stream are reported to the
                        // handler with this view.
                        mViewHandler.onCarriageLoadFailed(CarriageView.this, e);
                    }
                    @Override public void onNext(Drawable drawable) {
                        setDrawable(drawable);
                    }
                });
            }
            // Only bookable carriages have seats; other carriages show just the background.
            if (carriage instanceof BookableCarriage && mSeatsSubscription == null) {
                mSeatsSubscription = mLoader.getSeatsObservable((BookableCarriage) carriage).subscribe(new Subscriber<Seat>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {
                        Timber.e(e, "Failed to load json");
                        mViewHandler.onCarriageLoadFailed(CarriageView.this, e);
                    }
                    @Override
                    public void onNext(Seat seat) {
                        // Each emitted seat becomes a child view at once, so seats can appear
                        // gradually.
                        addSeat(seat);
                    }
                });
            }
        }
    }

    /**
     * Loads the carriage bitmaps and the JSON seat list straight from resources, turning an
     * IOException into a RuntimeException.
     */
    private void loadDataInEditMode() {
        try {
            setDrawable(new CarriageDrawable(SeatmapLoader.loadBitmaps(getContext(), carriage.type.getCarriageDrawableRes())));
            if (carriage instanceof BookableCarriage) {
                InputStream inputStream = getContext().getResources().openRawResource(carriage.type.getJsonRes());
                List<Seat> seats = SJApplication.getGson().fromJson(new InputStreamReader(inputStream), new TypeToken<List<Seat>>() {}.getType());
                for (Seat seat : seats) {
                    addSeat(seat);
                }
                inputStream.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The width keeps the drawable's aspect ratio at the fixed height: an intrinsic 2000x400
     * drawable with a target height of 200 gives 2000 * 200 / 400 = 1000 px. Multiplying before
     * dividing keeps the integer result exact.
     */
    void setDrawable(Drawable drawable) {
        unregisterDrawable(mBackground);
        mBackground = registerDrawable(drawable);
        if (drawable != null) {
            mTargetWidth = drawable.getIntrinsicWidth() * mTargetHeight / drawable.getIntrinsicHeight();
        }
        requestLayout();
    }

    /**
     * The seat's frame is a fraction of the carriage size and is carried in this class's
     * LayoutParams for measuring and layout.
     */
    void addSeat(Seat seat) {
        SeatView seatView = new SeatView(getContext(), seat);
        seatView.setOnClickListener(this);
        addView(seatView, new LayoutParams(seat.frame));
    }

    /**
     * Only this class's LayoutParams are accepted, and the generators below throw, so children
     * must be added with explicit LayoutParams as addSeat does.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        // Keep the carriage's selected state from propagating to its seat views
    }

    /**
     * Requires an UNSPECIFIED width and a height that is UNSPECIFIED or AT_MOST at least
     * mTargetHeight, and then always takes the fixed target size. Each visible seat is measured
     * exactly at its frame fraction: a width of 1000 and a frame width of 0.05 give 50 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            throw new IllegalArgumentException("CarriageView must be measured with UNSPECIFIED width");
        }
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                if (MeasureSpec.getSize(heightMeasureSpec) < mTargetHeight) {
                    throw new IllegalArgumentException("View doesn't fit");
                }
                break;
            case MeasureSpec.EXACTLY:
                throw new IllegalArgumentException("CarriageView cannot be measured with EXACTLY height");
        }

        int height = mTargetHeight;
        int width = mTargetWidth;

        setMeasuredDimension(width, height);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.measure(
                        MeasureSpec.makeMeasureSpec(Math.round(width * lp.frame.width()), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.round(height * lp.frame.height()), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Seats are placed at fractions of the actual size and grown by 1 px on each side, with
        // floor on the leading edges and ceil on the trailing ones. For a width of 1000, a frame
        // spanning 0.1 to 0.15 gives left 99 and right 151.
        int width = r - l;
        int height = b - t;

        if (mBackground != null) {
            mBackground.setBounds(0, 0, width, height);
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(
                        (int) (lp.frame.left * width) - 1,
                        (int) (lp.frame.top * height) - 1,
                        (int) Math.ceil(lp.frame.right * width) + 1,
                        (int) Math.ceil(lp.frame.bottom * height) + 1);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The background is drawn before the children so that the seats appear on top of it.
        if (mBackground != null) {
            mBackground.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * A seat is enabled only if its id appears as a placementNumber in seats and selected only if
     * it is in selectedSeats. A null seats list disables every seat, while selectedSeats must be
     * non-null. Every child is cast to SeatView.
     */
    public void setSeats(List<TransportSeats.Seat> seats, Set<String> selectedSeats) {
        mTempSet.clear();
        if (seats != null) {
            for (TransportSeats.Seat seat : seats) {
                mTempSet.add(seat.placementNumber);
            }
        }

        for (int i = 0; i < getChildCount(); i++) {
            SeatView child = (SeatView) getChildAt(i);
            child.setEnabled(mTempSet.contains(child.seat.id));
            child.setSelected(selectedSeats.contains(child.seat.id));
        }
        mTempSet.clear();
    }

    /**
     * Spans the selected seats from the smallest left edge to the largest right edge and returns
     * the middle. Seats at 100–150 and 300–350 give (350 - 100) / 2 + 100 = 225. With nothing
     * selected, a width of 1000 gives (0 - 1000) / 2 + 1000 = 500, the carriage centre.
     */
    public int findSelectedSeatsCenterX() {
        Preconditions.checkState(getWidth() > 0 && getHeight() > 0);
        int seatLeft = getWidth();
        int seatRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            SeatView child = (SeatView) getChildAt(i);
            if (child.isSelected()) {
                seatLeft = Math.min(child.getLeft(), seatLeft);
                seatRight = Math.max(child.getRight(), seatRight);
            }
        }

        return (seatRight - seatLeft) / 2 + seatLeft;
    }

    public boolean isLoaded() {
        // Loaded means a drawable is registered, a bookable carriage has at least one seat view,
        // and the view has been laid out with a nonzero size.
        return hasDrawables() && (!(carriage instanceof BookableCarriage) || getChildCount() > 0) && getWidth() > 0 && getHeight() > 0;
    }

    @Override
    public void onClick(View v) {
        SeatView seatView = (SeatView) v;
        // Clicks on already selected seats are ignored. The cast to BookableCarriage holds because
        // only bookable carriages get seat views.
        if (!seatView.isSelected()) {
            BookableCarriage carriage = (BookableCarriage) this.carriage;
            mViewHandler.onSeatClicked(carriage.carriage.id, seatView.seat.id);
        }
    }

    /**
     * Considers only enabled seats, so a disabled or unknown target seat throws. Seats are sorted
     * by centre distance from the target, so the target itself normally comes first at distance 0
     * and is included in the result.
     */
    public List<String> findSeatsNear(String seatId, int numberOfSeats) {
        // define a list of seats to sort
        final List<SeatView> seats = new ArrayList<>(10);

        // collect seats and find the one with the requested ID
        SeatView targetSeat = null;
        for (int i = 0; i < getChildCount(); i++) {
            SeatView seat = (SeatView) getChildAt(i);
            if (seat.isEnabled()) {
                seats.add(seat);
                if (TextUtils.equals(seat.seat.id, seatId)) {
                    targetSeat = seat;
                }
            }
        }

        if (targetSeat == null) throw new IllegalArgumentException("Seat with ID " + seatId + " was not found");

        // Returns null rather than a partial list when there are fewer enabled seats than
        // requested.
        if (seats.size() < numberOfSeats) return null;

        // find the target seat's center
        final float tX = targetSeat.getLeft() + targetSeat.getWidth() / 2f;
        final float tY = targetSeat.getTop() + targetSeat.getHeight() / 2f;

        // sort all seats by distance to the target seat's center
        Collections.sort(seats,
                (lhs, rhs) -> {
                    // find both seats' center
                    float lhsX = lhs.getLeft() + lhs.getWidth() / 2f;
                    float lhsY = lhs.getTop() + lhs.getHeight() / 2f;
                    float rhsX = rhs.getLeft() + rhs.getWidth() / 2f;
                    float rhsY = rhs.getTop() + rhs.getHeight() / 2f;

                    // compare center distance to the target seat's center
                    return Float.compare(
                            MathUtils.distance(lhsX, lhsY, tX, tY),
                            MathUtils.distance(rhsX, rhsY, tX, tY));
                });

        // select the best seats
        List<String> result = new ArrayList<>(numberOfSeats);
        // The earlier size check guarantees that the sorted list has at least numberOfSeats
        // entries.
        for (int i = 0; i < numberOfSeats; i++) {
            result.add(seats.get(i).seat.id);
        }
        return result;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Seat rectangle as fractions of the carriage's width and height; the WRAP_CONTENT sizes
         * are ignored, since measuring and layout read only this frame.
         */
        public RectF frame;

        public LayoutParams() {
            this(new RectF());
        }

        public LayoutParams(RectF frame) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.frame = frame;
        }
    }

    /**
     * Receives load failures from either subscription, which can report more than once per
     * carriage, and clicks on unselected seats.
     */
    public interface ViewHandler {
        void onCarriageLoadFailed(CarriageView carriageView, Throwable throwable);
        void onSeatClicked(String carriageId, String seatId);
    }
}
