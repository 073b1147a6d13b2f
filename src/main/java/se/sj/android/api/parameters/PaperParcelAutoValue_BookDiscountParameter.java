/*
 * Writes a book-discount parameter into an Android Parcel and rebuilds it, field by field, with
 * one adapter per field type. writeToParcel emits the consumer, start date, price token and option
 * list in that order, and CREATOR.createFromParcel reads them back in the same order before
 * calling the value's constructor. The two sides must change together, or each field is read from
 * another field's position.
 */
package se.sj.android.api.parameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;

import java.time.LocalDate;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

import se.sj.android.parcels.adapters.ImmutableListTypeAdapter;
import se.sj.android.parcels.adapters.LocalDateTypeAdapter;

final class PaperParcelAutoValue_BookDiscountParameter {

  /**
   * Static adapters are built once and shared by every read and write. The option adapter is also
   * passed to the list adapter below, so each list element is handled like a single option.
   */
  static final TypeAdapter<BookDiscountParameter.Consumer> BOOK_DISCOUNT_PARAMETER__CONSUMER_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<BookDiscountParameter.Option> BOOK_DISCOUNT_PARAMETER__OPTION_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * The raw cast lets the list adapter be stored under the element-specific type
   * ImmutableList<Option>.
   */
  static final TypeAdapter<ImmutableList<BookDiscountParameter.Option>> BOOK_DISCOUNT_PARAMETER__OPTION_IMMUTABLE_LIST_TYPE_ADAPTER = (TypeAdapter) new ImmutableListTypeAdapter<BookDiscountParameter.Option>(PaperParcelAutoValue_BookDiscountParameter.BOOK_DISCOUNT_PARAMETER__OPTION_PARCELABLE_ADAPTER);

  /**
   * {@code CREATOR.newArray(0)} must always return a zero length array
   */
  static final Parcelable.Creator<AutoValue_BookDiscountParameter> CREATOR = new Parcelable.Creator<AutoValue_BookDiscountParameter>() {
    @Override
    public AutoValue_BookDiscountParameter createFromParcel(Parcel source) {
      // The read order here must match writeToParcel: consumer, start date, token, then options.
      BookDiscountParameter.Consumer consumer = BOOK_DISCOUNT_PARAMETER__CONSUMER_PARCELABLE_ADAPTER.readFromParcel(source);
      LocalDate startDate = LocalDateTypeAdapter.INSTANCE.readFromParcel(source);
      String discountPriceToken = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      ImmutableList<BookDiscountParameter.Option> bookingOptions = BOOK_DISCOUNT_PARAMETER__OPTION_IMMUTABLE_LIST_TYPE_ADAPTER.readFromParcel(source);
      return new AutoValue_BookDiscountParameter(
          consumer,
          startDate,
          discountPriceToken,
          bookingOptions);
    }

    @Override
    public AutoValue_BookDiscountParameter[] newArray(int size) {
      return new AutoValue_BookDiscountParameter[size];
    }
  };

  /**
   * The class holds only static members, so the private constructor stops instances from being
   * made.
   */
  private PaperParcelAutoValue_BookDiscountParameter() {}

  static void writeToParcel(AutoValue_BookDiscountParameter value, Parcel dest, int flags) {
    // The option list is written last, after the three single values.
    BOOK_DISCOUNT_PARAMETER__CONSUMER_PARCELABLE_ADAPTER.writeToParcel(value.consumer(), dest, flags);
    LocalDateTypeAdapter.INSTANCE.writeToParcel(value.startDate(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.discountPriceToken(), dest, flags);
    BOOK_DISCOUNT_PARAMETER__OPTION_IMMUTABLE_LIST_TYPE_ADAPTER.writeToParcel(value.bookingOptions(), dest, flags);
  }
}
