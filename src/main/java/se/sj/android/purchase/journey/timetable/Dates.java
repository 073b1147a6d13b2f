/*
 * Read-only collection of dates backed by an immutable list. Iteration and size both delegate to
 * dates(), and create wraps any iterable into that list through the concrete subclass, which also
 * supplies parceling.
 */
package se.sj.android.purchase.journey.timetable;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.collect.ImmutableList;

import java.util.AbstractCollection;
import java.util.Iterator;

import java.time.LocalDate;

public abstract class Dates extends AbstractCollection<LocalDate> implements Parcelable {

    @NonNull
    @Override
    public Iterator<LocalDate> iterator() {
        //noinspection unchecked
        return (Iterator<LocalDate>) dates().iterator();
    }

    @Override
    public int size() {
        return dates().size();
    }

    /**
     * Builds the list with ImmutableList.copyOf and returns the parcelable concrete subclass.
     */
    public static Dates create(Iterable<LocalDate> dates) {
        return new AutoValue_Dates(ImmutableList.copyOf(dates));
    }

    public abstract ImmutableList<LocalDate> dates();
}
