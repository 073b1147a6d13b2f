/*
 * Immutable payment rule in which distribution, payment and the consumers map are required.
 * Contact information, invoice reference and address distribution may be null. equals treats a
 * null optional field as equal only to null, and hashCode counts it as 0.
 */
package se.sj.android.api.objects;

import java.util.Map;

abstract class $$AutoValue_PaymentRule extends PaymentRule {
  private final BasicObject distribution;
  private final BasicObject payment;
  private final ContactInformationRule contactInformation;
  private final Map<String, Map<String, ConsumerRule>> consumers;
  private final InvoiceReference invoiceReference;
  private final AddressDistribution addressDistribution;

  /**
   * Only distribution, payment and consumers are null-checked, in that order. The other three are
   * stored as given, including null.
   */
  $$AutoValue_PaymentRule(
      BasicObject distribution,
      BasicObject payment,
      ContactInformationRule contactInformation,
      Map<String, Map<String, ConsumerRule>> consumers,
      InvoiceReference invoiceReference,
      AddressDistribution addressDistribution) {
    if (distribution == null) {
      throw new NullPointerException("Null distribution");
    }
    this.distribution = distribution;
    if (payment == null) {
      throw new NullPointerException("Null payment");
    }
    this.payment = payment;
    this.contactInformation = contactInformation;
    if (consumers == null) {
      throw new NullPointerException("Null consumers");
    }
    // The map is kept by reference, so later changes to the caller's map show through consumers(),
    // equals and hashCode.
    this.consumers = consumers;
    this.invoiceReference = invoiceReference;
    this.addressDistribution = addressDistribution;
  }

  @Override
  public BasicObject distribution() {
    return distribution;
  }

  @Override
  public BasicObject payment() {
    return payment;
  }

  @Override
  public ContactInformationRule contactInformation() {
    return contactInformation;
  }

  @Override
  public Map<String, Map<String, ConsumerRule>> consumers() {
    return consumers;
  }

  @Override
  public InvoiceReference invoiceReference() {
    return invoiceReference;
  }

  @Override
  public AddressDistribution addressDistribution() {
    return addressDistribution;
  }

  @Override
  public String toString() {
    // Every field is printed, with nested objects and the map rendered by their own toString.
    return "PaymentRule{"
        + "distribution=" + distribution + ", "
        + "payment=" + payment + ", "
        + "contactInformation=" + contactInformation + ", "
        + "consumers=" + consumers + ", "
        + "invoiceReference=" + invoiceReference + ", "
        + "addressDistribution=" + addressDistribution
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PaymentRule is compared through its accessors. Each nullable field uses a ternary so
    // that a null on one side matches only a null on the other, and consumers is compared by map
    // contents.
    if (o instanceof PaymentRule) {
      PaymentRule that = (PaymentRule) o;
      return this.distribution.equals(that.distribution())
          && this.payment.equals(that.payment())
          && (this.contactInformation == null ? that.contactInformation() == null : this.contactInformation.equals(that.contactInformation()))
          && this.consumers.equals(that.consumers())
          && (this.invoiceReference == null ? that.invoiceReference() == null : this.invoiceReference.equals(that.invoiceReference()))
          && (this.addressDistribution == null ? that.addressDistribution() == null : this.addressDistribution.equals(that.addressDistribution()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null optional field XORs in 0. For example, a rule with no contact information mixes in 0
    // at that step after the multiply, and equal rules still hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= distribution.hashCode();
    h$ *= 1000003;
    h$ ^= payment.hashCode();
    h$ *= 1000003;
    h$ ^= (contactInformation == null) ? 0 : contactInformation.hashCode();
    h$ *= 1000003;
    h$ ^= consumers.hashCode();
    h$ *= 1000003;
    h$ ^= (invoiceReference == null) ? 0 : invoiceReference.hashCode();
    h$ *= 1000003;
    h$ ^= (addressDistribution == null) ? 0 : addressDistribution.hashCode();
    return h$;
  }
}
