/*
 * Flattens a StationTimeTable into an Android Parcel and rebuilds it, along with its arrival and
 * departure trains, their times, tracks and remarks, and its location. writeToParcel hands the
 * root to writestationTimeTable, which descends through writeTrain, writeTrainTime, writeTrack,
 * writeStationRemark and writeApiLocation. The Parcel constructor, reached through CREATOR, walks
 * the matching read methods in the same field order. Each nullable object is preceded by an int
 * marker, -1 for null and 1 for present, and each list by its size or -1 for null. A Parcel
 * carries no field names, so any change to a write method must be made at the same position in its
 * read method.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;

public class StationTimeTable$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.api.objects.StationTimeTable> {

    /**
     * Android looks up this public static field by name to rebuild instances, and it delegates to
     * the Parcel constructor at the end of the class.
     */
    public static final Creator$$95 CREATOR = new Creator$$95();
    /**
     * The wrapped object may be null, and writeToParcel then encodes it as a lone -1 with no
     * fields after it.
     */
    private se.sj.android.api.objects.StationTimeTable stationTimeTable$$0;

    /**
     * Keeps the given reference as it is; nothing is written until writeToParcel is called.
     */
    public StationTimeTable$$Parcelable(se.sj.android.api.objects.StationTimeTable stationTimeTable$$2) {
        stationTimeTable$$0 = stationTimeTable$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // The leading marker lets the Parcel constructor tell a null root (-1) from a present one
        // (1) before it reads any fields.
        if (stationTimeTable$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writestationTimeTable(stationTimeTable$$0, parcel$$0, flags);
        }
    }

    /**
     * Writes fields in a fixed order that readstationTimeTable reads back one for one. Ints and
     * plain strings need no marker because Parcel.writeString encodes a null string by itself.
     */
    private void writestationTimeTable(se.sj.android.api.objects.StationTimeTable stationTimeTable$$1, android.os.Parcel parcel$$1, int flags) {
        parcel$$1.writeInt(stationTimeTable$$1.distanceFromBaseLocation);
        parcel$$1.writeString(stationTimeTable$$1.city);
        // A list costs a size int, then one marker per element. For arrivals [A, null] this writes
        // 2, 1, A's fields, -1. An empty list writes 0 and reads back as an empty ArrayList, while
        // null writes -1 and reads back as null.
        if (stationTimeTable$$1.arrivals == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(stationTimeTable$$1.arrivals.size());
            for (se.sj.android.api.objects.Train train : stationTimeTable$$1.arrivals) {
                if (train == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeTrain(train, parcel$$1, flags);
                }
            }
        }
        parcel$$1.writeString(stationTimeTable$$1.stationType);
        parcel$$1.writeString(stationTimeTable$$1.countryCode);
        parcel$$1.writeString(stationTimeTable$$1.stationName);
        // The location is nested, so it gets a presence marker; readstationTimeTable checks for -1
        // before calling readApiLocation.
        if (stationTimeTable$$1.location == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeApiLocation(stationTimeTable$$1.location, parcel$$1, flags);
        }
        parcel$$1.writeInt(stationTimeTable$$1.id);
        parcel$$1.writeString(stationTimeTable$$1.locationCode);
        // Departures use the same size-then-marker layout as arrivals and are written last, so
        // they are read after locationCode.
        if (stationTimeTable$$1.departures == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(stationTimeTable$$1.departures.size());
            for (se.sj.android.api.objects.Train train$$0 : stationTimeTable$$1.departures) {
                if (train$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    writeTrain(train$$0, parcel$$1, flags);
                }
            }
        }
    }

    /**
     * Booleans are stored as 1 or 0. date, time and track each carry a null marker, and remarks
     * carry a size prefix. readTrain must consume them in exactly this order.
     */
    private void writeTrain(se.sj.android.api.objects.Train train$$1, android.os.Parcel parcel$$2, int flags) {
        if (train$$1.date == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            writeLocalDate(train$$1.date, parcel$$2, flags);
        }
        parcel$$2.writeInt(train$$1.isPassed ? 1 : 0);
        parcel$$2.writeString(train$$1.fromStationName);
        parcel$$2.writeString(train$$1.trainCompany);
        parcel$$2.writeString(train$$1.otn);
        parcel$$2.writeString(train$$1.toStationName);
        parcel$$2.writeString(train$$1.producerDescription);
        parcel$$2.writeInt(train$$1.cancelled ? 1 : 0);
        parcel$$2.writeString(train$$1.trainNumber);
        if (train$$1.time == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            writeTrainTime(train$$1.time, parcel$$2, flags);
        }
        if (train$$1.track == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            writeTrack(train$$1.track, parcel$$2, flags);
        }
        parcel$$2.writeString(train$$1.productDescription);
        if (train$$1.remarks == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(train$$1.remarks.size());
            for (se.sj.android.api.objects.StationRemark stationRemark : train$$1.remarks) {
                if (stationRemark == null) {
                    parcel$$2.writeInt(-1);
                } else {
                    parcel$$2.writeInt(1);
                    writeStationRemark(stationRemark, parcel$$2, flags);
                }
            }
        }
    }
    /**
     * Reads and writes use separate converter instances: readLocalDate and readDateTime use the
     * read-side pair, and writeLocalDate and writeDateTime use writeLocalDateConverter and
     * writeDateTimeConverter.
     */
    private LocalDateParcelConverter readLocalDateConverter = new LocalDateParcelConverter();

    private org.joda.time.LocalDate readLocalDate(android.os.Parcel parcel$$3) {
        return readLocalDateConverter.fromParcel(parcel$$3);
    }

    private void writeLocalDate(org.joda.time.LocalDate localDate, android.os.Parcel parcel$$4, int flags) {
        writeLocalDateConverter.toParcel(localDate, parcel$$4);
    }
    private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();

    private org.joda.time.DateTime readDateTime(android.os.Parcel parcel$$5) {
        return readDateTimeConverter.fromParcel(parcel$$5);
    }
    private LocalDateParcelConverter writeLocalDateConverter = new LocalDateParcelConverter();
    private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();

    private void writeDateTime(org.joda.time.DateTime dateTime, android.os.Parcel parcel$$6, int flags) {
        writeDateTimeConverter.toParcel(dateTime, parcel$$6);
    }

    /**
     * Each time is read as a marker, and only if that marker is not -1 is a DateTime pulled from
     * the converter, matching writeTrainTime.
     */
    private se.sj.android.api.objects.TrainTime readTrainTime(android.os.Parcel parcel$$7) {
        se.sj.android.api.objects.TrainTime trainTime$$0 = new se.sj.android.api.objects.TrainTime();
        trainTime$$0.scheduledTime = parcel$$7.readInt() == -1 ? null : readDateTime(parcel$$7);
        trainTime$$0.newTime = parcel$$7.readInt() == -1 ? null : readDateTime(parcel$$7);
        return trainTime$$0;
    }

    /**
     * scheduledTime is written before newTime. Swapping them here without doing the same in
     * readTrainTime would assign each time to the other field.
     */
    private void writeTrainTime(se.sj.android.api.objects.TrainTime trainTime$$1, android.os.Parcel parcel$$8, int flags) {
        if (trainTime$$1.scheduledTime == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(1);
            writeDateTime(trainTime$$1.scheduledTime, parcel$$8, flags);
        }
        if (trainTime$$1.newTime == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(1);
            writeDateTime(trainTime$$1.newTime, parcel$$8, flags);
        }
    }

    /**
     * The two track strings are read without markers, because writeTrack writes them bare and
     * writeString handles null itself.
     */
    private se.sj.android.api.objects.Track readTrack(android.os.Parcel parcel$$9) {
        se.sj.android.api.objects.Track track$$2 = new se.sj.android.api.objects.Track();
        track$$2.newTrack = parcel$$9.readString();
        track$$2.scheduledTrack = parcel$$9.readString();
        return track$$2;
    }

    private void writeTrack(se.sj.android.api.objects.Track track$$3, android.os.Parcel parcel$$10, int flags) {
        parcel$$10.writeString(track$$3.newTrack);
        parcel$$10.writeString(track$$3.scheduledTrack);
    }

    /**
     * metaData has a size prefix but no per-element markers, so each string, null included, comes
     * straight from readString. A negative size, such as the -1 written for a null list, yields
     * null.
     */
    private se.sj.android.api.objects.StationRemark readStationRemark(android.os.Parcel parcel$$11) {
        se.sj.android.api.objects.StationRemark stationRemark$$2 = new se.sj.android.api.objects.StationRemark();
        java.util.List<java.lang.String> list$$1;
        int int$$0 = parcel$$11.readInt();
        if (int$$0 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<java.lang.String>();
            for (int int$$0_$100$ = 0; int$$0_$100$ < int$$0; int$$0_$100$++) {
                list$$1.add(parcel$$11.readString());
            }
        }
        stationRemark$$2.metaData = list$$1;
        stationRemark$$2.code = parcel$$11.readString();
        stationRemark$$2.description = parcel$$11.readString();
        return stationRemark$$2;
    }

    /**
     * Unlike train lists, remark metaData elements are written with no per-element marker;
     * readStationRemark relies on that.
     */
    private void writeStationRemark(se.sj.android.api.objects.StationRemark stationRemark$$3, android.os.Parcel parcel$$12, int flags) {
        if (stationRemark$$3.metaData == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(stationRemark$$3.metaData.size());
            for (String string : stationRemark$$3.metaData) {
                parcel$$12.writeString(string);
            }
        }
        parcel$$12.writeString(stationRemark$$3.code);
        parcel$$12.writeString(stationRemark$$3.description);
    }

    /**
     * Reads an ApiLocation in the exact order writeApiLocation writes it: flag, locationId,
     * synonyms, latitude, index, nested location, longitude.
     */
    private se.sj.android.api.objects.ApiLocation readApiLocation(android.os.Parcel parcel$$13) {
        se.sj.android.api.objects.ApiLocation apiLocation$$2 = new se.sj.android.api.objects.ApiLocation();
        // frequentLocation is true only for a stored 1; writeApiLocation writes 1 or 0.
        apiLocation$$2.frequentLocation = parcel$$13.readInt() == 1;
        apiLocation$$2.locationId = parcel$$13.readString();
        java.util.List<java.lang.String> list$$2;
        int int$$1 = parcel$$13.readInt();
        if (int$$1 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new java.util.ArrayList<java.lang.String>();
            for (int int$$1_$100$ = 0; int$$1_$100$ < int$$1; int$$1_$100$++) {
                list$$2.add(parcel$$13.readString());
            }
        }
        apiLocation$$2.synonyms = list$$2;
        apiLocation$$2.latitude = parcel$$13.readString();
        apiLocation$$2.frequentLocationIndex = parcel$$13.readInt();
        // The nested location is read through its own Parcelable support using this class's class
        // loader, then cast to BasicObject. readParcelable returns null when writeParcelable was
        // given null.
        apiLocation$$2.location = (se.sj.android.api.objects.BasicObject) parcel$$13.readParcelable(StationTimeTable$$Parcelable.class.getClassLoader());
        apiLocation$$2.longitude = parcel$$13.readString();
        return apiLocation$$2;
    }

    private void writeApiLocation(se.sj.android.api.objects.ApiLocation apiLocation$$3, android.os.Parcel parcel$$14, int flags) {
        parcel$$14.writeInt(apiLocation$$3.frequentLocation ? 1 : 0);
        parcel$$14.writeString(apiLocation$$3.locationId);
        if (apiLocation$$3.synonyms == null) {
            parcel$$14.writeInt(-1);
        } else {
            parcel$$14.writeInt(apiLocation$$3.synonyms.size());
            for (String string$$0 : apiLocation$$3.synonyms) {
                parcel$$14.writeString(string$$0);
            }
        }
        parcel$$14.writeString(apiLocation$$3.latitude);
        parcel$$14.writeInt(apiLocation$$3.frequentLocationIndex);
        // Unlike the other nested objects, this one is delegated to Parcel.writeParcelable, which
        // records the class name so the reader can find its creator. The flags passed to every
        // write helper are consumed only here.
        parcel$$14.writeParcelable(apiLocation$$3.location, flags);
        parcel$$14.writeString(apiLocation$$3.longitude);
    }

    /**
     * Mirrors writestationTimeTable field for field. A mismatch in order would shift every later
     * read onto the wrong value.
     */
    private se.sj.android.api.objects.StationTimeTable readstationTimeTable(android.os.Parcel parcel$$15) {
        se.sj.android.api.objects.StationTimeTable stationTimeTable$$4 = new se.sj.android.api.objects.StationTimeTable();
        stationTimeTable$$4.distanceFromBaseLocation = parcel$$15.readInt();
        stationTimeTable$$4.city = parcel$$15.readString();
        java.util.List<se.sj.android.api.objects.Train> list$$3;
        int int$$2 = parcel$$15.readInt();
        if (int$$2 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new java.util.ArrayList<se.sj.android.api.objects.Train>();
            for (int int$$2_$100$ = 0; int$$2_$100$ < int$$2; int$$2_$100$++) {
                // Each element is preceded by its own marker, so a -1 inside the list stores a
                // null entry in that position rather than ending the loop.
                list$$3.add(parcel$$15.readInt() == -1 ? null : readTrain(parcel$$15));
            }
        }
        stationTimeTable$$4.arrivals = list$$3;
        stationTimeTable$$4.stationType = parcel$$15.readString();
        stationTimeTable$$4.countryCode = parcel$$15.readString();
        stationTimeTable$$4.stationName = parcel$$15.readString();
        // Any marker other than -1 is taken as present, matching the 1 that writestationTimeTable
        // writes.
        stationTimeTable$$4.location = parcel$$15.readInt() == -1 ? null : readApiLocation(parcel$$15);
        stationTimeTable$$4.id = parcel$$15.readInt();
        stationTimeTable$$4.locationCode = parcel$$15.readString();
        java.util.List<se.sj.android.api.objects.Train> list$$4;
        int int$$3 = parcel$$15.readInt();
        if (int$$3 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new java.util.ArrayList<se.sj.android.api.objects.Train>();
            for (int int$$3_$100$ = 0; int$$3_$100$ < int$$3; int$$3_$100$++) {
                list$$4.add(parcel$$15.readInt() == -1 ? null : readTrain(parcel$$15));
            }
        }
        stationTimeTable$$4.departures = list$$4;
        return stationTimeTable$$4;
    }

    /**
     * Reverses writeTrain. isPassed and cancelled come back true only for a stored 1, and date,
     * time and track are rebuilt only when their markers are not -1.
     */
    private se.sj.android.api.objects.Train readTrain(android.os.Parcel parcel$$16) {
        se.sj.android.api.objects.Train train$$2 = new se.sj.android.api.objects.Train();
        train$$2.date = parcel$$16.readInt() == -1 ? null : readLocalDate(parcel$$16);
        train$$2.isPassed = parcel$$16.readInt() == 1;
        train$$2.fromStationName = parcel$$16.readString();
        train$$2.trainCompany = parcel$$16.readString();
        train$$2.otn = parcel$$16.readString();
        train$$2.toStationName = parcel$$16.readString();
        train$$2.producerDescription = parcel$$16.readString();
        train$$2.cancelled = parcel$$16.readInt() == 1;
        train$$2.trainNumber = parcel$$16.readString();
        train$$2.time = parcel$$16.readInt() == -1 ? null : readTrainTime(parcel$$16);
        train$$2.track = parcel$$16.readInt() == -1 ? null : readTrack(parcel$$16);
        train$$2.productDescription = parcel$$16.readString();
        java.util.List<se.sj.android.api.objects.StationRemark> list$$5;
        int int$$4 = parcel$$16.readInt();
        if (int$$4 < 0) {
            list$$5 = null;
        } else {
            list$$5 = new java.util.ArrayList<se.sj.android.api.objects.StationRemark>();
            for (int int$$4_$100$ = 0; int$$4_$100$ < int$$4; int$$4_$100$++) {
                // Remark entries, like train entries, carry their own markers, so null remarks
                // survive the round trip in their positions.
                list$$5.add(parcel$$16.readInt() == -1 ? null : readStationRemark(parcel$$16));
            }
        }
        train$$2.remarks = list$$5;
        return train$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public se.sj.android.api.objects.StationTimeTable getParcel() {
        return stationTimeTable$$0;
    }

    public static final class Creator$$95 implements android.os.Parcelable.Creator<StationTimeTable$$Parcelable> {

        @Override
        public se.sj.android.api.objects.StationTimeTable$$Parcelable createFromParcel(android.os.Parcel parcel$$17) {
            return new se.sj.android.api.objects.StationTimeTable$$Parcelable(parcel$$17);
        }

        @Override
        public se.sj.android.api.objects.StationTimeTable$$Parcelable[] newArray(int int$$5) {
            return new se.sj.android.api.objects.StationTimeTable$$Parcelable[int$$5];
        }
    }

    /**
     * Reads the root marker written by writeToParcel; any value other than -1 causes the full
     * table to be read through readstationTimeTable.
     */
    public StationTimeTable$$Parcelable(android.os.Parcel parcel$$18) {
        stationTimeTable$$0 = parcel$$18.readInt() == -1 ? null : readstationTimeTable(parcel$$18);
    }
}
