/*
 * Lays out a train as a horizontal row of CarriageViews inside a scroll view, one per carriage,
 * with a margin on both sides of each. setCarriages builds the row, and load and unload pass down
 * to every carriage. Each layout pass updates the overview's x-ray fraction and checks whether
 * every carriage has finished loading. The first time they have, it applies the stored
 * SeatmapState and notifies the handler once, until an unload or detach resets the flag. Carriage
 * failures and seat clicks are passed to the ViewHandler.
 */
package se.sj.android.purchase.seatmap;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melsanor.apputils.common.util.Benchmark;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.sj.android.api.flows.ReserveSeatmapSeatsFlow;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.purchase.options.OptionsState;
import se.sj.android.util.CompareUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class CarriagesContainerView extends SeatmapScrollView implements CarriageView.ViewHandler {

    private final Benchmark mBenchmark = Benchmark.create("CarriagesContainerView", false);

    /**
     * Applied as both the left and the right margin of each carriage, so neighbouring carriages
     * are two margins apart.
     */
    private final int mCarriageMargin;
    /**
     * The scroll view's single child; its i-th child is the CarriageView for the i-th carriage
     * passed to setCarriages, an index match that setSeatmapState relies on.
     */
    private final LinearLayout mContainer;

    private ITrainOverviewView mOverviewView;
    private ViewHandler mHandler;

    /**
     * Makes onSeatmapLoaded fire once per load cycle; reset by unload and detach.
     */
    private boolean mHasFiredLoadEvent;
    /**
     * Latest state, kept so that it can be applied when loading completes if it arrives earlier.
     */
    private SeatmapState mState;

    public CarriagesContainerView(Context context) {
        super(context);
        mCarriageMargin = UiUtils.dp2pxSize(getContext(), 12);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // In the editor, mock carriages are loaded with a loader whose callbacks do nothing, and
        // the view is scrolled 1000 dp.
        if (isInEditMode()) {
            SeatmapLoader loader = new SeatmapLoader(getContext(), new OptionsState(), new SeatmapLoader.Callback() {
                @Override public void onSeatmapSelectedSeatsLoaded(String batchId, Map<Integer, String> selectedSeats) {}
                @Override public void onSeatmapSeatsLoadError(Throwable error, String carriageId) {}
                @Override public void onSeatmapSeatsReserved(ReserveSeatmapSeatsFlow.Output body) {}
                @Override public void onSeatsLoaded(String carriageId, List<TransportSeats.Seat> seats) {}
            });
            setCarriages(loader, DisplayableCarriage.getMockCarriages());
            load();
            setRawScrollX(UiUtils.dp2pxOffset(getContext(), 1000));
        }
    }

    public CarriagesContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCarriageMargin = UiUtils.dp2pxSize(getContext(), 12);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isInEditMode()) {
            SeatmapLoader loader = new SeatmapLoader(getContext(), new OptionsState(), new SeatmapLoader.Callback() {
                @Override public void onSeatmapSelectedSeatsLoaded(String batchId, Map<Integer, String> selectedSeats) {}
                @Override public void onSeatmapSeatsLoadError(Throwable error, String carriageId) {}
                @Override public void onSeatmapSeatsReserved(ReserveSeatmapSeatsFlow.Output body) {}
                @Override public void onSeatsLoaded(String carriageId, List<TransportSeats.Seat> seats) {}
            });
            setCarriages(loader, DisplayableCarriage.getMockCarriages());
            load();
            setRawScrollX(UiUtils.dp2pxOffset(getContext(), 1000));
        }
    }

    public CarriagesContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCarriageMargin = UiUtils.dp2pxSize(getContext(), 12);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (isInEditMode()) {
            SeatmapLoader loader = new SeatmapLoader(getContext(), new OptionsState(), new SeatmapLoader.Callback() {
                @Override public void onSeatmapSelectedSeatsLoaded(String batchId, Map<Integer, String> selectedSeats) {}
                @Override public void onSeatmapSeatsLoadError(Throwable error, String carriageId) {}
                @Override public void onSeatmapSeatsReserved(ReserveSeatmapSeatsFlow.Output body) {}
                @Override public void onSeatsLoaded(String carriageId, List<TransportSeats.Seat> seats) {}
            });
            setCarriages(loader, DisplayableCarriage.getMockCarriages());
            load();
            setRawScrollX(UiUtils.dp2pxOffset(getContext(), 1000));
        }
    }

    /**
     * Each carriage skips subscriptions that are already running, so calling this again is
     * harmless.
     */
    public void load() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((CarriageView) mContainer.getChildAt(i)).load();
        }
    }

    public void unload(boolean fullUnload) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((CarriageView) mContainer.getChildAt(i)).unload(fullUnload);
        }
        mHasFiredLoadEvent = false; // Reset so that listener is notified again when ready
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHasFiredLoadEvent = false; // Reset so that listener is notified again when ready
    }

    /**
     * Matches only bookable carriages and throws, rather than returning null, when no carriage has
     * the id.
     */
    public CarriageView getCarriagesView(String id) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            CarriageView child = (CarriageView) mContainer.getChildAt(i);
            if ((child.carriage instanceof BookableCarriage) && TextUtils.equals(id, ((BookableCarriage) child.carriage).carriage.id)) {
                return child;
            }
        }
        throw new IllegalArgumentException("Carriage with id " + id + " not found");
    }

    public void setHandler(ViewHandler handler) {
        mHandler = handler;
    }

    public void setCarriages(SeatmapLoader loader, List<DisplayableCarriage> carriages) {
        // The list goes to the superclass; setSeatmapState reads the inherited carriages list by
        // the same index as mContainer's children.
        super.setCarriages(carriages);
        LinearLayout.LayoutParams lp;
        for (DisplayableCarriage carriage : carriages) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = mCarriageMargin;
            mContainer.addView(new CarriageView(getContext(), loader, carriage, this), lp);
        }
    }

    public void setOverviewView(ITrainOverviewView overviewView) {
        mOverviewView = overviewView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mBenchmark.start("onLayout");
        super.onLayout(changed, l, t, r, b);
        mBenchmark.end();

        // The x-ray size depends on the scroll view's width, so it is updated on every layout pass
        if (!isInEditMode()) {
            // The x-ray fraction is viewport width over content width: a 1080 px view over a 5400
            // px row gives 0.2. Zero is guarded before dividing, and mOverviewView must be set
            // before the first layout.
            int childWidth = getChildAt(0).getWidth();
            if (childWidth == 0) {
                mOverviewView.setXRaySizePercent(0f);
            } else {
                mOverviewView.setXRaySizePercent(1f * getWidth() / childWidth);
            }
            // Checked on every layout pass because CarriageView.isLoaded needs a nonzero size,
            // which is only known after layout.
            checkIfLoaded();
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "detalj";
    }

    @Override
    protected int getEndForCarriage(int i) {
        // The right edge of the i-th carriage in the row's coordinates.
        return mContainer.getChildAt(i).getRight();
    }

    /**
     * Uses the first selected carriage, adding its left offset to the seat centre within it; with
     * none selected, it returns the middle of the row.
     */
    public int findSelectedSeatsCenter() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            CarriageView carriage = (CarriageView) mContainer.getChildAt(i);
            if (carriage.isSelected()) {
                return carriage.getLeft() + carriage.findSelectedSeatsCenterX();
            }
        }

        return mContainer.getWidth() / 2;
    }

    /**
     * The state is always stored but only applied once every carriage is loaded; otherwise
     * checkIfLoaded applies it later. The selected carriage gets the state's seat values as its
     * selection, and every other bookable carriage gets an empty set, which deselects all its
     * seats. A carriage missing from transportSeats gets null, which disables all its seats.
     */
    public void setSeatmapState(SeatmapState state) {
        mState = state;

        if (isLoaded()) {
            for (int i = 0; i < carriages.size(); i++) {
                DisplayableCarriage displayableCarriage = carriages.get(i);
                if (!(displayableCarriage instanceof BookableCarriage)) {
                    continue;
                }
                BookableCarriage carriage = (BookableCarriage) displayableCarriage;
                CarriageView carriageView = (CarriageView) mContainer.getChildAt(i);
                final Set<String> selectedSeats;
                if (CompareUtils.equals(carriage.carriage.id, state.selectedCarriageId)) {
                    selectedSeats = new HashSet<>(state.selectedSeats.values());
                    carriageView.setSelected(true);
                } else {
                    selectedSeats = Collections.emptySet();
                    carriageView.setSelected(false);
                }
                carriageView.setSeats(state.transportSeats.get(carriage.carriage.id), selectedSeats);
            }
        }
    }

    /**
     * Returns true for an empty row.
     */
    public boolean isLoaded() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            CarriageView child = (CarriageView) mContainer.getChildAt(i);
            if (!child.isLoaded()) {
                return false;
            }

        }
        return true;
    }

    private void checkIfLoaded() {
        // Returns early if the event has already fired or a carriage is not ready, so the handler
        // hears about readiness only once.
        if (mHasFiredLoadEvent || !isLoaded()) return;

        mHasFiredLoadEvent = true;

        if (mState != null) {
            setSeatmapState(mState);
        }

        // mHandler must be set before loading completes.
        mHandler.onSeatmapLoaded();
    }

    @Override
    public void onCarriageLoadFailed(CarriageView carriageView, Throwable throwable) {
        // Can be called for several carriages, or twice for one, so the handler may see more than
        // one failure.
        mHandler.onSeatmapLoadFailed(throwable);
    }

    @Override
    public void onSeatClicked(String carriageId, String seatId) {
        mHandler.onSeatClicked(carriageId, seatId);
    }

    public interface ViewHandler {
        void onSeatmapLoaded();
        void onSeatmapLoadFailed(Throwable throwable);
        void onSeatClicked(String carriageId, String seatId);
    }
}
