/*
 * Lets an Order.Journey.Detail cross an Android Parcel by writing the detail, its itineraries and
 * their segments as one flat sequence of values, then rebuilding them in the same order.
 * writeToParcel goes down through writeDetail, writeItinerary and writeSegment, and the Parcel
 * constructor mirrors this with readDetail, readItinerary and readSegment. A parcel carries no
 * field names, so the read side must consume fields in exactly the order the write side produced
 * them. Nullable objects, list elements and Joda time values are preceded by an int marker, -1 for
 * null and 1 otherwise. Each Joda type has its own read and write converter instance, held as a
 * field.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.converters.LocalTimeParcelConverter;

/**
 * Both constructors set the single wrapped detail. The Parcel constructor also consumes the
 * leading presence marker that writeToParcel writes.
 */
public class Order$Journey$Detail$$Parcelable
    implements Parcelable, ParcelWrapper<Order.Journey.Detail>
{

  /**
   * The wrapped value may be null. In that case writeToParcel writes only the -1 marker and
   * nothing else.
   */
  private Order.Journey.Detail detail;
  /**
   * Android finds this public static CREATOR field by reflection when unparceling, so nothing in
   * the code refers to it directly.
   */
  @SuppressWarnings("UnusedDeclaration")
  public final static Order$Journey$Detail$$Parcelable.Creator$$60 CREATOR = new Order$Journey$Detail$$Parcelable.Creator$$60();

  public Order$Journey$Detail$$Parcelable(Parcel parcel) {
    // Any marker other than -1 counts as present, so the 1 written by writeToParcel leads into
    // readDetail.
    detail = ((parcel .readInt() == -1)?null:readDetail(parcel));
  }

  public Order$Journey$Detail$$Parcelable(Order.Journey.Detail detail) {
    this.detail = detail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (detail == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeDetail(detail, parcel, flags);
    }
  }

  /**
   * Reads in writeDetail's order: itineraries, duration, departureTime, departureLocation,
   * arrivalTime, departureDate, arrivalLocation, arrivalDate. Changing the order on one side
   * without the other shifts every later read onto the wrong value.
   */
  private Order.Journey.Detail readDetail(Parcel parcel) {

    Order.Journey.Detail journeyDetail = new Order.Journey.Detail();

    java.util.ArrayList<Order.Itinerary> itineraries = null;
    int itinerariesSize = parcel .readInt();
    // A negative size means the list itself was written as null. A size of 0 gives an empty list
    // instead, so null and empty stay distinct after a round trip.
    if(itinerariesSize < 0) {
      itineraries = null;
    } else {
      itineraries = new ArrayList<>();
      for (int i = 0; i < itinerariesSize; i++) {
        // Each element carries its own marker, so a null entry is kept at its position instead of
        // ending the loop.
        Order.Itinerary itinerary = (parcel .readInt() == -1)?null:readItinerary(parcel);
        itineraries .add(itinerary);
      }
    }
    journeyDetail.itineraries = itineraries;
    journeyDetail.duration = ((parcel .readInt() == -1)?null:readDuration(parcel));
    journeyDetail.departureTime = ((parcel .readInt() == -1)?null:readLocalTime(parcel));
    // BasicObject values use readParcelable, which records and restores null on its own, so no
    // marker int comes before them.
    journeyDetail.departureLocation = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    journeyDetail.arrivalTime = ((parcel .readInt() == -1)?null:readLocalTime(parcel));
    journeyDetail.departureDate = ((parcel .readInt() == -1)?null:readLocalDate(parcel));
    journeyDetail.arrivalLocation = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    journeyDetail.arrivalDate = ((parcel .readInt() == -1)?null:readLocalDate(parcel));
    return journeyDetail;
  }

  private Order.Itinerary readItinerary(Parcel parcel) {

    Order.Itinerary itinerary = new Order.Itinerary();

    // serviceProducer comes first, then the three strings; readString gives back null for a string
    // written as null, so the strings need no marker either.
    itinerary.serviceProducer = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    itinerary.serviceDescription = parcel .readString();
    itinerary.id = parcel .readString();
    itinerary.serviceName = parcel .readString();
    java.util.ArrayList<Order.Segment> segments = null;
    int segmentsSize = parcel .readInt();
    if(segmentsSize < 0) {
      segments = null;
    } else {
      segments = new ArrayList<>();
      for (int i = 0; i < segmentsSize; i++) {
        Order.Segment segment = (parcel .readInt() == -1)?null:readSegment(parcel);
        segments .add(segment);
      }
    }
    // After the segment list, the timing and location fields repeat the detail's layout in
    // readDetail, in the same order.
    itinerary.segments = segments;
    itinerary.duration = ((parcel .readInt() == -1)?null:readDuration(parcel));
    itinerary.departureTime = ((parcel .readInt() == -1)?null:readLocalTime(parcel));
    itinerary.departureLocation = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    itinerary.arrivalTime = ((parcel .readInt() == -1)?null:readLocalTime(parcel));
    itinerary.departureDate = ((parcel .readInt() == -1)?null:readLocalDate(parcel));
    itinerary.arrivalLocation = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    itinerary.arrivalDate = ((parcel .readInt() == -1)?null:readLocalDate(parcel));
    return itinerary;
  }

  private Order.Segment readSegment(Parcel parcel) {

    // A segment begins with travelMethod, productCode, transportId, serviceBrandName, producer and
    // id, then uses the same timing and location layout as itineraries and the detail.
    Order.Segment segment = new Order.Segment();

    segment.travelMethod = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    segment.productCode = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    segment.transportId = parcel .readString();
    segment.serviceBrandName = parcel .readString();
    segment.producer = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    segment.id = parcel .readString();
    segment.duration = ((parcel .readInt() == -1)?null:readDuration(parcel));
    segment.departureTime = ((parcel .readInt() == -1)?null:readLocalTime(parcel));
    segment.departureLocation = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    segment.arrivalTime = ((parcel .readInt() == -1)?null:readLocalTime(parcel));
    segment.departureDate = ((parcel .readInt() == -1)?null:readLocalDate(parcel));
    segment.arrivalLocation = ((BasicObject) parcel .readParcelable(Order$Journey$Detail$$Parcelable.class.getClassLoader()));
    segment.arrivalDate = ((parcel .readInt() == -1)?null:readLocalDate(parcel));
    return segment;
  }

  /**
   * Reading and writing use separate converter instances. Each read helper only delegates, so the
   * converter alone decides how many parcel values a Duration, LocalTime or LocalDate takes up.
   */
  private DurationParcelConverter readDurationConverter = new DurationParcelConverter();

  private Duration readDuration(Parcel parcel) {
      Duration duration =
          readDurationConverter.fromParcel(parcel);
      return duration;
  }

  private LocalTimeParcelConverter readLocalTimeConverter = new LocalTimeParcelConverter();

  private LocalTime readLocalTime(Parcel parcel) {
      LocalTime localTime =
          readLocalTimeConverter.fromParcel(parcel);
      return localTime;
  }

  private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();

  private LocalDate readLocalDate(Parcel parcel) {
      LocalDate localDate =
          readLocalDateConverter.fromParcel(parcel);
      return localDate;
  }

  /**
   * Example: itineraries holding [A, null] writes 2, then 1 followed by A's fields, then -1, and
   * only then the duration marker. A null list writes just -1 and no element markers.
   */
  private void writeDetail(Order.Journey.Detail journeyDetail, Parcel parcel, int flags) {
    if (journeyDetail .itineraries == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(journeyDetail .itineraries.size());
      for (java.util.Iterator itineraryIterator = journeyDetail .itineraries.iterator(); itineraryIterator .hasNext(); ) {
        Order.Itinerary itinerary = (Order.Itinerary)itineraryIterator .next();
        if (itinerary == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeItinerary(itinerary, parcel, flags);
        }
      }
    }
    if (journeyDetail .duration == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeDuration(journeyDetail .duration, parcel, flags);
    }
    if (journeyDetail .departureTime == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalTime(journeyDetail .departureTime, parcel, flags);
    }
    // Locations go through writeParcelable, which encodes null itself. This pairs with
    // readParcelable in readDetail, which likewise reads no marker.
    parcel .writeParcelable(journeyDetail .departureLocation, flags);
    if (journeyDetail .arrivalTime == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalTime(journeyDetail .arrivalTime, parcel, flags);
    }
    if (journeyDetail .departureDate == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalDate(journeyDetail .departureDate, parcel, flags);
    }
    parcel .writeParcelable(journeyDetail .arrivalLocation, flags);
    if (journeyDetail .arrivalDate == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalDate(journeyDetail .arrivalDate, parcel, flags);
    }
  }

  /**
   * Field order must match readItinerary exactly, and the nested segment list uses the same
   * size-then-per-element-marker scheme as the itinerary list.
   */
  private void writeItinerary(Order.Itinerary itinerary, Parcel parcel, int flags) {
    parcel .writeParcelable(itinerary .serviceProducer, flags);
    parcel .writeString(itinerary .serviceDescription);
    parcel .writeString(itinerary .id);
    parcel .writeString(itinerary .serviceName);
    if (itinerary .segments == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(itinerary .segments.size());
      for (java.util.Iterator segmentIterator = itinerary .segments.iterator(); segmentIterator .hasNext(); ) {
        Order.Segment segment = (Order.Segment)segmentIterator .next();
        if (segment == null) {
          parcel .writeInt(-1);
        } else {
          parcel .writeInt(1);
          writeSegment(segment, parcel, flags);
        }
      }
    }
    if (itinerary .duration == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeDuration(itinerary .duration, parcel, flags);
    }
    if (itinerary .departureTime == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalTime(itinerary .departureTime, parcel, flags);
    }
    parcel .writeParcelable(itinerary .departureLocation, flags);
    if (itinerary .arrivalTime == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalTime(itinerary .arrivalTime, parcel, flags);
    }
    if (itinerary .departureDate == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalDate(itinerary .departureDate, parcel, flags);
    }
    parcel .writeParcelable(itinerary .arrivalLocation, flags);
    if (itinerary .arrivalDate == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalDate(itinerary .arrivalDate, parcel, flags);
    }
  }

  /**
   * Field order must match readSegment, which is called only when the marker before this data was
   * not -1.
   */
  private void writeSegment(Order.Segment segment, Parcel parcel, int flags) {
    parcel .writeParcelable(segment .travelMethod, flags);
    parcel .writeParcelable(segment .productCode, flags);
    parcel .writeString(segment .transportId);
    parcel .writeString(segment .serviceBrandName);
    parcel .writeParcelable(segment .producer, flags);
    parcel .writeString(segment .id);
    if (segment .duration == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeDuration(segment .duration, parcel, flags);
    }
    if (segment .departureTime == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalTime(segment .departureTime, parcel, flags);
    }
    parcel .writeParcelable(segment .departureLocation, flags);
    if (segment .arrivalTime == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalTime(segment .arrivalTime, parcel, flags);
    }
    if (segment .departureDate == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalDate(segment .departureDate, parcel, flags);
    }
    parcel .writeParcelable(segment .arrivalLocation, flags);
    if (segment .arrivalDate == null) {
      parcel .writeInt(-1);
    } else {
      parcel .writeInt(1);
      writeLocalDate(segment .arrivalDate, parcel, flags);
    }
  }

  /**
   * Only reached after a 1 marker, so the converters are never handed a null value.
   */
  private DurationParcelConverter writeDurationConverter = new DurationParcelConverter();

  private void writeDuration(Duration duration, Parcel parcel, int flags) {
      writeDurationConverter.toParcel(duration, parcel);
  }

  private LocalTimeParcelConverter writeLocalTimeConverter = new LocalTimeParcelConverter();

  private void writeLocalTime(LocalTime localTime, Parcel parcel, int flags) {
      writeLocalTimeConverter.toParcel(localTime, parcel);
  }

  private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();

  private void writeLocalDate(LocalDate localDate, Parcel parcel, int flags) {
      writeLocalDateConverter.toParcel(localDate, parcel);
  }

  /**
   * Zero tells Android the parcel holds no file descriptors or other special objects.
   */
  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public Order.Journey.Detail getParcel() {
    return detail;
  }

  /**
   * Android's Parcelable machinery uses this to rebuild wrappers. createFromParcel hands the whole
   * parcel to the Parcel constructor.
   */
  public final static class Creator$$60
      implements Parcelable.Creator<Order$Journey$Detail$$Parcelable>
  {

    @Override
    public Order$Journey$Detail$$Parcelable createFromParcel(Parcel parcel) {
      return new Order$Journey$Detail$$Parcelable(parcel);
    }

    @Override
    public Order$Journey$Detail$$Parcelable[] newArray(int size) {
      // Returns an array of the requested length with every slot null, as Parcelable.Creator
      // expects.
      return new Order$Journey$Detail$$Parcelable[size];
    }

  }
}
