/*
 * Track assignment at a station, pairing the scheduled track with a possibly empty new one.
 * getActualTrack picks the track to show. isMarked flags a real change of track, and it ignores
 * the NO_TRACK value on either side.
 */
package se.sj.android.api.objects;

import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class Track {

    /**
     * When either track equals this value, isMarked returns false.
     */
    public static final String NO_TRACK = "x";

    public abstract String scheduledTrack();

    public abstract String newTrack();

    // Prefers the new track when one is set
    public String getActualTrack() {
        return TextUtils.isEmpty(newTrack()) ? scheduledTrack() : newTrack();
    }

    /**
     * Example: scheduled "3", new "5" gives true. Scheduled "3" with new "", "3" or "x" gives
     * false, and so does scheduled "x" with new "5".
     */
    public boolean isMarked() {
        return !TextUtils.isEmpty(newTrack())
                && !TextUtils.equals(scheduledTrack(), newTrack())
                && !TextUtils.equals(newTrack(), NO_TRACK) // Special case where n/a
                && !TextUtils.equals(scheduledTrack(), NO_TRACK); // Special case where n/a
    }

    public static Track create(String scheduledTrack, String newTrack) {
        return new AutoValue_Track(scheduledTrack, newTrack);
    }

    public static JsonAdapter<Track> jsonAdapter(Moshi moshi) {
        return new AutoValue_Track.MoshiJsonAdapter(moshi);
    }
}
