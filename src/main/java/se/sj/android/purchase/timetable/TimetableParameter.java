/*
 * Carries the inputs of a timetable search between Android components as a Parcelable: search
 * data, an earliest date, a contract key, a selected journey, spent points, an outbound date and
 * direction, analytics and travellers. writeToParcel and the Parcel constructor must keep the same
 * field order, because values are read back by position. verify checks the fields that a search
 * cannot do without.
 */
package se.sj.android.purchase.timetable;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.Parcels;

public class TimetableParameter implements Parcelable {

    @Nullable
    public TimetableSearchDataParameter searchData;
    @Nullable
    public DateTime earliestDate;
    @Nullable
    public String companyContractKey;
    @Nullable
    public JourneyDetails selectedJourney;
    public double spentPoints;
    @Nullable
    public LocalDate outboundJourneyDate;
    public boolean isOutbound;

    public PurchaseAnalytics analytics;
    /**
     * Final, and created empty by the public constructor, so callers add travellers to this list
     * instead of replacing it.
     */
    public final List<Traveller> travellers;

    public TimetableParameter() {
        travellers = new ArrayList<>();
    }

    /**
     * @throws NullPointerException          If a field is {@code null} that cannot be
     * @throws IllegalArgumentException      If there are no travellers
     */
    void verify() {
        // Only searchData, analytics and a non-empty travellers list are checked; the other
        // nullable fields may stay null.
        if (searchData == null) {
            throw new NullPointerException("searchData == null");
        }
        if (analytics == null) {
            throw new NullPointerException("analytics == null");
        }
        if (CollectionUtils.isEmpty(travellers)) {
            throw new IllegalArgumentException("travellers is empty");
        }
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // searchData and travellers are wrapped with Parceler's Parcels.wrap here and unwrapped
        // with Parcels.unwrap when read.
        dest.writeParcelable(Parcels.wrap(searchData), 0);
        dest.writeSerializable(earliestDate);
        dest.writeString(companyContractKey);
        dest.writeParcelable(selectedJourney, flags);
        dest.writeDouble(spentPoints);
        // A null date is written as an empty string, so the reader always gets a string and maps
        // the empty one back to null; any other date is written as its toString text, which
        // LocalDate.parse reads back.
        dest.writeString(outboundJourneyDate == null ? "" : outboundJourneyDate.toString());
        // The flag is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(isOutbound ? (byte) 1 : (byte) 0);
        dest.writeParcelable(analytics, flags);
        dest.writeParcelable(Parcels.wrap(travellers), flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads here without the same
     * swap there shifts every later value.
     */
    protected TimetableParameter(Parcel in) {
        //noinspection ConstantConditions
        searchData = Parcels.unwrap(in.readParcelable(TimetableSearchDataParameter.class.getClassLoader()));
        earliestDate = (DateTime) in.readSerializable();
        companyContractKey = in.readString();
        //noinspection ConstantConditions
        selectedJourney = in.readParcelable(JourneyDetails.class.getClassLoader());
        spentPoints = in.readDouble();
        String outboundJourneyDateString = in.readString();
        outboundJourneyDate = outboundJourneyDateString.equals("") ? null : LocalDate.parse(outboundJourneyDateString);
        isOutbound = in.readByte() != 0;
        analytics = in.readParcelable(PurchaseAnalytics.class.getClassLoader());
        //noinspection ConstantConditions
        travellers = Parcels.unwrap(in.readParcelable(Traveller.class.getClassLoader()));
    }

    /**
     * Android finds this creator through the static field named CREATOR when it rebuilds the
     * object.
     */
    public static final Parcelable.Creator<TimetableParameter> CREATOR = new Parcelable.Creator<TimetableParameter>() {
        @Override
        public TimetableParameter createFromParcel(Parcel source) {
            return new TimetableParameter(source);
        }

        @Override
        public TimetableParameter[] newArray(int size) {
            return new TimetableParameter[size];
        }
    };


}
