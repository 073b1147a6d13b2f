/*
 * Holds the four values of a multiride ticket data search as an immutable value object: a loyalty
 * id, departure and arrival locations, and a consumer, all fixed at construction. The constructor
 * rejects null for every field except loyaltyId. As a result, equals and hashCode call methods on
 * the other three fields directly, and only loyaltyId needs a null branch. equals reads the other
 * object through its accessors, so it works against any SearchMultirideTicketDataParameter.
 */
package se.sj.android.api.parameters;

import se.sj.android.api.objects.BasicObject;

abstract class $AutoValue_SearchMultirideTicketDataParameter extends SearchMultirideTicketDataParameter {
  private final String loyaltyId;
  private final BasicObject departureLocation;
  private final BasicObject arrivalLocation;
  private final Consumer consumer;

  /**
   * Checks run in parameter order and stop at the first failure. For example, with both locations
   * null, the message is "Null departureLocation".
   */
  $AutoValue_SearchMultirideTicketDataParameter(
      String loyaltyId,
      BasicObject departureLocation,
      BasicObject arrivalLocation,
      Consumer consumer) {
    this.loyaltyId = loyaltyId;
    if (departureLocation == null) {
      throw new NullPointerException("Null departureLocation");
    }
    this.departureLocation = departureLocation;
    if (arrivalLocation == null) {
      throw new NullPointerException("Null arrivalLocation");
    }
    this.arrivalLocation = arrivalLocation;
    if (consumer == null) {
      throw new NullPointerException("Null consumer");
    }
    this.consumer = consumer;
  }

  @Override
  public String loyaltyId() {
    return loyaltyId;
  }

  @Override
  public BasicObject departureLocation() {
    return departureLocation;
  }

  @Override
  public BasicObject arrivalLocation() {
    return arrivalLocation;
  }

  @Override
  public Consumer consumer() {
    return consumer;
  }

  @Override
  public String toString() {
    return "SearchMultirideTicketDataParameter{"
        + "loyaltyId=" + loyaltyId + ", "
        + "departureLocation=" + departureLocation + ", "
        + "arrivalLocation=" + arrivalLocation + ", "
        + "consumer=" + consumer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchMultirideTicketDataParameter) {
      SearchMultirideTicketDataParameter that = (SearchMultirideTicketDataParameter) o;
      // loyaltyId is the only field that may be null. Two null ids count as equal, while a null
      // and a non-null id do not.
      return (this.loyaltyId == null ? that.loyaltyId() == null : this.loyaltyId.equals(that.loyaltyId()))
          && this.departureLocation.equals(that.departureLocation())
          && this.arrivalLocation.equals(that.arrivalLocation())
          && this.consumer.equals(that.consumer());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field is mixed in by multiplying by 1000003 and then XORing its hash,
    // so the result depends on field order. A null loyaltyId contributes 0, which keeps hashCode
    // consistent with equals treating two null ids as equal.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (loyaltyId == null) ? 0 : loyaltyId.hashCode();
    h$ *= 1000003;
    h$ ^= departureLocation.hashCode();
    h$ *= 1000003;
    h$ ^= arrivalLocation.hashCode();
    h$ *= 1000003;
    h$ ^= consumer.hashCode();
    return h$;
  }
}
