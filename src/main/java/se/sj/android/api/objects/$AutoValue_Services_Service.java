/*
 * Carries one service reference made of a group item key, a ticket number and a consumer id, all
 * required: the constructor checks them in parameter order and throws NullPointerException naming
 * the first null one, so equals, hashCode and toString never guard against null.
 */
package se.sj.android.api.objects;

abstract class $AutoValue_Services_Service extends Services.Service {
  private final ServiceGroupItemKey serviceGroupItemKey;
  private final String ticketNumber;
  private final String consumerId;

  $AutoValue_Services_Service(
      ServiceGroupItemKey serviceGroupItemKey,
      String ticketNumber,
      String consumerId) {
    if (serviceGroupItemKey == null) {
      throw new NullPointerException("Null serviceGroupItemKey");
    }
    this.serviceGroupItemKey = serviceGroupItemKey;
    if (ticketNumber == null) {
      throw new NullPointerException("Null ticketNumber");
    }
    this.ticketNumber = ticketNumber;
    if (consumerId == null) {
      throw new NullPointerException("Null consumerId");
    }
    this.consumerId = consumerId;
  }

  @Override
  public ServiceGroupItemKey serviceGroupItemKey() {
    return serviceGroupItemKey;
  }

  @Override
  public String ticketNumber() {
    return ticketNumber;
  }

  @Override
  public String consumerId() {
    return consumerId;
  }

  @Override
  public String toString() {
    return "Service{"
        + "serviceGroupItemKey=" + serviceGroupItemKey + ", "
        + "ticketNumber=" + ticketNumber + ", "
        + "consumerId=" + consumerId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other side through its accessors rather than its fields, so any Services.Service
    // implementation holding the same three values counts as equal.
    if (o instanceof Services.Service) {
      Services.Service that = (Services.Service) o;
      return this.serviceGroupItemKey.equals(that.serviceGroupItemKey())
          && this.ticketNumber.equals(that.ticketNumber())
          && this.consumerId.equals(that.consumerId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping; the
    // multiply between steps ties each hash to its position, so swapping the ticket number and
    // consumer id values changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= serviceGroupItemKey.hashCode();
    h$ *= 1000003;
    h$ ^= ticketNumber.hashCode();
    h$ *= 1000003;
    h$ ^= consumerId.hashCode();
    return h$;
  }
}
