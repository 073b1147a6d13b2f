/*
 * Holds a discount booking request: the consumer, its start date, a price token and the chosen
 * booking options. All four values are required. Each is checked for null in the constructor, so
 * equals and hashCode can use them without null checks.
 */
package se.sj.android.api.parameters;

import com.melsanor.apputils.common.collect.ImmutableList;
import java.time.LocalDate;

abstract class $$AutoValue_BookDiscountParameter extends BookDiscountParameter {
  private final Consumer consumer;
  private final LocalDate startDate;
  private final String discountPriceToken;
  private final ImmutableList<Option> bookingOptions;

  $$AutoValue_BookDiscountParameter(
      Consumer consumer,
      LocalDate startDate,
      String discountPriceToken,
      ImmutableList<Option> bookingOptions) {
    // Each check comes right before its assignment, so the first null argument in parameter order
    // is the one named in the NullPointerException.
    if (consumer == null) {
      throw new NullPointerException("Null consumer");
    }
    this.consumer = consumer;
    if (startDate == null) {
      throw new NullPointerException("Null startDate");
    }
    this.startDate = startDate;
    if (discountPriceToken == null) {
      throw new NullPointerException("Null discountPriceToken");
    }
    this.discountPriceToken = discountPriceToken;
    if (bookingOptions == null) {
      throw new NullPointerException("Null bookingOptions");
    }
    this.bookingOptions = bookingOptions;
  }

  @Override
  public Consumer consumer() {
    return consumer;
  }

  @Override
  public LocalDate startDate() {
    return startDate;
  }

  @Override
  public String discountPriceToken() {
    return discountPriceToken;
  }

  @Override
  public ImmutableList<Option> bookingOptions() {
    return bookingOptions;
  }

  @Override
  public String toString() {
    return "BookDiscountParameter{"
        + "consumer=" + consumer + ", "
        + "startDate=" + startDate + ", "
        + "discountPriceToken=" + discountPriceToken + ", "
        + "bookingOptions=" + bookingOptions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookDiscountParameter) {
      BookDiscountParameter that = (BookDiscountParameter) o;
      // All four fields are known to be non-null, so they are compared with plain equals against
      // the other object's accessors, in the same order that hashCode folds them.
      return this.consumer.equals(that.consumer())
          && this.startDate.equals(that.startDate())
          && this.discountPriceToken.equals(that.discountPriceToken())
          && this.bookingOptions.equals(that.bookingOptions());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash is folded in declaration order, multiplying by 1000003 before each XOR, to
    // keep it consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= consumer.hashCode();
    h$ *= 1000003;
    h$ ^= startDate.hashCode();
    h$ *= 1000003;
    h$ ^= discountPriceToken.hashCode();
    h$ *= 1000003;
    h$ ^= bookingOptions.hashCode();
    return h$;
  }
}
