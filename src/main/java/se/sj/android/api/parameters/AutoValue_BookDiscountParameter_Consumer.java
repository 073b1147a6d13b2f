/*
 * Parcelable form of the book discount consumer value, which holds a person and an id; CREATOR and
 * writeToParcel both delegate to the PaperParcel-generated helper, so reading and writing are
 * defined in one generated place.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

@PaperParcel
final class AutoValue_BookDiscountParameter_Consumer extends $AutoValue_BookDiscountParameter_Consumer {

	AutoValue_BookDiscountParameter_Consumer(BookDiscountParameter.PersonCustomer person, String id) {
		super(person, id);
	}

	public static final Parcelable.Creator<AutoValue_BookDiscountParameter_Consumer> CREATOR = PaperParcelAutoValue_BookDiscountParameter_Consumer.CREATOR;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		PaperParcelAutoValue_BookDiscountParameter_Consumer.writeToParcel(this, dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
