/*
 * Shows a date picker dialog whose initial, minimum and maximum dates come from fragment arguments
 * that the Builder sets as wrapped LocalDates. The dialog is built on a context whose resources
 * are replaced by a wrapper. A picked date is sent back to the target fragment as RESULT_OK with a
 * wrapped LocalDate extra. Cancelling reports RESULT_CANCELED with no data.
 */
package se.sj.android.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import android.widget.DatePicker;

import org.joda.time.LocalDate;

import se.sj.android.util.Parcels;

public class DatePickerDialogFragment extends BaseDialogFragment
  implements DatePickerDialog.OnDateSetListener {

	private static final String ARG_MIN_DATE = "min_date";
	private static final String ARG_MAX_DATE = "max_date";
	private static final String ARG_SELECTED_DATE = "selected_date";

	@Override
	protected Dialog onCreateDialog(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// The Builder always stores today's date unless setSelectedDate replaces it.
		LocalDate selectedDate = (LocalDate) Parcels.unwrap(bundle.getParcelable(ARG_SELECTED_DATE));

		Context context = new CustomResourcesContextWrapper(
		  getContext(),
		  new SamsungDatePickerResourceWrapper(getResources())
		);

		// DatePickerDialog counts months from 0 while LocalDate counts from 1, so March (3) is
		// passed as 2.
		DatePickerDialog datePickerDialog = new DatePickerDialog(
		  context,
		  getTheme(),
		  this,
		  selectedDate.getYear(),
		  selectedDate.getMonthOfYear() - 1,
		  selectedDate.getDayOfMonth()
		);

		LocalDate minDate = (LocalDate) Parcels.unwrap(bundle.getParcelable(ARG_MIN_DATE));
		LocalDate maxDate = (LocalDate) Parcels.unwrap(bundle.getParcelable(ARG_MAX_DATE));

		// The bounds are only set when provided, each as the epoch millis of the start of that day
		// in the default time zone.
		if (minDate != null) {
			datePickerDialog.getDatePicker().setMinDate(minDate.toDateTimeAtStartOfDay().getMillis());
		}
		if (maxDate != null) {
			datePickerDialog.getDatePicker().setMaxDate(maxDate.toDateTimeAtStartOfDay().getMillis());
		}

		return datePickerDialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Intent intent = new Intent()
		  .putExtra("se.sj.android.intent.extra.DATE", Parcels.wrap(new LocalDate(year, monthOfYear + 1, dayOfMonth)));
		notifyTargetFragment(Activity.RESULT_OK, intent);
	}


	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		Fragment targetFragment = getTargetFragment();
		// A target fragment must be set before showing the dialog, because it is called here
		// without a null check.
		targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
	}

	public static class Builder extends DialogFragmentBuilder<Builder, DatePickerDialogFragment> {

		public Builder(Context context) {
			super(context);
			// Defaults the selection to today, so a dialog built without setSelectedDate opens on
			// the current date.
			setSelectedDate(LocalDate.now());
		}

		public Builder setSelectedDate(LocalDate selectedDate) {
			arguments.putParcelable(ARG_SELECTED_DATE, Parcels.wrap(selectedDate));
			return this;
		}

		public Builder setMinDate(LocalDate minDate) {
			arguments.putParcelable(ARG_MIN_DATE, Parcels.wrap(minDate));
			return this;
		}

		public Builder setMaxDate(LocalDate maxDate) {
			arguments.putParcelable(ARG_MAX_DATE, Parcels.wrap(maxDate));
			return this;
		}

		@Override
		protected DatePickerDialogFragment createFragment() {
			return new DatePickerDialogFragment();
		}
	}
}
