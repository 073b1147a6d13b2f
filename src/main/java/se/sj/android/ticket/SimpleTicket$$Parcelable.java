/*
 * Flattens a SimpleTicket and the order data it references into an Android Parcel and rebuilds it,
 * so the ticket can be passed as a Parcelable while callers work with the plain SimpleTicket
 * through getParcel. writeToParcel walks the object graph depth first through the private write
 * helpers. The Parcel constructor, reached through CREATOR, walks the same graph through
 * mirror-image read helpers. The parcel holds only values in sequence, with no field names or
 * types, so each write helper and its read counterpart must handle the same fields in the same
 * order with the same marker conventions. Joda time values go through converter instances held in
 * fields, and service groups go through a converter built per call.
 */
package se.sj.android.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.converters.LocalTimeParcelConverter;
import se.sj.android.api.objects.Route$$PackageHelper;

/**
 * Wraps one SimpleTicket reference, which may be null, so it can cross a Parcel and be handed back
 * unchanged in shape through getParcel.
 */
public class SimpleTicket$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.ticket.SimpleTicket> {

  /**
   * Set once by one of the two constructors and never reassigned. It is null when the caller
   * passed null or when the parcel's leading marker was -1.
   */
  private se.sj.android.ticket.SimpleTicket simpleTicket;

  /**
   * Sending-side constructor: the reference is stored as given, and nothing is read from the
   * ticket until writeToParcel runs.
   */
  public SimpleTicket$$Parcelable(se.sj.android.ticket.SimpleTicket simpleTicket$$4) {
    this.simpleTicket = simpleTicket$$4;
  }

