/*
 * Maps a TravelModeJourney into peek-view models, one level at a time from journey to segments to
 * stops. Fields are copied one to one and segment order is kept.
 */
package se.sj.android.peek.model

import se.sj.android.travelmode.model.TravelModeJourney

/**
 * A source journey without segments makes the PeekViewJourney constructor throw.
 */
public fun TravelModeJourney.asPeekViewJourney(): PeekViewJourney = PeekViewJourney(
    identifier = identifier,
    segments = segments.map { it.asPeekViewJourneySegment() }
)

public fun TravelModeJourney.Segment.asPeekViewJourneySegment(): PeekViewJourney.Segment = PeekViewJourney.Segment(
    identifier = identifier,
    departure = departure.asPeekViewJourneyStop(),
    arrival = arrival.asPeekViewJourneyStop(),
    transportMethod = transportMethod,
    vehicle = vehicle,
    isNightTrain = isNightTrain
)

public fun TravelModeJourney.Stop.asPeekViewJourneyStop(): PeekViewJourney.Stop = PeekViewJourney.Stop(
    station = station,
    time = time,
    track = track,
    isCancelled = isCancelled,
    remarks = remarks,
    replacementRemarks = replacementRemarks,
)
