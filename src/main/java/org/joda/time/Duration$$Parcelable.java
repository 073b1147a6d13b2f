/*
 * Carries a Joda Duration through an Android Parcel by handing both writing and reading to a
 * DurationParcelConverter; Android rebuilds the wrapper through CREATOR, and getParcel returns the
 * held Duration.
 */
package org.joda.time;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DurationParcelConverter;

public class Duration$$Parcelable implements Parcelable, ParcelWrapper<Duration>{
    /**
     * Android finds this static field by name when it recreates instances from a Parcel.
     */
    public static final Creator$$1 CREATOR = new Creator$$1();
    private Duration duration;

    public Duration$$Parcelable(Parcel in){
        // Reads rely on the converter consuming the same data, in the same order, that its
        // toParcel wrote.
        duration = new DurationParcelConverter().fromParcel(in);
    }
    public Duration$$Parcelable(Duration duration){
        this.duration = duration;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new DurationParcelConverter().toParcel(duration, dest);
    }

    @Override
    public int describeContents() {
        // Zero flags no file descriptors in the written contents.
        return 0;
    }

    public static final class Creator$$1 implements Parcelable.Creator<Duration$$Parcelable> {
        @Override
        public Duration$$Parcelable createFromParcel(Parcel source) {
            return new Duration$$Parcelable(source);
        }

        @Override
        public Duration$$Parcelable[] newArray(int size) {
            return new Duration$$Parcelable[size];
        }
    }

    @Override
    public Duration getParcel() {
        return duration;
    }
}
