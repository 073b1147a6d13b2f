/*
 * Shows a full-screen calendar in a RecyclerView where the user picks outbound journey dates for a
 * repeat booking, up to a maximum count, and returns them to the caller. Arguments from
 * newInstance seed the shared RepeatBookingCalendarAdapterState, which both the adapter and this
 * fragment's saved State hold, so toggles made here show up in the adapter. The fragment handles
 * RecyclerView touches itself. A tap toggles one date, while a long press or a horizontal drag
 * starts a selection that sets every date the finger crosses to the same target state. A warning
 * bar tracks how close the selection is to the limit, and Done returns the chosen dates.
 */
package se.sj.android.purchase.timetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.transition.TransitionManager;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.joda.time.Interval;
import org.joda.time.LocalDate;

import se.sj.android.R;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.timetable.RepeatBookingCalendarAdapter.CalendarItemViewHolder;
import se.sj.android.ui.AlertDialogFragment;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.SlideUpTransition;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.DateUtils;
import se.sj.android.util.Parcels;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class RepeatBookingCalendarFragment extends StatefulBaseFragment<RepeatBookingCalendarFragment.State> implements RecyclerView.OnItemTouchListener {

    /**
     * This is the saved fragment state; the adapter state inside it is what gets parceled, so
     * selected dates survive recreation.
     */
    public static class State extends FragmentState {
        public RepeatBookingCalendarAdapterState adapterState = new RepeatBookingCalendarAdapterState();
    }

    private static final String ARG_MAX_JOURNEYS = "max_journeys";
    private static final String ARG_OUTBOUND_JOURNEY_DATE = "outbound_journey_date";
    private static final String ARG_RETURN_JOURNEY_DATE = "return_journey_date";
    private static final String ARG_VALIDITY_PERIODS = "validity_period";
    /**
     * This is the finger travel, in dp, beyond which a press stops counting as a tap or long
     * press; a horizontal move past it also starts a drag selection.
     */
    private static final int HORIZONTAL_THRESHOLD_DP = 48;
    private static final int REQUEST_ONBOARDING = 1;
    private static final String TAG_ONBOARDING_DIALOG = "tag_onboarding_dialog";

    /**
     * This main-thread handler is used only for the delayed long-press callback posted by
     * startTimer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.warning_bar)
    TextView mWarningBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private int mMaxJourneyCount;
    /**
     * True while a long-press callback is pending; it is cleared when the callback fires or is
     * cancelled.
     */
    private boolean mTimerActive;
    /**
     * This is the target state for every toggle in the current gesture, set on ACTION_DOWN to the
     * opposite of the pressed date's selection, so dragging over a mix of dates makes them all
     * alike.
     */
    private boolean mToggleToState;
    /**
     * True once a long press or a horizontal drag has started a selection; onInterceptTouchEvent
     * returns it, which tells the RecyclerView to route the gesture to onTouchEvent.
     */
    private boolean mSelectionActive;
    private float mXDown;
    private float mYDown;
    private float mThreshold;

    /**
     * Dates are stored as their ISO strings and parsed back in onViewCreated, and a null return
     * date stays null; validity periods are wrapped by Parcels.
     */
    public static RepeatBookingCalendarFragment newInstance(LocalDate outboundJourney, LocalDate returnJourney, List<Interval> validityPeriods, int maxJourneys) {
        Bundle args = new Bundle(4);
        RepeatBookingCalendarFragment fragment = new RepeatBookingCalendarFragment();
        args.putString(ARG_OUTBOUND_JOURNEY_DATE, outboundJourney == null ? null : outboundJourney.toString());
        args.putString(ARG_RETURN_JOURNEY_DATE, returnJourney == null ? null : returnJourney.toString());
        args.putParcelable(ARG_VALIDITY_PERIODS, Parcels.wrap(validityPeriods));
        args.putInt(ARG_MAX_JOURNEYS, maxJourneys);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public State createNewState() {
        return new State();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_repeat_booking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbarAsFullScreenDialogActionBar(mToolbar);

        Bundle args = getArguments();
        LocalDate outboundJourneyDate = LocalDate.parse(args.getString(ARG_OUTBOUND_JOURNEY_DATE));
        LocalDate returnJourneyDate = args.getString(ARG_RETURN_JOURNEY_DATE) == null ? null : LocalDate.parse(args.getString(ARG_RETURN_JOURNEY_DATE));
        //noinspection unchecked
        List<Interval> validityPeriods = (List<Interval>) Parcels.unwrap(args.getParcelable(ARG_VALIDITY_PERIODS));
        mMaxJourneyCount = args.getInt(ARG_MAX_JOURNEYS);

        // This runs on every view creation, including after a restore, and loads the argument
        // dates and periods into the same adapter state that the saved State holds.
        state.adapterState.setData(outboundJourneyDate, returnJourneyDate, validityPeriods);

        mRecyclerView.addItemDecoration(new CalendarMonthItemDecoration(mRecyclerView.getContext()));
        mRecyclerView.addItemDecoration(new CalendarDividerItemDecoration(mRecyclerView.getContext()));
        // The adapter receives the same adapterState object, so changes made through
        // toggleSelectedJourney are visible to it without copying.
        mRecyclerView.setAdapter(new RepeatBookingCalendarAdapter(mRecyclerView.getContext(), state.adapterState));
        mRecyclerView.setHapticFeedbackEnabled(true);

        initTouchListener();

        // The dialog is shown only on first creation, so it does not appear again after rotation
        // or a process restore.
        if (savedInstanceState == null) {
            showOnboardingDialog();
        }
    }

    private void showOnboardingDialog() {
        Preferences preferences = Preferences.getInstance(getContext());
        if (preferences.shouldShowRepeatBookingOnboardingDialog()) {
            final AlertDialogFragment dialog = new AlertDialogFragment.Builder(getContext())
                    .setTitle(getString(R.string.title_repeat_booking_onboarding_alert_dialog))
                    .setMessage(R.string.message_repeat_booking_onboarding_alert_dialog)
                    .setPositiveButton(android.R.string.ok)
                    .setNegativeButton(R.string.repeat_booking_onboarding_dismiss_dont_show_again)
                    .setTargetFragment(this, REQUEST_ONBOARDING)
                    .build();
            // The dialog targets this fragment with REQUEST_ONBOARDING, so its button result
            // arrives in onActivityResult.
            dialog.showAllowingStateLoss(getFragmentManager(), TAG_ONBOARDING_DIALOG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ONBOARDING:
                // The "don't show again" (negative) button was pressed
                if (resultCode == AlertDialogFragment.RESULT_NEGATIVE) {
                    Preferences.getInstance(getContext()).setShouldShowRepeatBookingOnboardingDialog(false);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initTouchListener() {
        // The 48 dp threshold is converted into pixels so it can be compared directly with
        // MotionEvent coordinates.
        mThreshold = UiUtils.dp2px(mRecyclerView.getContext(), HORIZONTAL_THRESHOLD_DP);
        mRecyclerView.addOnItemTouchListener(this);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Unused
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float x = e.getX();
                float diffX = Math.abs(x - mXDown);
                float y = e.getY();
                float diffY = Math.abs(y - mYDown);

                // Moving far enough on either axis means the gesture is not a long press, so the
                // pending callback is dropped.
                if (mTimerActive && (diffX > mThreshold || diffY > mThreshold)) {
                    cancelTimer();
                }

                // Detect dominant gesture and check distance
                if (diffX > diffY && diffX > mThreshold) {
                    // This happens only on the first qualifying move: the date under the down
                    // point is toggled here because onTouchEvent only sees the dates under later
                    // finger positions.
                    if (!mSelectionActive) {
                        toggleDate(findCalendarItemViewHolderUnder(rv, mXDown, mYDown));
                    }
                    mSelectionActive = true;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN:
                mXDown = e.getX();
                mYDown = e.getY();
                mSelectionActive = false;
                RepeatBookingCalendarAdapter.CalendarItemViewHolder downViewHolder = findCalendarItemViewHolderUnder(rv, e.getX(), e.getY());
                // Only enabled date cells start the long-press timer and set the gesture's target
                // state.
                if (downViewHolder != null && downViewHolder.calendarDateItem != null && downViewHolder.calendarDateItem.enabled) {
                    startTimer(downViewHolder);
                    // If the date is selected toggle to not-selected and vice versa
                    mToggleToState = !downViewHolder.calendarDateItem.selected;
                }

                // Intercept this event to keep receiving events
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A timer still pending at release means a short tap, so the date under the
                // release point is toggled; after a long press or a drag the timer is already
                // cleared and nothing more is toggled here.
                if (mTimerActive) {
                    toggleDate(findCalendarItemViewHolderUnder(rv, e.getX(), e.getY()));
                    cancelTimer();
                }
                mSelectionActive = false;
                break;
        }

        // This returns false for a plain tap or scroll, letting the RecyclerView handle it, and
        // true once a selection is active.
        return mSelectionActive;
    }

    /**
     * After the system long-press timeout, the pressed date is toggled with haptic feedback and
     * selection mode starts for the rest of the gesture.
     */
    private void startTimer(CalendarItemViewHolder holder) {
        mTimerActive = true;
        mHandler.postDelayed(() -> {
            mSelectionActive = true;
            mTimerActive = false;
            mRecyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            toggleDate(holder);
        }, ViewConfiguration.getLongPressTimeout());
    }

    private void cancelTimer() {
        mTimerActive = false;
        // This removes every pending callback on the handler, which in this code is only ever the
        // long-press runnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    private CalendarItemViewHolder findCalendarItemViewHolderUnder(RecyclerView rv, float x, float y) {
        View childViewUnder = rv.findChildViewUnder(x, y);
        if (childViewUnder == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(childViewUnder);
        // Views whose holders are of any other type give null, which toggleDate ignores.
        return viewHolder instanceof CalendarItemViewHolder ? (CalendarItemViewHolder) viewHolder : null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // This is called for the rest of an intercepted gesture; each event toggles the date under
        // the finger toward mToggleToState, so dragging sets a run of dates.
        toggleDate(findCalendarItemViewHolderUnder(rv, e.getX(), e.getY()));
    }

    private void toggleDate(CalendarItemViewHolder holder) {
        if (holder != null && holder.calendarDateItem != null) {
            int numberSelected = state.adapterState.numberOfSelectedDates();
            // Selecting is refused once the limit is reached, but deselecting is always allowed;
            // for example, with a limit of 10 and 10 dates chosen, only deselects go through.
            if (numberSelected < mMaxJourneyCount || !mToggleToState) {
                state.adapterState.toggleSelectedJourney((RepeatBookingCalendarDateItem) holder.calendarDateItem, mToggleToState);
                updateWarningBar();
            }
        }
    }

    private void updateWarningBar() {
        int numberSelected = state.adapterState.numberOfSelectedDates();
        // The bar appears within four of the limit: with a limit of 10 it shows from 6 selected
        // dates on, and its count text is refreshed on each call.
        boolean show = numberSelected + 4 >= mMaxJourneyCount;
        if (show) {
            mWarningBar.setText(getString(R.string.warning_max_dates_selected, numberSelected, mMaxJourneyCount));
        }

        // The view tag caches the last visibility decision so the slide transition runs only when
        // visibility actually changes; null means visibility has not been set yet.
        Boolean isShowing = (Boolean) mWarningBar.getTag();
        if (isShowing == null || isShowing != show) {
            mWarningBar.setTag(show);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TransitionManager.beginDelayedTransition((ViewGroup) getView(), new SlideUpTransition()
                        .addTarget(mWarningBar));
            }
            // INVISIBLE rather than GONE keeps the bar's space reserved, so the layout around it
            // does not shift.
            mWarningBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick
    public void onDoneClicked() {
        // Only the selected outbound dates are returned, wrapped by Parcels under the
        // repeat-journey-dates extra.
        List<LocalDate> selectedDates = state.adapterState.getSelectedOutboundJourneyDates();
        finishWithResult(Activity.RESULT_OK, new Intent().putExtra("se.sj.android.intent.extra.EXTRA_REPEAT_JOURNEY_DATES", Parcels.wrap(selectedDates)));
    }

}
