/*
 * Immutable train time value with value-based equality, hashing and text. It holds a required
 * scheduled time, an optional new time and a delayed mark.
 */
package se.sj.android.api.objects;

import java.time.ZonedDateTime;

final class AutoValue_TrainTime extends TrainTime {
    private final ZonedDateTime scheduledTime;

    private final ZonedDateTime newTime;

    private final boolean isMarkDelayed;

    AutoValue_TrainTime(
            ZonedDateTime scheduledTime,
            ZonedDateTime newTime,
            boolean isMarkDelayed) {
        // Only scheduledTime is checked. A TrainTime without a new time is allowed, but one
        // without a scheduled time fails here with the field named in the message.
        if (scheduledTime == null) {
            throw new NullPointerException("Null scheduledTime");
        }
        this.scheduledTime = scheduledTime;
        this.newTime = newTime;
        this.isMarkDelayed = isMarkDelayed;
    }

    @Override
    public ZonedDateTime scheduledTime() {
        return scheduledTime;
    }

    @Override
    public ZonedDateTime newTime() {
        return newTime;
    }

    @Override
    public boolean isMarkDelayed() {
        return isMarkDelayed;
    }

    @Override
    public String toString() {
        return "TrainTime{"
            + "scheduledTime=" + scheduledTime + ", "
            + "newTime=" + newTime + ", "
            + "isMarkDelayed=" + isMarkDelayed
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TrainTime subtype compares equal when its accessors return equal values; newTime is
        // compared null-aware, so two null new times match.
        if (o instanceof TrainTime) {
            TrainTime that = (TrainTime) o;
            return this.scheduledTime.equals(that.scheduledTime())
                && (this.newTime == null ? that.newTime() == null : this.newTime.equals(that.newTime()))
                && this.isMarkDelayed == that.isMarkDelayed();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= scheduledTime.hashCode();
        h *= 1000003;
        // A null newTime contributes 0. The boolean contributes 1231 for true and 1237 for false,
        // the same constants Boolean.hashCode uses.
        h ^= (newTime == null) ? 0 : newTime.hashCode();
        h *= 1000003;
        h ^= isMarkDelayed ? 1231 : 1237;
        return h;
    }
}
