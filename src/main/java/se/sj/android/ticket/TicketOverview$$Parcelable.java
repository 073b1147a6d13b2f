/*
 * Converts a TicketOverview, together with its journey details and its fetched order with all
 * nested itineraries, segments, placements, services, options and consumers, to and from an
 * Android Parcel. writeToParcel walks the object graph through the private write methods. The
 * Parcel constructor, reached through CREATOR, walks the same graph through the matching read
 * methods, so each read method must consume values in exactly the order its write method produced
 * them. A nullable nested object is preceded by an int marker (-1 for null, 1 for present), and a
 * list or set by its size, or -1 when it is null. Joda time values pass through converter
 * instances held in fields, while Price, BasicObject, Name and similar values go through
 * writeParcelable and readParcelable with this class's loader.
 */
package se.sj.android.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.converters.LocalTimeParcelConverter;
import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Component;
import se.sj.android.api.objects.ContactInformation;
import se.sj.android.api.objects.ItineraryKey;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.PlacementSpecification;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.Route$$PackageHelper;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.Variant;

/**
 * Wraps a single TicketOverview so it can be written to a Parcel as a Parcelable, and gives the
 * rebuilt instance back through getParcel after reading.
 */
@SuppressWarnings("all")
public class TicketOverview$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.ticket.TicketOverview> {

    /**
     * The wrapped value. It may be null; a null value is written as a single -1 marker and read
     * back as null.
     */
    private se.sj.android.ticket.TicketOverview ticketOverview;

    /**
     * Wraps an existing object before writing. The reference is stored as it is, and no copy is
     * made.
     */
    public TicketOverview$$Parcelable(se.sj.android.ticket.TicketOverview ticketOverview) {
        this.ticketOverview = ticketOverview;
    }

    /**
     * Returns the stored reference. After reading, this is the object that the Parcel constructor
     * built from the marker and fields it read.
     */
    @Override
    public se.sj.android.ticket.TicketOverview getParcel() {
        return ticketOverview;
    }

    /**
     * Android requires a public static CREATOR field on each Parcelable class, and the platform
     * uses it to rebuild this wrapper from a Parcel.
     */
    public static final Creator$$164 CREATOR = new Creator$$164();

    /**
     * Converters for the Joda types, with separate instances for reading and writing. Field
     * initializers run before any constructor body, so the read converters already exist when the
     * Parcel constructor starts unpacking.
     */
    private DurationParcelConverter readDurationConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter readLocalTimeConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
    private DurationParcelConverter writeDurationConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter writeLocalTimeConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();

    /**
     * Rebuilds the wrapper from a Parcel laid out by writeToParcel. The first int mirrors the
     * top-level marker: -1 means the wrapped object was null, and any other value means a full
     * TicketOverview follows.
     */
    public TicketOverview$$Parcelable(Parcel parcel) {
        se.sj.android.ticket.TicketOverview ticketOverview;
        // The reader tests for -1 exactly. The writer only ever emits -1 or 1, so 1 is taken to
        // mean present.
        if (parcel.readInt() == -1) {
            ticketOverview = null;
        } else {
            ticketOverview = readTicketOverview(parcel);
        }
        this.ticketOverview = ticketOverview;
    }

    /**
     * Creates an empty TicketOverview and assigns its fields directly, in the order
     * writeTicketOverview wrote them: journey, the two strings, the two id sets, then the order.
     * Moving any one read shifts every value after it.
     */
    private TicketOverview readTicketOverview(Parcel parcel) {

        se.sj.android.ticket.TicketOverview ticketOverview = new se.sj.android.ticket.TicketOverview();

        Order.Journey journey;
        if (parcel.readInt() == -1) {
            journey = null;
        } else {
            journey = readOrderJourney(parcel);
        }
        ticketOverview.journey = journey;

        ticketOverview.mConsumersString = parcel.readString();

        ticketOverview.mRouteString = parcel.readString();

        // A set is encoded as a count followed by that many strings. A negative count restores
        // null, and a count of zero restores an empty set, so null and empty stay distinct after a
        // round trip. Strings carry no per-element marker; readString handles a string written as
        // null by itself.
        TreeSet<String> uniqueConsumerIds;
        int uniqueConsumerIdsLength = parcel.readInt();
        if (uniqueConsumerIdsLength < 0) {
          uniqueConsumerIds = null;
        } else {
          // A TreeSet is rebuilt, so the ids end up sorted again no matter how they were read. The
          // writer's TreeSet already emits them in sorted order.
          uniqueConsumerIds = new TreeSet<String>();
          for (int uniqueConsumerIds_i = 0; uniqueConsumerIds_i < uniqueConsumerIdsLength; uniqueConsumerIds_i++) {
            uniqueConsumerIds.add(parcel.readString());
          }
        }
        ticketOverview.uniqueConsumerIds = uniqueConsumerIds;

        HashSet<String> selectedUserIds;
        int selectedUserIdsLength = parcel.readInt();
        if (selectedUserIdsLength < 0) {
          selectedUserIds = null;
        } else {
          // The writer iterates a HashSet, so the order of the strings in the Parcel is
          // unspecified. The reader only re-adds each one, so that order does not affect the
          // result.
          selectedUserIds = new HashSet<String>();
          for (int selectedUserIds_i = 0; selectedUserIds_i < selectedUserIdsLength; selectedUserIds_i++) {
            selectedUserIds.add(parcel.readString());
          }
        }
        ticketOverview.selectedUserIds = selectedUserIds;

        // The fetched order comes last in the layout and has its own marker; readFetchedOrder
        // reads what follows the marker.
        FetchedOrder order;
        if (parcel.readInt() == -1) {
            order = null;
        } else {
            order = readFetchedOrder(parcel);
        }
        ticketOverview.order = order;
        return ticketOverview;
    }

