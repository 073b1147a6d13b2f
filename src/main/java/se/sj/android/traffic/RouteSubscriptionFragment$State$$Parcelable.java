/*
 * Saves a RouteSubscriptionFragment.State into an Android Parcel and rebuilds it, so the
 * fragment's remarks and traffic list can be restored later. Writing walks the object graph depth
 * first: writeState passes the remarks controller and the adapter state down through time tables,
 * trains, train times, tracks, station remarks and locations. Reading mirrors this with one read
 * method per write method, each building fresh objects. Each reader must consume fields in exactly
 * the order its writer produced them, because the parcel carries no field names. CREATOR lets
 * Android rebuild the wrapper, and getParcel returns the unwrapped State.
 */
package se.sj.android.traffic;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.ui.recyclerview.SectionHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.ApiLocation$$PackageHelper;
import se.sj.android.api.objects.Attachment;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Remark;
import se.sj.android.api.objects.Remark$$PackageHelper;
import se.sj.android.api.objects.StationRemark;
import se.sj.android.api.objects.StationRemark$$PackageHelper;
import se.sj.android.api.objects.StationTimeTable;
import se.sj.android.api.objects.Track;
import se.sj.android.api.objects.Train;
import se.sj.android.api.objects.TrainTime;
import se.sj.android.api.objects.TrainTime$$PackageHelper;

// Nullable values are preceded by a marker (-1 for null, 1 otherwise); lists are preceded by their size (-1 for null).
public class RouteSubscriptionFragment$State$$Parcelable implements Parcelable, ParcelWrapper<RouteSubscriptionFragment.State> {

    /**
     * The wrapped value. Either constructor sets it, writeToParcel serializes it and getParcel
     * returns it; it is null when a null state was wrapped or read back.
     */
    private RouteSubscriptionFragment.State state;

    /**
     * Reads the top-level marker written by writeToParcel. Only -1 means null; any other value,
     * normally 1, means the State body follows.
     */
    public RouteSubscriptionFragment$State$$Parcelable(Parcel input) {
        state = (input.readInt() == -1) ? null : readState(input);
    }

    /**
     * Wraps a live state for writing. A null state is allowed and is written as the single int -1.
     */
    public RouteSubscriptionFragment$State$$Parcelable(RouteSubscriptionFragment.State state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags are only passed on to nested writeParcelable calls; the date converters never
        // receive them.
        if (state == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeState(state, parcel, flags);
        }
    }

    /**
     * Reads remarksController first, then adapterState, matching the order in writeState. Each is
     * preceded by its own null marker.
     */
    private RouteSubscriptionFragment.State readState(Parcel parcel) {
        RouteSubscriptionFragment.State state = new RouteSubscriptionFragment.State();

        RemarksController remarksController;
        if (parcel.readInt() == -1) {
            remarksController = null;
        } else {
            remarksController = readRemarksController(parcel);
        }
        state.remarksController = remarksController;

        TrafficAdapter.State adapterState;
        if (parcel.readInt() == -1) {
            adapterState = null;
        } else {
            adapterState = readTrafficAdapterState(parcel);
        }
        state.adapterState = adapterState;

        return state;
    }

    /**
     * Layout: list size, one marker plus body per remark, station string, train string, boolean
     * flag. For example, two remarks where the second is null give 2, 1, <remark fields>, -1
     * before the strings. The object is then built through its four-argument constructor rather
     * than by setting fields.
     */
    private RemarksController readRemarksController(Parcel parcel) {
        int size = parcel.readInt();
        List<Remark> remarks;
        // A negative size gives a null list. A size of 0 gives an empty ArrayList, so null and
        // empty survive the round trip as different values.
        if (size < 0) {
            remarks = null;
        } else {
            remarks = new ArrayList<Remark>();
            for (int i = 0; i < size; i++) {
                Remark remark;
                if (parcel.readInt() == -1) {
                    remark = null;
                } else {
                    remark = readRemark(parcel);
                }
                remarks.add(remark);
            }
        }
        String mStation = parcel.readString();
        String mTrain = parcel.readString();
        // The writer emits 1 or 0, so any value other than 1 reads back as false.
        boolean mShowsFutureRemarks = parcel.readInt() == 1;
        RemarksController remarksController = new RemarksController(remarks, mStation, mTrain, mShowsFutureRemarks);
        return remarksController;
    }

