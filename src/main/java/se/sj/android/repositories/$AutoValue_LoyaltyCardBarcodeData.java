/*
 * Immutable value holding six strings for a loyalty card barcode. The constructor rejects null for
 * every field except the first name and surname. Equality, hash code and text form each cover all
 * six fields, and null is allowed in the comparisons only for the two names.
 */
package se.sj.android.repositories;

/**
 * First name and surname may be null; the other four are required.
 */
abstract class $AutoValue_LoyaltyCardBarcodeData extends LoyaltyCardBarcodeData {

  private final String firstName;
  private final String memberNumber;
  private final String surName;
  private final String startDate;
  private final String expirationDate;
  private final String iqc;

  /**
   * A required field that is null stops construction at once with a NullPointerException that
   * names the field. The two names are stored as given.
   */
  $AutoValue_LoyaltyCardBarcodeData(
      String firstName,
      String memberNumber,
      String surName,
      String startDate,
      String expirationDate,
      String iqc) {
    this.firstName = firstName;
    if (memberNumber == null) {
      throw new NullPointerException("Null memberNumber");
    }
    this.memberNumber = memberNumber;
    this.surName = surName;
    if (startDate == null) {
      throw new NullPointerException("Null startDate");
    }
    this.startDate = startDate;
    if (expirationDate == null) {
      throw new NullPointerException("Null expirationDate");
    }
    this.expirationDate = expirationDate;
    if (iqc == null) {
      throw new NullPointerException("Null iqc");
    }
    this.iqc = iqc;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String memberNumber() {
    return memberNumber;
  }

  @Override
  public String surName() {
    return surName;
  }

  @Override
  public String startDate() {
    return startDate;
  }

  @Override
  public String expirationDate() {
    return expirationDate;
  }

  @Override
  public String iqc() {
    return iqc;
  }

  @Override
  public String toString() {
    return "LoyaltyCardBarcodeData{"
        + "firstName=" + firstName + ", "
        + "memberNumber=" + memberNumber + ", "
        + "surName=" + surName + ", "
        + "startDate=" + startDate + ", "
        + "expirationDate=" + expirationDate + ", "
        + "iqc=" + iqc
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison accepts any LoyaltyCardBarcodeData and reads the other object through its
    // accessors, not its fields.
    if (o instanceof LoyaltyCardBarcodeData) {
      LoyaltyCardBarcodeData that = (LoyaltyCardBarcodeData) o;
      return ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
          && this.memberNumber.equals(that.memberNumber())
          && ((this.surName == null) ? (that.surName() == null) : this.surName.equals(that.surName()))
          && this.startDate.equals(that.startDate())
          && this.expirationDate.equals(that.expirationDate())
          && this.iqc.equals(that.iqc());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, and a null name adds 0.
    // For example, with firstName null the hash after the first field is 1 × 1000003 ^ 0 =
    // 1000003. Int overflow wraps around, which is harmless for a hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (firstName == null) ? 0 : firstName.hashCode();
    h$ *= 1000003;
    h$ ^= memberNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (surName == null) ? 0 : surName.hashCode();
    h$ *= 1000003;
    h$ ^= startDate.hashCode();
    h$ *= 1000003;
    h$ ^= expirationDate.hashCode();
    h$ *= 1000003;
    h$ ^= iqc.hashCode();
    return h$;
  }

}
