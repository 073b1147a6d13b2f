/*
 * Copies a TimetableFlow.Result into an Android Parcel and rebuilds it from one by walking its
 * whole object tree. writeToParcel descends from Result into two SearchData objects (consumers,
 * pricing tokens) and a Timetable, then into journeys, itineraries and segments. Each read method
 * mirrors its write method field for field and in the same order, because a Parcel is a flat
 * stream with no field names. Nullable objects carry an int marker (-1 absent, 1 present), and
 * lists and maps carry their size or -1. Joda-time values go through converter instances held in
 * fields, and CREATOR rebuilds the wrapper through the Parcel constructor.
 */
package se.sj.android.api.flows;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.converters.LocalTimeParcelConverter;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.Route$$PackageHelper;
import se.sj.android.api.objects.SearchData;
import se.sj.android.api.objects.Timetable;
import se.sj.android.api.objects.TimetableJourney;

/**
 * Serves both as the platform Parcelable and as a ParcelWrapper, whose getParcel exposes the
 * wrapped Result. An instance built with the Result constructor is used for writing; one built
 * with the Parcel constructor holds the value just read.
 */
public class TimetableFlow$Result$$Parcelable
    implements Parcelable, ParcelWrapper<TimetableFlow.Result>
{

    /**
     * The wrapped value, which may be null. When it is null, writeToParcel writes only the -1
     * marker and the Parcel constructor reads null back.
     */
    private TimetableFlow.Result result;

    /**
     * Reads exactly what writeToParcel writes: one marker int, then the Result body through
     * readResult when present. The converter fields declared at the bottom are already set when
     * this body runs, because Java runs instance field initializers before the constructor body
     * whatever their position in the class.
     */
    public TimetableFlow$Result$$Parcelable(Parcel parcel)
    {
        // A leading -1 marks a null value
        TimetableFlow.Result readResult = null;
        // Only -1 means absent. Any other marker value, including the 1 that writeToParcel writes,
        // is treated as present.
        if (parcel.readInt() == -1)
        {
            readResult = null;
        } else
        {
            readResult = readResult(parcel);
        }
        result = readResult;
    }

    /**
     * Wraps a Result for writing. The reference is stored as given and returned unchanged by
     * getParcel.
     */
    public TimetableFlow$Result$$Parcelable(TimetableFlow.Result result)
    {
        this.result = result;
    }

    /**
     * Writes the three Result fields in the order nonDiscountedSearchData, searchData, timetable,
     * each behind its own marker. readResult reads them in the same order, so reordering one side
     * alone shifts every later read. The value must be non-null; writeToParcel checks this before
     * calling.
     */
    private void writeResult(TimetableFlow.Result value, Parcel parcel, int flags)
    {
        if (value.nonDiscountedSearchData == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            // Both SearchData slots use the same layout, so readSearchData rebuilds either one.
            writeSearchData(value.nonDiscountedSearchData, parcel, flags);
        }
        if (value.searchData == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeSearchData(value.searchData, parcel, flags);
        }
        if (value.timetable == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeTimetable(value.timetable, parcel, flags);
        }
    }

    /**
     * Layout: returnTimetableToken, timetableToken, the consumer list, then the pricing-token map.
     * The two strings need no marker because writeString encodes null itself.
     */
    private void writeSearchData(SearchData searchData, Parcel parcel, int flags)
    {
        parcel.writeString(searchData.returnTimetableToken);
        parcel.writeString(searchData.timetableToken);
        if (searchData.consumers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The size comes first so the reader knows how many element records follow. Writing -1
            // instead of a size keeps a null list distinct from an empty one, which is size 0 with
            // no elements.
            parcel.writeInt(searchData.consumers.size());
            Iterator iterator;
            for (iterator = searchData.consumers.iterator(); iterator.hasNext();)
            {
                SearchData.Consumer consumer = (SearchData.Consumer)iterator.next();
                // Example: consumers [A, null] writes 2, then 1 followed by A's body, then -1.
                // readSearchData reads 2, loops twice and rebuilds a two-element list with the
                // null kept in second place.
                if (consumer == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSearchDataConsumer(consumer, parcel, flags);
                }
            }

        }
        if (searchData.pricingTokens == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // Entries are written in the source map's iteration order, each as key string, marker
            // and token body. The reader puts them into a new HashMap, so the order after a round
            // trip is HashMap's, not the source map's.
            parcel.writeInt(searchData.pricingTokens.size());
            Iterator iterator;
            Map.Entry entry;
            for (iterator = searchData.pricingTokens.entrySet().iterator(); iterator.hasNext();)
            {
                entry = (Map.Entry)iterator.next();
                parcel.writeString((String)entry.getKey());
                // A null token value still has its key written, so a key mapped to null survives
                // the round trip as a key mapped to null.
                if ((SearchData.PricingToken)entry.getValue() == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeSearchDataPricingToken((SearchData.PricingToken)entry.getValue(), parcel, flags);
                }
            }

        }
    }

    /**
     * A consumer carries only personCustomer, behind its own marker, so a consumer with no person
     * reads back as a Consumer whose personCustomer is null.
     */
    private void writeSearchDataConsumer(SearchData.Consumer consumer, Parcel parcel, int flags)
    {
        if (consumer.personCustomer == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeSearchDataConsumerPerson(consumer.personCustomer, parcel, flags);
        }
    }

    /**
     * personName is a Parcelable written with writeParcelable, which records null itself.
     * readSearchDataConsumerPerson reads it back using this class's class loader.
     */
    private void writeSearchDataConsumerPerson(SearchData.Consumer.Person person, Parcel parcel, int flags)
    {
        parcel.writeParcelable(person.personName, flags);
    }

    /**
     * A pricing token is stored as its single token string, and readSearchDataPricingToken reads
     * that one string back.
     */
    private void writeSearchDataPricingToken(SearchData.PricingToken pricingToken, Parcel parcel, int flags)
    {
        parcel.writeString(pricingToken.token);
    }

    /**
     * Layout: the journeys list (size or -1, then a marker per journey), nextTimetableToken,
     * maxNrOfPriceQuotes, searchDate behind a marker, then previousTimetableToken.
     */
    private void writeTimetable(Timetable timetable, Parcel parcel, int flags)
    {
        if (timetable.journeys == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(timetable.journeys.size());
            Iterator iterator;
            for (iterator = timetable.journeys.iterator(); iterator.hasNext();)
            {
                TimetableJourney journey = (TimetableJourney)iterator.next();
                if (journey == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeTimetableJourney(journey, parcel, flags);
                }
            }

        }
        parcel.writeString(timetable.nextTimetableToken);
        // maxNrOfPriceQuotes is a primitive int, so it is written bare, with no marker, and read
        // back unconditionally.
        parcel.writeInt(timetable.maxNrOfPriceQuotes);
        if (timetable.searchDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(timetable.searchDate, parcel, flags);
        }
        parcel.writeString(timetable.previousTimetableToken);
    }

    /**
     * Journeys, itineraries and segments all end with the same tail: duration, departureTime,
     * departureLocation, arrivalTime, departureDate, arrivalLocation, arrivalDate. The dates and
     * times are behind markers; the locations are not. Journey-specific fields come first:
     * itineraries, journeyReference, hasCompartments, journeyToken.
     */
    private void writeTimetableJourney(TimetableJourney journey, Parcel parcel, int flags)
    {
        if (journey.itineraries == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(journey.itineraries.size());
            Iterator iterator;
            for (iterator = journey.itineraries.iterator(); iterator.hasNext();)
            {
                TimetableJourney.Itinerary itinerary = (TimetableJourney.Itinerary)iterator.next();
                if (itinerary == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeTimetableJourneyItinerary(itinerary, parcel, flags);
                }
            }

        }
        parcel.writeString(journey.journeyReference);
        // The boolean is written as 1 or 0, and readTimetableJourney treats only 1 as true.
        parcel.writeInt(((journey.hasCompartments) ? 1 : 0));
        parcel.writeString(journey.journeyToken);
        // duration is not read as a plain field here but through
        // Route$$PackageHelper.accessRoute$FG$duration. It is called once for the null test and
        // again for the write. The read side stores the value with accessRoute$FS$duration.
        if (Route$$PackageHelper.accessRoute$FG$duration(journey) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(journey), parcel, flags);
        }
        if (journey.departureTime == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalTime(journey.departureTime, parcel, flags);
        }
        // Locations are Parcelables written with writeParcelable, which encodes null on its own,
        // so no marker precedes them.
        parcel.writeParcelable(journey.departureLocation, flags);
        if (journey.arrivalTime == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalTime(journey.arrivalTime, parcel, flags);
        }
        if (journey.departureDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(journey.departureDate, parcel, flags);
        }
        parcel.writeParcelable(journey.arrivalLocation, flags);
        if (journey.arrivalDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(journey.arrivalDate, parcel, flags);
        }
    }

    /**
     * Layout: itineraryReference, the segment list (size or -1, then a marker per segment), then
     * the shared timing and location tail in the same order as for a journey.
     */
    private void writeTimetableJourneyItinerary(TimetableJourney.Itinerary itinerary, Parcel parcel, int flags)
    {
        parcel.writeString(itinerary.itineraryReference);
        if (itinerary.segments == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(itinerary.segments.size());
            Iterator iterator;
            for (iterator = itinerary.segments.iterator(); iterator.hasNext();)
            {
                TimetableJourney.Segment segment = (TimetableJourney.Segment)iterator.next();
                if (segment == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeTimetableJourneySegment(segment, parcel, flags);
                }
            }

        }
        if (Route$$PackageHelper.accessRoute$FG$duration(itinerary) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(itinerary), parcel, flags);
        }
        if (itinerary.departureTime == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalTime(itinerary.departureTime, parcel, flags);
        }
        parcel.writeParcelable(itinerary.departureLocation, flags);
        if (itinerary.arrivalTime == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalTime(itinerary.arrivalTime, parcel, flags);
        }
        if (itinerary.departureDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(itinerary.departureDate, parcel, flags);
        }
        parcel.writeParcelable(itinerary.arrivalLocation, flags);
        if (itinerary.arrivalDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(itinerary.arrivalDate, parcel, flags);
        }
    }

    /**
     * Layout: travelMethod and productCode as Parcelables, segmentReference, transportId and
     * serviceBrandName as strings, segmentProducer, the transportInformations list, then the
     * shared timing and location tail.
     */
    private void writeTimetableJourneySegment(TimetableJourney.Segment segment, Parcel parcel, int flags)
    {
        parcel.writeParcelable(segment.travelMethod, flags);
        parcel.writeParcelable(segment.productCode, flags);
        parcel.writeString(segment.segmentReference);
        parcel.writeString(segment.transportId);
        parcel.writeString(segment.serviceBrandName);
        parcel.writeParcelable(segment.segmentProducer, flags);
        if (segment.transportInformations == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(segment.transportInformations.size());
            Iterator iterator;
            // transportInformations elements get no per-element marker, unlike the other lists,
            // because writeParcelable records null elements itself. The count alone drives the
            // reader's loop. The writes happen in the loop's update clause, and the body is empty.
            for (iterator = segment.transportInformations.iterator(); iterator.hasNext(); parcel.writeParcelable((BasicObject)iterator.next(), flags)) { }
        }
        if (Route$$PackageHelper.accessRoute$FG$duration(segment) == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeDuration(Route$$PackageHelper.accessRoute$FG$duration(segment), parcel, flags);
        }
        if (segment.departureTime == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalTime(segment.departureTime, parcel, flags);
        }
        parcel.writeParcelable(segment.departureLocation, flags);
        if (segment.arrivalTime == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalTime(segment.arrivalTime, parcel, flags);
        }
        if (segment.departureDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(segment.departureDate, parcel, flags);
        }
        parcel.writeParcelable(segment.arrivalLocation, flags);
        if (segment.arrivalDate == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeLocalDate(segment.arrivalDate, parcel, flags);
        }
    }

    /**
     * The read helpers delegate to the read-side converters. Each assumes the caller has already
     * consumed the presence marker, so the converter sees only the value's own data.
     */
    private Duration readDuration(Parcel parcel)
    {
        return readDurationConverter.fromParcel(parcel);
    }

    private LocalTime readLocalTime(Parcel parcel)
    {
        return readLocalTimeConverter.fromParcel(parcel);
    }

    private LocalDate readLocalDate(Parcel parcel)
    {
        return readLocalDateConverter.fromParcel(parcel);
    }

    /**
     * The write helpers are called only after the caller has tested for null and written marker 1.
     * The converter then writes the value's data, which the matching read helper consumes.
     */
    private void writeDuration(Duration duration, Parcel parcel, int flags)
    {
        writeDurationConverter.toParcel(duration, parcel);
    }

    private void writeLocalTime(LocalTime localtime, Parcel parcel, int flags)
    {
        writeLocalTimeConverter.toParcel(localtime, parcel);
    }

    private void writeLocalDate(LocalDate localdate, Parcel parcel, int flags)
    {
        writeLocalDateConverter.toParcel(localdate, parcel);
    }

    /**
     * Returns 0, so no special content such as file descriptors is flagged for this Parcelable.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns the wrapped Result: the one passed to the constructor, or the one rebuilt from a
     * Parcel, which is null when the leading marker was -1.
     */
    public TimetableFlow.Result getParcel()
    {
        return result;
    }

    /**
     * Writes a leading marker so that a null Result can also round-trip. The Parcel constructor,
     * reached through CREATOR, reads this marker before anything else.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        if (result == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeResult(result, parcel, flags);
        }
    }

    /**
     * Mirrors writeResult. It creates an empty Result and fills its three fields in write order; a
     * -1 marker leaves a field null.
     */
    private TimetableFlow.Result readResult(Parcel parcel)
    {
        TimetableFlow.Result value = new TimetableFlow.Result();
        SearchData nonDiscountedSearchData = null;
        if (parcel.readInt() == -1)
        {
            nonDiscountedSearchData = null;
        } else
        {
            nonDiscountedSearchData = readSearchData(parcel);
        }
        value.nonDiscountedSearchData = nonDiscountedSearchData;
        SearchData searchData = null;
        if (parcel.readInt() == -1)
        {
            searchData = null;
        } else
        {
            searchData = readSearchData(parcel);
        }
        value.searchData = searchData;
        Timetable timetable = null;
        if (parcel.readInt() == -1)
        {
            timetable = null;
        } else
        {
            timetable = readTimetable(parcel);
        }
        value.timetable = timetable;
        return value;
    }

    /**
     * Mirrors writeSearchData field for field. A negative count gives a null list or map, a count
     * of 0 gives an empty one, and a positive count gives that many entries.
     */
    private SearchData readSearchData(Parcel parcel)
    {
        SearchData searchData = new SearchData();
        searchData.returnTimetableToken = parcel.readString();
        searchData.timetableToken = parcel.readString();
        int consumerCount = parcel.readInt();
        ArrayList consumers = null;
        // The writer writes only -1 or a non-negative size, so testing for any negative count here
        // agrees with it.
        if (consumerCount < 0)
        {
            consumers = null;
        } else
        {
            consumers = new ArrayList();
            for (int index = 0; index < consumerCount; index++)
            {
                SearchData.Consumer consumer = null;
                if (parcel.readInt() == -1)
                {
                    consumer = null;
                } else
                {
                    consumer = readSearchDataConsumer(parcel);
                }
                consumers.add(consumer);
            }

        }
        searchData.consumers = consumers;
        int tokenCount = parcel.readInt();
        HashMap pricingTokens = null;
        if (tokenCount < 0)
        {
            pricingTokens = null;
        } else
        {
            pricingTokens = new HashMap();
            // Each entry is read as key, marker, then optional token body, matching the order
            // writeSearchData used. A null key written by the source map is read back as a null
            // key.
            for (int index = 0; index < tokenCount; index++)
            {
                String key = parcel.readString();
                SearchData.PricingToken pricingtoken = null;
                if (parcel.readInt() == -1)
                {
                    pricingtoken = null;
                } else
                {
                    pricingtoken = readSearchDataPricingToken(parcel);
                }
                pricingTokens.put(key, pricingtoken);
            }

        }
        searchData.pricingTokens = pricingTokens;
        return searchData;
    }

    private SearchData.Consumer readSearchDataConsumer(Parcel parcel)
    {
        // Mirrors writeSearchDataConsumer: one marker, then the person body only when the marker
        // is not -1.
        SearchData.Consumer consumer = new SearchData.Consumer();
        SearchData.Consumer.Person person = null;
        if (parcel.readInt() == -1)
        {
            person = null;
        } else
        {
            person = readSearchDataConsumerPerson(parcel);
        }
        consumer.personCustomer = person;
        return consumer;
    }

    private SearchData.Consumer.Person readSearchDataConsumerPerson(Parcel parcel)
    {
        SearchData.Consumer.Person person = new SearchData.Consumer.Person();
        // The class loader of this class is used to resolve the Parcelable's concrete class while
        // reading; the same applies to every readParcelable call below.
        person.personName = (Name)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        return person;
    }

    private SearchData.PricingToken readSearchDataPricingToken(Parcel parcel)
    {
        SearchData.PricingToken pricingtoken = new SearchData.PricingToken();
        pricingtoken.token = parcel.readString();
        return pricingtoken;
    }

    /**
     * Mirrors writeTimetable. The journeys list is read first, then the two tokens, the quote
     * count and searchDate in the same order they were written.
     */
    private Timetable readTimetable(Parcel parcel)
    {
        Timetable timetable = new Timetable();
        int journeyCount = parcel.readInt();
        ArrayList journeys = null;
        if (journeyCount < 0)
        {
            journeys = null;
        } else
        {
            journeys = new ArrayList();
            for (int index = 0; index < journeyCount; index++)
            {
                TimetableJourney journey = null;
                if (parcel.readInt() == -1)
                {
                    journey = null;
                } else
                {
                    journey = readTimetableJourney(parcel);
                }
                journeys.add(journey);
            }

        }
        timetable.journeys = journeys;
        timetable.nextTimetableToken = parcel.readString();
        // Read unconditionally, matching the bare writeInt on the write side.
        timetable.maxNrOfPriceQuotes = parcel.readInt();
        LocalDate searchDate = null;
        if (parcel.readInt() == -1)
        {
            searchDate = null;
        } else
        {
            searchDate = readLocalDate(parcel);
        }
        timetable.searchDate = searchDate;
        timetable.previousTimetableToken = parcel.readString();
        return timetable;
    }

    /**
     * Mirrors writeTimetableJourney: itineraries, reference, compartment flag and token, then the
     * shared tail.
     */
    private TimetableJourney readTimetableJourney(Parcel parcel)
    {
        TimetableJourney journey = new TimetableJourney();
        int itineraryCount = parcel.readInt();
        ArrayList itineraries = null;
        if (itineraryCount < 0)
        {
            itineraries = null;
        } else
        {
            itineraries = new ArrayList();
            for (int index = 0; index < itineraryCount; index++)
            {
                TimetableJourney.Itinerary itinerary = null;
                if (parcel.readInt() == -1)
                {
                    itinerary = null;
                } else
                {
                    itinerary = readTimetableJourneyItinerary(parcel);
                }
                itineraries.add(itinerary);
            }

        }
        journey.itineraries = itineraries;
        journey.journeyReference = parcel.readString();
        boolean hasCompartments = false;
        // Any value other than 1 reads as false, covering the 0 written for false.
        if (parcel.readInt() == 1)
        {
            hasCompartments = true;
        }
        journey.hasCompartments = hasCompartments;
        journey.journeyToken = parcel.readString();
        Duration duration = null;
        if (parcel.readInt() == -1)
        {
            duration = null;
        } else
        {
            duration = readDuration(parcel);
        }
        // Stores the duration through the accessor, matching how writeTimetableJourney read it; a
        // -1 marker stores null.
        Route$$PackageHelper.accessRoute$FS$duration(journey, duration);
        LocalTime departureTime = null;
        if (parcel.readInt() == -1)
        {
            departureTime = null;
        } else
        {
            departureTime = readLocalTime(parcel);
        }
        journey.departureTime = departureTime;
        journey.departureLocation = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        LocalTime arrivalTime = null;
        if (parcel.readInt() == -1)
        {
            arrivalTime = null;
        } else
        {
            arrivalTime = readLocalTime(parcel);
        }
        journey.arrivalTime = arrivalTime;
        LocalDate departureDate = null;
        if (parcel.readInt() == -1)
        {
            departureDate = null;
        } else
        {
            departureDate = readLocalDate(parcel);
        }
        journey.departureDate = departureDate;
        journey.arrivalLocation = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        LocalDate arrivalDate = null;
        if (parcel.readInt() == -1)
        {
            arrivalDate = null;
        } else
        {
            arrivalDate = readLocalDate(parcel);
        }
        journey.arrivalDate = arrivalDate;
        return journey;
    }

    /**
     * Mirrors writeTimetableJourneyItinerary: the reference string, the segment list, then the
     * shared tail with the duration stored through the accessor.
     */
    private TimetableJourney.Itinerary readTimetableJourneyItinerary(Parcel parcel)
    {
        TimetableJourney.Itinerary itinerary = new TimetableJourney.Itinerary();
        itinerary.itineraryReference = parcel.readString();
        int segmentCount = parcel.readInt();
        ArrayList segments = null;
        if (segmentCount < 0)
        {
            segments = null;
        } else
        {
            segments = new ArrayList();
            for (int index = 0; index < segmentCount; index++)
            {
                TimetableJourney.Segment segment = null;
                if (parcel.readInt() == -1)
                {
                    segment = null;
                } else
                {
                    segment = readTimetableJourneySegment(parcel);
                }
                segments.add(segment);
            }

        }
        itinerary.segments = segments;
        Duration duration = null;
        if (parcel.readInt() == -1)
        {
            duration = null;
        } else
        {
            duration = readDuration(parcel);
        }
        Route$$PackageHelper.accessRoute$FS$duration(itinerary, duration);
        LocalTime departureTime = null;
        if (parcel.readInt() == -1)
        {
            departureTime = null;
        } else
        {
            departureTime = readLocalTime(parcel);
        }
        itinerary.departureTime = departureTime;
        itinerary.departureLocation = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        LocalTime arrivalTime = null;
        if (parcel.readInt() == -1)
        {
            arrivalTime = null;
        } else
        {
            arrivalTime = readLocalTime(parcel);
        }
        itinerary.arrivalTime = arrivalTime;
        LocalDate departureDate = null;
        if (parcel.readInt() == -1)
        {
            departureDate = null;
        } else
        {
            departureDate = readLocalDate(parcel);
        }
        itinerary.departureDate = departureDate;
        itinerary.arrivalLocation = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        LocalDate arrivalDate = null;
        if (parcel.readInt() == -1)
        {
            arrivalDate = null;
        } else
        {
            arrivalDate = readLocalDate(parcel);
        }
        itinerary.arrivalDate = arrivalDate;
        return itinerary;
    }

    /**
     * Mirrors writeTimetableJourneySegment field for field. Any change to the segment layout must
     * be made on both sides together, or every later read in the stream is misaligned.
     */
    private TimetableJourney.Segment readTimetableJourneySegment(Parcel parcel)
    {
        TimetableJourney.Segment segment = new TimetableJourney.Segment();
        segment.travelMethod = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        segment.productCode = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        segment.segmentReference = parcel.readString();
        segment.transportId = parcel.readString();
        segment.serviceBrandName = parcel.readString();
        segment.segmentProducer = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        // No per-element marker is read here because none was written. Each of the count elements
        // is a readParcelable call, which may return null.
        int informationCount = parcel.readInt();
        ArrayList transportInformations = null;
        if (informationCount < 0)
        {
            transportInformations = null;
        } else
        {
            transportInformations = new ArrayList();
            for (int index = 0; index < informationCount; index++)
            {
                BasicObject basicobject = null;
                basicobject = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
                transportInformations.add(basicobject);
            }

        }
        segment.transportInformations = transportInformations;
        Duration duration = null;
        if (parcel.readInt() == -1)
        {
            duration = null;
        } else
        {
            duration = readDuration(parcel);
        }
        Route$$PackageHelper.accessRoute$FS$duration(segment, duration);
        LocalTime departureTime = null;
        if (parcel.readInt() == -1)
        {
            departureTime = null;
        } else
        {
            departureTime = readLocalTime(parcel);
        }
        segment.departureTime = departureTime;
        segment.departureLocation = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        LocalTime arrivalTime = null;
        if (parcel.readInt() == -1)
        {
            arrivalTime = null;
        } else
        {
            arrivalTime = readLocalTime(parcel);
        }
        segment.arrivalTime = arrivalTime;
        LocalDate departureDate = null;
        if (parcel.readInt() == -1)
        {
            departureDate = null;
        } else
        {
            departureDate = readLocalDate(parcel);
        }
        segment.departureDate = departureDate;
        segment.arrivalLocation = (BasicObject)parcel.readParcelable(TimetableFlow$Result$$Parcelable.class.getClassLoader());
        LocalDate arrivalDate = null;
        if (parcel.readInt() == -1)
        {
            arrivalDate = null;
        } else
        {
            arrivalDate = readLocalDate(parcel);
        }
        segment.arrivalDate = arrivalDate;
        return segment;
    }

    /**
     * Separate converter instances are kept for reading and writing. They are initialized before
     * any constructor body runs, so the Parcel constructor can use them through readResult.
     */
    private DurationParcelConverter readDurationConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter readLocalTimeConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();
    private DurationParcelConverter writeDurationConverter = new DurationParcelConverter();
    private LocalTimeParcelConverter writeLocalTimeConverter = new LocalTimeParcelConverter();
    private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();
    /**
     * The static CREATOR field is how the platform rebuilds instances of this Parcelable from a
     * Parcel.
     */
    public static final Creator$$24 CREATOR = new Creator$$24();

    public static final class Creator$$24
        implements Parcelable.Creator<TimetableFlow$Result$$Parcelable>
    {

        /**
         * Delegates to the Parcel constructor, which reads the marker written by writeToParcel and
         * then the Result body.
         */
        public TimetableFlow$Result$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TimetableFlow$Result$$Parcelable(parcel);
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires for typed arrays.
         */
        public TimetableFlow$Result$$Parcelable[] newArray(int size)
        {
            return new TimetableFlow$Result$$Parcelable[size];
        }
    }

}