    /**
     * Field order is fromDate, richTextMain, attachments, toDate, header, editedDate, jcrPath,
     * tags. The three dates are each behind a null marker and are stored through the package
     * helper setters, not by direct assignment.
     */
    private Remark readRemark(Parcel parcel) {
        Remark remark = new Remark();

        DateTime fromDate;
        if (parcel.readInt() == -1) {
            fromDate = null;
        } else {
            fromDate = readDateTime(parcel);
        }
        Remark$$PackageHelper.accessRemark$FS$fromDate(remark, fromDate);

        remark.richTextMain = parcel.readString();

        int attachmentsSize = parcel.readInt();
        List<Attachment> attachments;
        if (attachmentsSize < 0) {
            attachments = null;
        } else {
            attachments = new ArrayList<Attachment>();
            for (int i = 0; i < attachmentsSize; i++) {
                // Attachments carry no per-element marker, because readParcelable reads back the
                // null that writeParcelable records for a null element. This class's class loader
                // is used to resolve the Attachment type.
                Attachment attachment = (Attachment) parcel.readParcelable(RouteSubscriptionFragment$State$$Parcelable.class.getClassLoader());
                attachments.add(attachment);
            }
        }
        remark.attachments = attachments;

        DateTime toDate;
        if (parcel.readInt() == -1) {
            toDate = null;
        } else {
            toDate = readDateTime(parcel);
        }
        Remark$$PackageHelper.accessRemark$FS$toDate(remark, toDate);

        remark.header = parcel.readString();

        DateTime editedDate;
        if (parcel.readInt() == -1) {
            editedDate = null;
        } else {
            editedDate = readDateTime(parcel);
        }
        Remark$$PackageHelper.accessRemark$FS$editedDate(remark, editedDate);

        remark.jcrPath = parcel.readString();

        // Tags carry no per-element marker either, since readString returns null for a string
        // written as null.
        int tagsSize = parcel.readInt();
        List<String> tags;
        if (tagsSize < 0) {
            tags = null;
        } else {
            tags = new ArrayList<String>();
            for (int i = 0; i < tagsSize; i++) {
                String tag;
                tag = parcel.readString();
                tags.add(tag);
            }
        }
        remark.tags = tags;
        return remark;
    }

    /**
     * Used only after a non-null marker has been read, so the converter always sees the bytes
     * writeDateTime produced. The write side keeps its own instance.
     */
    private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();

    private DateTime readDateTime(Parcel parcel) {
        DateTime dateTime = readDateTimeConverter.fromParcel(parcel);
        return dateTime;
    }

    /**
     * Reads the optional time table, then the raw int type, then the section helper as a
     * Parcelable that may come back null.
     */
    private TrafficAdapter.State readTrafficAdapterState(Parcel parcel) {
        TrafficAdapter.State state = new TrafficAdapter.State();

        StationTimeTable timeTable;
        if (parcel.readInt() == -1) {
            timeTable = null;
        } else {
            timeTable = readStationTimeTable(parcel);
        }
        state.timeTable = timeTable;

        state.type = parcel.readInt();

        SectionHelper sectionHelper;
        sectionHelper = (SectionHelper) parcel.readParcelable(RouteSubscriptionFragment$State$$Parcelable.class.getClassLoader());
        state.sectionHelper = sectionHelper;
        return state;
    }

