/*
 * Immutable service remark with an optional header, rich text and validity window, plus tags and
 * attachments. It is read from JSON via Moshi, built through Builder, and parcelable. The
 * isActiveOn overloads test whether the window from fromDate to toDate overlaps a given day, date
 * range, instant or time range, and a missing bound counts as open.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;

@AutoValue @SuppressWarnings("AlmostJavadoc")
public abstract class Remark implements Parcelable {

    public static final String TAG_ENGINEERING_WORKS = "ENGINEERING_WORKS";

    @Nullable public abstract String header();
    @Nullable public abstract String richTextMain();
    @Nullable public abstract ZonedDateTime fromDate();
    @Nullable public abstract ZonedDateTime toDate();
    @Nullable public abstract ZonedDateTime editedDate();
    /**
     * Tags and attachments are not null after build(), because the Builder starts both as empty
     * lists.
     */
    @NonNull public abstract List<String> tags();
    @NonNull public abstract List<Attachment> attachments();

    public static JsonAdapter<Remark> jsonAdapter(Moshi moshi) {
        return new AutoValue_Remark.MoshiJsonAdapter(moshi);
    }

    /**
     * Scans the tags for the exact, case-sensitive string ENGINEERING_WORKS; with an empty tag
     * list the result is false.
     */
    public boolean hasEngineeringWorksTag() {
        for (String tag : tags()) {
            if (tag.equals(TAG_ENGINEERING_WORKS)) {
                return true;
            }
        }
        return false;
    }

    public boolean isActiveOn(LocalDate day) {
        return this.isActiveOn(day, day);
    }

    /**
     * Inclusive overlap test on calendar dates: the remark is active unless it starts after to or
     * ends before from, and a null fromDate or toDate counts as unbounded. For example, a remark
     * running from day 3 to day 5 is active for days 5 to 9.
     */
    public boolean isActiveOn(LocalDate from, LocalDate to) {
        ZonedDateTime startOfDay = fromDate();
        ZonedDateTime endOfDay = toDate();
        return (startOfDay == null || !startOfDay.toLocalDate().isAfter(to))
                && (endOfDay == null || !endOfDay.toLocalDate().isBefore(from));
    }

    public boolean isActiveOn(ZonedDateTime zonedDateTime) {
        return this.isActiveOn(zonedDateTime, zonedDateTime);
    }

    /**
     * Same overlap test, but on exact instants, so the time of day counts.
     */
    public boolean isActiveOn(ZonedDateTime from, ZonedDateTime to) {
        ZonedDateTime startTime = fromDate();
        ZonedDateTime endTime = toDate();
        return (startTime == null || !startTime.isAfter(to))
                && (endTime == null || !endTime.isBefore(from));
    }

    public static Builder builder() {
        return new AutoValue_Remark.Builder();
    }

    @SuppressWarnings({"unused", "UnusedReturnValue"})
    @AutoValue.Builder
    public static abstract class Builder {

        // These defaults mean tags and attachments need not be set before build().
        public Builder() {
            attachments(Collections.<Attachment>emptyList());
            tags(Collections.<String>emptyList());
        }

        public abstract Builder header(String header);
        public abstract Builder richTextMain(String richTextMain);
        public abstract Builder fromDate(ZonedDateTime fromDate);
        public abstract Builder toDate(ZonedDateTime toDate);
        public abstract Builder editedDate(ZonedDateTime editedDate);
        public abstract Builder tags(List<String> tags);
        public abstract Builder attachments(List<Attachment> attachments);

        public abstract Remark build();

    }
}
