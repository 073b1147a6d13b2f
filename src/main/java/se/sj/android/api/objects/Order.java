/*
 * Order models a booked order as read from JSON with Gson: its consumers, placements, options,
 * services, prices and a list of service groups that are journeys or multiride items. Lookups scan
 * these lists in order and return the first match or null, some matching ids exactly and some by
 * prefix. Journey, Itinerary and Segment keep derived values in transient fields, and Order caches
 * its list of journeys the same way. ServiceGroupsAdapter reads and writes the service group array
 * through a separate Gson from ApiUtils, and ServiceGroupConverter parcels each group by wrapping
 * it. Two orders are equal when their ids are equal.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.parceler.converter.CollectionParcelConverter;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.util.Parcels;

public class Order extends StorableObject
{
    public static final String JOURNEY_DETAIL_TYPE_MULTIRIDE = "MULTIRIDE";
    public static final String JOURNEY_DETAIL_TYPE_TRAVEL = "TRAVEL";

    public Price              creditAmount;
    public List<Consumer>     consumers;
    public Price              usedVoucherExchangeAmount;
    public BasicObject        distribution; // TODO: Make enum
    public Price              totalPriceBookingFee;
    public Price              voucherExchangeAmount;
    public Price              totalPrice;
    public ContactInformation contactInformation;
    public List<Placement>    placements;
    public List<Service>      services;

    /**
     * Read from the JSON key "orderId"; equals, hashCode and toString rely on it, and equals and
     * hashCode throw if it is null.
     */
    @SerializedName("orderId")
    public String                  id;
    public List<String>            possibleActions;
    public List<Option>            options;
    /**
     * Routed through ServiceGroupsAdapter, so each element is written with its runtime class
     * rather than the declared ServiceGroup type.
     */
    @JsonAdapter(ServiceGroupsAdapter.class)
    public List<ServiceGroup>      serviceGroups;
    public String                  paymentChangeStatus;
    public Price                   paymentPrice;
    public Price                   paymentPriceBookingFee;

    public static class Placement extends AbsObject
    {
        public String         consumerId;
        public String         rebuyTypes;
        public Price          price;
        @SerializedName ("serviceGroupKey")
        public  SegmentKey          segmentKey;
        @SerializedName ("placementSpecification")
        public  PlacementSpecification specification;

        /**
         * Throws a NullPointerException when specification is null rather than returning false.
         */
        public boolean isCompartment()
        {
            return specification.compartment != null;
        }
    }

    public static class ServiceGroup extends AbsObject
    {
        public String id;
        public String paymentStatus;
        public String type;
        public String detailType;

    }

    public static class Journey extends ServiceGroup
    {
        public Detail detail;
        /**
         * Cache for getLastSegment; transient, so Gson skips it by default and it is rebuilt after
         * deserialization.
         */
        private transient Segment mLastSegment = null;

        /**
         * Scans every segment of every itinerary and keeps the one with the latest arrival;
         * isAfter is strict, so on a tie the first one found wins (arrivals 10:00, 12:00, 12:00
         * pick the second). With no segments it returns null, and because null is not treated as
         * cached the scan repeats on the next call.
         */
        public Segment getLastSegment()
        {
            if (mLastSegment != null) return mLastSegment;
            Segment newLastSegment = null;
            DateTime newLastArrivalTime = null;

            for (Itinerary itinerary : detail.itineraries)
            {
                for (Segment segment : itinerary.segments)
                {
                    DateTime arrivalTime = segment.arrivalDateTime();
                    if (newLastArrivalTime == null || arrivalTime.isAfter(newLastArrivalTime))
                    {
                        newLastSegment = segment;
                        newLastArrivalTime = arrivalTime;
                    }

                }
            }

            mLastSegment = newLastSegment;
            return mLastSegment;
        }

        /**
         * TextUtils.equals treats two nulls as equal, so a null id matches an itinerary whose id
         * is null.
         */
        public Itinerary getItinerary(String id)
        {
            for (Itinerary it : detail.itineraries)
            {
                if (TextUtils.equals(id, it.id)) return it;
            }
            return null;
        }

        public static class Detail extends Route
        {
            @SerializedName ("items")
            public List<Itinerary> itineraries;
        }
    }

    public static class Multiride extends ServiceGroup
    {
        public Multiride.Detail detail;

        public static class Detail extends AbsObject
        {
            public BasicObject arrivalLocation;
            public BasicObject departureLocation;
            public Interval    validThrough;
        }
    }

    public static class Itinerary extends Route
    {
        @SerializedName ("elements")
        public  List<Segment>   segments;
        @SerializedName ("itemId")
        public  String          id;
        public  String          serviceName;
        public  BasicObject     serviceProducer;
        public  String          serviceDescription;
        private transient Segment mFirstSegment;

        /**
         * Keeps the segment with the earliest departure, the first one on a tie because isBefore
         * is strict; an empty list yields null, which is recomputed on each call, and a null list
         * throws.
         */
        public Segment getFirstSegment()
        {
            if (mFirstSegment != null) return mFirstSegment;
            Segment newFirstSegment = null;

            for (Segment segment : segments)
            {
                if (newFirstSegment == null || segment.departureDateTime().isBefore(newFirstSegment.departureDateTime()))
                {
                    newFirstSegment = segment;
                }
            }

            mFirstSegment = newFirstSegment;
            return mFirstSegment;
        }
    }

    public static class Segment extends AbsSegment
    {
        @SerializedName ("elementId")
        public String          id;
        public BasicObject     producer;
        public String          transportId;
        public String          serviceBrandName;
        public BasicObject       travelMethod; // TODO: Make enum
        public BasicObject       productCode; // TODO: Make this a string?
        private transient TrainTimetableKey mTimetableKey;

        /**
         * Built lazily only when transportId is set and isProducedBySJ() holds, converting the
         * Joda departure date to a java.time LocalDate field by field; otherwise null is returned
         * and the check runs again on the next call.
         */
        public TrainTimetableKey getTimetableKey()
        {
            if (mTimetableKey == null && transportId != null && isProducedBySJ())
            {
                mTimetableKey = new TrainTimetableKey(transportId, java.time.LocalDate.of(departureDate.getYear(), departureDate.getMonthOfYear(), departureDate.getDayOfMonth()));
            }

            return mTimetableKey;
        }

        /**
         * Prefers the time the timetable reports for this segment (true asks for departure) and
         * falls back to the scheduled departure when there is no timetable or it has no time.
         */
        public DateTime getActualDepartureTime(TrainTimetable timetable)
        {
            if (timetable != null)
            {
                DateTime actual = timetable.getActualTime(this, true);
                if (actual != null) return actual;
            }
            return departureDateTime();
        }

        /**
         * Same fallback as getActualDepartureTime, with false asking the timetable for the arrival
         * time.
         */
        public DateTime getActualArrivalTime(TrainTimetable timetable)
        {
            if (timetable != null)
            {
                DateTime actual = timetable.getActualTime(this, false);
                if (actual != null) return actual;
            }
            return arrivalDateTime();
        }

        /**
         * Throws if travelMethod is null; only the exact id "B" counts.
         */
        public boolean isBuss()
        {
            return "B".equals(travelMethod.getId());
        }

        @Override
        public BasicObject getProducer()
        {
            return producer;
        }

        @Override
        public BasicObject getProductCode()
        {
            return productCode;
        }

        /**
         * Compares, null-safely, the six fields declared here; it does not call super.equals, and
         * the getClass check means a subclass instance never equals a Segment.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this == o) { return true; }
            if (o == null || getClass() != o.getClass()) { return false; }

            Segment segment = (Segment) o;

            if (id != null ? !id.equals(segment.id) : segment.id != null) { return false; }
            if (producer != null ? !producer.equals(segment.producer) : segment.producer != null) { return false; }
            if (transportId != null ? !transportId.equals(segment.transportId) : segment.transportId != null) { return false; }
            if (travelMethod != null ? !travelMethod.equals(segment.travelMethod) : segment.travelMethod != null) { return false; }
            if (productCode != null ? !productCode.equals(segment.productCode) : segment.productCode != null) { return false; }
            return serviceBrandName != null ? serviceBrandName.equals(segment.serviceBrandName) : segment.serviceBrandName == null;
        }

        /**
         * Mixes the same six fields that equals compares, so equal segments hash alike.
         */
        @Override
        public int hashCode()
        {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (producer != null ? producer.hashCode() : 0);
            result = 31 * result + (transportId != null ? transportId.hashCode() : 0);
            result = 31 * result + (travelMethod != null ? travelMethod.hashCode() : 0);
            result = 31 * result + (productCode != null ? productCode.hashCode() : 0);
            result = 31 * result + (serviceBrandName != null ? serviceBrandName.hashCode() : 0);
            return result;
        }
    }

    public static class Consumer extends AbsObject
    {
        public String      id;
        public Name        personName;
        public String      mobilePhoneNumber;
        public BasicObject consumerCategory; // TODO: Make enum
    }

    public static class Option extends AbsObject
    {
        @SerializedName ("serviceGroupKey")
        public  SegmentKey     segmentKey;
        public  List<Value>    values;
        public  String         consumerId;

        /**
         * Matches the exact key, or an option keyed to the same journey and itinerary with the
         * last key part null, so an option attached to a whole itinerary covers each key inside
         * it; a null key throws.
         */
        public boolean isIncludedIn(SegmentKey key)
        {
            return segmentKey.equals(key) || segmentKey.equals(key.journeyId, key.itineraryId, null);
        }

        public static class Value extends AbsObject
        {
            public Component component;
            public Variant   variant;
            public Price     price;
        }
    }

    public static class Service extends AbsObject
    {
        public static final String REBOOK          = "REBOOK";
        public static final String DISRUPTION_REBOOK = "DISRUPTION_REBOOK";

        public BasicObject     service;
        public String          serviceType;
        public Price           price;
        public Price           totalPrice;
        public Price           placementPrice;
        public String          consumerId;
        public List<String>    rebuyTypes;
        @SerializedName ("serviceGroupItemKey")
        public ItineraryKey itineraryKey;
        public String          ticketNumber;
        public String          status;
        public Price totalPriceBookingFee;

        public static final String STATUS_PAID = "PAID";

        /**
         * Exact, case-sensitive comparison against "PAID"; a null status throws.
         */
        public boolean isPaid()
        {
            return status.equals(STATUS_PAID);
        }
    }

    /**
     * True only when the distribution id is exactly "C4"; a null distribution throws.
     */
    public boolean canShowPdf()
    {
        return TextUtils.equals(distribution.getId(), "C4");
    }

    /**
     * Collects every placement whose key equals the given one, sizing the list by the consumer
     * count; the result may be empty but is never null.
     */
    public List<Placement> getPlacement(SegmentKey segmentKey)
    {
        List<Placement> placement = new ArrayList<>(consumers.size());
        for (Placement p : placements)
        {
            if (p.segmentKey.equals(segmentKey)) placement.add(p);
        }
        return placement;
    }

    public ServiceGroup getServiceGroup(String sgId)
    {
        for (ServiceGroup sg : serviceGroups)
        {
            if (TextUtils.equals(sgId, sg.id)) return sg;
        }
        return null;
    }

    /**
     * Matches by prefix, so the first journey in list order wins: asking for "J1" returns "J12" if
     * it comes before "J1". A null argument throws once any journey is checked.
     */
    public Journey getJourney(String journeyId)
    {
        for (Journey journey : getJourneys())
        {
            if (journey.id.startsWith(journeyId)) return journey;
        }
        return null;
    }

    /**
     * Filters serviceGroups once in list order; later changes to serviceGroups are not reflected
     * because the cached list is returned from then on.
     */
    public List<Journey> getJourneys()
    {
        if (journeys == null)
        {
            // Create list only once
            journeys = new ArrayList<>(serviceGroups.size());
            for (ServiceGroup sg : serviceGroups)
            {
                if (sg instanceof Journey) journeys.add((Journey) sg);
            }
        }
        return journeys;
    }

    public Multiride getFirstMultiride()
    {
        for (ServiceGroup sg : serviceGroups)
        {
            if (sg instanceof Multiride) return (Multiride) sg;
        }
        return null;
    }

    /**
     * Prefix match in list order, as in getJourney.
     */
    public Multiride getMultiride(String multirideId)
    {
        for (ServiceGroup sg : serviceGroups)
        {
            if (sg instanceof Multiride && sg.id.startsWith(multirideId)) return (Multiride) sg;
        }
        return null;
    }

    public Consumer getConsumer(String id)
    {
        for (Consumer consumer : consumers)
        {
            if (TextUtils.equals(id, consumer.id)) return consumer;
        }
        return null;
    }

    public static class ServiceGroupsAdapter extends TypeAdapter<List<ServiceGroup>>
    {
        /**
         * Obtained once per adapter instance.
         */
        private final Gson mGson = ApiUtils.getResponseBodyGson();

        /**
         * Passing sg.getClass() makes Gson serialize subclass fields such as a journey's detail; a
         * null list becomes JSON null.
         */
        @Override
        public void write(JsonWriter out, List<ServiceGroup> value) throws IOException
        {
            if (value == null)
            {
                out.nullValue();
            }
            else
            {
                out.beginArray();
                for (ServiceGroup sg : value)
                {
                    mGson.toJson(sg, sg.getClass(), out);
                }
                out.endArray();
            }
        }

        /**
         * Each element is read as ServiceGroup through mGson, so which subclass comes back depends
         * on the adapters that Gson holds; null elements are dropped, and a JSON null gives a null
         * list rather than an empty one.
         */
        @Override
        public List<ServiceGroup> read(JsonReader in) throws IOException
        {
            if (in.peek() == JsonToken.NULL)
            {
                in.nextNull();
                return null;
            }
            List<ServiceGroup> list = new ArrayList<>();

            in.beginArray();
            while (in.peek() != JsonToken.END_ARRAY)
            {
                ServiceGroup sg = mGson.fromJson(in, ServiceGroup.class);
                if (sg != null) list.add(sg);
            }
            in.endArray();
            return list;
        }
    }

    /**
     * Each item is wrapped with Parcels and written as a Parcelable, then read back with
     * ServiceGroup's class loader and unwrapped.
     */
    public static class ServiceGroupConverter extends CollectionParcelConverter<ServiceGroup, List<ServiceGroup>>
    {
        @Override
        public void itemToParcel(ServiceGroup input, Parcel parcel)
        {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public ServiceGroup itemFromParcel(Parcel parcel)
        {
            return Parcels.unwrap(parcel.readParcelable(ServiceGroup.class.getClassLoader()));
        }

        @Override
        public List<ServiceGroup> createCollection()
        {
            return new ArrayList<>();
        }
    }

    /**
     * Flattens the values of options whose key equals the given one exactly, so, unlike
     * isIncludedIn, options keyed to a whole itinerary are left out.
     */
    public List<Option.Value> getOptionsForSegment(SegmentKey segmentKey)
    {
        List<Option.Value> values = new ArrayList<>();
        for (Option option : options)
        {
            if (option.segmentKey.equals(segmentKey))
            {
                values.addAll(option.values);
            }
        }
        return values;
    }

    /**
     * Groups values by component name and keeps their input order within each group: values named
     * A, B, A give A mapped to the first and third, and B to the second. A value whose component
     * is null throws.
     */
    public static Map<String, List<Option.Value>> groupOptionsByCategory(List<Option.Value> list)
    {
        Map<String, List<Option.Value>> ret = new ArrayMap<>(4);
        for (Option.Value v : list)
        {
            List<Option.Value> categoryList = ret.get(v.component.name);
            if (categoryList == null)
            {
                categoryList = new ArrayList<>(3);
                ret.put(v.component.name, categoryList);
            }
            categoryList.add(v);
        }
        return ret;
    }

    /**
     * Only the id is compared; a null id throws.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        Order order = (Order) o;
        return id.equals(order.id);
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    /**
     * Filled by the first getJourneys call; transient, so Gson skips it and it is rebuilt after
     * deserialization.
     */
    private transient List<Journey> journeys;

    /**
     * True as soon as any value of an option whose journey id matches through
     * SegmentKey.journeyIdEquals has a variant that can rebook; false when no option matches or
     * none can.
     */
    public boolean canRebookJourney(String journeyId)
    {
        for (Option option : options)
        {
            if (!SegmentKey.journeyIdEquals(option.segmentKey.journeyId, journeyId)) continue;
            for (Option.Value v : option.values)
            {
                if (v.variant.canRebook()) return true;
            }
        }
        return false;
    }

    @Override
    public String toString()
    {
        return "Order{" +
                "id='" + id + '\'' +
                "}";
    }
}