    /**
     * The order is distance, city, arrivals, stationType, countryCode, stationName, location, id,
     * locationCode, departures. The table itself has no marker here; readTrafficAdapterState has
     * already consumed it.
     */
    private StationTimeTable readStationTimeTable(Parcel parcel) {
        StationTimeTable stationTimeTable = new StationTimeTable();

        stationTimeTable.distanceFromBaseLocation = parcel.readInt();

        stationTimeTable.city = parcel.readString();

        int arrivalsSize = parcel.readInt();
        // Arrivals and departures share one element format: a marker per train followed by
        // readTrain.
        List<Train> arrivals;
        if (arrivalsSize < 0) {
            arrivals = null;
        } else {
            arrivals = new ArrayList<Train>();
            for (int i = 0; i < arrivalsSize; i++) {
                Train arrival;
                if (parcel.readInt() == -1) {
                    arrival = null;
                } else {
                    arrival = readTrain(parcel);
                }
                arrivals.add(arrival);
            }
        }
        stationTimeTable.arrivals = arrivals;

        stationTimeTable.stationType = parcel.readString();

        stationTimeTable.countryCode = parcel.readString();

        stationTimeTable.stationName = parcel.readString();

        ApiLocation location;
        if (parcel.readInt() == -1) {
            location = null;
        } else {
            location = readApiLocation(parcel);
        }
        stationTimeTable.location = location;

        stationTimeTable.id = parcel.readInt();

        stationTimeTable.locationCode = parcel.readString();

        int departuresSize = parcel.readInt();
        List<Train> departures;
        if (departuresSize < 0) {
            departures = null;
        } else {
            departures = new ArrayList<Train>();
            for (int i = 0; i < departuresSize; i++) {
                Train departure;
                if (parcel.readInt() == -1) {
                    departure = null;
                } else {
                    departure = readTrain(parcel);
                }
                departures.add(departure);
            }
        }
        stationTimeTable.departures = departures;
        return stationTimeTable;
    }

    /**
     * Reads date, the isPassed flag, five strings, the cancelled flag, trainNumber, optional time
     * and track, productDescription, then the station remarks list. This must stay aligned with
     * writeTrain.
     */
    private Train readTrain(Parcel parcel) {
        Train train = new Train();

        LocalDate date;
        if (parcel.readInt() == -1) {
            date = null;
        } else {
            date = readLocalDate(parcel);
        }
        train.date = date;

        // Booleans travel as ints, and only 1 reads back as true.
        train.isPassed = parcel.readInt() == 1;

        train.fromStationName = parcel.readString();

        train.trainCompany = parcel.readString();

        train.otn = parcel.readString();

        train.toStationName = parcel.readString();

        train.producerDescription = parcel.readString();

        train.cancelled = parcel.readInt() == 1;

        train.trainNumber = parcel.readString();

        TrainTime time;
        if (parcel.readInt() == -1) {
            time = null;
        } else {
            time = readTrainTime(parcel);
        }
        train.time = time;

        Track track;
        if (parcel.readInt() == -1) {
            track = null;
        } else {
            track = readTrack(parcel);
        }
        train.track = track;

        train.productDescription = parcel.readString();

        // Each StationRemark element has its own null marker, unlike the plain string lists.
        int size = parcel.readInt();
        List<StationRemark> remarks;
        if (size < 0) {
            remarks = null;
        } else {
            remarks = new ArrayList<StationRemark>();
            for (int i = 0; i < size; i++) {
                StationRemark remark;
                if (parcel.readInt() == -1) {
                    remark = null;
                } else {
                    remark = readStationRemark(parcel);
                }
                remarks.add(remark);
            }
        }
        train.remarks = remarks;
        return train;
    }

    /**
     * The LocalDate counterpart to readDateTimeConverter, paired with writeLocalDateConverter.
     */
    private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();

    private LocalDate readLocalDate(Parcel parcel) {
        LocalDate localDate = readLocalDateConverter.fromParcel(parcel);
        return localDate;
    }

