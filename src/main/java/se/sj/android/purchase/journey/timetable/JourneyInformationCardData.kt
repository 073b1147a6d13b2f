/*
 * Holds the immutable, parcelable data for one journey info card and turns its segment into
 * display and accessibility strings through PresentationUtils and AccessibilityUtils. AutoValue
 * generates the concrete class. The two companion factories cover two cases: a numbered card that
 * has a following segment, or a single card with a sales category and a rule warning. The overview
 * text depends on which case applies, because both overview methods switch on whether a sales
 * category is present.
 */
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils

import com.melsanor.apputils.common.collect.ImmutableSet
import com.google.auto.value.AutoValue

import se.sj.android.R
import se.sj.android.api.objects.SJAPISalesCategory
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.SJAPITimetableJourney.Segment
import se.sj.android.purchase.journey.options.RuleWarning
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils

@AutoValue
abstract class JourneyInformationCardData internal constructor() : Parcelable {

    abstract fun segment(): Segment

    abstract fun nextSegment(): Segment?

    abstract fun salesCategory(): SJAPISalesCategory?

    abstract fun ruleWarning(): RuleWarning?

    abstract fun cardIndex(): Int

    abstract fun totalCards(): Int

    /**
     * Always returns false.
     */
    fun hasSeatMap(): Boolean {
        return false
    }

    /**
     * True only when the travel method id is exactly "F". A null id gives false, because the
     * literal sits on the left of the comparison.
     */
    fun isFerry(): Boolean {
        return "F" == segment().travelMethod.id
    }

    fun getTitle(): String = PresentationUtils.formatJourneyLocations(segment())

    fun getTitleContentDescription(context: Context): String =
            AccessibilityUtils.formatRoute(context, segment())

    /**
     * With a sales category, the text is the formatted duration and sales category joined by one
     * space. Without one, it is the label string filled with the duration, cardIndex and
     * totalCards; for example, the second card of three passes 2 and 3.
     */
    fun getSegmentOverview(context: Context): String {
        val category = salesCategory()
        val segmentInfo = if (category != null) {
            TextUtils.join(" ", arrayOf(PresentationUtils.formatDuration(segment().duration),
                    PresentationUtils.formatSalesCategory(context, category, segment())))
        } else {
            context.getString(R.string.purchase_snkJourneyCardJourneyInfo_label,
                    PresentationUtils.formatDuration(segment().duration), cardIndex(), totalCards())
        }

        return segmentInfo
    }

    /**
     * Works like getSegmentOverview, but formats the sales category as a content description. Only
     * the no-category branch speaks the duration through AccessibilityUtils; the other branch
     * still uses the plain formatted duration.
     */
    fun getSegmentOverviewContentDescription(context: Context): String {
        val category = salesCategory()
        val accessibilitySegmentInfo = if (category != null) {
            TextUtils.join(" ", arrayOf(PresentationUtils.formatDuration(segment().duration),
                    PresentationUtils.formatSalesCategoryContentDescription(context, category, segment())))
        } else {
            context.getString(R.string.purchase_snkJourneyCardJourneyInfo_label,
                    AccessibilityUtils.formatAccessibilityDuration(context, segment().duration), cardIndex(), totalCards())
        }

        return accessibilitySegmentInfo
    }

    fun hasWifi(): Boolean {
        return segment().hasWifi
    }

    fun hasAccessibility(): Boolean {
        return segment().hasAccessibility
    }

    fun hasRestaurant(): Boolean {
        return segment().hasRestaurant
    }

    /**
     * Collects the ids of the segment's transport informations into an immutable set and skips
     * entries with a null id. Duplicate ids end up as a single entry.
     */
    fun transportInformation(): ImmutableSet<String> {
        val transportInformation = ImmutableSet.builder<String>()

        for (basicObject in segment().transportInformations) {
            if (basicObject.id != null) {
                // idOrFail is reached only after the null check above.
                transportInformation.add(basicObject.idOrFail())
            }
        }

        return transportInformation.build()
    }

    fun getDepartureDate(context: Context): String =
            PresentationUtils.formatRelativeDate(context, segment().departureDate)

    fun getDepartureDateContentDescription(context: Context): CharSequence =
            AccessibilityUtils.formatLocalDate(context, segment().departureDate)

    fun getDepartureTime(): String =
            PresentationUtils.formatTime(segment().departureTime)

    /**
     * The context must be non-null despite its nullable type, or the !! throws. The same applies
     * to the arrival-time and change-time methods below.
     */
    fun getDepartureTimeContentDescription(context: Context?): CharSequence =
            AccessibilityUtils.formatDepartureTime(context!!, segment().departureTime)

    fun getArrivalTime(): String =
            PresentationUtils.formatTime(segment().arrivalTime)

    fun getArrivalTimeContentDescription(context: Context?): CharSequence =
            AccessibilityUtils.formatArrivalTime(context!!, segment().arrivalTime)

    fun getChangeTimeText(context: Context?): String =
            PresentationUtils.formatChangeDurationWarning(context!!, segment().changeTime, segment().arrivalLocation)

    fun getTransportDescription(): CharSequence =
            PresentationUtils.formatSegmentInfoForInfoCard(segment())

    companion object {

        // cardIndex comes in zero-based and is stored one-based: index 0 of 3 cards is stored as 1
        // of 3. Sales category and rule warning stay null, so the overviews use the numbered
        // label.
        fun create(segment: SJAPITimetableJourney.Segment, nextSegment: SJAPITimetableJourney.Segment?, cardIndex: Int, totalCards: Int): JourneyInformationCardData =
                AutoValue_JourneyInformationCardData(segment, nextSegment, null, null, cardIndex + 1, totalCards)

        // Single-card form with no next segment and 0 for both counters. When a sales category is
        // given, the overview methods take the sales-category branch and never show these
        // counters.
        fun create(segment: SJAPITimetableJourney.Segment?, salesCategory: SJAPISalesCategory?, ruleWarning: RuleWarning?): JourneyInformationCardData =
                AutoValue_JourneyInformationCardData(segment, null, salesCategory, ruleWarning, 0, 0)
    }
}
