/*
 * Moves a book-discount consumer, made of a person customer and a loyalty id, into and out of a
 * Parcel. writeToParcel writes the person customer through its Parcelable adapter and then the
 * loyalty id as a string. CREATOR reads the same two fields in that order and passes them to the
 * value's constructor.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_BookDiscountParameter_Consumer {

  static final TypeAdapter<BookDiscountParameter.PersonCustomer> BOOK_DISCOUNT_PARAMETER__PERSON_CUSTOMER_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * {@code CREATOR.newArray(0)} must always return a zero length array
   */
  static final Parcelable.Creator<AutoValue_BookDiscountParameter_Consumer> CREATOR = new Parcelable.Creator<AutoValue_BookDiscountParameter_Consumer>() {
    @Override
    public AutoValue_BookDiscountParameter_Consumer createFromParcel(Parcel source) {
      // The person customer comes first and the loyalty id second, matching writeToParcel.
      BookDiscountParameter.PersonCustomer personCustomer = BOOK_DISCOUNT_PARAMETER__PERSON_CUSTOMER_PARCELABLE_ADAPTER.readFromParcel(source);
      String loyaltyId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AutoValue_BookDiscountParameter_Consumer(
          personCustomer,
          loyaltyId);
    }

    @Override
    public AutoValue_BookDiscountParameter_Consumer[] newArray(int size) {
      return new AutoValue_BookDiscountParameter_Consumer[size];
    }
  };

  private PaperParcelAutoValue_BookDiscountParameter_Consumer() {}

  static void writeToParcel(AutoValue_BookDiscountParameter_Consumer value, Parcel dest, int flags) {
    // Keep this order in step with createFromParcel above.
    BOOK_DISCOUNT_PARAMETER__PERSON_CUSTOMER_PARCELABLE_ADAPTER.writeToParcel(value.personCustomer(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.loyaltyId(), dest, flags);
  }
}
