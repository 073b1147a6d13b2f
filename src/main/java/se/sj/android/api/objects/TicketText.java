/*
 * Carries nine ticket text fields read from JSON by a Moshi adapter, and flattens them into an
 * ordered, immutable list of lines through asList.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.extensions.SJCollections;

@AutoValue
public abstract class TicketText {

    /**
     * Initial capacity for the working list in asList, matching the nine text accessors; keep it
     * in step if accessors are added or removed.
     */
    private static final int NR_OF_FIELDS = 9;

    @SuppressWarnings("unused")
    public abstract String ticketTextOne();
    @SuppressWarnings("unused")
    public abstract String ticketTextTwo();
    @SuppressWarnings("unused")
    public abstract String ticketTextThree();
    @SuppressWarnings("unused")
    public abstract String ticketTextFour();
    @SuppressWarnings("unused")
    public abstract String ticketTextFive();
    @SuppressWarnings("unused")
    public abstract String ticketTextSix();
    @SuppressWarnings("unused")
    public abstract String ticketTextSeven();
    @SuppressWarnings("unused")
    public abstract String ticketTextEight();
    @SuppressWarnings("unused")
    public abstract String ticketTextNine();

    /**
     * Offers each text to SJCollections.addUnlessEmpty in field order, one to nine, so the lines
     * keep that order and anything the helper skips is left out. The final copy makes the returned
     * list immutable, while the mutable working list stays local.
     */
    public ImmutableList<String> asList() {
        List<String> lines = new ArrayList<>(NR_OF_FIELDS);
        SJCollections.addUnlessEmpty(lines, ticketTextOne());
        SJCollections.addUnlessEmpty(lines, ticketTextTwo());
        SJCollections.addUnlessEmpty(lines, ticketTextThree());
        SJCollections.addUnlessEmpty(lines, ticketTextFour());
        SJCollections.addUnlessEmpty(lines, ticketTextFive());
        SJCollections.addUnlessEmpty(lines, ticketTextSix());
        SJCollections.addUnlessEmpty(lines, ticketTextSeven());
        SJCollections.addUnlessEmpty(lines, ticketTextEight());
        SJCollections.addUnlessEmpty(lines, ticketTextNine());
        return ImmutableList.copyOf(lines);
    }

    public static JsonAdapter<TicketText> jsonAdapter(Moshi moshi) {
        return new AutoValue_TicketText.MoshiJsonAdapter(moshi);
    }
}
