package se.sj.android.ui.compounds.departure.model;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.time.ZonedDateTime;

import se.sj.android.R;
import se.sj.android.presentation.Datetimes;
import se.sj.android.util.DateUtils;

/**
 * One departure from a station as the departure cards show it. Subclasses give the raw states;
 * the checks the cards ask (cancelled, replaced by bus, changed track, ...) are worked out here.
 */
public abstract class AbstractStationDeparture {

    private boolean isNextDeparture;

    public abstract String productDisplayName(Context context);

    @Nullable
    public abstract String getTrainNumber();

    public abstract String destination();

    @Nullable
    public abstract String track();

    public abstract TrackState trackState();

    public abstract ZonedDateTime departureTime();

    public abstract ZonedDateTime scheduledDepartureTime();

    public abstract TimeState timeState();

    public abstract DepartureState departureState();

    public abstract RemarksState remarksState();

    public abstract String getPresentableRemarks(Context context);

    @Nullable
    public abstract String getAdditionalDepartureInfo(Context context);

    public abstract boolean hasTrainImage();

    @DrawableRes
    public abstract int getTrainImage();

    /**
     * A departure without a train number cannot be matched to any traffic information, so it is
     * left out of the lists.
     */
    public boolean isValid() {
        return getTrainNumber() != null;
    }

    /**
     * Departures that need a change of train are not commuter departures.
     */
    public boolean hasTrainChanges() {
        return false;
    }

    /**
     * Whether a changed departure time is shown as an alert rather than as plain information.
     */
    public boolean shouldAlert() {
        return false;
    }

    public boolean isNextDeparture() {
        return isNextDeparture;
    }

    public void setIsNextDeparture(boolean isNextDeparture) {
        this.isNextDeparture = isNextDeparture;
    }

    public boolean isCancelled() {
        return departureState() == DepartureState.CANCELLED;
    }

    public boolean isReplacedByBus() {
        return departureState() == DepartureState.REPLACED_BY_BUS;
    }

    public boolean isTimeMissing() {
        return departureState() == DepartureState.TIME_MISSING;
    }

    public boolean trackHasChanged() {
        return trackState() == TrackState.CHANGED;
    }

    public boolean hasDepartureTimeChanged() {
        return timeState() == TimeState.CHANGED;
    }

    public boolean hasRemarks() {
        return remarksState() == RemarksState.SHOW;
    }

    /**
     * Whole minutes until the (actual) departure, e.g. "5 min".
     */
    public String timeLeft(Context context) {
        return context.getString(R.string.common_durationMinute_format, String.valueOf(DateUtils.minutesUntil(departureTime())));
    }

    /**
     * The same for screen readers.
     */
    public String timeLeftVoice(Context context) {
        int minutes = DateUtils.minutesUntil(departureTime());
        return context.getResources().getQuantityString(R.plurals.common_minutes_voice, minutes, minutes);
    }

    /**
     * Kotlin callers import formatTimeHHMM from here as from a companion object.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The time as "HH:mm" in Swedish time.
         */
        public static String formatTimeHHMM(ZonedDateTime time) {
            return Datetimes.formatAsSJLocalTime(time);
        }
    }
}
