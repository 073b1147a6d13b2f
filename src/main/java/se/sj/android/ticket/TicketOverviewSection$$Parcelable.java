/*
 * Flattens a TicketOverviewSection and every object reachable from it into an Android Parcel, and
 * rebuilds it from one, as a Parceler ParcelWrapper. Writing starts at writeToParcel and descends
 * through one private write method per nested type; reading starts at the Parcel constructor and
 * descends through matching read methods. Every read method must consume values in exactly the
 * order its write counterpart emitted them, because the Parcel carries no field names. The reader
 * and writer methods share only the six date and duration converters held in fields.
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
 * Wraps one TicketOverviewSection so it can travel as a Parcelable; getParcel hands the wrapped
 * value back after unparcelling.
 */
public class TicketOverviewSection$$Parcelable implements Parcelable, ParcelWrapper<TicketOverviewSection> {
    /**
     * The wrapped value; it may be null, and that case is encoded as a single -1 in the Parcel.
     */
    private TicketOverviewSection ticketOverviewSection;
    /**
     * Converters used only by the read methods; they are created once per wrapper and reused for
     * every Duration, LocalTime and LocalDate read.
     */
    private DurationParcelConverter durationReader;
    private LocalTimeParcelConverter localTimeReader;
    private LocalDateParcelConverter localDateReader;
    /**
     * Matching converters used only by the write methods.
     */
    private DurationParcelConverter durationWriter;
    private LocalTimeParcelConverter localTimeWriter;
    private LocalDateParcelConverter localDateWriter;

    /**
     * Builds the wrapper by reading a Parcel that writeToParcel produced; the converters are
     * created first because the read methods below use them.
     */
    public TicketOverviewSection$$Parcelable(Parcel in) {
        durationReader = new DurationParcelConverter();
        localTimeReader = new LocalTimeParcelConverter();
        localDateReader = new LocalDateParcelConverter();
        durationWriter = new DurationParcelConverter();
        localTimeWriter = new LocalTimeParcelConverter();
        localDateWriter = new LocalDateParcelConverter();

        // Any value other than -1 counts as present, so the 1 that writeToParcel writes leads into
        // the full read.
        if (in.readInt() == -1) {
            this.ticketOverviewSection = null;
        } else {
            this.ticketOverviewSection = readTicketOverviewSection(in);
        }
    }

    /**
     * Wraps an existing value for later writing; the value itself is kept as given.
     */
    public TicketOverviewSection$$Parcelable(TicketOverviewSection v) {
        durationReader = new DurationParcelConverter();
        localTimeReader = new LocalTimeParcelConverter();
        localDateReader = new LocalDateParcelConverter();
        durationWriter = new DurationParcelConverter();
        localTimeWriter = new LocalTimeParcelConverter();
        localDateWriter = new LocalDateParcelConverter();

        this.ticketOverviewSection = v;
    }

    /**
     * Writes a presence marker (-1 for null, 1 otherwise) and then the whole object graph depth
     * first.
     */
    public void writeToParcel(Parcel out, int flags) {
        if (ticketOverviewSection == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeTicketOverviewSection(ticketOverviewSection, out, flags);
        }
    }

    /**
     * Rebuilds the section from its one nullable ticketOverview, mirroring
     * writeTicketOverviewSection.
     */
    private TicketOverviewSection readTicketOverviewSection(Parcel in) {
        TicketOverviewSection v = new TicketOverviewSection();
        if (in.readInt() == -1) {
            v.ticketOverview = null;
        } else {
            v.ticketOverview = readTicketOverview(in);
        }
        return v;
    }

