/*
 * Provides a Moshi adapter for Station.SJAPI, whose result holds no values read from JSON. Reading
 * consumes one whole JSON object and returns a new, empty AutoValue_Station_SJAPI. Writing always
 * emits an empty object.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Station_SJAPI extends $$AutoValue_Station_SJAPI {

  public static final class MoshiJsonAdapter
      extends JsonAdapter<Station.SJAPI> {

    /**
     * No child adapters are fetched, because nothing is read into or written from fields.
     */
    public MoshiJsonAdapter(Moshi moshi) {
    }

    @Override
    public Station.SJAPI fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          // Names that selectName does not match are skipped together with their values, which
          // keeps the reader in step until endObject.
          case -1:
            reader.skipName();
            reader.skipValue();
            continue;
          default:
            continue;
        }
      }
      reader.endObject();
      return new AutoValue_Station_SJAPI();
    }

    @Override
    public void toJson(JsonWriter writer, Station.SJAPI value) throws IOException {
      writer.beginObject();
      writer.endObject();
    }

    private static final String[] NAMES = new String[] {""};

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }
}
