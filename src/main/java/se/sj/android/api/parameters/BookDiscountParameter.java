/*
 * Request body for booking a discount: a consumer, a start date, a price token and a list of
 * booking options, each built through a static create method. Every nested value type has its own
 * Moshi adapter factory, which lets Moshi serialize the nested consumer, customer and option
 * objects. Consumer.create takes a bare customer ID and wraps it in a PersonCustomer, so the
 * customer ends up one level deeper in the nested structure.
 */
package se.sj.android.api.parameters;

import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

import java.time.LocalDate;

@AutoValue
public abstract class BookDiscountParameter implements Parcelable {

  /**
   * bookingOptions is passed through ImmutableList.copyOf so that the stored value matches the
   * ImmutableList type that bookingOptions() declares.
   */
  public static BookDiscountParameter create(Consumer consumer, LocalDate startDate, String discountPriceToken, List<Option> bookingOptions) {
    return new AutoValue_BookDiscountParameter(consumer, startDate, discountPriceToken, ImmutableList.copyOf(bookingOptions));
  }

  /**
   * The adapter comes from the $-prefixed intermediate class, not from the final AutoValue
   * subclass.
   */
  public static JsonAdapter<BookDiscountParameter> jsonAdapter(Moshi moshi) {
    return new $AutoValue_BookDiscountParameter.MoshiJsonAdapter(moshi);
  }

  public abstract Consumer consumer();

  public abstract LocalDate startDate();

  public abstract String discountPriceToken();

  public abstract ImmutableList<Option> bookingOptions();

  @AutoValue
  public abstract static class Consumer implements Parcelable {

    public static Consumer create(String personCustomerId, String loyaltyId) {
      // The plain ID is turned into a PersonCustomer here, so callers never build that wrapper
      // themselves.
      return new AutoValue_BookDiscountParameter_Consumer(PersonCustomer.create(personCustomerId), loyaltyId);
    }

    public static JsonAdapter<Consumer> jsonAdapter(Moshi moshi) {
      return new $AutoValue_BookDiscountParameter_Consumer.MoshiJsonAdapter(moshi);
    }

    public abstract PersonCustomer personCustomer();

    public abstract String loyaltyId();

  }

  @AutoValue
  public abstract static class Option implements Parcelable {

    public static Option create(String optionId, BasicObjectParameter location) {
      // location is stored as given, with no conversion or copy.
      return new AutoValue_BookDiscountParameter_Option(optionId, location);
    }

    public static JsonAdapter<Option> jsonAdapter(Moshi moshi) {
      return new $AutoValue_BookDiscountParameter_Option.MoshiJsonAdapter(moshi);
    }

    public abstract String optionId();

    public abstract BasicObjectParameter location();

  }

  @AutoValue
  public abstract static class PersonCustomer implements Parcelable {

    public static PersonCustomer create(String personCustomerId) {
      return new AutoValue_BookDiscountParameter_PersonCustomer(personCustomerId);
    }

    public static JsonAdapter<PersonCustomer> jsonAdapter(Moshi moshi) {
      return new $AutoValue_BookDiscountParameter_PersonCustomer.MoshiJsonAdapter(moshi);
    }

    /**
     * The only field, filled from the personCustomerId that Consumer.create passes in.
     */
    public abstract String id();

  }

}