    /**
     * Reads a journey in the layout of writeOrderJourney: first the optional detail behind its
     * marker, then the four strings detailType, id, type and paymentStatus.
     */
    private Order.Journey readOrderJourney(Parcel parcel) {

        Order.Journey orderJourney = new Order.Journey();

        Order.Journey.Detail detail;
        if (parcel.readInt() == -1) {
            detail = null;
        } else {
            detail = readOrderJourneyDetail(parcel);
        }
        orderJourney.detail = detail;

        orderJourney.detailType = parcel.readString();

        orderJourney.id = parcel.readString();

        orderJourney.type = parcel.readString();

        orderJourney.paymentStatus = parcel.readString();
        return orderJourney;
    }

    /**
     * Reads a journey detail in the layout of writeOrderJourneyDetail: itinerary list, duration,
     * departure time, departure location, arrival time, departure date, arrival location, arrival
     * date. The location values sit between the time and date values, and this interleaving must
     * match the writer exactly.
     */
    private Order.Journey.Detail readOrderJourneyDetail(Parcel parcel) {

        Order.Journey.Detail orderJourneyDetail = new Order.Journey.Detail();

        // A list of objects carries two levels of markers: the list length, which is negative for
        // a null list, then a -1 or 1 marker before each element. For example, a list [A, null] is
        // written as 2, 1, A's fields, -1, and reads back as a two-element list whose second entry
        // is null.
        List<Order.Itinerary> itineraries;
        int itinerariesLength = parcel.readInt();
        if (itinerariesLength < 0) {
          itineraries = null;
        } else {
          itineraries = new ArrayList<Order.Itinerary>();
          for (int itineraries_i = 0; itineraries_i < itinerariesLength; itineraries_i++) {

        Order.Itinerary orderJourneyDetail$Itinerary;
        if (parcel.readInt() == -1) {
            orderJourneyDetail$Itinerary = null;
        } else {
            orderJourneyDetail$Itinerary = readOrderItinerary(parcel);
        }
            itineraries.add(orderJourneyDetail$Itinerary);
          }
        }
        orderJourneyDetail.itineraries = itineraries;

        // The duration is assigned through Route$$PackageHelper instead of a plain field
        // assignment. The same helper call is used for detail, itinerary and segment objects, and
        // the write side reads the value back through the matching helper.
        org.joda.time.Duration duration;
        if (parcel.readInt() == -1) {
            duration = null;
        } else {
            duration = readDuration(parcel);
        }
        Route$$PackageHelper.accessRoute$FS$duration(orderJourneyDetail, duration);

        LocalTime departureTime;
        if (parcel.readInt() == -1) {
            departureTime = null;
        } else {
            departureTime = readLocalTime(parcel);
        }
        orderJourneyDetail.departureTime = departureTime;

        // readParcelable restores whatever class name writeParcelable recorded, resolving it with
        // this class's loader. A null location reads back as null without any marker from this
        // class.
        orderJourneyDetail.departureLocation = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        LocalTime arrivalTime;
        if (parcel.readInt() == -1) {
            arrivalTime = null;
        } else {
            arrivalTime = readLocalTime(parcel);
        }
        orderJourneyDetail.arrivalTime = arrivalTime;

        LocalDate departureDate;
        if (parcel.readInt() == -1) {
            departureDate = null;
        } else {
            departureDate = readLocalDate(parcel);
        }
        orderJourneyDetail.departureDate = departureDate;

        orderJourneyDetail.arrivalLocation = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        LocalDate arrivalDate;
        if (parcel.readInt() == -1) {
            arrivalDate = null;
        } else {
            arrivalDate = readLocalDate(parcel);
        }
        orderJourneyDetail.arrivalDate = arrivalDate;
        return orderJourneyDetail;
    }