  // Nullable values are prefixed with a marker: -1 for null, 1 (or a list size) otherwise.
  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // This top-level marker is the first int in the stream. The Parcel constructor reads it first
    // and skips every field read when it is -1, which lets a null ticket round-trip.
    if (simpleTicket == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeSimpleTicket(simpleTicket, parcel$$0, flags);
    }
  }

  /**
   * Writes the seven ticket fields in a fixed order: service, segment, segmentKey, itinerary,
   * placement, consumer, order. readSimpleTicket consumes them in exactly this sequence, so any
   * reordering here must be repeated there.
   */
  private void writeSimpleTicket(se.sj.android.ticket.SimpleTicket simpleTicket$$0, Parcel parcel$$0, int flags) {
    if (simpleTicket$$0.service == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeOrderService(simpleTicket$$0.service, parcel$$0, flags);
    }
    if (simpleTicket$$0.segment == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeOrderSegment(simpleTicket$$0.segment, parcel$$0, flags);
    }
    // segmentKey needs no marker of its own, because writeParcelable encodes a null value itself
    // and readParcelable returns null for it.
    parcel$$0.writeParcelable(simpleTicket$$0.segmentKey, flags);
    if (simpleTicket$$0.itinerary == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeOrderItinerary(simpleTicket$$0.itinerary, parcel$$0, flags);
    }
    if (simpleTicket$$0.placement == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeOrderPlacement(simpleTicket$$0.placement, parcel$$0, flags);
    }
    if (simpleTicket$$0.consumer == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeOrderConsumer(simpleTicket$$0.consumer, parcel$$0, flags);
    }
    // The nested order is written last, so its potentially large block sits at the tail of the
    // ticket's data.
    if (simpleTicket$$0.order == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeFetchedOrder(simpleTicket$$0.order, parcel$$0, flags);
    }
  }

  /**
   * Strings go through writeString, which carries nulls on its own, so in this method only the
   * rebuyTypes list needs a size prefix. The field sequence must stay aligned with
   * readOrderService.
   */
  private void writeOrderService(se.sj.android.api.objects.Order.Service service$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(service$$0.serviceType);
    parcel$$0.writeString(service$$0.ticketNumber);
    parcel$$0.writeParcelable(service$$0.itineraryKey, flags);
    parcel$$0.writeParcelable(service$$0.totalPrice, flags);
    // The list is written as its size followed by each string, with no per-element marker. For
    // example, ["A", "B"] becomes 2, "A", "B". An empty list becomes just 0 and reads back as an
    // empty list, while null becomes -1 and reads back as null.
    if (service$$0.rebuyTypes == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(service$$0.rebuyTypes.size());
      for (String string$$1 : service$$0.rebuyTypes) {
        parcel$$0.writeString(string$$1);
      }
    }
    parcel$$0.writeParcelable(service$$0.service, flags);
    parcel$$0.writeString(service$$0.consumerId);
    parcel$$0.writeParcelable(service$$0.price, flags);
    parcel$$0.writeParcelable(service$$0.totalPriceBookingFee, flags);
    parcel$$0.writeParcelable(service$$0.placementPrice, flags);
    parcel$$0.writeString(service$$0.status);
  }

  /**
   * Used both for the ticket's own segment and for every element of an itinerary's segments list.
   * A layout change here therefore affects both places and must be mirrored in readOrderSegment.
   */
  private void writeOrderSegment(se.sj.android.api.objects.Order.Segment segment$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeParcelable(segment$$0.travelMethod, flags);
    parcel$$0.writeParcelable(segment$$0.productCode, flags);
    parcel$$0.writeString(segment$$0.transportId);
    parcel$$0.writeString(segment$$0.serviceBrandName);
    parcel$$0.writeParcelable(segment$$0.producer, flags);
    parcel$$0.writeString(segment$$0.id);
    // The duration is fetched through Route$$PackageHelper instead of by direct field access. It
    // is fetched twice: once for the null check and once for the value handed to writeDuration.
    if (Route$$PackageHelper.accessRoute$FG$duration(segment$$0) == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeDuration(Route$$PackageHelper.accessRoute$FG$duration(segment$$0), parcel$$0, flags);
    }
    // Each Joda time or date gets its own 1/-1 marker, because the converters are only called for
    // non-null values.
    if (segment$$0.departureTime == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeLocalTime(segment$$0.departureTime, parcel$$0, flags);
    }
    // Location objects sit between the time and date fields, so their position in the stream
    // depends on the markers before them being written correctly.
    parcel$$0.writeParcelable(segment$$0.departureLocation, flags);
    if (segment$$0.arrivalTime == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeLocalTime(segment$$0.arrivalTime, parcel$$0, flags);
    }
    if (segment$$0.departureDate == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeLocalDate(segment$$0.departureDate, parcel$$0, flags);
    }
    parcel$$0.writeParcelable(segment$$0.arrivalLocation, flags);
    if (segment$$0.arrivalDate == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeLocalDate(segment$$0.arrivalDate, parcel$$0, flags);
    }
  }

  /**
   * Write-side Duration converter. The read side uses a separate instance, readDurationConverter.
   */
  private DurationParcelConverter writeDurationConverter = new DurationParcelConverter();

  /**
   * The encoding is left entirely to the converter's toParcel and must match what its fromParcel
   * reads back. The null marker is written by the caller, not here.
   */
  private void writeDuration(org.joda.time.Duration duration$$0, Parcel parcel$$0, int flags) {
    writeDurationConverter.toParcel(duration$$0, parcel$$0);
  }

  /**
   * Write-side LocalTime converter, used for departure and arrival times of both segments and
   * itineraries.
   */
  private LocalTimeParcelConverter writeLocalTimeConverter = new LocalTimeParcelConverter();

  private void writeLocalTime(org.joda.time.LocalTime localTime$$0, Parcel parcel$$0, int flags) {
    writeLocalTimeConverter.toParcel(localTime$$0, parcel$$0);
  }

  /**
   * Write-side LocalDate converter, used for departure and arrival dates of both segments and
   * itineraries.
   */
  private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();

  private void writeLocalDate(org.joda.time.LocalDate localDate$$0, Parcel parcel$$0, int flags) {
    writeLocalDateConverter.toParcel(localDate$$0, parcel$$0);
  }

  /**
   * Mirror of readOrderItinerary. The four header values are written first, then the segments
   * list, then the duration, the times, the locations and the dates, in the same interleaving as
   * writeOrderSegment.
   */
  private void writeOrderItinerary(se.sj.android.api.objects.Order.Itinerary itinerary$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeParcelable(itinerary$$0.serviceProducer, flags);
    parcel$$0.writeString(itinerary$$0.serviceDescription);
    parcel$$0.writeString(itinerary$$0.id);
    parcel$$0.writeString(itinerary$$0.serviceName);
    // The segments list is written as its size, then for each element a 1 followed by that
    // segment's fields, or a lone -1 for a null entry. For example, [segA, null] writes 2, 1,
    // segA's fields, -1.
    if (itinerary$$0.segments == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(itinerary$$0.segments.size());
      for (se.sj.android.api.objects.Order.Segment segment$$2 : itinerary$$0.segments) {
        if (segment$$2 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeOrderSegment(segment$$2, parcel$$0, flags);
        }
      }
    }
    // Same helper-based duration access as in writeOrderSegment, applied here to the itinerary.
    if (Route$$PackageHelper.accessRoute$FG$duration(itinerary$$0) == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeDuration(Route$$PackageHelper.accessRoute$FG$duration(itinerary$$0), parcel$$0, flags);
    }
    if (itinerary$$0.departureTime == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeLocalTime(itinerary$$0.departureTime, parcel$$0, flags);
    }
    parcel$$0.writeParcelable(itinerary$$0.departureLocation, flags);
    if (itinerary$$0.arrivalTime == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeLocalTime(itinerary$$0.arrivalTime, parcel$$0, flags);
    }
    if (itinerary$$0.departureDate == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeLocalDate(itinerary$$0.departureDate, parcel$$0, flags);
    }
    parcel$$0.writeParcelable(itinerary$$0.arrivalLocation, flags);
    if (itinerary$$0.arrivalDate == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeLocalDate(itinerary$$0.arrivalDate, parcel$$0, flags);
    }
  }

  /**
   * Here rebuyTypes is a single string, unlike the list with the same name on Service, so it goes
   * through writeString without a size. This helper serves both the ticket's placement and every
   * entry of Order.placements.
   */
  private void writeOrderPlacement(se.sj.android.api.objects.Order.Placement placement$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(placement$$0.rebuyTypes);
    parcel$$0.writeString(placement$$0.consumerId);
    parcel$$0.writeParcelable(placement$$0.price, flags);
    parcel$$0.writeParcelable(placement$$0.segmentKey, flags);
    if (placement$$0.specification == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writePlacementSpecification(placement$$0.specification, parcel$$0, flags);
    }
  }

  /**
   * Only Parcelable and String fields are written, so no markers are needed.
   * readPlacementSpecification must read the five values back in this order.
   */
  private void writePlacementSpecification(se.sj.android.api.objects.PlacementSpecification placementSpecification$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeParcelable(placementSpecification$$0.orientation, flags);
    parcel$$0.writeParcelable(placementSpecification$$0.compartment, flags);
    parcel$$0.writeString(placementSpecification$$0.carriageId);
    parcel$$0.writeParcelable(placementSpecification$$0.characteristic, flags);
    parcel$$0.writeString(placementSpecification$$0.seatNumber);
  }

  /**
   * Serves the ticket's consumer and every entry of Order.consumers. The four values match
   * readOrderConsumer's order.
   */
  private void writeOrderConsumer(se.sj.android.api.objects.Order.Consumer consumer$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeParcelable(consumer$$0.personName, flags);
    parcel$$0.writeParcelable(consumer$$0.consumerCategory, flags);
    parcel$$0.writeString(consumer$$0.mobilePhoneNumber);
    parcel$$0.writeString(consumer$$0.id);
  }

  /**
   * The nested order gets a marker because it is written field by field, while the two trailing
   * strings carry their own null handling. readFetchedOrder must read the order before the
   * strings, because that is their position in the stream.
   */
  private void writeFetchedOrder(se.sj.android.api.flows.FetchedOrder fetchedOrder$$0, Parcel parcel$$0, int flags) {
    if (fetchedOrder$$0.order == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeOrder(fetchedOrder$$0.order, parcel$$0, flags);
    }
    parcel$$0.writeString(fetchedOrder$$0.cartToken);
    parcel$$0.writeString(fetchedOrder$$0.associatedAccountId);
  }

  /**
   * This is the longest layout in the stream, holding Parcelables, a string list, the
   * service-group block, four marked object lists, contact information, a long and a byte array.
   * Written objects are not tracked, so if the same Placement, Service or Consumer instance also
   * appears elsewhere in the ticket, it is written again here and comes back as a separate
   * instance.
   */
  private void writeOrder(se.sj.android.api.objects.Order order$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeParcelable(order$$0.totalPrice, flags);
    // possibleActions holds strings, so it follows the size-then-values layout without per-element
    // markers, like Service.rebuyTypes.
    if (order$$0.possibleActions == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(order$$0.possibleActions.size());
      for (String string$$3 : order$$0.possibleActions) {
        parcel$$0.writeString(string$$3);
      }
    }
    parcel$$0.writeParcelable(order$$0.totalPriceBookingFee, flags);
    // No marker is written for service groups by this class. ServiceGroupConverter writes them in
    // whatever form its toParcel uses, and readOrder calls the same converter's fromParcel at the
    // matching point between totalPriceBookingFee and placements.
    new se.sj.android.api.objects.Order.ServiceGroupConverter().toParcel(order$$0.serviceGroups, parcel$$0);
    // The placements, services, options and consumers lists all use the same layout: the size, or
    // -1 for null, then a 1/-1 marker before each element.
    if (order$$0.placements == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(order$$0.placements.size());
      for (se.sj.android.api.objects.Order.Placement placement$$2 : order$$0.placements) {
        if (placement$$2 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeOrderPlacement(placement$$2, parcel$$0, flags);
        }
      }
    }
    if (order$$0.services == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(order$$0.services.size());
      for (se.sj.android.api.objects.Order.Service service$$2 : order$$0.services) {
        if (service$$2 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeOrderService(service$$2, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeParcelable(order$$0.usedVoucherExchangeAmount, flags);
    parcel$$0.writeParcelable(order$$0.distribution, flags);
    parcel$$0.writeParcelable(order$$0.paymentPrice, flags);
    // Contact information is written field by field, so unlike the surrounding Parcelables it
    // needs an explicit presence marker.
    if (order$$0.contactInformation == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeContactInformation(order$$0.contactInformation, parcel$$0, flags);
    }
    if (order$$0.options == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(order$$0.options.size());
      for (se.sj.android.api.objects.Order.Option option$$2 : order$$0.options) {
        if (option$$2 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeOrderOption(option$$2, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeParcelable(order$$0.paymentPriceBookingFee, flags);
    parcel$$0.writeParcelable(order$$0.voucherExchangeAmount, flags);
    if (order$$0.consumers == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(order$$0.consumers.size());
      for (se.sj.android.api.objects.Order.Consumer consumer$$2 : order$$0.consumers) {
        if (consumer$$2 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeOrderConsumer(consumer$$2, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeString(order$$0.id);
    parcel$$0.writeParcelable(order$$0.creditAmount, flags);
    parcel$$0.writeString(order$$0.paymentChangeStatus);
    // checksum is a primitive long, so it has no null case and is written as-is.
    parcel$$0.writeLong(order$$0.checksum);
    // writeByteArray carries its own length, so sourceData needs no separate marker. readOrder
    // reads it back with createByteArray.
    parcel$$0.writeByteArray(order$$0.sourceData);
  }

  private void writeContactInformation(se.sj.android.api.objects.ContactInformation contactInformation$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeParcelable(contactInformation$$0.personName, flags);
    parcel$$0.writeString(contactInformation$$0.phoneNumber);
    // The boolean is stored as 1 or 0, and readContactInformation treats only 1 as true.
    parcel$$0.writeInt(contactInformation$$0.canChangeName ? 1 : 0);
    parcel$$0.writeString(contactInformation$$0.email);
  }

  /**
   * The values list comes before segmentKey, so segmentKey's position depends on every value and
   * marker having been fully written first.
   */
  private void writeOrderOption(se.sj.android.api.objects.Order.Option option$$0, Parcel parcel$$0, int flags) {
    parcel$$0.writeString(option$$0.consumerId);
    if (option$$0.values == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(option$$0.values.size());
      for (se.sj.android.api.objects.Order.Option.Value value$$1 : option$$0.values) {
        if (value$$1 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writeOrderOptionValue(value$$1, parcel$$0, flags);
        }
      }
    }
    parcel$$0.writeParcelable(option$$0.segmentKey, flags);
  }

  /**
   * Three Parcelables, each handling its own null, written in the order readOrderOptionValue
   * expects.
   */
  private void writeOrderOptionValue(se.sj.android.api.objects.Order.Option.Value value$$2, Parcel parcel$$0, int flags) {
    parcel$$0.writeParcelable(value$$2.component, flags);
    parcel$$0.writeParcelable(value$$2.price, flags);
    parcel$$0.writeParcelable(value$$2.variant, flags);
  }

  /**
   * Receiving-side constructor. Field initializers, including the three read converters, run
   * before this body, so the nested read helpers can use them immediately.
   */
  public SimpleTicket$$Parcelable(Parcel parcel$$5) {
    int int$$0 = parcel$$5.readInt();
    se.sj.android.ticket.SimpleTicket simpleTicket$$0;
    // Only an exact -1 means null. Any other value, normally 1, leads to a full read of the ticket
    // fields.
    if (int$$0 == -1) {
      simpleTicket$$0 = null;
    } else {
      simpleTicket$$0 = readSimpleTicket(parcel$$5);
    }
    simpleTicket = simpleTicket$$0;
  }

  /**
   * Builds the ticket with its no-argument constructor and assigns fields directly, consuming
   * values in the order writeSimpleTicket produced them. Reading any field out of order would
   * shift every later read onto the wrong data.
   */
  private se.sj.android.ticket.SimpleTicket readSimpleTicket(Parcel parcel$$1) {
    se.sj.android.ticket.SimpleTicket simpleTicket = new se.sj.android.ticket.SimpleTicket();
    int int$$1 = parcel$$1.readInt();
    se.sj.android.api.objects.Order.Service service$$3;
    if (int$$1 == -1) {
      service$$3 = null;
    } else {
      service$$3 = readOrderService(parcel$$1);
    }
    simpleTicket.service = service$$3;
    int int$$2 = parcel$$1.readInt();
    se.sj.android.api.objects.Order.Segment segment$$3;
    if (int$$2 == -1) {
      segment$$3 = null;
    } else {
      segment$$3 = readOrderSegment(parcel$$1);
    }
    simpleTicket.segment = segment$$3;
    // readParcelable resolves the stored class with this class's class loader. The cast throws if
    // a different Parcelable type sits at this position.
    simpleTicket.segmentKey = (se.sj.android.api.objects.SegmentKey) parcel$$1.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$3 = parcel$$1.readInt();
    se.sj.android.api.objects.Order.Itinerary itinerary$$3;
    if (int$$3 == -1) {
      itinerary$$3 = null;
    } else {
      itinerary$$3 = readOrderItinerary(parcel$$1);
    }
    simpleTicket.itinerary = itinerary$$3;
    int int$$4 = parcel$$1.readInt();
    se.sj.android.api.objects.Order.Placement placement$$4;
    if (int$$4 == -1) {
      placement$$4 = null;
    } else {
      placement$$4 = readOrderPlacement(parcel$$1);
    }
    simpleTicket.placement = placement$$4;
    int int$$5 = parcel$$1.readInt();
    se.sj.android.api.objects.Order.Consumer consumer$$3;
    if (int$$5 == -1) {
      consumer$$3 = null;
    } else {
      consumer$$3 = readOrderConsumer(parcel$$1);
    }
    simpleTicket.consumer = consumer$$3;
    int int$$6 = parcel$$1.readInt();
    se.sj.android.api.flows.FetchedOrder fetchedOrder$$3;
    if (int$$6 == -1) {
      fetchedOrder$$3 = null;
    } else {
      fetchedOrder$$3 = readFetchedOrder(parcel$$1);
    }
    simpleTicket.order = fetchedOrder$$3;
    return simpleTicket;
  }

  /**
   * Counterpart of writeOrderService, reading the same eleven values in the same order into a
   * freshly constructed Service.
   */
  private se.sj.android.api.objects.Order.Service readOrderService(Parcel parcel$$1) {
    se.sj.android.api.objects.Order.Service service = new se.sj.android.api.objects.Order.Service();
    service.serviceType = parcel$$1.readString();
    service.ticketNumber = parcel$$1.readString();
    service.itineraryKey = (se.sj.android.api.objects.ItineraryKey) parcel$$1.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    service.totalPrice = (se.sj.android.api.objects.Price) parcel$$1.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$7 = parcel$$1.readInt();
    java.util.ArrayList<String> string$$5;
    // List sizes are tested with < 0 rather than == -1, so any negative size yields null. A size
    // of 0 yields an empty list, and the rebuilt list is an ArrayList whatever list type was
    // written.
    if (int$$7 < 0) {
      string$$5 = null;
    } else {
      string$$5 = new java.util.ArrayList<String>();
      for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
        String string$$6;
        string$$6 = parcel$$1.readString();
        string$$5 .add(string$$6);
      }
    }
    service.rebuyTypes = string$$5;
    service.service = (se.sj.android.api.objects.BasicObject) parcel$$1.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    service.consumerId = parcel$$1.readString();
    service.price = (se.sj.android.api.objects.Price) parcel$$1.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    service.totalPriceBookingFee = (se.sj.android.api.objects.Price) parcel$$1.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    service.placementPrice = (se.sj.android.api.objects.Price) parcel$$1.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    service.status = parcel$$1.readString();
    return service;
  }

  /**
   * Rebuilds a segment from the layout writeOrderSegment produced. Each Joda value has its own
   * marker and is decoded through the matching read converter only when present.
   */
  private se.sj.android.api.objects.Order.Segment readOrderSegment(Parcel parcel$$2) {
    se.sj.android.api.objects.Order.Segment segment = new se.sj.android.api.objects.Order.Segment();
    segment.travelMethod = (se.sj.android.api.objects.BasicObject) parcel$$2.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    segment.productCode = (se.sj.android.api.objects.BasicObject) parcel$$2.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    segment.transportId = parcel$$2.readString();
    segment.serviceBrandName = parcel$$2.readString();
    segment.producer = (se.sj.android.api.objects.BasicObject) parcel$$2.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    segment.id = parcel$$2.readString();
    int int$$9 = parcel$$2.readInt();
    org.joda.time.Duration duration$$3;
    if (int$$9 == -1) {
      duration$$3 = null;
    } else {
      duration$$3 = readDuration(parcel$$2);
    }
    // The duration is stored through the helper's setter, the counterpart of the getter used when
    // writing. The setter receives null when the marker was -1.
    Route$$PackageHelper.accessRoute$FS$duration(segment, duration$$3);
    int int$$10 = parcel$$2.readInt();
    org.joda.time.LocalTime localTime$$3;
    if (int$$10 == -1) {
      localTime$$3 = null;
    } else {
      localTime$$3 = readLocalTime(parcel$$2);
    }
    segment.departureTime = localTime$$3;
    segment.departureLocation = (se.sj.android.api.objects.BasicObject) parcel$$2.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$11 = parcel$$2.readInt();
    org.joda.time.LocalTime localTime$$4;
    if (int$$11 == -1) {
      localTime$$4 = null;
    } else {
      localTime$$4 = readLocalTime(parcel$$2);
    }
    segment.arrivalTime = localTime$$4;
    int int$$12 = parcel$$2.readInt();
    org.joda.time.LocalDate localDate$$3;
    if (int$$12 == -1) {
      localDate$$3 = null;
    } else {
      localDate$$3 = readLocalDate(parcel$$2);
    }
    segment.departureDate = localDate$$3;
    segment.arrivalLocation = (se.sj.android.api.objects.BasicObject) parcel$$2.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$13 = parcel$$2.readInt();
    org.joda.time.LocalDate localDate$$4;
    if (int$$13 == -1) {
      localDate$$4 = null;
    } else {
      localDate$$4 = readLocalDate(parcel$$2);
    }
    segment.arrivalDate = localDate$$4;
    return segment;
  }

  /**
   * Read-side converter instances, kept apart from the write-side ones. Both sets are created with
   * each wrapper object.
   */
  private DurationParcelConverter readDurationConverter = new DurationParcelConverter();

  /**
   * The converter must consume exactly what writeDuration's converter wrote, or every later read
   * in the parcel drifts.
   */
  private org.joda.time.Duration readDuration(Parcel parcel$$3) {
    return readDurationConverter.fromParcel(parcel$$3);
  }

  private LocalTimeParcelConverter readLocalTimeConverter = new LocalTimeParcelConverter();

  private org.joda.time.LocalTime readLocalTime(Parcel parcel$$3) {
    return readLocalTimeConverter.fromParcel(parcel$$3);
  }

  private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();

  private org.joda.time.LocalDate readLocalDate(Parcel parcel$$3) {
    return readLocalDateConverter.fromParcel(parcel$$3);
  }

  /**
   * Mirror of writeOrderItinerary. It reads the three strings and the producer, then the segments,
   * then the duration, times, locations and dates in the written order.
   */
  private se.sj.android.api.objects.Order.Itinerary readOrderItinerary(Parcel parcel$$4) {
    se.sj.android.api.objects.Order.Itinerary itinerary = new se.sj.android.api.objects.Order.Itinerary();
    itinerary.serviceProducer = (se.sj.android.api.objects.BasicObject) parcel$$4.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    itinerary.serviceDescription = parcel$$4.readString();
    itinerary.id = parcel$$4.readString();
    itinerary.serviceName = parcel$$4.readString();
    int int$$14 = parcel$$4.readInt();
    java.util.ArrayList<se.sj.android.api.objects.Order.Segment> segment$$6;
    if (int$$14 < 0) {
      segment$$6 = null;
    } else {
      segment$$6 = new java.util.ArrayList<se.sj.android.api.objects.Order.Segment>();
      // Each element's marker is read before the element itself. A -1 adds a null entry, so nulls
      // keep their original positions in the list.
      for (int int$$15 = 0; int$$15 < int$$14; int$$15++) {
        se.sj.android.api.objects.Order.Segment orderSegment$$5;
        int int$$16 = parcel$$4.readInt();
        if (int$$16 == -1) {
          orderSegment$$5 = null;
        } else {
          orderSegment$$5 = readOrderSegment(parcel$$4);
        }
        segment$$6 .add(orderSegment$$5);
      }
    }
    itinerary.segments = segment$$6;
    int int$$17 = parcel$$4.readInt();
    org.joda.time.Duration duration$$5;
    if (int$$17 == -1) {
      duration$$5 = null;
    } else {
      duration$$5 = readDuration(parcel$$4);
    }
    Route$$PackageHelper.accessRoute$FS$duration(itinerary, duration$$5);
    int int$$18 = parcel$$4.readInt();
    org.joda.time.LocalTime localTime$$6;
    if (int$$18 == -1) {
      localTime$$6 = null;
    } else {
      localTime$$6 = readLocalTime(parcel$$4);
    }
    itinerary.departureTime = localTime$$6;
    itinerary.departureLocation = (se.sj.android.api.objects.BasicObject) parcel$$4.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$19 = parcel$$4.readInt();
    org.joda.time.LocalTime localTime$$7;
    if (int$$19 == -1) {
      localTime$$7 = null;
    } else {
      localTime$$7 = readLocalTime(parcel$$4);
    }
    itinerary.arrivalTime = localTime$$7;
    int int$$20 = parcel$$4.readInt();
    org.joda.time.LocalDate localDate$$5;
    if (int$$20 == -1) {
      localDate$$5 = null;
    } else {
      localDate$$5 = readLocalDate(parcel$$4);
    }
    itinerary.departureDate = localDate$$5;
    itinerary.arrivalLocation = (se.sj.android.api.objects.BasicObject) parcel$$4.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$21 = parcel$$4.readInt();
    org.joda.time.LocalDate localDate$$6;
    if (int$$21 == -1) {
      localDate$$6 = null;
    } else {
      localDate$$6 = readLocalDate(parcel$$4);
    }
    itinerary.arrivalDate = localDate$$6;
    return itinerary;
  }

  /**
   * Mirror of writeOrderPlacement. The specification is read only when its marker is not -1.
   */
  private se.sj.android.api.objects.Order.Placement readOrderPlacement(Parcel parcel$$5) {
    se.sj.android.api.objects.Order.Placement placement = new se.sj.android.api.objects.Order.Placement();
    placement.rebuyTypes = parcel$$5.readString();
    placement.consumerId = parcel$$5.readString();
    placement.price = (se.sj.android.api.objects.Price) parcel$$5.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    placement.segmentKey = (se.sj.android.api.objects.SegmentKey) parcel$$5.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$22 = parcel$$5.readInt();
    se.sj.android.api.objects.PlacementSpecification placementSpecification$$3;
    if (int$$22 == -1) {
      placementSpecification$$3 = null;
    } else {
      placementSpecification$$3 = readPlacementSpecification(parcel$$5);
    }
    placement.specification = placementSpecification$$3;
    return placement;
  }

  /**
   * Reads the five specification values with no markers, matching writePlacementSpecification.
   */
  private se.sj.android.api.objects.PlacementSpecification readPlacementSpecification(Parcel parcel$$6) {
    se.sj.android.api.objects.PlacementSpecification placementSpecification = new se.sj.android.api.objects.PlacementSpecification();
    placementSpecification.orientation = (se.sj.android.api.objects.BasicObject) parcel$$6.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    placementSpecification.compartment = (se.sj.android.api.objects.BasicObject) parcel$$6.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    placementSpecification.carriageId = parcel$$6.readString();
    placementSpecification.characteristic = (se.sj.android.api.objects.BasicObject) parcel$$6.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    placementSpecification.seatNumber = parcel$$6.readString();
    return placementSpecification;
  }

  /**
   * Reads the four consumer values in writeOrderConsumer's order.
   */
  private se.sj.android.api.objects.Order.Consumer readOrderConsumer(Parcel parcel$$7) {
    se.sj.android.api.objects.Order.Consumer consumer = new se.sj.android.api.objects.Order.Consumer();
    consumer.personName = (se.sj.android.api.objects.Name) parcel$$7.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    consumer.consumerCategory = (se.sj.android.api.objects.BasicObject) parcel$$7.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    consumer.mobilePhoneNumber = parcel$$7.readString();
    consumer.id = parcel$$7.readString();
    return consumer;
  }

  /**
   * The values are read into locals first because FetchedOrder is built through a three-argument
   * constructor rather than by field assignment. They are passed in the order they were written:
   * order, then the two strings.
   */
  private se.sj.android.api.flows.FetchedOrder readFetchedOrder(Parcel parcel$$8) {
    int int$$23 = parcel$$8.readInt();
    se.sj.android.api.objects.Order order$$7;
    if (int$$23 == -1) {
      order$$7 = null;
    } else {
      order$$7 = readOrder(parcel$$8);
    }
    String string$$7 = parcel$$8.readString();
    String string$$8 = parcel$$8.readString();
    se.sj.android.api.flows.FetchedOrder fetchedOrder = new se.sj.android.api.flows.FetchedOrder(order$$7, string$$7, string$$8);
    return fetchedOrder;
  }

  /**
   * Consumes the fields in writeOrder's sequence. The service-group block is read between
   * totalPriceBookingFee and placements, exactly where writeOrder placed it.
   */
  private se.sj.android.api.objects.Order readOrder(Parcel parcel$$9) {
    se.sj.android.api.objects.Order order = new se.sj.android.api.objects.Order();
    order.totalPrice = (se.sj.android.api.objects.Price) parcel$$9.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$24 = parcel$$9.readInt();
    java.util.ArrayList<String> string$$9;
    if (int$$24 < 0) {
      string$$9 = null;
    } else {
      string$$9 = new java.util.ArrayList<String>();
      for (int int$$25 = 0; int$$25 < int$$24; int$$25++) {
        String string$$10;
        string$$10 = parcel$$9.readString();
        string$$9 .add(string$$10);
      }
    }
    order.possibleActions = string$$9;
    order.totalPriceBookingFee = (se.sj.android.api.objects.Price) parcel$$9.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    // The converter's result is cast to a raw List before assignment, so its element type is
    // whatever ServiceGroupConverter produces.
    order.serviceGroups = (java.util.List) new se.sj.android.api.objects.Order.ServiceGroupConverter().fromParcel(parcel$$9);
    int int$$26 = parcel$$9.readInt();
    java.util.ArrayList<se.sj.android.api.objects.Order.Placement> placement$$6;
    if (int$$26 < 0) {
      placement$$6 = null;
    } else {
      placement$$6 = new java.util.ArrayList<se.sj.android.api.objects.Order.Placement>();
      // Same per-element pattern as the other object lists: a marker, then either null or a full
      // readOrderPlacement.
      for (int int$$27 = 0; int$$27 < int$$26; int$$27++) {
        se.sj.android.api.objects.Order.Placement orderPlacement$$5;
        int int$$28 = parcel$$9.readInt();
        if (int$$28 == -1) {
          orderPlacement$$5 = null;
        } else {
          orderPlacement$$5 = readOrderPlacement(parcel$$9);
        }
        placement$$6 .add(orderPlacement$$5);
      }
    }
    order.placements = placement$$6;
    int int$$29 = parcel$$9.readInt();
    java.util.ArrayList<se.sj.android.api.objects.Order.Service> service$$5;
    if (int$$29 < 0) {
      service$$5 = null;
    } else {
      service$$5 = new java.util.ArrayList<se.sj.android.api.objects.Order.Service>();
      for (int int$$30 = 0; int$$30 < int$$29; int$$30++) {
        se.sj.android.api.objects.Order.Service orderService$$5;
        int int$$31 = parcel$$9.readInt();
        if (int$$31 == -1) {
          orderService$$5 = null;
        } else {
          orderService$$5 = readOrderService(parcel$$9);
        }
        service$$5 .add(orderService$$5);
      }
    }
    order.services = service$$5;
    order.usedVoucherExchangeAmount = (se.sj.android.api.objects.Price) parcel$$9.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    order.distribution = (se.sj.android.api.objects.BasicObject) parcel$$9.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    order.paymentPrice = (se.sj.android.api.objects.Price) parcel$$9.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$32 = parcel$$9.readInt();
    se.sj.android.api.objects.ContactInformation contactInformation$$2;
    // Contact information is rebuilt only when its marker is not -1.
    if (int$$32 == -1) {
      contactInformation$$2 = null;
    } else {
      contactInformation$$2 = readContactInformation(parcel$$9);
    }
    order.contactInformation = contactInformation$$2;
    int int$$33 = parcel$$9.readInt();
    java.util.ArrayList<se.sj.android.api.objects.Order.Option> option$$3;
    if (int$$33 < 0) {
      option$$3 = null;
    } else {
      option$$3 = new java.util.ArrayList<se.sj.android.api.objects.Order.Option>();
      for (int int$$34 = 0; int$$34 < int$$33; int$$34++) {
        se.sj.android.api.objects.Order.Option orderOption$$1;
        int int$$35 = parcel$$9.readInt();
        if (int$$35 == -1) {
          orderOption$$1 = null;
        } else {
          orderOption$$1 = readOrderOption(parcel$$9);
        }
        option$$3 .add(orderOption$$1);
      }
    }
    order.options = option$$3;
    order.paymentPriceBookingFee = (se.sj.android.api.objects.Price) parcel$$9.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    order.voucherExchangeAmount = (se.sj.android.api.objects.Price) parcel$$9.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    int int$$36 = parcel$$9.readInt();
    java.util.ArrayList<se.sj.android.api.objects.Order.Consumer> consumer$$4;
    if (int$$36 < 0) {
      consumer$$4 = null;
    } else {
      consumer$$4 = new java.util.ArrayList<se.sj.android.api.objects.Order.Consumer>();
      for (int int$$37 = 0; int$$37 < int$$36; int$$37++) {
        se.sj.android.api.objects.Order.Consumer orderConsumer$$5;
        int int$$38 = parcel$$9.readInt();
        if (int$$38 == -1) {
          orderConsumer$$5 = null;
        } else {
          orderConsumer$$5 = readOrderConsumer(parcel$$9);
        }
        consumer$$4 .add(orderConsumer$$5);
      }
    }
    order.consumers = consumer$$4;
    order.id = parcel$$9.readString();
    order.creditAmount = (se.sj.android.api.objects.Price) parcel$$9.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    order.paymentChangeStatus = parcel$$9.readString();
    // checksum and sourceData close the order layout. createByteArray reads the length-prefixed
    // array that writeByteArray produced.
    order.checksum = parcel$$9.readLong();
    order.sourceData = parcel$$9.createByteArray();
    return order;
  }

  /**
   * Reads the four contact values in writeContactInformation's order.
   */
  private se.sj.android.api.objects.ContactInformation readContactInformation(Parcel parcel$$10) {
    se.sj.android.api.objects.ContactInformation contactInformation = new se.sj.android.api.objects.ContactInformation();
    contactInformation.personName = (se.sj.android.api.objects.Name) parcel$$10.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    contactInformation.phoneNumber = parcel$$10.readString();
    int int$$39 = parcel$$10.readInt();
    // Any stored value other than 1 becomes false.
    contactInformation.canChangeName = int$$39 == 1;
    contactInformation.email = parcel$$10.readString();
    return contactInformation;
  }

  /**
   * segmentKey is read only after the whole values list, because writeOrderOption wrote it last.
   */
  private se.sj.android.api.objects.Order.Option readOrderOption(Parcel parcel$$11) {
    se.sj.android.api.objects.Order.Option option = new se.sj.android.api.objects.Order.Option();
    option.consumerId = parcel$$11.readString();
    int int$$40 = parcel$$11.readInt();
    java.util.ArrayList<se.sj.android.api.objects.Order.Option.Value> value$$3;
    if (int$$40 < 0) {
      value$$3 = null;
    } else {
      value$$3 = new java.util.ArrayList<se.sj.android.api.objects.Order.Option.Value>();
      for (int int$$41 = 0; int$$41 < int$$40; int$$41++) {
        se.sj.android.api.objects.Order.Option.Value orderOptionValue$$1;
        int int$$42 = parcel$$11.readInt();
        if (int$$42 == -1) {
          orderOptionValue$$1 = null;
        } else {
          orderOptionValue$$1 = readOrderOptionValue(parcel$$11);
        }
        value$$3 .add(orderOptionValue$$1);
      }
    }
    option.values = value$$3;
    option.segmentKey = (se.sj.android.api.objects.SegmentKey) parcel$$11.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    return option;
  }

  /**
   * Reads the three Parcelables in the order writeOrderOptionValue wrote them.
   */
  private se.sj.android.api.objects.Order.Option.Value readOrderOptionValue(Parcel parcel$$12) {
    se.sj.android.api.objects.Order.Option.Value value = new se.sj.android.api.objects.Order.Option.Value();
    value.component = (se.sj.android.api.objects.Component) parcel$$12.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    value.price = (se.sj.android.api.objects.Price) parcel$$12.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    value.variant = (se.sj.android.api.objects.Variant) parcel$$12.readParcelable(SimpleTicket$$Parcelable.class.getClassLoader());
    return value;
  }

  /**
   * The zero return declares no file descriptors for this wrapper. Nested Parcelables are not
   * consulted for their own flags.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * After reading from a parcel, this is a newly built object graph. It is null when the leading
   * marker was -1.
   */
  @Override
  public se.sj.android.ticket.SimpleTicket getParcel() {
    return simpleTicket;
  }

  /**
   * Android looks for a public static field with this name when rebuilding a Parcelable, so the
   * field must keep the name CREATOR.
   */
  public static final Creator$$161 CREATOR = new Creator$$161();
  public static final class Creator$$161 implements Creator<SimpleTicket$$Parcelable> {
    /**
     * Delegates to the Parcel constructor, which expects the read position to be at this wrapper's
     * leading marker.
     */
    public SimpleTicket$$Parcelable createFromParcel(Parcel parcel$$13) {
      return new SimpleTicket$$Parcelable(parcel$$13);

    }

    /**
     * Returns an array of nulls of the requested size, as the Creator contract requires for typed
     * arrays.
     */
    public SimpleTicket$$Parcelable[] newArray(int size) {
      return new SimpleTicket$$Parcelable[size];
    }
  }
}
