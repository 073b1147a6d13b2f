/*
 * Pairs a service group key and a ticket number with the TicketText shown for them; none of the
 * three is required, and the constructor stores whatever it receives.
 */
package se.sj.android.api.objects;

abstract class $AutoValue_TicketTexts_Element extends TicketTexts.Element {
  private final ServiceGroupElementKey serviceGroupKey;
  private final TicketText ticketText;
  private final String ticketNumber;

  $AutoValue_TicketTexts_Element(
      ServiceGroupElementKey serviceGroupKey,
      TicketText ticketText,
      String ticketNumber) {
    this.serviceGroupKey = serviceGroupKey;
    this.ticketText = ticketText;
    this.ticketNumber = ticketNumber;
  }

  @Override
  public ServiceGroupElementKey serviceGroupKey() {
    return serviceGroupKey;
  }

  @Override
  public TicketText ticketText() {
    return ticketText;
  }

  @Override
  public String ticketNumber() {
    return ticketNumber;
  }

  @Override
  public String toString() {
    return "Element{"
        + "serviceGroupKey=" + serviceGroupKey + ", "
        + "ticketText=" + ticketText + ", "
        + "ticketNumber=" + ticketNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Works against any TicketTexts.Element through its accessors and compares ticketText with
    // TicketText's own equals, so two elements whose texts match are equal even when they hold
    // distinct TicketText instances.
    if (o instanceof TicketTexts.Element) {
      TicketTexts.Element that = (TicketTexts.Element) o;
      return (this.serviceGroupKey == null ? that.serviceGroupKey() == null : this.serviceGroupKey.equals(that.serviceGroupKey()))
          && (this.ticketText == null ? that.ticketText() == null : this.ticketText.equals(that.ticketText()))
          && (this.ticketNumber == null ? that.ticketNumber() == null : this.ticketNumber.equals(that.ticketNumber()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes in field order with 0 for each null, folding in the nested TicketText hash, which in
    // turn covers all nine of its texts.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (serviceGroupKey == null) ? 0 : serviceGroupKey.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketText == null) ? 0 : ticketText.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketNumber == null) ? 0 : ticketNumber.hashCode();
    return h$;
  }
}
