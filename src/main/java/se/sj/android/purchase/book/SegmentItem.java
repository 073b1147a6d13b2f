/*
 * Pairs a timetable segment with a SegmentKey built from the given journey and itinerary
 * references and the segment's own reference.
 */
package se.sj.android.purchase.book;

import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.TimetableJourney;

/*package*/ class SegmentItem {

  public final SegmentKey segmentKey;
  public final TimetableJourney.Segment segment;

  public SegmentItem(String journeyReference, String itineraryReference, TimetableJourney.Segment segment) {
    this.segmentKey = new SegmentKey(journeyReference, itineraryReference, segment.segmentReference);
    this.segment = segment;
  }
}
