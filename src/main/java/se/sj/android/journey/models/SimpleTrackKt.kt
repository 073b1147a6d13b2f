/*
 * Converts an api Track to a SimpleTrack through the normalising factory.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.Track

fun Track.toSimpleTrack() = SimpleTrack.create(scheduledTrack(), newTrack())