    /**
     * The instance comes from the package helper rather than a constructor. scheduledTime and
     * newTime each carry their own null marker, so either may be absent independently.
     */
    private TrainTime readTrainTime(Parcel parcel) {
        TrainTime trainTime = TrainTime$$PackageHelper.accessTrainTime$INIT();

        DateTime scheduledTime;
        if (parcel.readInt() == -1) {
            scheduledTime = null;
        } else {
            scheduledTime = readDateTime(parcel);
        }
        trainTime.scheduledTime = scheduledTime;

        DateTime newTime;
        if (parcel.readInt() == -1) {
            newTime = null;
        } else {
            newTime = readDateTime(parcel);
        }
        trainTime.newTime = newTime;
        return trainTime;
    }

    /**
     * Two strings with no markers; each may come back null.
     */
    private Track readTrack(Parcel parcel) {
        Track track = new Track();

        track.newTrack = parcel.readString();

        track.scheduledTrack = parcel.readString();
        return track;
    }

    /**
     * Reads the metaData list, then code, then description, which is set through the package
     * helper.
     */
    private StationRemark readStationRemark(Parcel parcel) {
        StationRemark stationRemark = StationRemark$$PackageHelper.accessStationRemark$INIT();

        int size = parcel.readInt();
        List<String> metaData;
        if (size < 0) {
            metaData = null;
        } else {
            metaData = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                String item;
                item = parcel.readString();
                metaData.add(item);
            }
        }
        stationRemark.metaData = metaData;

        stationRemark.code = parcel.readString();

        StationRemark$$PackageHelper.accessStationRemark$FS$description(stationRemark, parcel.readString());

