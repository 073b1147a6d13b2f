/*
 * Bottom sheet with five switches for filtering timetable results. newInstance stores the current
 * filter in the arguments. onViewCreated copies it into the switches only on first creation, so
 * switch states restored after recreation are not overwritten. onHide builds a new filter from the
 * switches each time the sheet hides and passes it to the target fragment with
 * RESULT_FILTER_UPDATED.
 */
package se.sj.android.purchase.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import se.sj.android.R;
import se.sj.android.api.parameters.TimetableFilterParameter;
import se.sj.android.ui.BottomSheetFragment;

public class FilterBottomSheet extends BottomSheetFragment {

    /**
     * Result code the target fragment receives along with the updated filter.
     */
    public static final int RESULT_FILTER_UPDATED = 2;

    private static final String ARG_FILTER_PARAMETER = "filter_parameter";
    @BindView(R.id.only_sj)
    SwitchCompat mOnlySj;
    @BindView(R.id.buses)
    SwitchCompat mBuses;
    @BindView(R.id.only_direct_journeys)
    SwitchCompat mOnlyDirectJourneys;
    @BindView(R.id.express_buses)
    SwitchCompat mExpressBuses;
    @BindView(R.id.high_speed_trains)
    SwitchCompat mHighSpeedTrains;

    public static FilterBottomSheet newInstance(TimetableFilterParameter parameter) {
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_FILTER_PARAMETER, parameter);

        FilterBottomSheet frag = new FilterBottomSheet();
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.bottomsheet_purchase_timetable_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
            Bundle args = getArguments();
            // The arguments must hold a filter, as newInstance provides; a missing one fails on
            // the first field read.
            TimetableFilterParameter parameter = args.getParcelable(ARG_FILTER_PARAMETER);

            mOnlySj.setChecked(parameter.onlySJ);
            mBuses.setChecked(parameter.buses);
            mOnlyDirectJourneys.setChecked(parameter.onlyDirectJourneys);
            mExpressBuses.setChecked(parameter.expressBuses);
            mHighSpeedTrains.setChecked(parameter.highSpeedTrains);
        }
    }

    @Override
    protected void onHide() {
        super.onHide();

        // A fresh object is filled from the switches, so the parameter passed to newInstance is
        // never modified.
        TimetableFilterParameter parameter = new TimetableFilterParameter();
        parameter.onlySJ = mOnlySj.isChecked();
        parameter.buses = mBuses.isChecked();
        parameter.onlyDirectJourneys = mOnlyDirectJourneys.isChecked();
        parameter.expressBuses = mExpressBuses.isChecked();
        parameter.highSpeedTrains = mHighSpeedTrains.isChecked();

        // Sent on every hide, even when no switch changed; the receiver reads the filter under
        // this extra key.
        notifyTargetFragment(RESULT_FILTER_UPDATED, new Intent().putExtra("se.sj.android.intent.extra.TIMETABLE_FILTER_PARAMETER", parameter));
    }
}
