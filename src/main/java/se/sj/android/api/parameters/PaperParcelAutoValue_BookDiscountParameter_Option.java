/*
 * Moves a book-discount option, an option id string plus a location parameter, into and out of a
 * Parcel. The id is written first and the location second, and createFromParcel reads them in that
 * same order.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAutoValue_BookDiscountParameter_Option {

  static final TypeAdapter<BasicObjectParameter> BASIC_OBJECT_PARAMETER_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * {@code CREATOR.newArray(0)} must always return a zero length array
   */
  static final Parcelable.Creator<AutoValue_BookDiscountParameter_Option> CREATOR = new Parcelable.Creator<AutoValue_BookDiscountParameter_Option>() {
    @Override
    public AutoValue_BookDiscountParameter_Option createFromParcel(Parcel source) {
      // The id is read before the location, mirroring writeToParcel.
      String optionId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      BasicObjectParameter location = BASIC_OBJECT_PARAMETER_PARCELABLE_ADAPTER.readFromParcel(source);
      return new AutoValue_BookDiscountParameter_Option(
          optionId,
          location);
    }

    @Override
    public AutoValue_BookDiscountParameter_Option[] newArray(int size) {
      return new AutoValue_BookDiscountParameter_Option[size];
    }
  };

  private PaperParcelAutoValue_BookDiscountParameter_Option() {}

  static void writeToParcel(AutoValue_BookDiscountParameter_Option value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.optionId(), dest, flags);
    BASIC_OBJECT_PARAMETER_PARCELABLE_ADAPTER.writeToParcel(value.location(), dest, flags);
  }
}
