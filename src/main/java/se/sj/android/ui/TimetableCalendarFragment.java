/*
 * Shows a scrollable calendar in a RecyclerView for picking a journey date. newInstance stores the
 * dates as ISO date strings and the validity periods as a wrapped parcelable in the arguments.
 * onViewCreated parses them back, loads them into the adapter state held in State, and connects
 * the adapter to the list. Tapping a date marks it as the selected journey in that state and tells
 * the registered listener. setSelectedDate and scrollToSelectedDate act on the same adapter state.
 */
package se.sj.android.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.Collection;
import java.util.List;

import org.joda.time.Interval;
import org.joda.time.LocalDate;

import se.sj.android.R;
import se.sj.android.purchase.timetable.CalendarDividerItemDecoration;
import se.sj.android.purchase.timetable.CalendarMonthItemDecoration;
import se.sj.android.purchase.timetable.TimetableCalendarAdapter;
import se.sj.android.purchase.timetable.TimetableCalendarAdapterState;
import se.sj.android.util.Parcels;

public class TimetableCalendarFragment extends StatefulBaseFragment<TimetableCalendarFragment.State>
{
    private static final String ARG_EARLIEST_JOURNEY_DATE = "earliest_journey_date";
    private static final String ARG_LAST_VALID_JOURNEY_DATE = "last_valid_journey_date";
    /**
     * This key carries the outbound journey date and the next key carries the return date, both in
     * newInstance and in onViewCreated, so the two must stay paired.
     */
    private static final String ARG_SELECTED_JOURNEY_DATE = "outbound_journey_date";
    private static final String ARG_OUTBOUND_JOURNEY_DATE = "return_journey_date";
    private static final String ARG_VALIDITY_PERIODS = "validity_period";

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    private OnDateSelectedListener mOnDateSelectedListener;

    public static TimetableCalendarFragment newInstance(LocalDate earliestDate,
        LocalDate latestDate, LocalDate outboundJourneyDate, LocalDate returnJourneyDate,
        Collection<Interval> validityPeriods)
    {
        final Bundle args = new Bundle(2);
        TimetableCalendarFragment fragment = new TimetableCalendarFragment();
        fragment.setArguments(args);

        // A null date stores a null string, which onViewCreated reads back as a null date; a
        // non-null date is stored as text such as 2020-05-17.
        args.putString(ARG_EARLIEST_JOURNEY_DATE, earliestDate == null ? null : earliestDate.toString());
        args.putString(ARG_LAST_VALID_JOURNEY_DATE, latestDate == null ? null : latestDate.toString());
        args.putString(ARG_SELECTED_JOURNEY_DATE, outboundJourneyDate == null ? null : outboundJourneyDate.toString());
        args.putString(ARG_OUTBOUND_JOURNEY_DATE, returnJourneyDate == null ? null : returnJourneyDate.toString());
        // The collection is read back as a List in onViewCreated, so it must be a list when
        // unwrapped.
        args.putParcelable(ARG_VALIDITY_PERIODS, Parcels.wrap(validityPeriods));

        return fragment;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener)
    {
        mOnDateSelectedListener = onDateSelectedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = getArguments();
        // Each string present is parsed with LocalDate.parse, so it must be in the ISO form that
        // toString produced.
        LocalDate earliestJourneyDate = args.getString(ARG_EARLIEST_JOURNEY_DATE) == null ? null : LocalDate.parse(args.getString(ARG_EARLIEST_JOURNEY_DATE));
        LocalDate latestValidDate = args.getString(ARG_LAST_VALID_JOURNEY_DATE) == null ? null : LocalDate.parse(args.getString(ARG_LAST_VALID_JOURNEY_DATE));
        LocalDate outboundJourneyDate = args.getString(ARG_SELECTED_JOURNEY_DATE) == null ? null : LocalDate.parse(args.getString(ARG_SELECTED_JOURNEY_DATE));
        LocalDate returnJourneyDate = args.getString(ARG_OUTBOUND_JOURNEY_DATE) == null ? null : LocalDate.parse(args.getString(ARG_OUTBOUND_JOURNEY_DATE));
        List<Interval> validityPeriods = (List<Interval>) Parcels.unwrap(args.getParcelable(ARG_VALIDITY_PERIODS));
        // The adapter state is reloaded from the arguments every time the view is created.
        state.adapterState.setData(earliestJourneyDate, latestValidDate,
            outboundJourneyDate, returnJourneyDate, validityPeriods);

        TimetableCalendarAdapter adapter = new TimetableCalendarAdapter(mRecyclerView.getContext(), state.adapterState);
        adapter.setItemClickListener((adapterState, viewHolder) -> {
            if (viewHolder instanceof TimetableCalendarAdapter.CalendarItemViewHolder)
            {
                // The adapter passes back its state as a general type; here it is cast back to the
                // calendar state it was built with.
                TimetableCalendarAdapterState calendarState = (TimetableCalendarAdapterState) adapterState;
                calendarState.setSelectedJourney(((TimetableCalendarAdapter.CalendarItemViewHolder) viewHolder).calendarDateItem);
                // A listener is optional; the selection is still stored in the state without one.
                if (mOnDateSelectedListener != null)
                {
                    mOnDateSelectedListener.onDateSelected(((TimetableCalendarAdapter.CalendarItemViewHolder) viewHolder).calendarDateItem.date);
                }
            }
        });
        mRecyclerView.addItemDecoration(new CalendarMonthItemDecoration(mRecyclerView.getContext()));
        mRecyclerView.addItemDecoration(new CalendarDividerItemDecoration(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHapticFeedbackEnabled(true);
        scrollToSelectedDate();
    }

    public void scrollToSelectedDate()
    {
        int proposedPosition = state.adapterState.getAdapterPositionForSelectedDate();
        // Only a position above 0 causes a scroll; 0 is already the top of the list, and lower
        // values leave the list where it is.
        if (proposedPosition > 0)
        {
            RecyclerView.LayoutManager tempLayoutManager = mRecyclerView.getLayoutManager();
            tempLayoutManager.scrollToPosition(proposedPosition);
        }
    }

    @Override
    public State createNewState()
    {
        return new State();
    }

    public void setSelectedDate(LocalDate date)
    {
        // Updates the stored state only: it neither scrolls the list nor notifies the listener.
        state.adapterState.setSelectedDate(date);
    }

    public interface OnDateSelectedListener
    {
        void onDateSelected(LocalDate date);
    }

    public static class State extends FragmentState
    {
        /**
         * Starts non-null so onViewCreated can call setData on it before anything else is stored.
         */
        public TimetableCalendarAdapterState adapterState = new TimetableCalendarAdapterState();
    }
}