        return stationRemark;
    }

    /**
     * Order is frequentLocation, locationId, synonyms, latitude, frequentLocationIndex, location,
     * longitude. Latitude and longitude are separated by two other fields, so moving either one
     * without changing writeApiLocation would shift every later read.
     */
    private ApiLocation readApiLocation(Parcel parcel) {
        ApiLocation apiLocation = new ApiLocation();

        apiLocation.frequentLocation = parcel.readInt() == 1;

        apiLocation.locationId = parcel.readString();

        int size = parcel.readInt();
        List<String> synonyms;
        if (size < 0) {
            synonyms = null;
        } else {
            synonyms = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                String synonym;
                synonym = parcel.readString();
                synonyms.add(synonym);
            }
        }
        apiLocation.synonyms = synonyms;

        ApiLocation$$PackageHelper.accessApiLocation$FS$latitude(apiLocation, parcel.readString());

        apiLocation.frequentLocationIndex = parcel.readInt();

        // The nested location is a Parcelable resolved with this class's loader and may be null.
        apiLocation.location = (BasicObject) parcel.readParcelable(RouteSubscriptionFragment$State$$Parcelable.class.getClassLoader());

        ApiLocation$$PackageHelper.accessApiLocation$FS$longitude(apiLocation, parcel.readString());

        return apiLocation;
    }

    /**
     * Writes a marker, and when the field is non-null its body, for remarksController and then
     * adapterState.
     */
    private void writeState(RouteSubscriptionFragment.State state, Parcel parcel, int flags) {
        if (state.remarksController == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRemarksController(state.remarksController, parcel, flags);
        }
        if (state.adapterState == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTrafficAdapterState(state.adapterState, parcel, flags);
        }
    }

    /**
     * The size written first must equal the number of elements that follow, because
     * readRemarksController loops exactly that many times. Null elements are kept in place as -1.
     */
    private void writeRemarksController(RemarksController remarksController, Parcel parcel, int flags) {
        if (remarksController.mRemarks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(remarksController.mRemarks.size());
            for (Remark remark : remarksController.mRemarks) {
                if (remark == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeRemark(remark, parcel, flags);
                }
            }
        }
        parcel.writeString(remarksController.mStation);
        parcel.writeString(remarksController.mTrain);
        // The boolean is encoded as 1 or 0, the values readRemarksController tests for.
        parcel.writeInt(remarksController.mShowsFutureRemarks ? 1 : 0);
    }

    /**
     * Each date is fetched through the package helper twice: once for the null check and once to
     * write it.
     */
    private void writeRemark(Remark remark, Parcel parcel, int flags) {
        if (Remark$$PackageHelper.accessRemark$FG$fromDate(remark) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(Remark$$PackageHelper.accessRemark$FG$fromDate(remark), parcel, flags);
        }
        parcel.writeString(remark.richTextMain);
        if (remark.attachments == null) {
            parcel.writeInt(-1);
        } else {
            // Writes the count, then each attachment through writeParcelable, which also handles
            // null elements.
            parcel.writeInt(remark.attachments.size());
            for (Attachment attachment : remark.attachments) {
                parcel.writeParcelable(attachment, flags);
            }
        }
        if (Remark$$PackageHelper.accessRemark$FG$toDate(remark) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(Remark$$PackageHelper.accessRemark$FG$toDate(remark), parcel, flags);
        }
        parcel.writeString(remark.header);
        if (Remark$$PackageHelper.accessRemark$FG$editedDate(remark) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(Remark$$PackageHelper.accessRemark$FG$editedDate(remark), parcel, flags);
        }
        parcel.writeString(remark.jcrPath);
        if (remark.tags == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(remark.tags.size());
            for (String tag : remark.tags) {
                parcel.writeString(tag);
            }
        }
    }

    private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();

    /**
     * The flags argument is accepted for a uniform signature but is not used.
     */
    private void writeDateTime(DateTime dateTime, Parcel parcel, int flags) {
        writeDateTimeConverter.toParcel(dateTime, parcel);
    }

    /**
     * type is written as a raw int with no marker. sectionHelper goes through writeParcelable,
     * which copes with null.
     */
    private void writeTrafficAdapterState(TrafficAdapter.State state, Parcel parcel, int flags) {
        if (state.timeTable == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStationTimeTable(state.timeTable, parcel, flags);
        }
        parcel.writeInt(state.type);

        parcel.writeParcelable(state.sectionHelper, flags);
    }

    /**
     * Writes the table body only. The caller has already written its non-null marker.
     */
    private void writeStationTimeTable(StationTimeTable stationTimeTable, Parcel parcel, int flags) {
        parcel.writeInt(stationTimeTable.distanceFromBaseLocation);
        parcel.writeString(stationTimeTable.city);
        if (stationTimeTable.arrivals == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(stationTimeTable.arrivals.size());
            for (Train arrival : stationTimeTable.arrivals) {
                if (arrival == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeTrain(arrival, parcel, flags);
                }
            }
        }
        parcel.writeString(stationTimeTable.stationType);
        parcel.writeString(stationTimeTable.countryCode);
        parcel.writeString(stationTimeTable.stationName);
        if (stationTimeTable.location == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeApiLocation(stationTimeTable.location, parcel, flags);
        }
        parcel.writeInt(stationTimeTable.id);
        parcel.writeString(stationTimeTable.locationCode);
        if (stationTimeTable.departures == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(stationTimeTable.departures.size());
            for (Train departure : stationTimeTable.departures) {
                if (departure == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeTrain(departure, parcel, flags);
                }
            }
        }
    }

    /**
     * The two booleans are written as 1 or 0 in the same positions readTrain expects them.
     */
    private void writeTrain(Train train, Parcel parcel, int flags) {
        if (train.date == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(train.date, parcel, flags);
        }
        parcel.writeInt(train.isPassed ? 1 : 0);
        parcel.writeString(train.fromStationName);
        parcel.writeString(train.trainCompany);
        parcel.writeString(train.otn);
        parcel.writeString(train.toStationName);
        parcel.writeString(train.producerDescription);
        parcel.writeInt(train.cancelled ? 1 : 0);
        parcel.writeString(train.trainNumber);
        if (train.time == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTrainTime(train.time, parcel, flags);
        }
        if (train.track == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTrack(train.track, parcel, flags);
        }
        parcel.writeString(train.productDescription);
        // A null remarks list is written as -1. Otherwise the count is followed by a marker and
        // body for each element.
        if (train.remarks == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(train.remarks.size());
            for (StationRemark stationRemark : train.remarks) {
                if (stationRemark == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeStationRemark(stationRemark, parcel, flags);
                }
            }
        }
    }

    private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();

    /**
     * Like writeDateTime, flags is ignored and only the converter writes.
     */
    private void writeLocalDate(LocalDate localDate, Parcel parcel, int flags) {
        writeLocalDateConverter.toParcel(localDate, parcel);
    }

    /**
     * Writes a separate marker for each of the two times, so one may be null while the other is
     * present.
     */
    private void writeTrainTime(TrainTime trainTime, Parcel parcel, int flags) {
        if (trainTime.scheduledTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(trainTime.scheduledTime, parcel, flags);
        }
        if (trainTime.newTime == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDateTime(trainTime.newTime, parcel, flags);
        }
    }

    /**
     * Both track strings are written directly; a null string is handled by writeString itself.
     */
    private void writeTrack(Track track, Parcel parcel, int flags) {
        parcel.writeString(track.newTrack);
        parcel.writeString(track.scheduledTrack);
    }

    /**
     * metaData strings carry no per-element marker. description is read through the package helper
     * getter.
     */
    private void writeStationRemark(StationRemark stationRemark, Parcel parcel, int flags) {
        if (stationRemark.metaData == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(stationRemark.metaData.size());
            for (String item : stationRemark.metaData) {
                parcel.writeString(item);
            }
        }
        parcel.writeString(stationRemark.code);
        parcel.writeString(StationRemark$$PackageHelper.accessStationRemark$FG$description(stationRemark));
    }

    /**
     * Writes fields in the order readApiLocation expects, using package helper getters for
     * latitude and longitude.
     */
    private void writeApiLocation(ApiLocation apiLocation, Parcel parcel, int flags) {
        parcel.writeInt(apiLocation.frequentLocation ? 1 : 0);
        parcel.writeString(apiLocation.locationId);
        if (apiLocation.synonyms == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(apiLocation.synonyms.size());
            for (String synonym : apiLocation.synonyms) {
                parcel.writeString(synonym);
            }
        }
        parcel.writeString(ApiLocation$$PackageHelper.accessApiLocation$FG$latitude(apiLocation));
        parcel.writeInt(apiLocation.frequentLocationIndex);
        parcel.writeParcelable(apiLocation.location, flags);
        parcel.writeString(ApiLocation$$PackageHelper.accessApiLocation$FG$longitude(apiLocation));
    }

    /**
     * Returns 0 because the written content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped or rebuilt State, which is null when the top-level marker was -1.
     */
    @Override
    public RouteSubscriptionFragment.State getParcel() {
        return state;
    }

    /**
     * Android finds this public static CREATOR field by reflection when it rebuilds the wrapper
     * from a parcel.
     */
    public static final Creator$$167 CREATOR = new Creator$$167();

    /**
     * Delegates reading to the Parcel constructor. newArray only allocates an array.
     */
    public static final class Creator$$167 implements Parcelable.Creator<RouteSubscriptionFragment$State$$Parcelable> {
        @Override
        public RouteSubscriptionFragment$State$$Parcelable createFromParcel(Parcel parcel) {
            return new RouteSubscriptionFragment$State$$Parcelable(parcel);
        }

        @Override
        public RouteSubscriptionFragment$State$$Parcelable[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it.
            return new RouteSubscriptionFragment$State$$Parcelable[size];
        }
    }
}