    /**
     * Reads one itinerary in the layout of writeOrderItinerary: service producer, description, id,
     * service name and segment list, then the same duration, time, location and date sequence used
     * for journey details.
     */
    private Order.Itinerary readOrderItinerary(Parcel parcel) {

        Order.Itinerary orderItinerary = new Order.Itinerary();

        orderItinerary.serviceProducer = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        orderItinerary.serviceDescription = parcel.readString();

        orderItinerary.id = parcel.readString();

        orderItinerary.serviceName = parcel.readString();

        List<Order.Segment> segments;
        // The segment count is written before the per-segment markers, so a negative count means
        // the whole list was null, not an empty list.
        int segmentsLength = parcel.readInt();
        if (segmentsLength < 0) {
          segments = null;
        } else {
          segments = new ArrayList<Order.Segment>();
          for (int segments_i = 0; segments_i < segmentsLength; segments_i++) {

        Order.Segment orderItinerary$Segment;
        if (parcel.readInt() == -1) {
            orderItinerary$Segment = null;
        } else {
            orderItinerary$Segment = readOrderSegment(parcel);
        }
            segments.add(orderItinerary$Segment);
          }
        }
        orderItinerary.segments = segments;

        // From here on the layout matches the tail of readOrderJourneyDetail: duration, departure
        // time, departure location, arrival time, departure date, arrival location, arrival date.
        org.joda.time.Duration duration;
        if (parcel.readInt() == -1) {
            duration = null;
        } else {
            duration = readDuration(parcel);
        }
        Route$$PackageHelper.accessRoute$FS$duration(orderItinerary, duration);

        LocalTime departureTime;
        if (parcel.readInt() == -1) {
            departureTime = null;
        } else {
            departureTime = readLocalTime(parcel);
        }
        orderItinerary.departureTime = departureTime;

        orderItinerary.departureLocation = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        LocalTime arrivalTime;
        if (parcel.readInt() == -1) {
            arrivalTime = null;
        } else {
            arrivalTime = readLocalTime(parcel);
        }
        orderItinerary.arrivalTime = arrivalTime;

        LocalDate departureDate;
        if (parcel.readInt() == -1) {
            departureDate = null;
        } else {
            departureDate = readLocalDate(parcel);
        }
        orderItinerary.departureDate = departureDate;

        orderItinerary.arrivalLocation = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        LocalDate arrivalDate;
        if (parcel.readInt() == -1) {
            arrivalDate = null;
        } else {
            arrivalDate = readLocalDate(parcel);
        }
        orderItinerary.arrivalDate = arrivalDate;
        return orderItinerary;
    }

    /**
     * Reads one segment in the layout of writeOrderSegment: travel method, product code, transport
     * id, brand name, producer and id, then the shared duration, time, location and date sequence.
     */
    private Order.Segment readOrderSegment(Parcel parcel) {

        Order.Segment orderSegment = new Order.Segment();

        // travelMethod, productCode and producer are each preceded by their own class name, so
        // their concrete classes survive the round trip.
        orderSegment.travelMethod = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        orderSegment.productCode = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        orderSegment.transportId = parcel.readString();

        orderSegment.serviceBrandName = parcel.readString();

        orderSegment.producer = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        orderSegment.id = parcel.readString();

        org.joda.time.Duration duration;
        if (parcel.readInt() == -1) {
            duration = null;
        } else {
            duration = readDuration(parcel);
        }
        Route$$PackageHelper.accessRoute$FS$duration(orderSegment, duration);

        LocalTime departureTime;
        if (parcel.readInt() == -1) {
            departureTime = null;
        } else {
            departureTime = readLocalTime(parcel);
        }
        orderSegment.departureTime = departureTime;

        orderSegment.departureLocation = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        LocalTime arrivalTime;
        if (parcel.readInt() == -1) {
            arrivalTime = null;
        } else {
            arrivalTime = readLocalTime(parcel);
        }
        orderSegment.arrivalTime = arrivalTime;

        LocalDate departureDate;
        if (parcel.readInt() == -1) {
            departureDate = null;
        } else {
            departureDate = readLocalDate(parcel);
        }
        orderSegment.departureDate = departureDate;

        orderSegment.arrivalLocation = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        LocalDate arrivalDate;
        if (parcel.readInt() == -1) {
            arrivalDate = null;
        } else {
            arrivalDate = readLocalDate(parcel);
        }
        orderSegment.arrivalDate = arrivalDate;
        return orderSegment;
    }

    /**
     * Passes the Parcel to the read converter. The null marker has already been handled by the
     * caller, so this is only reached for a present value.
     */
    private Duration readDuration(Parcel parcel) {
        org.joda.time.Duration duration;
        duration = readDurationConverter.fromParcel(parcel);
        return duration;
    }

    /**
     * Only called after a present marker. The converter reads exactly the layout that
     * writeLocalTime produced.
     */
    private LocalTime readLocalTime(Parcel parcel) {
        org.joda.time.LocalTime localTime;
        localTime = readLocalTimeConverter.fromParcel(parcel);
        return localTime;
    }

    /**
     * Only called after a present marker. The converter reads exactly the layout that
     * writeLocalDate produced.
     */
    private LocalDate readLocalDate(Parcel parcel) {
        org.joda.time.LocalDate localDate;
        localDate = readLocalDateConverter.fromParcel(parcel);
        return localDate;
    }