    /**
     * Reads fields in the same order writeTicketOverview writes them: journey, the two strings,
     * the two id sets, then the order.
     */
    private TicketOverview readTicketOverview(Parcel in) {
        TicketOverview v = new TicketOverview();
        if (in.readInt() == -1) {
            v.journey = null;
        } else {
            v.journey = readOrderJourney(in);
        }
        v.mConsumersString = in.readString();
        v.mRouteString = in.readString();
        {
            // A negative count marks a null set; zero yields an empty set, which stays distinct
            // from null.
            int _count = in.readInt();
            if (_count < 0) {
                v.uniqueConsumerIds = null;
            } else {
                // The ids come back in a TreeSet, so they are sorted by string order whatever
                // order they were written in, and duplicates collapse to one entry.
                v.uniqueConsumerIds = new TreeSet<>();
                for (int _i = 0; _i < _count; ++_i) {
                    v.uniqueConsumerIds.add(in.readString());
                }
            }
        }
        {
            int _count = in.readInt();
            if (_count < 0) {
                v.selectedUserIds = null;
            } else {
                // selectedUserIds comes back as a HashSet, so iteration order after reading need
                // not match the order it had before writing.
                v.selectedUserIds = new HashSet<>();
                for (int _i = 0; _i < _count; ++_i) {
                    v.selectedUserIds.add(in.readString());
                }
            }
        }
        if (in.readInt() == -1) {
            v.order = null;
        } else {
            // The order is held as a FetchedOrder, which readFetchedOrder builds through its
            // constructor.
            v.order = readFetchedOrder(in);
        }
        return v;
    }

    /**
     * Mirrors writeOrderJourney: the nullable detail first, then four strings, each of which may
     * be null.
     */
    private Order.Journey readOrderJourney(Parcel in) {
        Order.Journey v = new Order.Journey();
        if (in.readInt() == -1) {
            v.detail = null;
        } else {
            v.detail = readOrderJourneyDetail(in);
        }
        v.detailType = in.readString();
        v.id = in.readString();
        v.type = in.readString();
        v.paymentStatus = in.readString();
        return v;
    }

