/*
 * Converts a record of nine optional ticket text strings to and from a JSON object through Moshi.
 * The constructor passes all nine values to the superclass. The nested adapter looks up a String
 * adapter for each field once, in its constructor. fromJson fills local variables by matching keys
 * against a fixed option table and then builds the record. toJson writes only the fields that are
 * non-null, so a null field comes back from a round trip as a missing key, not as a JSON null.
 */
package se.sj.android.api.objects;

import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_TicketText extends $AutoValue_TicketText {

  AutoValue_TicketText(@Nullable String ticketTextOne, @Nullable String ticketTextTwo, @Nullable String ticketTextThree, @Nullable String ticketTextFour, @Nullable String ticketTextFive, @Nullable String ticketTextSix, @Nullable String ticketTextSeven, @Nullable String ticketTextEight, @Nullable String ticketTextNine) {
    super(ticketTextOne, ticketTextTwo, ticketTextThree, ticketTextFour, ticketTextFive, ticketTextSix, ticketTextSeven, ticketTextEight, ticketTextNine);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TicketText> {

    /**
     * The order of NAMES sets the index that selectName returns, so cases 0 to 8 in fromJson must
     * stay aligned with this array. Reordering one without the other would put each value into the
     * wrong field.
     */
    private static final String[] NAMES = new String[] {"ticketTextOne", "ticketTextTwo", "ticketTextThree", "ticketTextFour", "ticketTextFive", "ticketTextSix", "ticketTextSeven", "ticketTextEight", "ticketTextNine"};
    /**
     * Options prepares the key names once, so the reader can match each key without building a new
     * string for it.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    @Nullable private final JsonAdapter<String> ticketTextOneAdapter;
    @Nullable private final JsonAdapter<String> ticketTextTwoAdapter;
    @Nullable private final JsonAdapter<String> ticketTextThreeAdapter;
    @Nullable private final JsonAdapter<String> ticketTextFourAdapter;
    @Nullable private final JsonAdapter<String> ticketTextFiveAdapter;
    @Nullable private final JsonAdapter<String> ticketTextSixAdapter;
    @Nullable private final JsonAdapter<String> ticketTextSevenAdapter;
    @Nullable private final JsonAdapter<String> ticketTextEightAdapter;
    @Nullable private final JsonAdapter<String> ticketTextNineAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // nullSafe makes a JSON null read as null and a null value write as JSON null, without
      // either reaching the String adapter. All nine adapters are wrapped the same way.
      this.ticketTextOneAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketTextTwoAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketTextThreeAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketTextFourAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketTextFiveAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketTextSixAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketTextSevenAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketTextEightAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketTextNineAdapter = adapter(moshi, String.class).nullSafe();
    }

    /**
     * Every local starts at null, so any key missing from the JSON leaves that field null in the
     * result. If a key appears twice, the later value wins because its case overwrites the earlier
     * one.
     */
    @Override
    public TicketText fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      @Nullable String ticketTextOne = null;
      @Nullable String ticketTextTwo = null;
      @Nullable String ticketTextThree = null;
      @Nullable String ticketTextFour = null;
      @Nullable String ticketTextFive = null;
      @Nullable String ticketTextSix = null;
      @Nullable String ticketTextSeven = null;
      @Nullable String ticketTextEight = null;
      @Nullable String ticketTextNine = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            ticketTextOne = ticketTextOneAdapter.fromJson(reader);
            break;
          case 1:
            ticketTextTwo = ticketTextTwoAdapter.fromJson(reader);
            break;
          case 2:
            ticketTextThree = ticketTextThreeAdapter.fromJson(reader);
            break;
          case 3:
            ticketTextFour = ticketTextFourAdapter.fromJson(reader);
            break;
          case 4:
            ticketTextFive = ticketTextFiveAdapter.fromJson(reader);
            break;
          case 5:
            ticketTextSix = ticketTextSixAdapter.fromJson(reader);
            break;
          case 6:
            ticketTextSeven = ticketTextSevenAdapter.fromJson(reader);
            break;
          case 7:
            ticketTextEight = ticketTextEightAdapter.fromJson(reader);
            break;
          case 8:
            ticketTextNine = ticketTextNineAdapter.fromJson(reader);
            break;
          // selectName returns -1 for a key not in OPTIONS without consuming it. nextName must
          // therefore consume the name before skipValue discards the value, otherwise the reader
          // would still be on the name.
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      // The loop ends when hasNext sees the closing brace, and endObject consumes it. The record
      // is built only after the whole object has been read.
      reader.endObject();
      return new AutoValue_TicketText(ticketTextOne, ticketTextTwo, ticketTextThree, ticketTextFour, ticketTextFive, ticketTextSix, ticketTextSeven, ticketTextEight, ticketTextNine);
    }

    /**
     * Each field is written only when it is non-null. A record with only ticketTextTwo set
     * therefore produces a single key, "ticketTextTwo". The key strings written here must match
     * NAMES for fromJson to read them back into the same fields.
     */
    @Override
    public void toJson(JsonWriter writer, TicketText object) throws IOException {
      writer.beginObject();
      @Nullable String ticketTextOne = object.ticketTextOne();
      if (ticketTextOne != null) {
        writer.name("ticketTextOne");
        ticketTextOneAdapter.toJson(writer, ticketTextOne);
      }
      @Nullable String ticketTextTwo = object.ticketTextTwo();
      if (ticketTextTwo != null) {
        writer.name("ticketTextTwo");
        ticketTextTwoAdapter.toJson(writer, ticketTextTwo);
      }
      @Nullable String ticketTextThree = object.ticketTextThree();
      if (ticketTextThree != null) {
        writer.name("ticketTextThree");
        ticketTextThreeAdapter.toJson(writer, ticketTextThree);
      }
      @Nullable String ticketTextFour = object.ticketTextFour();
      if (ticketTextFour != null) {
        writer.name("ticketTextFour");
        ticketTextFourAdapter.toJson(writer, ticketTextFour);
      }
      @Nullable String ticketTextFive = object.ticketTextFive();
      if (ticketTextFive != null) {
        writer.name("ticketTextFive");
        ticketTextFiveAdapter.toJson(writer, ticketTextFive);
      }
      @Nullable String ticketTextSix = object.ticketTextSix();
      if (ticketTextSix != null) {
        writer.name("ticketTextSix");
        ticketTextSixAdapter.toJson(writer, ticketTextSix);
      }
      @Nullable String ticketTextSeven = object.ticketTextSeven();
      if (ticketTextSeven != null) {
        writer.name("ticketTextSeven");
        ticketTextSevenAdapter.toJson(writer, ticketTextSeven);
      }
      @Nullable String ticketTextEight = object.ticketTextEight();
      if (ticketTextEight != null) {
        writer.name("ticketTextEight");
        ticketTextEightAdapter.toJson(writer, ticketTextEight);
      }
      @Nullable String ticketTextNine = object.ticketTextNine();
      if (ticketTextNine != null) {
        writer.name("ticketTextNine");
        ticketTextNineAdapter.toJson(writer, ticketTextNine);
      }
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter so one helper can serve fields of any type. The unchecked
     * assignment to each typed field relies on Moshi returning an adapter for exactly the type
     * that was asked for.
     */
    @SuppressWarnings("unchecked")
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.<Object>adapter(type);
    }
  }
}