    /**
     * FetchedOrder is built through its three-argument constructor instead of field assignment, so
     * all three values are read into locals first. They are read as order, cartToken,
     * associatedAccountId, the same sequence writeFetchedOrder uses.
     */
    private FetchedOrder readFetchedOrder(Parcel parcel) {

        Order fetchedOrder$Order;
        if (parcel.readInt() == -1) {
            fetchedOrder$Order = null;
        } else {
            fetchedOrder$Order = readOrder(parcel);
        }
        String cartToken = parcel.readString();
        String associatedAccountId = parcel.readString();
        return new FetchedOrder(fetchedOrder$Order,cartToken,associatedAccountId);
    }

    /**
     * Reads an order in the layout of writeOrder. Price and BasicObject fields go through
     * readParcelable and need no marker of their own, while nested order types such as placements,
     * services, options and consumers use explicit -1/1 markers.
     */
    private Order readOrder(Parcel parcel) {

        Order order = new Order();

        order.totalPrice = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        // A list of strings has a length prefix but no per-element marker, because writeString and
        // readString carry null strings themselves.
        List<String> possibleActions;
        int possibleActionsLength = parcel.readInt();
        if (possibleActionsLength < 0) {
          possibleActions = null;
        } else {
          possibleActions = new ArrayList<String>();
          for (int possibleActions_i = 0; possibleActions_i < possibleActionsLength; possibleActions_i++) {
            possibleActions.add(parcel.readString());
          }
        }
        order.possibleActions = possibleActions;

        order.totalPriceBookingFee = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        // Service groups are decoded by a new Order.ServiceGroupConverter, and this class writes
        // no length or marker around them. The converter must consume exactly what its toParcel
        // wrote; otherwise every later field of the order is read from the wrong position.
        List serviceGroups;
        serviceGroups = (List) new Order.ServiceGroupConverter().fromParcel(parcel);
        order.serviceGroups = serviceGroups;

        List<Order.Placement> placements;
        // Placements follow the two-level list pattern: a count, then a marker before each element
        // that selects readOrderPlacement or null.
        int placementsLength = parcel.readInt();
        if (placementsLength < 0) {
          placements = null;
        } else {
          placements = new ArrayList<Order.Placement>();
          for (int placements_i = 0; placements_i < placementsLength; placements_i++) {

        Order.Placement order$Placement;
        if (parcel.readInt() == -1) {
            order$Placement = null;
        } else {
            order$Placement = readOrderPlacement(parcel);
        }
            placements.add(order$Placement);
          }
        }
        order.placements = placements;

        List<Order.Service> services;
        // Services use the same count plus per-element marker encoding; a negative count restores
        // a null list.
        int servicesLength = parcel.readInt();
        if (servicesLength < 0) {
          services = null;
        } else {
          services = new ArrayList<Order.Service>();
          for (int services_i = 0; services_i < servicesLength; services_i++) {

        Order.Service order$Service;
        if (parcel.readInt() == -1) {
            order$Service = null;
        } else {
            order$Service = readOrderService(parcel);
        }
            services.add(order$Service);
          }
        }
        order.services = services;

        order.usedVoucherExchangeAmount = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order.distribution = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order.paymentPrice = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        // ContactInformation is a nested object read field by field, so it has a marker, unlike
        // the Price fields around it.
        se.sj.android.api.objects.ContactInformation contactInformation;
        if (parcel.readInt() == -1) {
            contactInformation = null;
        } else {
            contactInformation = readContactInformation(parcel);
        }
        order.contactInformation = contactInformation;

        List<Order.Option> options;
        // Options use the count plus per-element marker encoding. Each option holds its own nested
        // value list, which is read the same way.
        int optionsLength = parcel.readInt();
        if (optionsLength < 0) {
          options = null;
        } else {
          options = new ArrayList<Order.Option>();
          for (int options_i = 0; options_i < optionsLength; options_i++) {

        Order.Option order$Option;
        if (parcel.readInt() == -1) {
            order$Option = null;
        } else {
            order$Option = readOrderOption(parcel);
        }
            options.add(order$Option);
          }
        }
        order.options = options;

        order.paymentPriceBookingFee = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order.voucherExchangeAmount = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        List<Order.Consumer> consumers;
        // Consumers use the count plus per-element marker encoding, then id, creditAmount,
        // paymentChangeStatus, checksum and sourceData follow in writer order.
        int consumersLength = parcel.readInt();
        if (consumersLength < 0) {
          consumers = null;
        } else {
          consumers = new ArrayList<Order.Consumer>();
          for (int consumers_i = 0; consumers_i < consumersLength; consumers_i++) {

        Order.Consumer order$Consumer;
        if (parcel.readInt() == -1) {
            order$Consumer = null;
        } else {
            order$Consumer = readOrderConsumer(parcel);
        }
            consumers.add(order$Consumer);
          }
        }
        order.consumers = consumers;

        order.id = parcel.readString();

        order.creditAmount = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order.paymentChangeStatus = parcel.readString();

        // checksum is a primitive long that is always written, so it has no marker.
        order.checksum = parcel.readLong();

        byte[] sourceData;
        // createByteArray reads the length prefix that writeByteArray wrote, and returns null when
        // a null array was written.
        sourceData = parcel.createByteArray();
        order.sourceData = sourceData;
        return order;
    }

