/*
 * For each selected outbound date, searches for a journey matching the outbound template. When a
 * return template exists, it also searches a return date shifted by the same number of days as
 * between the two templates. Each search is a FindAndMatchJourneyFlow tracked in mFlows, and
 * results go into mResult keyed by date and direction. When the last running flow completes, the
 * fragment finishes with all results in an intent, while any error other than too many attempts
 * finishes it with that error. Flows start in onStart and are cancelled in onStop, and kept
 * results make a restart skip searches already done.
 */
package se.sj.android.purchase.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.melsanor.apputils.flows.MaxAttemptsExceededException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.FindAndMatchJourneyFlow;
import se.sj.android.api.parameters.TimetableFilterParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.timetable.TimetableParameter;
import se.sj.android.ui.BaseFragment;
import se.sj.android.util.Parcels;

public class FindMatchingRepeatJourneysFragment extends BaseFragment {

    private static final String ARG_MATCH_REPEAT_JOURNEYS_PARAMETER = "match_repeat_journeys_parameter";
    @BindView protected Toolbar toolbar;
    @BindView protected ProgressBar progressBar;
    @BindView TextView mProgressTextView;
    private MatchRepeatJourneysParameter mParameter;

    /**
     * Flows still running; an empty set means no search is pending.
     */
    final Set<FindAndMatchJourneyFlow> mFlows = Collections.newSetFromMap(new ArrayMap<>());
    /**
     * Results keyed by (date, outbound), so the same date in both directions is kept apart and no
     * key is searched twice.
     */
    final ArrayMap<Pair<LocalDate, Boolean>, JourneyDetails> mResult = new ArrayMap<>();

    public FindMatchingRepeatJourneysFragment() {
    }

    public static FindMatchingRepeatJourneysFragment newInstance(MatchRepeatJourneysParameter parameter) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MATCH_REPEAT_JOURNEYS_PARAMETER, Parcels.wrap(parameter));
        FindMatchingRepeatJourneysFragment fragment = new FindMatchingRepeatJourneysFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parameter wrapped by newInstance, so the fragment must be created through it.
        mParameter = Parcels.unwrap(getArguments().getParcelable(ARG_MATCH_REPEAT_JOURNEYS_PARAMETER));

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_matching_repeat_journeys, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonInitToolbar(toolbar);
    }

    private void startFlow(LocalDate date, boolean outbound) {
        Pair<LocalDate, Boolean> key = new Pair<>(date, outbound);
        // Hits when a date appears twice in the selection, or when onStart runs again after
        // onStop.
        if (mResult.containsKey(key)) {
            // Result already fetched, don't refetch
            return;
        }
        TimetableParameter timetableParameter = createTimeTableParameter(date, outbound);
        TimetableFilterParameter filterParameter = createFilterParameter(outbound);
        // The return template is read only when outbound is false, and onStart asks for that only
        // if a return template exists.
        JourneyDetails template = outbound ? mParameter.templateOutboundJourneyDetails : mParameter.templateReturnJourneyDetails;
        FindAndMatchJourneyFlow findAndMatchJourneyFlow = new FindAndMatchJourneyFlow(
            getContext(), template, getPricingTokenKey());
        // Added before start, so a completion reported during start still finds and removes this
        // flow.
        mFlows.add(findAndMatchJourneyFlow);
        findAndMatchJourneyFlow.start(
            new Pair<>(timetableParameter.searchData, filterParameter),
            new ParsedCallback<JourneyDetails>() {
                @Override
                public void onSuccess(JourneyDetails journeyDetails) {
                    // The result keeps the filter its search was made with.
                    journeyDetails.timetableFilter = filterParameter;
                    mResult.put(key, journeyDetails);
                    super.onSuccess(journeyDetails);
                }

                @Override
                public void onError(Throwable t) {
                    if (t instanceof MaxAttemptsExceededException) {
                        // Too many attempts is not fatal: a JourneyDetails built only from the
                        // date and direction is stored as the result instead.
                        onSuccess(new JourneyDetails(date, outbound));
                    } else {
                        // Any other error ends the whole search.
                        finishWithError(t);
                    }
                }

                @Override
                protected void onComplete() {
                    super.onComplete();
                    // Runs for each finished flow, so the flow that leaves the set empty delivers
                    // the result.
                    mFlows.remove(findAndMatchJourneyFlow);
                    onFlowComplete();
                }
            });
    }

    void onFlowComplete() {
        if (mFlows.size() == 0) {
            // Results come in ArrayMap value order, not in date order.
            finishWithResult(Activity.RESULT_OK,
                             new Intent().putParcelableArrayListExtra(
                                 "se.sj.android.intent.extra.EXTRA_MATCHED_REPEAT_JOURNEYS",
                                 new ArrayList<>(mResult.values())));
        }
    }

    private String getPricingTokenKey() {
        // A company contract key takes priority; otherwise the outbound template's total price
        // chooses POINTS or STANDARD.
        return mParameter.companyContractKey != null
               ? mParameter.companyContractKey
               : mParameter.templateOutboundJourneyDetails.calculateTotalPrice().isPointsPrice()
                 ? "POINTS"
                 : "STANDARD";
    }

    private TimetableFilterParameter createFilterParameter(boolean outbound) {
        return outbound
               ? mParameter.templateOutboundJourneyDetails.timetableFilter
               : mParameter.templateReturnJourneyDetails.timetableFilter;
    }

    private TimetableParameter createTimeTableParameter(LocalDate date, boolean outbound) {
        TimetableParameter parameter = new TimetableParameter();
        // Each search gets its own copy() result, and the date and travellers below are then set
        // on it.
        parameter.searchData = outbound
                               ? (TimetableSearchDataParameter)mParameter.outboundSearchData.copy()
                               : (TimetableSearchDataParameter)mParameter.returnSearchData.copy();
        parameter.isOutbound = outbound;
        // The search starts at midnight of the given date.
        parameter.earliestDate = date.toDateTimeAtStartOfDay();
        parameter.searchData.journeyDate = date;
        parameter.searchData.setTravellers(getContext(), mParameter.travellers);
        return parameter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start search
        int returnDeltaDays;
        // -1 marks a one-way trip, so no return searches run.
        if (mParameter.templateReturnJourneyDetails == null) {
            returnDeltaDays = -1;
        } else {
            // Whole days between the template departures. For example, out on the 3rd and back on
            // the 5th gives 2, so an outbound on the 10th pairs with a return on the 12th.
            Period p = new Period(
                mParameter.templateOutboundJourneyDetails.journey.departureDate,
                mParameter.templateReturnJourneyDetails.journey.departureDate,
                PeriodType.days());
            returnDeltaDays = Math.abs(p.getDays());
        }
        for (LocalDate bookingDate : mParameter.selectedOutboundDates) {
            startFlow(bookingDate, true);
            if (returnDeltaDays >= 0) {
                startFlow(bookingDate.plusDays(returnDeltaDays), false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Running flows are cancelled and forgotten, but results stay, so the next onStart fetches
        // only the missing keys.
        ApiUtils.cancel(mFlows);
        mFlows.clear();
    }
}
