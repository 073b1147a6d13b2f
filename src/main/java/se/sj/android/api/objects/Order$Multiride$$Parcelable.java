/*
 * Lets an Order.Multiride cross an Android Parcel by writing the multiride, its optional detail
 * and the detail's validity interval as a fixed sequence, then reading them back in the same
 * order. An int marker, -1 for null and 1 otherwise, comes before the multiride itself, its detail
 * and validThrough. Locations and strings rely on Parcel's own null handling instead. The Interval
 * goes through separate IntervalParcelConverter instances for reading and writing.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.Interval;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.IntervalParcelConverter;

public class Order$Multiride$$Parcelable
    implements Parcelable, ParcelWrapper<Order.Multiride>
{

  private Order.Multiride multiride;
  @SuppressWarnings("UnusedDeclaration")
  public final static Order$Multiride$$Parcelable.Creator$$61 CREATOR = new Order$Multiride$$Parcelable.Creator$$61();

  public Order$Multiride$$Parcelable(Parcel parcel) {
    // Any value other than -1 counts as present and leads into readMultiride.
    multiride = ((parcel .readInt() == -1)?null:readMultiride(parcel));
  }

  public Order$Multiride$$Parcelable(Order.Multiride multiride) {
    this.multiride = multiride;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (multiride == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeMultiride(multiride, parcel, flags);
    }
  }

  /**
   * The detail comes first, behind its marker, then the four strings in the order writeMultiride
   * writes them. readString returns null for a null string, so the strings carry no marker.
   */
  private Order.Multiride readMultiride(Parcel parcel) {

    Order.Multiride result = new Order.Multiride();

    result.detail = ((parcel .readInt() == -1)?null:readMultirideDetail(parcel));
    result.detailType = parcel .readString();
    result.id = parcel .readString();
    result.type = parcel .readString();
    result.paymentStatus = parcel .readString();
    return result;
  }

  private Order.Multiride.Detail readMultirideDetail(Parcel parcel) {

    Order.Multiride.Detail detail = new Order.Multiride.Detail();

    // departureLocation, validThrough and arrivalLocation must stay in this order to match
    // writeMultirideDetail.
    detail.departureLocation = ((BasicObject) parcel .readParcelable(Order$Multiride$$Parcelable.class.getClassLoader()));
    detail.validThrough = ((parcel .readInt() == -1)?null:readInterval(parcel));
    detail.arrivalLocation = ((BasicObject) parcel .readParcelable(Order$Multiride$$Parcelable.class.getClassLoader()));
    return detail;
  }

  private IntervalParcelConverter readIntervalConverter = new IntervalParcelConverter();

  private Interval readInterval(Parcel parcel) {
      Interval interval =
          readIntervalConverter.fromParcel(parcel);
      return interval;
  }

  /**
   * Example: a multiride with a null detail writes -1 and then the four strings straight away,
   * with no detail fields in between.
   */
  private void writeMultiride(Order.Multiride source, Parcel parcel, int flags) {
    if (source .detail == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeMultirideDetail(source .detail, parcel, flags);
    }
    parcel .writeString(source .detailType);
    parcel .writeString(source .id);
    parcel .writeString(source .type);
    parcel .writeString(source .paymentStatus);
  }

  /**
   * validThrough is only passed to the converter when non-null. Otherwise a lone -1 is written,
   * which readMultirideDetail turns back into null.
   */
  private void writeMultirideDetail(Order.Multiride.Detail detail, Parcel parcel, int flags) {
    parcel .writeParcelable(detail .departureLocation, flags);
    if (detail .validThrough == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeInterval(detail .validThrough, parcel, flags);
    }
    parcel .writeParcelable(detail .arrivalLocation, flags);
  }

  private IntervalParcelConverter writeIntervalConverter = new IntervalParcelConverter();

  private void writeInterval(Interval interval, Parcel parcel, int flags) {
      writeIntervalConverter.toParcel(interval, parcel);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public Order.Multiride getParcel() {
    // Returns null if null was wrapped or the parcel's first marker was -1.
    return multiride;
  }

  public final static class Creator$$61
      implements Parcelable.Creator<Order$Multiride$$Parcelable>
  {

    @Override
    public Order$Multiride$$Parcelable createFromParcel(Parcel parcel) {
      return new Order$Multiride$$Parcelable(parcel);
    }

    @Override
    public Order$Multiride$$Parcelable[] newArray(int size) {
      return new Order$Multiride$$Parcelable[size];
    }

  }
}
