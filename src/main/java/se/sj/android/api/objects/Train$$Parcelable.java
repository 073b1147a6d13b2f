/*
 * Wraps a Train so it can pass through an Android Parcel and be rebuilt on the other side. Writing
 * walks the Train and its nested TrainTime, Track and StationRemark objects field by field. The
 * Parcel constructor reads them back in exactly the same order, so the write and read methods must
 * always be changed together. Each nullable object is preceded by an int marker, -1 for null and 1
 * for present, and each list is preceded by -1 or its size. Dates and times are handed to the
 * LocalDate and DateTime parcel converters held in fields.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;

public class Train$$Parcelable implements Parcelable, ParcelWrapper<Train> {

    /**
     * The wrapped Train, which may be null; a null Train is written as a lone -1 marker.
     */
    private Train train$$0;

    public Train$$Parcelable(Train train$$2) {
        train$$0 = train$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The top-level marker lets the Parcel constructor detect a null Train before it tries to
        // read any fields.
        if(train$$0 == null){
            parcel$$0.writeInt(-1);
        }
        else{
            parcel$$0.writeInt(1);
            writeTrain(train$$0, parcel$$0, flags);
        }
    }

    /**
     * The field order here is the wire format, and readTrain must consume the same sequence: date
     * marker, isPassed, fromStationName, trainCompany, otn, toStationName, producerDescription,
     * cancelled, trainNumber, time marker, track marker, productDescription, remarks.
     */
    private void writeTrain(Train train$$1, Parcel parcel$$1, int flags) {
        if(train$$1.date == null){
            parcel$$1.writeInt(-1);
        }
        else{
            parcel$$1.writeInt(1);
            writeLocalDate(train$$1.date, parcel$$1, flags);
        }
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        parcel$$1.writeInt(train$$1.isPassed? 1 : 0);
        parcel$$1.writeString(train$$1.fromStationName);
        parcel$$1.writeString(train$$1.trainCompany);
        parcel$$1.writeString(train$$1.otn);
        parcel$$1.writeString(train$$1.toStationName);
        parcel$$1.writeString(train$$1.producerDescription);
        parcel$$1.writeInt(train$$1.cancelled? 1 : 0);
        parcel$$1.writeString(train$$1.trainNumber);
        if(train$$1.time == null){
            parcel$$1.writeInt(-1);
        }
        else{
            parcel$$1.writeInt(1);
            writeTrainTime(train$$1.time, parcel$$1, flags);
        }
        if(train$$1.track == null){
            parcel$$1.writeInt(-1);
        }
        else{
            parcel$$1.writeInt(1);
            writeTrack(train$$1.track, parcel$$1, flags);
        }
        parcel$$1.writeString(train$$1.productDescription);
        // A null list is written as -1 and an empty one as 0, so the reader can tell null from
        // empty. For two remarks the stream holds 2, then a marker and body for each element.
        if(train$$1.remarks == null){
            parcel$$1.writeInt(-1);
        }
        else{
            parcel$$1.writeInt(train$$1.remarks.size());
            for (StationRemark stationRemark$$0 : train$$1.remarks) {
                // Null elements inside the list keep a -1 marker, so list positions survive the
                // round trip.
                if(stationRemark$$0 == null){
                    parcel$$1.writeInt(-1);
                }
                else{
                    parcel$$1.writeInt(1);
                    writeStationRemark(stationRemark$$0, parcel$$1, flags);
                }
            }
        }
    }

    private void writeLocalDate(LocalDate localDate$$0, Parcel parcel$$2, int flags) {
        localDateWriteConverter.toParcel(localDate$$0, parcel$$2);
    }

    /**
     * Both times are optional and each gets its own marker. A TrainTime with only scheduledTime
     * writes 1, the DateTime, then -1.
     */
    private void writeTrainTime(TrainTime trainTime$$0, Parcel parcel$$3, int flags) {
        if(trainTime$$0.scheduledTime == null){
            parcel$$3.writeInt(-1);
        }
        else{
            parcel$$3.writeInt(1);
            writeDateTime(trainTime$$0.scheduledTime, parcel$$3, flags);
        }
        if(trainTime$$0.newTime == null){
            parcel$$3.writeInt(-1);
        }
        else{
            parcel$$3.writeInt(1);
            writeDateTime(trainTime$$0.newTime, parcel$$3, flags);
        }
    }

    private void writeDateTime(DateTime dateTime$$0, Parcel parcel$$4, int flags) {
        dateTimeWriteConverter.toParcel(dateTime$$0, parcel$$4);
    }

    /**
     * newTrack is written before scheduledTrack, and readTrack relies on this order when it calls
     * Track.create.
     */
    private void writeTrack(Track track$$0, Parcel parcel$$5, int flags) {
        parcel$$5.writeString(track$$0.newTrack());
        parcel$$5.writeString(track$$0.scheduledTrack());
    }

    private void writeStationRemark(StationRemark stationRemark$$1, Parcel parcel$$6, int flags) {
        // Uses the same list encoding as remarks: -1 for null, otherwise the count followed by
        // each string.
        if(stationRemark$$1.metaData == null){
            parcel$$6.writeInt(-1);
        }
        else{
            parcel$$6.writeInt(stationRemark$$1.metaData.size());
            for (String string$$0 : stationRemark$$1.metaData) {
                parcel$$6.writeString(string$$0);
            }
        }
        parcel$$6.writeString(stationRemark$$1.code);
        parcel$$6.writeString(stationRemark$$1.description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Train getParcel() {
        return train$$0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator$$107 CREATOR = new Creator$$107();

    public static final class Creator$$107 implements Parcelable.Creator<Train$$Parcelable> {
        @Override
        public Train$$Parcelable createFromParcel(Parcel parcel$$7) {
            return new Train$$Parcelable(parcel$$7);
        }

        @Override
        public Train$$Parcelable[] newArray(int size) {
            return new Train$$Parcelable[size];
        }
    }

    /**
     * The converter fields declared further down are initialized before this body runs, so
     * readTrain can use them.
     */
    public Train$$Parcelable(Parcel parcel$$8) {
        if(parcel$$8.readInt() == -1){
            train$$0 = null;
        }
        else{
            train$$0 = readTrain(parcel$$8);
        }
    }

    /**
     * Mirrors writeTrain step for step; any marker other than -1 counts as present.
     */
    private Train readTrain(Parcel parcel$$9) {
        Train train$$3 = new Train();
        if(parcel$$9.readInt() == -1){
            train$$3.date = null;
        }
        else{
            train$$3.date = readLocalDate(parcel$$9);
        }
        train$$3.isPassed = parcel$$9.readInt()==1;
        train$$3.fromStationName = parcel$$9.readString();
        train$$3.trainCompany = parcel$$9.readString();
        train$$3.otn = parcel$$9.readString();
        train$$3.toStationName = parcel$$9.readString();
        train$$3.producerDescription = parcel$$9.readString();
        train$$3.cancelled = parcel$$9.readInt()==1;
        train$$3.trainNumber = parcel$$9.readString();
        if(parcel$$9.readInt() == -1){
            train$$3.time = null;
        }
        else{
            train$$3.time = readTrainTime(parcel$$9);
        }
        if(parcel$$9.readInt() == -1){
            train$$3.track = null;
        }
        else{
            train$$3.track = readTrack(parcel$$9);
        }
        train$$3.productDescription = parcel$$9.readString();
        // A negative count restores a null list, and 0 gives an empty ArrayList.
        int int$$0 = parcel$$9.readInt();
        ArrayList<StationRemark> list$$0;
        if(int$$0 < 0){
            list$$0 = null;
        }
        else{
            list$$0 = new ArrayList<StationRemark>();
            for(int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                StationRemark stationRemark$$2;
                if(parcel$$9.readInt() == -1){
                    stationRemark$$2 = null;
                }
                else{
                    stationRemark$$2 = readStationRemark(parcel$$9);
                }
                list$$0.add(stationRemark$$2);
            }
        }
        train$$3.remarks = list$$0;
        return train$$3;
    }

    /**
     * The read and write paths each hold their own converter instances, created together with the
     * wrapper.
     */
    private LocalDateParcelConverter localDateReadConverter = new LocalDateParcelConverter();

    private DateTimeParcelConverter dateTimeReadConverter = new DateTimeParcelConverter();

    private StationRemark readStationRemark(Parcel parcel$$10) {
        StationRemark stationRemark$$3 = new StationRemark();
        int int$$2 = parcel$$10.readInt();
        ArrayList<String> list$$1;
        if(int$$2 < 0){
            list$$1 = null;
        }
        else{
            list$$1 = new ArrayList<String>();
            for(int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                list$$1.add(parcel$$10.readString());
            }
        }
        stationRemark$$3.metaData = list$$1;
        stationRemark$$3.code = parcel$$10.readString();
        stationRemark$$3.description = parcel$$10.readString();
        return stationRemark$$3;
    }

    /**
     * The first string read is newTrack and the second is scheduledTrack, matching writeTrack.
     * Track.create takes the scheduled track first, which is why newTrack is held in a local
     * variable.
     */
    private Track readTrack(Parcel parcel$$11) {
        String newTrack$$0 = parcel$$11.readString();
        Track track$$3 = Track.create(parcel$$11.readString(), newTrack$$0);
        return track$$3;
    }

    private TrainTime readTrainTime(Parcel parcel$$12) {
        TrainTime trainTime$$3 = new TrainTime();
        if(parcel$$12.readInt() == -1){
            trainTime$$3.scheduledTime = null;
        }
        else{
            trainTime$$3.scheduledTime = readDateTime(parcel$$12);
        }
        if(parcel$$12.readInt() == -1){
            trainTime$$3.newTime = null;
        }
        else{
            trainTime$$3.newTime = readDateTime(parcel$$12);
        }
        return trainTime$$3;
    }

    private DateTime readDateTime(Parcel parcel$$13) {
        DateTime dateTime$$3 = dateTimeReadConverter.fromParcel(parcel$$13);
        return dateTime$$3;
    }

    private LocalDate readLocalDate(Parcel parcel$$14) {
        LocalDate localDate$$3 = localDateReadConverter.fromParcel(parcel$$14);
        return localDate$$3;
    }

    private LocalDateParcelConverter localDateWriteConverter = new  LocalDateParcelConverter();

    private DateTimeParcelConverter dateTimeWriteConverter = new  DateTimeParcelConverter();
}
