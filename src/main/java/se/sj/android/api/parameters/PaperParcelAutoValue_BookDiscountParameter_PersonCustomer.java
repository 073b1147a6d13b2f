/*
 * Stores a person customer's single string id in a Parcel and restores it.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_BookDiscountParameter_PersonCustomer {

  /**
   * {@code CREATOR.newArray(0)} must always return a zero length array
   */
  static final Parcelable.Creator<AutoValue_BookDiscountParameter_PersonCustomer> CREATOR = new Parcelable.Creator<AutoValue_BookDiscountParameter_PersonCustomer>() {
    @Override
    public AutoValue_BookDiscountParameter_PersonCustomer createFromParcel(Parcel source) {
      // With one field there is no order to keep yet, but any added field must be read here where
      // writeToParcel writes it.
      String id = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AutoValue_BookDiscountParameter_PersonCustomer(id);
    }

    @Override
    public AutoValue_BookDiscountParameter_PersonCustomer[] newArray(int size) {
      return new AutoValue_BookDiscountParameter_PersonCustomer[size];
    }
  };

  private PaperParcelAutoValue_BookDiscountParameter_PersonCustomer() {}

  static void writeToParcel(AutoValue_BookDiscountParameter_PersonCustomer value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.id(), dest, flags);
  }
}