    /**
     * Reads a placement in the layout of writeOrderPlacement: two strings, two parcelables, then
     * the specification behind its marker.
     */
    private Order.Placement readOrderPlacement(Parcel parcel) {

        Order.Placement orderPlacement = new Order.Placement();

        // On a placement rebuyTypes is a single string. On a service it is a list of strings, read
        // with a length prefix.
        orderPlacement.rebuyTypes = parcel.readString();

        orderPlacement.consumerId = parcel.readString();

        orderPlacement.price = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        orderPlacement.segmentKey = (SegmentKey) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        se.sj.android.api.objects.PlacementSpecification specification;
        if (parcel.readInt() == -1) {
            specification = null;
        } else {
            specification = readPlacementSpecification(parcel);
        }
        orderPlacement.specification = specification;
        return orderPlacement;
    }

    /**
     * Reads a placement specification as orientation, compartment, carriage id, characteristic and
     * seat number, matching writePlacementSpecification. None of these fields has a marker from
     * this class.
     */
    private PlacementSpecification readPlacementSpecification(Parcel parcel) {

        PlacementSpecification placementSpecification = new PlacementSpecification();

        placementSpecification.orientation = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        placementSpecification.compartment = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        placementSpecification.carriageId = parcel.readString();

        placementSpecification.characteristic = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        placementSpecification.seatNumber = parcel.readString();
        return placementSpecification;
    }

    /**
     * Reads a service in the layout of writeOrderService. Only rebuyTypes needs a length prefix;
     * the other fields are single strings or parcelables.
     */
    private Order.Service readOrderService(Parcel parcel) {

        Order.Service order$Service = new Order.Service();

        order$Service.serviceType = parcel.readString();

        order$Service.ticketNumber = parcel.readString();

        order$Service.itineraryKey = (ItineraryKey) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order$Service.totalPrice = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        List<String> rebuyTypes;
        int rebuyTypesLength = parcel.readInt();
        if (rebuyTypesLength < 0) {
          rebuyTypes = null;
        } else {
          rebuyTypes = new ArrayList<String>();
          for (int rebuyTypes_i = 0; rebuyTypes_i < rebuyTypesLength; rebuyTypes_i++) {
            rebuyTypes.add(parcel.readString());
          }
        }
        order$Service.rebuyTypes = rebuyTypes;

        order$Service.service = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order$Service.consumerId = parcel.readString();

        order$Service.price = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order$Service.totalPriceBookingFee = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order$Service.placementPrice = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order$Service.status = parcel.readString();
        return order$Service;
    }

    /**
     * Reads contact details as name, phone number, change flag and email, the same order
     * writeContactInformation uses.
     */
    private ContactInformation readContactInformation(Parcel parcel) {

        ContactInformation contactInformation = new ContactInformation();

        contactInformation.personName = (Name) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        contactInformation.phoneNumber = parcel.readString();

        // The boolean is stored as an int. Only the value 1 reads back as true, so 0, or any other
        // value, gives false.
        contactInformation.canChangeName = parcel.readInt() == 1;

        contactInformation.email = parcel.readString();
        return contactInformation;
    }

