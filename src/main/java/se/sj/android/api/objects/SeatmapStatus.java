/*
 * Carries a seatmap version number that Gson serializes under the JSON name androidVersion.
 * CURRENT holds version 1.
 */
package se.sj.android.api.objects;

import com.google.gson.annotations.SerializedName;

public class SeatmapStatus {
    public static final SeatmapStatus CURRENT = new SeatmapStatus();

    @SerializedName("androidVersion")
    public final int version;

    public SeatmapStatus() {
        // Defaults to version 1; CURRENT is built through this constructor.
        this(1);
    }

    public SeatmapStatus(int version) {
        this.version = version;
    }
}
