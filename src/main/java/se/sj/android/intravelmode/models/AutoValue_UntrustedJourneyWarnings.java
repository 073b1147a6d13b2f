/*
 * Immutable value holding the three properties of UntrustedJourneyWarnings: whether one operator
 * produced the journey, the producer, and the remarks. The constructor sets each field once, and
 * the accessor overrides read them back. equals and hashCode cover all three fields, so two
 * instances with equal data are interchangeable.
 */
package se.sj.android.intravelmode.models;

import java.util.List;

import se.sj.android.api.objects.Remark;
import se.sj.android.models.SimpleKeyValue;

final class AutoValue_UntrustedJourneyWarnings extends UntrustedJourneyWarnings {

  private final boolean producedBySingleOperator;

  private final SimpleKeyValue producer;

  private final List<Remark> remarks;

  /**
   * Arguments are stored exactly as given, with no null check. The remarks list is not copied, so
   * the caller's list is the one held here.
   */
  AutoValue_UntrustedJourneyWarnings(
      boolean producedBySingleOperator,
      SimpleKeyValue producer,
      List<Remark> remarks) {
    this.producedBySingleOperator = producedBySingleOperator;
    this.producer = producer;
    this.remarks = remarks;
  }

  @Override
  public boolean producedBySingleOperator() {
    return producedBySingleOperator;
  }

  @Override
  public SimpleKeyValue producer() {
    return producer;
  }

  @Override
  public List<Remark> remarks() {
    return remarks;
  }

  @Override
  public String toString() {
    return "UntrustedJourneyWarnings{"
        + "producedBySingleOperator=" + producedBySingleOperator + ", "
        + "producer=" + producer + ", "
        + "remarks=" + remarks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UntrustedJourneyWarnings subclass can be equal to this one, because the other side is
    // read through its accessors and not its fields.
    if (o instanceof UntrustedJourneyWarnings) {
      UntrustedJourneyWarnings that = (UntrustedJourneyWarnings) o;
      // A null producer or null remarks equals only another null in the same property.
      return this.producedBySingleOperator == that.producedBySingleOperator()
          && (this.producer == null ? that.producer() == null : this.producer.equals(that.producer()))
          && (this.remarks == null ? that.remarks() == null : this.remarks.equals(that.remarks()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1, then for each field multiplies by 1000003 and XORs in that field's hash. The
    // boolean adds 1231 for true or 1237 for false, and a null field adds 0.
    int h = 1;
    h *= 1000003;
    h ^= producedBySingleOperator ? 1231 : 1237;
    h *= 1000003;
    h ^= (producer == null) ? 0 : producer.hashCode();
    h *= 1000003;
    h ^= (remarks == null) ? 0 : remarks.hashCode();
    return h;
  }

}