    /**
     * Reads the itinerary list, then duration, departure time, departure location, arrival time,
     * departure date, arrival location and arrival date, the exact sequence
     * writeOrderJourneyDetail uses.
     */
    private Order.Journey.Detail readOrderJourneyDetail(Parcel in) {
        Order.Journey.Detail v = new Order.Journey.Detail();
        {
            // Lists carry a count and then a marker per element, so null elements survive. For
            // example, itineraries [A, null] are written as 2, 1, A's fields, -1, and this loop
            // reads them back as a two-element list with null second.
            int _count = in.readInt();
            if (_count < 0) {
                v.itineraries = null;
            } else {
                v.itineraries = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    if (in.readInt() == -1) {
                        v.itineraries.add(null);
                    } else {
                        v.itineraries.add(readOrderItinerary(in));
                    }
                }
            }
        }
        // The duration is not assigned directly but passed, read or null, to
        // Route$$PackageHelper.accessRoute$FS$duration; the write side reads it back with
        // accessRoute$FG$duration.
        if (in.readInt() == -1) {
            Route$$PackageHelper.accessRoute$FS$duration(v, null);
        } else {
            Route$$PackageHelper.accessRoute$FS$duration(v, readDuration(in));
        }
        if (in.readInt() == -1) {
            v.departureTime = null;
        } else {
            v.departureTime = readLocalTime(in);
        }
        // Locations are read with the standard Parcel.readParcelable, using this class's class
        // loader to resolve the stored class name.
        v.departureLocation = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        if (in.readInt() == -1) {
            v.arrivalTime = null;
        } else {
            v.arrivalTime = readLocalTime(in);
        }
        if (in.readInt() == -1) {
            v.departureDate = null;
        } else {
            v.departureDate = readLocalDate(in);
        }
        v.arrivalLocation = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        if (in.readInt() == -1) {
            v.arrivalDate = null;
        } else {
            v.arrivalDate = readLocalDate(in);
        }
        return v;
    }

    /**
     * Mirrors writeOrderItinerary: producer, three strings, the segment list, then the same
     * duration, time, location and date sequence as a journey detail.
     */
    private Order.Itinerary readOrderItinerary(Parcel in) {
        Order.Itinerary v = new Order.Itinerary();
        v.serviceProducer = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.serviceDescription = in.readString();
        v.id = in.readString();
        v.serviceName = in.readString();
        {
            int _count = in.readInt();
            if (_count < 0) {
                v.segments = null;
            } else {
                v.segments = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    // A -1 marker puts a null segment in its place, keeping list positions intact.
                    if (in.readInt() == -1) {
                        v.segments.add(null);
                    } else {
                        v.segments.add(readOrderSegment(in));
                    }
                }
            }
        }
        if (in.readInt() == -1) {
            Route$$PackageHelper.accessRoute$FS$duration(v, null);
        } else {
            Route$$PackageHelper.accessRoute$FS$duration(v, readDuration(in));
        }
        if (in.readInt() == -1) {
            v.departureTime = null;
        } else {
            v.departureTime = readLocalTime(in);
        }
        v.departureLocation = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        if (in.readInt() == -1) {
            v.arrivalTime = null;
        } else {
            v.arrivalTime = readLocalTime(in);
        }
        if (in.readInt() == -1) {
            v.departureDate = null;
        } else {
            v.departureDate = readLocalDate(in);
        }
        v.arrivalLocation = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        if (in.readInt() == -1) {
            v.arrivalDate = null;
        } else {
            v.arrivalDate = readLocalDate(in);
        }
        return v;
    }

    /**
     * Mirrors writeOrderSegment: three Parcelables and three strings interleaved, then the shared
     * route sequence of duration, times, locations and dates.
     */
    private Order.Segment readOrderSegment(Parcel in) {
        Order.Segment v = new Order.Segment();
        v.travelMethod = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.productCode = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.transportId = in.readString();
        v.serviceBrandName = in.readString();
        v.producer = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.id = in.readString();
        // Duration again goes through Route$$PackageHelper rather than a direct field write.
        if (in.readInt() == -1) {
            Route$$PackageHelper.accessRoute$FS$duration(v, null);
        } else {
            Route$$PackageHelper.accessRoute$FS$duration(v, readDuration(in));
        }
        if (in.readInt() == -1) {
            v.departureTime = null;
        } else {
            v.departureTime = readLocalTime(in);
        }
        v.departureLocation = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        if (in.readInt() == -1) {
            v.arrivalTime = null;
        } else {
            v.arrivalTime = readLocalTime(in);
        }
        if (in.readInt() == -1) {
            v.departureDate = null;
        } else {
            v.departureDate = readLocalDate(in);
        }
        v.arrivalLocation = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        if (in.readInt() == -1) {
            v.arrivalDate = null;
        } else {
            v.arrivalDate = readLocalDate(in);
        }
        return v;
    }

    /**
     * Delegates the value's encoding to DurationParcelConverter; the caller has already consumed
     * the presence marker.
     */
    private Duration readDuration(Parcel in) {
        return durationReader.fromParcel(in);
    }

    /**
     * Same pattern as readDuration for LocalTime; the caller handles the null marker.
     */
    private LocalTime readLocalTime(Parcel in) {
        return localTimeReader.fromParcel(in);
    }

    /**
     * Same pattern for LocalDate.
     */
    private LocalDate readLocalDate(Parcel in) {
        return localDateReader.fromParcel(in);
    }

    /**
     * Reads the three constructor arguments in written order, order first, then cartToken and
     * associatedAccountId, and only then builds the FetchedOrder.
     */
    private FetchedOrder readFetchedOrder(Parcel in) {
        Order _flow_ParcelableOrder;
        if (in.readInt() == -1) {
            _flow_ParcelableOrder = null;
        } else {
            _flow_ParcelableOrder = readOrder(in);
        }
        String cartToken = in.readString();
        String associatedAccountId = in.readString();
        return new FetchedOrder(_flow_ParcelableOrder, cartToken, associatedAccountId);
    }

    /**
     * The longest read sequence; any field added or reordered here must change identically in
     * writeOrder, or every later field is read from the wrong bytes.
     */
    private Order readOrder(Parcel in) {
        Order v = new Order();
        v.totalPrice = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        {
            int _count = in.readInt();
            if (_count < 0) {
                v.possibleActions = null;
            } else {
                v.possibleActions = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    v.possibleActions.add(in.readString());
                }
            }
        }
        v.totalPriceBookingFee = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        {
            // Service groups have their own converter, created fresh on each call, which reads its
            // own encoding from the Parcel rather than a count written here.
            Order.ServiceGroupConverter converter = new Order.ServiceGroupConverter();
            // The converter's result is assigned through a raw List cast.
            v.serviceGroups = (List) converter.fromParcel(in);
        }
        {
            int _count = in.readInt();
            if (_count < 0) {
                v.placements = null;
            } else {
                v.placements = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    if (in.readInt() == -1) {
                        v.placements.add(null);
                    } else {
                        v.placements.add(readOrderPlacement(in));
                    }
                }
            }
        }
        {
            int _count = in.readInt();
            if (_count < 0) {
                v.services = null;
            } else {
                v.services = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    if (in.readInt() == -1) {
                        v.services.add(null);
                    } else {
                        v.services.add(readOrderService(in));
                    }
                }
            }
        }
        // Money and distribution values are plain Parcelables read in the order writeOrder wrote
        // them.
        v.usedVoucherExchangeAmount = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.distribution = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.paymentPrice = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        if (in.readInt() == -1) {
            v.contactInformation = null;
        } else {
            v.contactInformation = readContactInformation(in);
        }
        {
            int _count = in.readInt();
            if (_count < 0) {
                v.options = null;
            } else {
                v.options = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    if (in.readInt() == -1) {
                        v.options.add(null);
                    } else {
                        v.options.add(readOrderOption(in));
                    }
                }
            }
        }
        v.paymentPriceBookingFee = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.voucherExchangeAmount = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        {
            int _count = in.readInt();
            if (_count < 0) {
                v.consumers = null;
            } else {
                v.consumers = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    if (in.readInt() == -1) {
                        v.consumers.add(null);
                    } else {
                        v.consumers.add(readOrderConsumer(in));
                    }
                }
            }
        }
        // id, creditAmount and paymentChangeStatus follow the consumer list directly.
        v.id = in.readString();
        v.creditAmount = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.paymentChangeStatus = in.readString();
        // checksum is read as a raw long, with no presence marker, so it is always present.
        v.checksum = in.readLong();
        // createByteArray reads the length-prefixed array that writeByteArray produced, giving
        // null when a null array was written.
        v.sourceData = in.createByteArray();
        return v;
    }

    /**
     * Mirrors writeOrderPlacement; rebuyTypes here is a single string, unlike the list of the same
     * name on Order.Service.
     */
    private Order.Placement readOrderPlacement(Parcel in) {
        Order.Placement v = new Order.Placement();
        v.rebuyTypes = in.readString();
        v.consumerId = in.readString();
        v.price = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.segmentKey = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        if (in.readInt() == -1) {
            v.specification = null;
        } else {
            // The seat specification is nested behind its own presence marker.
            v.specification = readPlacementSpecification(in);
        }
        return v;
    }

    /**
     * Mirrors writePlacementSpecification: three Parcelables with carriageId and seatNumber
     * strings between them.
     */
    private PlacementSpecification readPlacementSpecification(Parcel in) {
        PlacementSpecification v = new PlacementSpecification();
        v.orientation = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.compartment = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.carriageId = in.readString();
        v.characteristic = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.seatNumber = in.readString();
        return v;
    }

    /**
     * Mirrors writeOrderService; the rebuyTypes list sits between totalPrice and service.
     */
    private Order.Service readOrderService(Parcel in) {
        Order.Service v = new Order.Service();
        v.serviceType = in.readString();
        v.ticketNumber = in.readString();
        v.itineraryKey = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.totalPrice = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        {
            // Negative count gives a null list; elements are plain strings with no per-element
            // marker, since writeString encodes null itself.
            int _count = in.readInt();
            if (_count < 0) {
                v.rebuyTypes = null;
            } else {
                v.rebuyTypes = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    v.rebuyTypes.add(in.readString());
                }
            }
        }
        v.service = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.consumerId = in.readString();
        v.price = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.totalPriceBookingFee = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.placementPrice = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.status = in.readString();
        return v;
    }

    /**
     * Mirrors writeContactInformation: name, phone, the boolean flag, then email.
     */
    private ContactInformation readContactInformation(Parcel in) {
        ContactInformation v = new ContactInformation();
        v.personName = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.phoneNumber = in.readString();
        // Only the exact value 1 reads as true; the writer emits 1 or 0.
        v.canChangeName = (1 == in.readInt());
        v.email = in.readString();
        return v;
    }

    /**
     * Mirrors writeOrderOption: consumerId, the nullable value list, then segmentKey.
     */
    private Order.Option readOrderOption(Parcel in) {
        Order.Option v = new Order.Option();
        v.consumerId = in.readString();
        {
            int _count = in.readInt();
            if (_count < 0) {
                v.values = null;
            } else {
                v.values = new ArrayList<>();
                for (int _i = 0; _i < _count; ++_i) {
                    if (in.readInt() == -1) {
                        v.values.add(null);
                    } else {
                        v.values.add(readOrderOptionValue(in));
                    }
                }
            }
        }
        v.segmentKey = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        return v;
    }

    /**
     * Mirrors writeOrderOptionValue: component, price and variant, all Parcelables.
     */
    private Order.Option.Value readOrderOptionValue(Parcel in) {
        Order.Option.Value v = new Order.Option.Value();
        v.component = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.price = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.variant = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        return v;
    }

    /**
     * Mirrors writeOrderConsumer: two Parcelables, then phone number and id.
     */
    private Order.Consumer readOrderConsumer(Parcel in) {
        Order.Consumer v = new Order.Consumer();
        v.personName = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.consumerCategory = in.readParcelable(TicketOverviewSection$$Parcelable.class.getClassLoader());
        v.mobilePhoneNumber = in.readString();
        v.id = in.readString();
        return v;
    }

    /**
     * The section's single nullable child is prefixed with -1 or 1, the same convention used at
     * the top level.
     */
    private void writeTicketOverviewSection(TicketOverviewSection v, Parcel out, int flags) {
        if (v.ticketOverview == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeTicketOverview(v.ticketOverview, out, flags);
        }
    }

    /**
     * Writes journey, two strings, two id sets and order; readTicketOverview consumes them in this
     * same sequence.
     */
    private void writeTicketOverview(TicketOverview v, Parcel out, int flags) {
        if (v.journey == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeOrderJourney(v.journey, out, flags);
        }
        out.writeString(v.mConsumersString);
        out.writeString(v.mRouteString);
        // A null set is written as -1; otherwise its size, then each id in the set's own iteration
        // order.
        if (v.uniqueConsumerIds == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.uniqueConsumerIds.size());
            for (String e : v.uniqueConsumerIds) {
                out.writeString(e);
            }
        }
        if (v.selectedUserIds == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.selectedUserIds.size());
            for (String e : v.selectedUserIds) {
                out.writeString(e);
            }
        }
        // FetchedOrder is nested behind a presence marker, as is its Order inside
        // writeFetchedOrder.
        if (v.order == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeFetchedOrder(v.order, out, flags);
        }
    }

    /**
     * Order matters: detail marker and body, then detailType, id, type and paymentStatus.
     */
    private void writeOrderJourney(Order.Journey v, Parcel out, int flags) {
        if (v.detail == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeOrderJourneyDetail(v.detail, out, flags);
        }
        out.writeString(v.detailType);
        out.writeString(v.id);
        out.writeString(v.type);
        out.writeString(v.paymentStatus);
    }

    /**
     * Writes the itinerary list with per-element markers, then the route fields in the order
     * readOrderJourneyDetail expects.
     */
    private void writeOrderJourneyDetail(Order.Journey.Detail v, Parcel out, int flags) {
        if (v.itineraries == null) {
            out.writeInt(-1);
        } else {
            // The size is taken before the loop, so it counts null elements too; each of them then
            // contributes only a -1.
            out.writeInt(v.itineraries.size());
            for (Order.Itinerary e : v.itineraries) {
                if (e == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    writeOrderItinerary(e, out, flags);
                }
            }
        }
        // The getter is called twice, once for the null test and once for the write, and both
        // calls must see the same value.
        if (Route$$PackageHelper.accessRoute$FG$duration(v) == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(v), out, flags);
        }
        if (v.departureTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(v.departureTime, out, flags);
        }
        // writeParcelable accepts null, so locations need no separate marker here.
        out.writeParcelable(v.departureLocation, flags);
        if (v.arrivalTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(v.arrivalTime, out, flags);
        }
        if (v.departureDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(v.departureDate, out, flags);
        }
        out.writeParcelable(v.arrivalLocation, flags);
        if (v.arrivalDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(v.arrivalDate, out, flags);
        }
    }

    /**
     * Writes producer, three strings, the segment list, then the route fields; readOrderItinerary
     * reads in this order.
     */
    private void writeOrderItinerary(Order.Itinerary v, Parcel out, int flags) {
        out.writeParcelable(v.serviceProducer, flags);
        out.writeString(v.serviceDescription);
        out.writeString(v.id);
        out.writeString(v.serviceName);
        if (v.segments == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.segments.size());
            for (Order.Segment e : v.segments) {
                if (e == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    writeOrderSegment(e, out, flags);
                }
            }
        }
        if (Route$$PackageHelper.accessRoute$FG$duration(v) == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(v), out, flags);
        }
        if (v.departureTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(v.departureTime, out, flags);
        }
        out.writeParcelable(v.departureLocation, flags);
        if (v.arrivalTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(v.arrivalTime, out, flags);
        }
        if (v.departureDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(v.departureDate, out, flags);
        }
        out.writeParcelable(v.arrivalLocation, flags);
        if (v.arrivalDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(v.arrivalDate, out, flags);
        }
    }

    /**
     * Writes the segment's own fields first, then the route fields shared with itineraries and
     * journey details.
     */
    private void writeOrderSegment(Order.Segment v, Parcel out, int flags) {
        out.writeParcelable(v.travelMethod, flags);
        out.writeParcelable(v.productCode, flags);
        out.writeString(v.transportId);
        out.writeString(v.serviceBrandName);
        out.writeParcelable(v.producer, flags);
        out.writeString(v.id);
        if (Route$$PackageHelper.accessRoute$FG$duration(v) == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(v), out, flags);
        }
        if (v.departureTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(v.departureTime, out, flags);
        }
        out.writeParcelable(v.departureLocation, flags);
        if (v.arrivalTime == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalTime(v.arrivalTime, out, flags);
        }
        if (v.departureDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(v.departureDate, out, flags);
        }
        out.writeParcelable(v.arrivalLocation, flags);
        if (v.arrivalDate == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeLocalDate(v.arrivalDate, out, flags);
        }
    }

    /**
     * The converter writes only the value; the presence marker has already been written by the
     * caller, so v is non-null here.
     */
    private void writeDuration(Duration v, Parcel out, int flags) {
        durationWriter.toParcel(v, out);
    }

    /**
     * Same as writeDuration, for LocalTime.
     */
    private void writeLocalTime(LocalTime v, Parcel out, int flags) {
        localTimeWriter.toParcel(v, out);
    }

    /**
     * Same as writeDuration, for LocalDate.
     */
    private void writeLocalDate(LocalDate v, Parcel out, int flags) {
        localDateWriter.toParcel(v, out);
    }

    /**
     * Writes the wrapped order behind a marker, then cartToken and associatedAccountId, matching
     * readFetchedOrder's argument order.
     */
    private void writeFetchedOrder(FetchedOrder v, Parcel out, int flags) {
        if (v.order == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeOrder(v.order, out, flags);
        }
        out.writeString(v.cartToken);
        out.writeString(v.associatedAccountId);
    }

    /**
     * Writes every Order field in the order readOrder expects; prices and similar values go as
     * Parcelables, lists as count plus elements.
     */
    private void writeOrder(Order v, Parcel out, int flags) {
        out.writeParcelable(v.totalPrice, flags);
        if (v.possibleActions == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.possibleActions.size());
            for (String e : v.possibleActions) {
                out.writeString(e);
            }
        }
        out.writeParcelable(v.totalPriceBookingFee, flags);
        {
            // Service groups are delegated to their own converter, which writes its own encoding,
            // so no count or marker is added here.
            Order.ServiceGroupConverter converter = new Order.ServiceGroupConverter();
            converter.toParcel(v.serviceGroups, out);
        }
        if (v.placements == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.placements.size());
            for (Order.Placement e : v.placements) {
                if (e == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    writeOrderPlacement(e, out, flags);
                }
            }
        }
        // services, like placements, options and consumers, use a size followed by a -1 or 1
        // marker per element.
        if (v.services == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.services.size());
            for (Order.Service e : v.services) {
                if (e == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    writeOrderService(e, out, flags);
                }
            }
        }
        out.writeParcelable(v.usedVoucherExchangeAmount, flags);
        out.writeParcelable(v.distribution, flags);
        out.writeParcelable(v.paymentPrice, flags);
        // Contact information is a nested object, so it gets a presence marker rather than going
        // through writeParcelable.
        if (v.contactInformation == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeContactInformation(v.contactInformation, out, flags);
        }
        if (v.options == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.options.size());
            for (Order.Option e : v.options) {
                if (e == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    writeOrderOption(e, out, flags);
                }
            }
        }
        out.writeParcelable(v.paymentPriceBookingFee, flags);
        out.writeParcelable(v.voucherExchangeAmount, flags);
        if (v.consumers == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.consumers.size());
            for (Order.Consumer e : v.consumers) {
                if (e == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    writeOrderConsumer(e, out, flags);
                }
            }
        }
        out.writeString(v.id);
        out.writeParcelable(v.creditAmount, flags);
        out.writeString(v.paymentChangeStatus);
        // checksum is written as a primitive long, so it has no null case.
        out.writeLong(v.checksum);
        // The byte array is written length-prefixed and may be null.
        out.writeByteArray(v.sourceData);
    }

    /**
     * Writes two strings, two Parcelables, then the nullable specification behind a marker.
     */
    private void writeOrderPlacement(Order.Placement v, Parcel out, int flags) {
        out.writeString(v.rebuyTypes);
        out.writeString(v.consumerId);
        out.writeParcelable(v.price, flags);
        out.writeParcelable(v.segmentKey, flags);
        if (v.specification == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writePlacementSpecification(v.specification, out, flags);
        }
    }

    /**
     * Mirrors readPlacementSpecification's sequence of Parcelables and strings.
     */
    private void writePlacementSpecification(PlacementSpecification v, Parcel out, int flags) {
        out.writeParcelable(v.orientation, flags);
        out.writeParcelable(v.compartment, flags);
        out.writeString(v.carriageId);
        out.writeParcelable(v.characteristic, flags);
        out.writeString(v.seatNumber);
    }

    /**
     * The rebuyTypes list here is strings only, so null entries need no marker.
     */
    private void writeOrderService(Order.Service v, Parcel out, int flags) {
        out.writeString(v.serviceType);
        out.writeString(v.ticketNumber);
        out.writeParcelable(v.itineraryKey, flags);
        out.writeParcelable(v.totalPrice, flags);
        if (v.rebuyTypes == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.rebuyTypes.size());
            for (String e : v.rebuyTypes) {
                out.writeString(e);
            }
        }
        out.writeParcelable(v.service, flags);
        out.writeString(v.consumerId);
        out.writeParcelable(v.price, flags);
        out.writeParcelable(v.totalPriceBookingFee, flags);
        out.writeParcelable(v.placementPrice, flags);
        out.writeString(v.status);
    }

    /**
     * The boolean has no Parcel primitive of its own here, so it travels as an int, 1 for true and
     * 0 for false.
     */
    private void writeContactInformation(ContactInformation v, Parcel out, int flags) {
        out.writeParcelable(v.personName, flags);
        out.writeString(v.phoneNumber);
        out.writeInt(v.canChangeName ? 1 : 0);
        out.writeString(v.email);
    }

    /**
     * Writes consumerId, the value list with per-element markers, then segmentKey.
     */
    private void writeOrderOption(Order.Option v, Parcel out, int flags) {
        out.writeString(v.consumerId);
        if (v.values == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(v.values.size());
            for (Order.Option.Value e : v.values) {
                if (e == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    writeOrderOptionValue(e, out, flags);
                }
            }
        }
        out.writeParcelable(v.segmentKey, flags);
    }

    /**
     * All three fields are Parcelables, so nulls are handled by writeParcelable itself.
     */
    private void writeOrderOptionValue(Order.Option.Value v, Parcel out, int flags) {
        out.writeParcelable(v.component, flags);
        out.writeParcelable(v.price, flags);
        out.writeParcelable(v.variant, flags);
    }

    /**
     * Writes personName and consumerCategory as Parcelables, then two strings.
     */
    private void writeOrderConsumer(Order.Consumer v, Parcel out, int flags) {
        out.writeParcelable(v.personName, flags);
        out.writeParcelable(v.consumerCategory, flags);
        out.writeString(v.mobilePhoneNumber);
        out.writeString(v.id);
    }

    /**
     * Returns 0, the Parcelable flag set meaning the contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the unwrapped value, which may be null if null was parcelled.
     */
    public TicketOverviewSection getParcel() {
        return ticketOverviewSection;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the wrapper from a
     * Parcel.
     */
    public static final Creator$$165 CREATOR = new Creator$$165();

    /**
     * Creates wrappers for Android's Parcelable machinery; each instance reads its own Parcel
     * through the Parcel constructor.
     */
    public static final class Creator$$165 implements Parcelable.Creator<TicketOverviewSection$$Parcelable> {
        public TicketOverviewSection$$Parcelable createFromParcel(Parcel in) {
            return new TicketOverviewSection$$Parcelable(in);
        }

        /**
         * Returns an array of the requested size with every slot null, for callers that unparcel
         * arrays of wrappers.
         */
        public TicketOverviewSection$$Parcelable[] newArray(int size) {
            return new TicketOverviewSection$$Parcelable[size];
        }
    }
}
