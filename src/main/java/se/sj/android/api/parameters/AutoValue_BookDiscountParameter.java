/*
 * Makes the book discount parameter value Parcelable by delegating both reading, through CREATOR,
 * and writing to the PaperParcel-generated helper for this class.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;

import java.time.LocalDate;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_BookDiscountParameter extends $AutoValue_BookDiscountParameter {

	AutoValue_BookDiscountParameter(BookDiscountParameter.Consumer consumer, LocalDate date, String id, ImmutableList<BookDiscountParameter.Option> options) {
		super(consumer, date, id, options);
	}

	public static final Parcelable.Creator<AutoValue_BookDiscountParameter> CREATOR = PaperParcelAutoValue_BookDiscountParameter.CREATOR;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		PaperParcelAutoValue_BookDiscountParameter.writeToParcel(this, dest, flags);
	}

	@Override
	public int describeContents() {
		// Reports no special contents, such as file descriptors, in the parcel.
		return 0;
	}

}