    /**
     * Reads an option as consumer id, then the value list with per-element markers, then the
     * segment key. The segment key comes after the list, so the whole list must be consumed first.
     */
    private Order.Option readOrderOption(Parcel parcel) {

        Order.Option order$Option = new Order.Option();

        order$Option.consumerId = parcel.readString();

        List<Order.Option.Value> values;
        int valuesLength = parcel.readInt();
        if (valuesLength < 0) {
          values = null;
        } else {
          values = new ArrayList<Order.Option.Value>();
          for (int values_i = 0; values_i < valuesLength; values_i++) {

        Order.Option.Value option$Value;
        if (parcel.readInt() == -1) {
            option$Value = null;
        } else {
            option$Value = readOrderOptionValue(parcel);
        }
            values.add(option$Value);
          }
        }
        order$Option.values = values;

        order$Option.segmentKey = (SegmentKey) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());
        return order$Option;
    }

    /**
     * A value is three parcelables in a fixed order: component, price, variant. Each handles its
     * own null case.
     */
    private Order.Option.Value readOrderOptionValue(Parcel parcel) {

        Order.Option.Value optionValue = new Order.Option.Value();

        optionValue.component = (Component) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        optionValue.price = (Price) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        optionValue.variant = (Variant) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());
        return optionValue;
    }

    /**
     * Reads a consumer as name, category, mobile number and id, matching writeOrderConsumer.
     */
    private Order.Consumer readOrderConsumer(Parcel parcel) {

        Order.Consumer order$Consumer = new Order.Consumer();

        order$Consumer.personName = (Name) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order$Consumer.consumerCategory = (BasicObject) parcel.readParcelable(se.sj.android.ticket.TicketOverview$$Parcelable.class.getClassLoader());

        order$Consumer.mobilePhoneNumber = parcel.readString();

        order$Consumer.id = parcel.readString();
        return order$Consumer;
    }

    /**
     * Writes the top-level marker first: -1 for a null wrapped object, otherwise 1 followed by the
     * whole graph. The flags are passed down to every writeParcelable call below.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (ticketOverview == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTicketOverview(ticketOverview, parcel, flags);
        }
    }

    /**
     * Writes fields in the order readTicketOverview consumes them. For example, uniqueConsumerIds
     * holding "b" and "a" is written as 2, "a", "b", because a TreeSet iterates in sorted order.
     * An empty set is written as just 0.
     */
    private void writeTicketOverview(se.sj.android.ticket.TicketOverview ticketOverview, Parcel parcel, int flags) {
        if (ticketOverview.journey == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderJourney(ticketOverview.journey, parcel, flags);
        }
        parcel.writeString(ticketOverview.mConsumersString);
        parcel.writeString(ticketOverview.mRouteString);
        if (ticketOverview.uniqueConsumerIds == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(ticketOverview.uniqueConsumerIds.size());
          for (String uniqueConsumerId : ticketOverview.uniqueConsumerIds) {
            parcel.writeString(uniqueConsumerId);
          }
        }
        // The size is written before the elements, so the reader knows how many strings to take. A
        // null set is written as -1 with no elements.
        if (ticketOverview.selectedUserIds == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(ticketOverview.selectedUserIds.size());
          for (String selectedUserId : ticketOverview.selectedUserIds) {
            parcel.writeString(selectedUserId);
          }
        }
        // The order comes last. Its marker lets a TicketOverview without a fetched order
        // round-trip as null.
        if (ticketOverview.order == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeFetchedOrder(ticketOverview.order, parcel, flags);
        }
    }

    /**
     * Writes the detail behind its marker, then the four journey strings, mirroring
     * readOrderJourney.
     */
    private void writeOrderJourney(Order.Journey orderJourney, Parcel parcel, int flags) {
        if (orderJourney.detail == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderJourneyDetail(orderJourney.detail, parcel, flags);
        }
        parcel.writeString(orderJourney.detailType);
        parcel.writeString(orderJourney.id);
        parcel.writeString(orderJourney.type);
        parcel.writeString(orderJourney.paymentStatus);
    }

    /**
     * Every nullable nested object and Joda value here gets a -1/1 marker, while locations rely on
     * writeParcelable. The sequence must stay aligned with readOrderJourneyDetail.
     */
    private void writeOrderJourneyDetail(Order.Journey.Detail orderJourneyDetail, Parcel parcel, int flags) {
        if (orderJourneyDetail.itineraries == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(orderJourneyDetail.itineraries.size());
          for (Order.Itinerary itinerary : orderJourneyDetail.itineraries) {
        if (itinerary == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderItinerary(itinerary, parcel, flags);
        }
          }
        }
        // The duration is fetched through the helper twice, once for the null check and once to
        // write it.
        if (Route$$PackageHelper.accessRoute$FG$duration(orderJourneyDetail) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(orderJourneyDetail), parcel, flags);
        }
        if (orderJourneyDetail.departureTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(orderJourneyDetail.departureTime, parcel, flags);
        }
        // writeParcelable records the class name before the contents, so the reader can rebuild
        // the concrete type. A null location is handled by writeParcelable itself.
        parcel.writeParcelable(orderJourneyDetail.departureLocation, flags);
        if (orderJourneyDetail.arrivalTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(orderJourneyDetail.arrivalTime, parcel, flags);
        }
        if (orderJourneyDetail.departureDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(orderJourneyDetail.departureDate, parcel, flags);
        }
        parcel.writeParcelable(orderJourneyDetail.arrivalLocation, flags);
        if (orderJourneyDetail.arrivalDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(orderJourneyDetail.arrivalDate, parcel, flags);
        }
    }

    /**
     * Writes an itinerary's own fields and segment list first, then the shared duration, time,
     * location and date sequence, mirroring readOrderItinerary.
     */
    private void writeOrderItinerary(Order.Itinerary orderItinerary, Parcel parcel, int flags) {
        parcel.writeParcelable(orderItinerary.serviceProducer, flags);
        parcel.writeString(orderItinerary.serviceDescription);
        parcel.writeString(orderItinerary.id);
        parcel.writeString(orderItinerary.serviceName);
        if (orderItinerary.segments == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(orderItinerary.segments.size());
          // Each segment gets its own marker, so a null entry inside the list survives as null at
          // the same index.
          for (Order.Segment segment : orderItinerary.segments) {
        if (segment == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderSegment(segment, parcel, flags);
        }
          }
        }
        if (Route$$PackageHelper.accessRoute$FG$duration(orderItinerary) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(orderItinerary), parcel, flags);
        }
        if (orderItinerary.departureTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(orderItinerary.departureTime, parcel, flags);
        }
        parcel.writeParcelable(orderItinerary.departureLocation, flags);
        if (orderItinerary.arrivalTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(orderItinerary.arrivalTime, parcel, flags);
        }
        if (orderItinerary.departureDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(orderItinerary.departureDate, parcel, flags);
        }
        parcel.writeParcelable(orderItinerary.arrivalLocation, flags);
        if (orderItinerary.arrivalDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(orderItinerary.arrivalDate, parcel, flags);
        }
    }

    /**
     * Writes a segment's identifying fields, then the shared duration, time, location and date
     * sequence, mirroring readOrderSegment.
     */
    private void writeOrderSegment(Order.Segment orderSegment, Parcel parcel, int flags) {
        parcel.writeParcelable(orderSegment.travelMethod, flags);
        parcel.writeParcelable(orderSegment.productCode, flags);
        parcel.writeString(orderSegment.transportId);
        parcel.writeString(orderSegment.serviceBrandName);
        parcel.writeParcelable(orderSegment.producer, flags);
        parcel.writeString(orderSegment.id);
        if (Route$$PackageHelper.accessRoute$FG$duration(orderSegment) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(orderSegment), parcel, flags);
        }
        if (orderSegment.departureTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(orderSegment.departureTime, parcel, flags);
        }
        parcel.writeParcelable(orderSegment.departureLocation, flags);
        if (orderSegment.arrivalTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalTime(orderSegment.arrivalTime, parcel, flags);
        }
        if (orderSegment.departureDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(orderSegment.departureDate, parcel, flags);
        }
        parcel.writeParcelable(orderSegment.arrivalLocation, flags);
        if (orderSegment.arrivalDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(orderSegment.arrivalDate, parcel, flags);
        }
    }

    /**
     * flags is accepted so all write helpers share one signature, but it is not passed to the
     * converter. Callers have already written the present marker.
     */
    private void writeDuration(org.joda.time.Duration duration, Parcel parcel, int flags) {
        writeDurationConverter.toParcel(duration, parcel);
    }

    /**
     * The value is non-null here, because callers only reach this after writing a 1 marker.
     */
    private void writeLocalTime(LocalTime localTime, Parcel parcel, int flags) {
        writeLocalTimeConverter.toParcel(localTime, parcel);
    }

    /**
     * The value is non-null here, because callers only reach this after writing a 1 marker.
     */
    private void writeLocalDate(LocalDate localDate, Parcel parcel, int flags) {
        writeLocalDateConverter.toParcel(localDate, parcel);
    }

    /**
     * Writes the order behind its marker, then cartToken and associatedAccountId. readFetchedOrder
     * reads all three before calling the FetchedOrder constructor.
     */
    private void writeFetchedOrder(FetchedOrder fetchedOrder, Parcel parcel, int flags) {
        if (fetchedOrder.order == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrder(fetchedOrder.order, parcel, flags);
        }
        parcel.writeString(fetchedOrder.cartToken);
        parcel.writeString(fetchedOrder.associatedAccountId);
    }

    /**
     * Writes an order. Each field must sit at the same position here and in readOrder, because the
     * Parcel holds no field names.
     */
    private void writeOrder(Order order, Parcel parcel, int flags) {
        parcel.writeParcelable(order.totalPrice, flags);
        if (order.possibleActions == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(order.possibleActions.size());
          for (String possibleAction : order.possibleActions) {
            parcel.writeString(possibleAction);
          }
        }
        parcel.writeParcelable(order.totalPriceBookingFee, flags);
        // The converter writes service groups in its own format. Nothing here records whether the
        // list was null, so that case depends on the converter alone.
        new Order.ServiceGroupConverter().toParcel(order.serviceGroups, parcel);
        if (order.placements == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(order.placements.size());
          for (Order.Placement placement : order.placements) {
        if (placement == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderPlacement(placement, parcel, flags);
        }
          }
        }
        if (order.services == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(order.services.size());
          for (Order.Service service : order.services) {
        if (service == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderService(service, parcel, flags);
        }
          }
        }
        parcel.writeParcelable(order.usedVoucherExchangeAmount, flags);
        parcel.writeParcelable(order.distribution, flags);
        parcel.writeParcelable(order.paymentPrice, flags);
        if (order.contactInformation == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeContactInformation(order.contactInformation, parcel, flags);
        }
        if (order.options == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(order.options.size());
          for (Order.Option option : order.options) {
        if (option == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderOption(option, parcel, flags);
        }
          }
        }
        parcel.writeParcelable(order.paymentPriceBookingFee, flags);
        parcel.writeParcelable(order.voucherExchangeAmount, flags);
        if (order.consumers == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(order.consumers.size());
          for (Order.Consumer consumer : order.consumers) {
        if (consumer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderConsumer(consumer, parcel, flags);
        }
          }
        }
        parcel.writeString(order.id);
        parcel.writeParcelable(order.creditAmount, flags);
        parcel.writeString(order.paymentChangeStatus);
        // Written unconditionally as a long, matching the readLong in readOrder.
        parcel.writeLong(order.checksum);
        // writeByteArray writes -1 for a null array, and createByteArray turns that back into
        // null.
        parcel.writeByteArray(order.sourceData);
    }

    /**
     * Writes two strings, price and segment key, then the specification behind its marker,
     * mirroring readOrderPlacement.
     */
    private void writeOrderPlacement(Order.Placement orderPlacement, Parcel parcel, int flags) {
        parcel.writeString(orderPlacement.rebuyTypes);
        parcel.writeString(orderPlacement.consumerId);
        parcel.writeParcelable(orderPlacement.price, flags);
        parcel.writeParcelable(orderPlacement.segmentKey, flags);
        if (orderPlacement.specification == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePlacementSpecification(orderPlacement.specification, parcel, flags);
        }
    }

    private void writePlacementSpecification(PlacementSpecification placementSpecification, Parcel parcel, int flags) {
        parcel.writeParcelable(placementSpecification.orientation, flags);
        parcel.writeParcelable(placementSpecification.compartment, flags);
        parcel.writeString(placementSpecification.carriageId);
        parcel.writeParcelable(placementSpecification.characteristic, flags);
        parcel.writeString(placementSpecification.seatNumber);
    }

    /**
     * The rebuyTypes list is the only field here with a length prefix; an empty list is written as
     * 0 and reads back as an empty list.
     */
    private void writeOrderService(Order.Service order$Service, Parcel parcel, int flags) {
        parcel.writeString(order$Service.serviceType);
        parcel.writeString(order$Service.ticketNumber);
        parcel.writeParcelable(order$Service.itineraryKey, flags);
        parcel.writeParcelable(order$Service.totalPrice, flags);
        if (order$Service.rebuyTypes == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(order$Service.rebuyTypes.size());
          for (String rebuyTypes : order$Service.rebuyTypes) {
            parcel.writeString(rebuyTypes);
          }
        }
        parcel.writeParcelable(order$Service.service, flags);
        parcel.writeString(order$Service.consumerId);
        parcel.writeParcelable(order$Service.price, flags);
        parcel.writeParcelable(order$Service.totalPriceBookingFee, flags);
        parcel.writeParcelable(order$Service.placementPrice, flags);
        parcel.writeString(order$Service.status);
    }

    private void writeContactInformation(ContactInformation contactInformation, Parcel parcel, int flags) {
        parcel.writeParcelable(contactInformation.personName, flags);
        parcel.writeString(contactInformation.phoneNumber);
        // Stored as 1 or 0. readContactInformation treats only 1 as true.
        parcel.writeInt(contactInformation.canChangeName ? 1 : 0);
        parcel.writeString(contactInformation.email);
    }

    /**
     * The segment key is written after the value list, matching readOrderOption, which must
     * consume the whole list first.
     */
    private void writeOrderOption(Order.Option order$Option, Parcel parcel, int flags) {
        parcel.writeString(order$Option.consumerId);
        if (order$Option.values == null) {
          parcel.writeInt(-1);
        } else {
          parcel.writeInt(order$Option.values.size());
          for (Order.Option.Value values : order$Option.values) {
        if (values == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOrderOptionValue(values, parcel, flags);
        }
          }
        }
        parcel.writeParcelable(order$Option.segmentKey, flags);
    }

    /**
     * A value is three parcelables with no markers of their own, because writeParcelable encodes a
     * null component, price or variant itself.
     */
    private void writeOrderOptionValue(Order.Option.Value optionValue, Parcel parcel, int flags) {
        parcel.writeParcelable(optionValue.component, flags);
        parcel.writeParcelable(optionValue.price, flags);
        parcel.writeParcelable(optionValue.variant, flags);
    }

    /**
     * Writes name and category as parcelables, then the two strings, mirroring readOrderConsumer.
     */
    private void writeOrderConsumer(Order.Consumer order$Consumer, Parcel parcel, int flags) {
        parcel.writeParcelable(order$Consumer.personName, flags);
        parcel.writeParcelable(order$Consumer.consumerCategory, flags);
        parcel.writeString(order$Consumer.mobilePhoneNumber);
        parcel.writeString(order$Consumer.id);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that the platform calls to rebuild wrappers through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final class Creator$$164 implements Parcelable.Creator<TicketOverview$$Parcelable> {
        @Override
        public TicketOverview$$Parcelable createFromParcel(Parcel parcel) {
            return new TicketOverview$$Parcelable(parcel);
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        @Override
        public TicketOverview$$Parcelable[] newArray(int size) {
            return new TicketOverview$$Parcelable[size];
        }
    }

}
