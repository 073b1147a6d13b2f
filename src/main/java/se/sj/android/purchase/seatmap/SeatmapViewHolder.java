/*
 * Binds a SeatmapState to a seat-map item that holds a carriage strip, a train overview, labels
 * for the selected carriage, seats and characteristics, an error view and a progress bar. The
 * constructor links the overview and carriages container so they scroll together and starts
 * loading the carriages. bind pushes state into labels and child views, then updateVisibility
 * decides whether to show the map. The map is revealed only once both the coordinator and the
 * container report loaded. On the first reveal with animateNextAppearance set, a ValueAnimator
 * scrolls the container to the selection and blocks touch input until it ends or is cancelled.
 */
package se.sj.android.purchase.seatmap;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.melsanor.apputils.ui.recyclerview.RecyclableViewHolder;

import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import se.sj.android.R;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.OptionsPlacements;
import se.sj.android.util.AccessibilityUtils;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.NumericalStringComparator;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class SeatmapViewHolder extends RecyclerView.ViewHolder implements
        Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, RecyclableViewHolder, CarriagesContainerView.ViewHandler {

    private static final int FADE_DURATION = 500;

    private final SeatmapCoordinator mCoordinator;
    /**
     * Reused buffer that sorts the seat labels with NumericalStringComparator before they are
     * joined for display; as a TreeSet it also drops labels the comparator treats as equal.
     */
    private final SortedSet<String> mTempSelectedSeats = new TreeSet<>(NumericalStringComparator.INSTANCE);
    /**
     * The 0..1 range is only a placeholder; updateVisibility replaces it with setIntValues before
     * each start.
     */
    private final ValueAnimator mAnimator = ValueAnimator.ofInt(0, 1);
    public final List<DisplayableCarriage> carriages;
    private final OptionsAdapterListener mListener;

    public final TextView carriage;
    public final TextView seats;
    public final TextView characteristics;
    public final TrainOverviewView overviewView;
    public final CarriagesContainerView carriagesContainer;
    public final ContentLoadingProgressBar progressBar;
    public final TextView travelDirection;
    public final View error;
    public final TextView errorText;

    public SeatmapViewHolder(View itemView, SeatmapCoordinator coordinator, List<DisplayableCarriage> carriages,
                             OptionsAdapterListener listener) {
        super(itemView);
        this.mCoordinator = coordinator;
        this.carriages = carriages;
        this.mListener = listener;
        mAnimator.addUpdateListener(this);
        mAnimator.addListener(this);

        carriage = (TextView) itemView.findViewById(R.id.carriage);
        seats = (TextView) itemView.findViewById(R.id.seats);
        characteristics = (TextView) itemView.findViewById(R.id.characteristics);
        overviewView = (TrainOverviewView) itemView.findViewById(R.id.overview);
        carriagesContainer = (CarriagesContainerView) itemView.findViewById(R.id.carriages_container);
        progressBar = (ContentLoadingProgressBar) itemView.findViewById(R.id.progress_bar);
        travelDirection = (TextView) itemView.findViewById(R.id.travel_direction);
        error = itemView.findViewById(R.id.error);
        errorText = (TextView) itemView.findViewById(R.id.error_text);

        UiUtils.tintCompoundDrawablesWithTextColor(characteristics);
        String travelDirectionContentDescription = travelDirection.getText().toString();
        // FORWARD shows a left arrow and BACKWARD a right arrow, each with a matching word
        // appended to the content description; any other direction hides the label.
        switch (DisplayableCarriage.getDirection(carriages)) {
            case "FORWARD":
                UiUtils.setCompoundDrawableLeft(travelDirection, ThemeUtils.getTintedDrawable(travelDirection.getContext(), R.drawable.ic_arrow_back_black_24dp, travelDirection.getTextColors()));
                travelDirectionContentDescription += ", " + travelDirection.getContext().getString(R.string.content_description_left);
                break;
            case "BACKWARD":
                UiUtils.setCompoundDrawableRight(travelDirection, ThemeUtils.getTintedDrawable(travelDirection.getContext(), R.drawable.ic_arrow_forward_black_24dp, travelDirection.getTextColors()));
                travelDirectionContentDescription += ", " + travelDirection.getContext().getString(R.string.content_description_right);
                break;
            default:
                travelDirection.setVisibility(View.GONE);
                break;
        }
        travelDirection.setContentDescription(travelDirectionContentDescription);

        // The overview and container are registered as each other's co-scroll views so scrolling
        // one moves the other.
        overviewView.setCoScrollView(carriagesContainer);
        carriagesContainer.setOverviewView(overviewView);
        carriagesContainer.setCoScrollView(overviewView);
        carriagesContainer.setHandler(this);
        carriagesContainer.setCarriages(mCoordinator.loader, carriages);
        carriagesContainer.load();
        overviewView.setCarriages(carriages);

        // Views start hidden; updateVisibility shows them once loading completes.
        resetState();
    }

    private void resetState() {
        carriagesContainer.setVisibility(View.INVISIBLE);
        overviewView.setVisibility(View.INVISIBLE);
        hide(carriage);
        hide(seats);
    }

    private void hide(View view) {
        // Cancels any running fade first, so it cannot later bring back the view being hidden.
        view.animate().cancel();
        view.setVisibility(View.INVISIBLE);
    }

    @Override public void onRecycled() {
        resetState();
        // Passes the negation of the coordinator's seatmapAvailable flag to unload.
        carriagesContainer.unload(!mCoordinator.state.seatmapAvailable);
    }

    public List<String> findSeatsNear(String carriageId, String seat, int numberOfSeats) {
        CarriageView carriageView = carriagesContainer.getCarriagesView(carriageId);
        return carriageView.findSeatsNear(seat, numberOfSeats);
    }

    /**
     * updateVisibility runs last, after both views have received the state, because it may start
     * the reveal animation.
     */
    public void bind(SeatmapState state, OptionsPlacements.Placement placement) {
        carriagesContainer.load();
        updateSelectedSeats(state);
        updateSeatCharacteristics(state, placement);
        updateErrorView(state.error);
        carriagesContainer.setSeatmapState(state);
        overviewView.setSeatmapState(state);
        updateVisibility();
    }

    private void updateErrorView(int errorStringResourceId) {
        // A value of 0 means no error; any other value is used as a string resource id.
        if (errorStringResourceId == 0) {
            fadeOut(error);
        } else {
            errorText.setText(errorStringResourceId);
            fadeIn(error);
        }
    }

    private void updateSelectedSeats(SeatmapState state) {
        // With no seats selected, both labels fade out instead of showing stale values.
        if (CollectionUtils.isEmpty(state.selectedSeats)) {
            fadeOut(carriage);
            fadeOut(seats);
        } else {
            carriage.setText(state.selectedCarriageId);
            carriage.setContentDescription(carriage.getContext().getString(R.string.content_description_carriage_with_id, state.selectedCarriageId));
            mTempSelectedSeats.clear();
            mTempSelectedSeats.addAll(state.selectedSeats.values());
            seats.setText(TextUtils.join(", ", mTempSelectedSeats));
            seats.setContentDescription(AccessibilityUtils.formatSeats(seats.getContext(), mTempSelectedSeats));
            // The labels fade in only when the next appearance should animate; otherwise they
            // appear at once.
            if (mCoordinator.animateNextAppearance) {
                fadeIn(carriage);
                fadeIn(seats);
            } else {
                show(carriage);
                show(seats);
            }
        }
    }

    private void updateSeatCharacteristics(SeatmapState state, OptionsPlacements.Placement placement) {
        BasicObject characteristics = placement.getCharacteristics(state.characteristicId);
        Context context = this.characteristics.getContext();
        String characteristicsContentDescription;
        // With no matching characteristic or one with an empty id, a fallback label is shown and
        // the content description says nothing is selected.
        if (characteristics == null || TextUtils.isEmpty(characteristics.getId())) {
            this.characteristics.setText(R.string.label_placement_seatmap_characteristics);
            characteristicsContentDescription = context.getString(R.string.content_description_nothing);
        } else {
            characteristicsContentDescription = characteristics.getName();
            this.characteristics.setText(characteristicsContentDescription);
        }
        this.characteristics.setContentDescription(context.getString(R.string.content_description_characteristics, characteristicsContentDescription));
    }

    private void fadeOut(View view) {
        view.animate().cancel();
        // Only a visible view is faded, and it is set to INVISIBLE when the fade ends; its alpha
        // stays at 0, so fadeIn and show reset it.
        if (view.getVisibility() == View.VISIBLE) {
            view.animate()
                    .alpha(0f)
                    .setDuration(FADE_DURATION)
                    .withEndAction(() -> view.setVisibility(View.INVISIBLE));
        }
    }

    private void fadeIn(View view) {
        view.animate().cancel();
        // A hidden view starts from alpha 0; a visible one fades from its current alpha, such as
        // midway through a fade-out.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
        }
        view.animate()
                .alpha(1)
                .setDuration(FADE_DURATION);
    }

    private void show(View view) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // Alpha is reset because an earlier fadeOut leaves it at 0.
        view.setAlpha(1);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewHandler
    ///////////////////////////////////////////////////////////////////////////

    @Override public void onSeatClicked(String carriageId, String seatId) {
        mCoordinator.onSeatSelected(carriageId, seatId);
    }

    /**
     * The container has finished loading; recheck, since the map is shown only when the
     * coordinator is loaded as well.
     */
    @Override public void onSeatmapLoaded() {
        updateVisibility();
    }

    private void updateVisibility() {
        if (mCoordinator.isLoaded() && carriagesContainer.isLoaded()) {
            // The reveal runs only on the change from hidden to visible, so repeated bind calls do
            // not restart it.
            if (carriagesContainer.getVisibility() != View.VISIBLE) {
                mAnimator.cancel();
                carriagesContainer.setVisibility(View.VISIBLE);
                if (mCoordinator.animateNextAppearance) {
                    mAnimator.setDuration(1000);
                    mAnimator.setInterpolator(new DecelerateInterpolator());
                    // The start scroll lies left of the strip, scaled by the overview's x-ray
                    // size. Example: width 1000 and size percent 0.25 give -1000/2/0.25 = -2000.
                    int fromPosition = (int) (-carriagesContainer.getWidth() / 2.f / overviewView.getXRaySizePercent());
                    if (DisplayableCarriage.getDirection(carriages).equals("BACKWARD")) {
                        // For BACKWARD trains the start is mirrored past the end of the first
                        // child. Example: child width 5000 and -2000 give 5000 - (-2000) = 7000.
                        fromPosition = carriagesContainer.getChildAt(0).getWidth() - fromPosition;
                    }
                    // Target centres the selected seats on screen, clamped to a valid scroll.
                    // Example: centre 3000 and width 1000 give 3000 - 500 = 2500 before clamping.
                    int toPosition = carriagesContainer.clampScroll(carriagesContainer.findSelectedSeatsCenter() - carriagesContainer.getWidth() / 2);
                    carriagesContainer.setRawScrollX(fromPosition);
                    mAnimator.setIntValues(fromPosition, toPosition);
                    mAnimator.start();
                    fadeIn(overviewView);
                } else {
                    show(overviewView);
                    // Without the animation, drawable transitions skip to their final state and
                    // input is enabled at once, because no animator callback will do it.
                    itemView.jumpDrawablesToCurrentState();
                    carriagesContainer.setEnabled(true);
                    overviewView.setEnabled(true);
                }
                progressBar.hide();
                mListener.onSeatmapShown(this);
                // Cleared after the first reveal so later reveals and label updates happen without
                // animation.
                mCoordinator.animateNextAppearance = false;
            }
        } else {
            // If either side is not loaded, show progress, hide the map and stop any running
            // scroll animation.
            progressBar.show();
            hide(overviewView);
            carriagesContainer.setVisibility(View.INVISIBLE);
            mAnimator.cancel();
        }
    }

    @Override public void onSeatmapLoadFailed(Throwable throwable) {
        mCoordinator.onSeatmapLoadFailed(throwable);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Animator callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame moves the container to the animated scroll value between the start and target
        // positions.
        carriagesContainer.setRawScrollX((Integer) animation.getAnimatedValue());
    }

    @Override public void onAnimationStart(Animator animator) {
        // Touch input is disabled during the reveal so the user cannot fight the scroll; the end
        // and cancel callbacks re-enable it.
        overviewView.setEnabled(false);
        carriagesContainer.setEnabled(false);
    }

    @Override public void onAnimationEnd(Animator animator) {
        overviewView.setEnabled(true);
        carriagesContainer.setEnabled(true);
    }

    @Override public void onAnimationCancel(Animator animator) {
        overviewView.setEnabled(true);
        carriagesContainer.setEnabled(true);
    }

    @Override public void onAnimationRepeat(Animator animator) {

    }
}
