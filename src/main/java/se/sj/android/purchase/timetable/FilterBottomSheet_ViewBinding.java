/*
 * Binds FilterBottomSheet's five switch fields to views found by id in source, failing through
 * findRequiredViewAsType when a view is missing or of another type, and clears them again in
 * unbind.
 */
package se.sj.android.purchase.timetable;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.sj.android.R;

public class FilterBottomSheet_ViewBinding<T extends FilterBottomSheet> implements Unbinder {
    /**
     * Nulled at the end of unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    public FilterBottomSheet_ViewBinding(T target, View source) {
        this.target = target;

        target.mOnlySj = Utils.findRequiredViewAsType(source, R.id.only_sj, "field 'mOnlySj'", SwitchCompat.class);
        target.mBuses = Utils.findRequiredViewAsType(source, R.id.buses, "field 'mBuses'", SwitchCompat.class);
        target.mOnlyDirectJourneys = Utils.findRequiredViewAsType(source, R.id.only_direct_journeys, "field 'mOnlyDirectJourneys'", SwitchCompat.class);
        target.mExpressBuses = Utils.findRequiredViewAsType(source, R.id.express_buses, "field 'mExpressBuses'", SwitchCompat.class);
        target.mHighSpeedTrains = Utils.findRequiredViewAsType(source, R.id.high_speed_trains, "field 'mHighSpeedTrains'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mOnlySj = null;
        target.mBuses = null;
        target.mOnlyDirectJourneys = null;
        target.mExpressBuses = null;
        target.mHighSpeedTrains = null;

        this.target = null;
    }
}
