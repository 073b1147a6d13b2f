/*
 * Immutable value holding one transport's ID, departure location, departure time and producer. The
 * constructor rejects a null for any of the four, so every later method can dereference the fields
 * freely. equals compares field by field through the accessors, and hashCode mixes the same four
 * fields, so equal values always hash alike.
 */
package se.sj.android.api.parameters;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_TransportParameter extends TransportParameter {

  private final String transportId;

  private final String departureLocationId;

  private final ZonedDateTime departureTime;

  private final String producer;

  AutoValue_TransportParameter(
      String transportId,
      String departureLocationId,
      ZonedDateTime departureTime,
      String producer) {
    // Each check runs before its field is assigned, so the first null argument in parameter order
    // sets the exception message.
    if (transportId == null) {
      throw new NullPointerException("Null transportId");
    }
    this.transportId = transportId;
    if (departureLocationId == null) {
      throw new NullPointerException("Null departureLocationId");
    }
    this.departureLocationId = departureLocationId;
    if (departureTime == null) {
      throw new NullPointerException("Null departureTime");
    }
    this.departureTime = departureTime;
    if (producer == null) {
      throw new NullPointerException("Null producer");
    }
    this.producer = producer;
  }

  @Override
  public String transportId() {
    return transportId;
  }

  @Override
  public String departureLocationId() {
    return departureLocationId;
  }

  @Override
  public ZonedDateTime departureTime() {
    return departureTime;
  }

  @Override
  public String producer() {
    return producer;
  }

  @Override
  public String toString() {
    return "TransportParameter{"
         + "transportId=" + transportId + ", "
         + "departureLocationId=" + departureLocationId + ", "
         + "departureTime=" + departureTime + ", "
         + "producer=" + producer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test accepts any TransportParameter, not only this class, and reads the other side
    // through its accessors.
    if (o instanceof TransportParameter) {
      TransportParameter that = (TransportParameter) o;
      return (this.transportId.equals(that.transportId()))
           && (this.departureLocationId.equals(that.departureLocationId()))
           && (this.departureTime.equals(that.departureTime()))
           && (this.producer.equals(that.producer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, with silent int
    // overflow. Starting from 1 gives 1000003 before transportId is mixed in. Because of the
    // multiplication, the same hashes in a different field order give a different result.
    int h = 1;
    h *= 1000003;
    h ^= this.transportId.hashCode();
    h *= 1000003;
    h ^= this.departureLocationId.hashCode();
    h *= 1000003;
    h ^= this.departureTime.hashCode();
    h *= 1000003;
    h ^= this.producer.hashCode();
    return h;
  }
}
