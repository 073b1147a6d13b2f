/*
 * Parcels the journey information card data field by field in one fixed order: segment, next
 * segment, sales category, rule warning, card index, total cards. The segment is written with its
 * adapter directly, the next three through the nullable helpers, and the two ints raw. CREATOR
 * reads in exactly the same order. Any change on one side must be mirrored on the other, or fields
 * are read from the wrong positions.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

import se.sj.android.api.objects.SJAPISalesCategory;
import se.sj.android.api.objects.SJAPITimetableJourney;
import se.sj.android.purchase.journey.options.RuleWarning;

final class PaperParcelAutoValue_JourneyInformationCardData {

    /**
     * Each adapter is built from the type's own CREATOR. The segment adapter serves both the
     * segment and the next segment.
     */
    static final TypeAdapter<SJAPITimetableJourney.Segment> S_J_A_P_I_TIMETABLE_JOURNEY__SEGMENT_PARCELABLE_ADAPTER = new ParcelableAdapter<SJAPITimetableJourney.Segment>(SJAPITimetableJourney.Segment.CREATOR);
    static final TypeAdapter<SJAPISalesCategory> S_J_A_P_I_SALES_CATEGORY_PARCELABLE_ADAPTER = new ParcelableAdapter<SJAPISalesCategory>(SJAPISalesCategory.CREATOR);
    static final TypeAdapter<RuleWarning> RULE_WARNING_PARCELABLE_ADAPTER = new ParcelableAdapter<RuleWarning>(RuleWarning.CREATOR);

    @SuppressWarnings("unchecked")
    static final Parcelable.Creator<AutoValue_JourneyInformationCardData> CREATOR = new Parcelable.Creator<AutoValue_JourneyInformationCardData>() {
        @Override
        public AutoValue_JourneyInformationCardData createFromParcel(Parcel in) {
            SJAPITimetableJourney.Segment segment = S_J_A_P_I_TIMETABLE_JOURNEY__SEGMENT_PARCELABLE_ADAPTER.readFromParcel(in);
            // Utils.readNullable pairs with Utils.writeNullable in writeToParcel, so these three
            // fields may be absent and come back as null.
            SJAPITimetableJourney.Segment nextSegment = Utils.readNullable(in, S_J_A_P_I_TIMETABLE_JOURNEY__SEGMENT_PARCELABLE_ADAPTER);
            SJAPISalesCategory salesCategory = Utils.readNullable(in, S_J_A_P_I_SALES_CATEGORY_PARCELABLE_ADAPTER);
            RuleWarning ruleWarning = Utils.readNullable(in, RULE_WARNING_PARCELABLE_ADAPTER);
            // The two ints come last, matching their position in writeToParcel.
            int cardIndex = in.readInt();
            int totalCards = in.readInt();
            return new AutoValue_JourneyInformationCardData(segment, nextSegment, salesCategory, ruleWarning, cardIndex, totalCards);
        }

        @Override
        public AutoValue_JourneyInformationCardData[] newArray(int size) {
            return new AutoValue_JourneyInformationCardData[size];
        }
    };

    private PaperParcelAutoValue_JourneyInformationCardData() {
    }

    static void writeToParcel(
            AutoValue_JourneyInformationCardData value,
            Parcel dest, int flags) {
        // The segment is written without the nullable wrapper, so reading always expects a segment
        // value to be present.
        S_J_A_P_I_TIMETABLE_JOURNEY__SEGMENT_PARCELABLE_ADAPTER.writeToParcel(value.segment(), dest, flags);
        Utils.writeNullable(value.nextSegment(), dest, flags, S_J_A_P_I_TIMETABLE_JOURNEY__SEGMENT_PARCELABLE_ADAPTER);
        Utils.writeNullable(value.salesCategory(), dest, flags, S_J_A_P_I_SALES_CATEGORY_PARCELABLE_ADAPTER);
        Utils.writeNullable(value.ruleWarning(), dest, flags, RULE_WARNING_PARCELABLE_ADAPTER);
        // Card index and total are written raw after the nullable fields, in the order CREATOR
        // reads them.
        dest.writeInt(value.cardIndex());
        dest.writeInt(value.totalCards());
    }

}
