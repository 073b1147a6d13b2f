/*
 * Shows a 24-hour time picker dialog and reports the chosen time back to the target fragment
 * through its onActivityResult. Builder writes the initial time into the fragment arguments,
 * defaulting to the current time. A chosen time comes back as RESULT_OK with an intent holding the
 * wrapped LocalTime. Cancelling sends RESULT_CANCELED with no intent. A target fragment must be
 * set before either of these happens.
 */
package se.sj.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import android.widget.TimePicker;

import org.joda.time.LocalTime;

import se.sj.android.util.Parcels;

public class TimePickerDialogFragment extends BaseDialogFragment implements TimePickerDialog.OnTimeSetListener
{
    private final static String ARG_SELECTED_TIME = "selected_time";

    public TimePickerDialogFragment() {}

    @Override
    protected Dialog onCreateDialog(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The argument is always present when the fragment comes from Builder, because its
        // constructor stores the current time.
        LocalTime selectedTime = (LocalTime) Parcels.unwrap(getArguments().getParcelable(ARG_SELECTED_TIME));
        // The last argument selects the 24-hour clock.
        return new TimePickerDialog(getContext(), getTheme(), this,
            selectedTime.getHourOfDay(), selectedTime.getMinuteOfHour(), true);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        Fragment targetFragment = getTargetFragment();
        targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        Fragment targetFragment = getTargetFragment();
        Intent resultIntent = new Intent()
            .putExtra("se.sj.android.intent.extra.TIME", Parcels.wrap(new LocalTime(hourOfDay, minute)));
        targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
    }

    public static class Builder extends DialogFragmentBuilder<Builder, TimePickerDialogFragment>
    {
        public Builder(Context context)
        {
            super(context);
            // Gives a default so onCreateDialog always finds a time; setSelectedTime overwrites
            // it.
            setSelectedTime(LocalTime.now());
        }

        public Builder setSelectedTime(LocalTime selectedTime)
        {
            arguments.putParcelable(ARG_SELECTED_TIME, Parcels.wrap(selectedTime));
            return this;
        }

        @Override
        protected TimePickerDialogFragment createFragment()
        {
            return new TimePickerDialogFragment();
        }
    }
}
