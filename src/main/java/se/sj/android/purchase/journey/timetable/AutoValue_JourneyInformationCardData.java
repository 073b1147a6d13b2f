/*
 * Concrete, parcelable holder for a journey information card: a segment, an optional following
 * segment, sales category and rule warning, plus the card's position and the total card count.
 * Writing and reading a parcel are both delegated to the companion PaperParcel class.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.PaperParcel;

import se.sj.android.api.objects.SJAPISalesCategory;
import se.sj.android.api.objects.SJAPITimetableJourney;
import se.sj.android.purchase.journey.options.RuleWarning;

@PaperParcel
final class AutoValue_JourneyInformationCardData extends $AutoValue_JourneyInformationCardData {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutoValue_JourneyInformationCardData> CREATOR = PaperParcelAutoValue_JourneyInformationCardData.CREATOR;

    AutoValue_JourneyInformationCardData(
            SJAPITimetableJourney.Segment segment,
            SJAPITimetableJourney.Segment nextSegment,
            SJAPISalesCategory salesCategory,
            RuleWarning ruleWarning,
            int cardIndex,
            int totalCards) {
        // The companion CREATOR calls this constructor with arguments in this exact order, so
        // reordering the parameters would silently swap fields read from a parcel.
        super(segment, nextSegment, salesCategory, ruleWarning, cardIndex, totalCards);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PaperParcelAutoValue_JourneyInformationCardData.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
