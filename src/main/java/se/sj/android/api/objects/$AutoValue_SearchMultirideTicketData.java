/*
 * Immutable value pairing a required map of discountSearchTokens, from string keys to string
 * values, with an optional latestDiscountStartDate; instances are compared and hashed by both
 * fields.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableMap;
import org.threeten.bp.LocalDate;

abstract class $AutoValue_SearchMultirideTicketData extends SearchMultirideTicketData {
  private final ImmutableMap<String, String> discountSearchTokens;
  private final LocalDate latestDiscountStartDate;

  $AutoValue_SearchMultirideTicketData(
      ImmutableMap<String, String> discountSearchTokens,
      LocalDate latestDiscountStartDate) {
    // Only the map is required; latestDiscountStartDate may be null and is stored without a check.
    if (discountSearchTokens == null) {
      throw new NullPointerException("Null discountSearchTokens");
    }
    this.discountSearchTokens = discountSearchTokens;
    this.latestDiscountStartDate = latestDiscountStartDate;
  }

  @Override
  public ImmutableMap<String, String> discountSearchTokens() {
    return discountSearchTokens;
  }

  @Override
  public LocalDate latestDiscountStartDate() {
    return latestDiscountStartDate;
  }

  @Override
  public String toString() {
    return "SearchMultirideTicketData{"
        + "discountSearchTokens=" + discountSearchTokens + ", "
        + "latestDiscountStartDate=" + latestDiscountStartDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchMultirideTicketData) {
      SearchMultirideTicketData that = (SearchMultirideTicketData) o;
      // The date is compared null-aware: two instances with equal maps and both dates null are
      // equal, but a null date never equals a set one.
      return this.discountSearchTokens.equals(that.discountSearchTokens())
          && (this.latestDiscountStartDate == null ? that.latestDiscountStartDate() == null : this.latestDiscountStartDate.equals(that.latestDiscountStartDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= discountSearchTokens.hashCode();
    h$ *= 1000003;
    // A null date adds 0 after the multiply, so the hash is ((1000003 ^ mapHash) * 1000003) ^ 0.
    h$ ^= (latestDiscountStartDate == null) ? 0 : latestDiscountStartDate.hashCode();
    return h$;
  }
}
