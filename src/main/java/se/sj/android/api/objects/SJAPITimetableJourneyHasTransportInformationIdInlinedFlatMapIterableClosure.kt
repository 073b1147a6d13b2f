package se.sj.android.api.objects

// Flattens an itinerary into the sequence of its segments.
class SJAPITimetableJourneyHasTransportInformationIdInlinedFlatMapIterableClosure :
    (SJAPITimetableJourney.Itinerary) -> Sequence<SJAPITimetableJourney.Segment> {

    /**
     * Wraps the segments lazily as a sequence, so segments are only visited as a caller pulls
     * them.
     */
    override fun invoke(itinerary: SJAPITimetableJourney.Itinerary): Sequence<SJAPITimetableJourney.Segment> =
        itinerary.segments.asSequence()
}
