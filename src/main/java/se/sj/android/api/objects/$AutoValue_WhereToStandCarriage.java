/*
 * Value for one carriage, holding a number, a length and a littera. The constructor throws
 * NullPointerException, naming the field, if the number or littera is null, so both are non-null
 * in any built object. Equality and hashing cover all three fields.
 */
package se.sj.android.api.objects;

abstract class $AutoValue_WhereToStandCarriage extends WhereToStandCarriage {

  private final String carriageNumber;
  private final double length;
  private final String littera;

  $AutoValue_WhereToStandCarriage(
      String carriageNumber,
      double length,
      String littera) {
    if (carriageNumber == null) {
      throw new NullPointerException("Null carriageNumber");
    }
    this.carriageNumber = carriageNumber;
    this.length = length;
    if (littera == null) {
      throw new NullPointerException("Null littera");
    }
    this.littera = littera;
  }

  @Override
  public String carriageNumber() {
    return carriageNumber;
  }

  @Override
  public double length() {
    return length;
  }

  @Override
  public String littera() {
    return littera;
  }

  @Override
  public String toString() {
    return "WhereToStandCarriage{"
        + "carriageNumber=" + carriageNumber + ", "
        + "length=" + length + ", "
        + "littera=" + littera
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WhereToStandCarriage) {
      WhereToStandCarriage that = (WhereToStandCarriage) o;
      // Length is compared by its raw bit pattern, so NaN equals NaN while 0.0 and -0.0 differ,
      // which keeps equals in line with hashCode. The string fields need no null checks because
      // the constructor rejects null.
      return (this.carriageNumber.equals(that.carriageNumber()))
           && (Double.doubleToLongBits(this.length) == Double.doubleToLongBits(that.length()))
           && (this.littera.equals(that.littera()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.carriageNumber.hashCode();
    h$ *= 1000003;
    // The 64-bit pattern of length is folded into 32 bits by XOR-ing its high half onto its low
    // half, and the compound ^= narrows the long to int. For example, a length of 0.0 has bits 0
    // and adds nothing.
    h$ ^= (Double.doubleToLongBits(this.length) >>> 32) ^ Double.doubleToLongBits(this.length);
    h$ *= 1000003;
    h$ ^= this.littera.hashCode();
    return h$;
  }

}
