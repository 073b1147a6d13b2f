/*
 * Holds a journey's prices together with the instant they expire, as an immutable value whose
 * equality depends on both. The constructor throws NullPointerException when either argument is
 * null, so the accessors, toString, equals and hashCode never meet a null field.
 */
package se.sj.android.purchase.journey.timetable;

import java.time.Instant;
import se.sj.android.api.objects.SJAPIJourneyPrices;

// AutoValue's generated base of JourneyPricesWithExpiration (written as the generator would write it).
abstract class $AutoValue_JourneyPricesWithExpiration extends JourneyPricesWithExpiration {

  private final SJAPIJourneyPrices prices;
  private final Instant expiration;

  $AutoValue_JourneyPricesWithExpiration(
      SJAPIJourneyPrices prices,
      Instant expiration) {
    if (prices == null) {
      throw new NullPointerException("Null prices");
    }
    this.prices = prices;
    if (expiration == null) {
      throw new NullPointerException("Null expiration");
    }
    this.expiration = expiration;
  }

  @Override
  public SJAPIJourneyPrices prices() {
    return prices;
  }

  @Override
  public Instant expiration() {
    return expiration;
  }

  @Override
  public String toString() {
    return "JourneyPricesWithExpiration{"
        + "prices=" + prices + ", "
        + "expiration=" + expiration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any JourneyPricesWithExpiration through its accessors rather than its
    // fields, so another implementation compares equal when both parts match.
    if (o instanceof JourneyPricesWithExpiration) {
      JourneyPricesWithExpiration that = (JourneyPricesWithExpiration) o;
      return this.prices.equals(that.prices())
          && this.expiration.equals(that.expiration());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each XOR, so the order of the two fields affects the result,
    // and equal values always give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= prices.hashCode();
    h$ *= 1000003;
    h$ ^= expiration.hashCode();
    return h$;
  }

}
