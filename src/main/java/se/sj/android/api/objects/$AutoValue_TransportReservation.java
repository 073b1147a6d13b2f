/*
 * Pairs a soft lock token with its expiration instant and maps the pair to and from JSON: the
 * nested adapter reads an object key by key into locals and then builds the value, and writing
 * emits the same two keys in fixed order.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;
import java.time.Instant;

abstract class $AutoValue_TransportReservation extends $$AutoValue_TransportReservation {
  $AutoValue_TransportReservation(
      String softLockToken,
      Instant softlockExpiration) {
    super(softLockToken, softlockExpiration);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TransportReservation> {
    /**
     * The array order sets the indices that selectName returns, so it must match the case numbers
     * in fromJson.
     */
    private static final String[] NAMES = {
        "softLockToken",
        "softlockExpiration",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> softLockTokenAdapter;
    private final JsonAdapter<Instant> softlockExpirationAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      softLockTokenAdapter = adapter(moshi, String.class);
      softlockExpirationAdapter = adapter(moshi, Instant.class);
    }

    @Override
    public TransportReservation fromJson(JsonReader reader) throws IOException {
      // A key missing from the input leaves its local null; a key given twice keeps the last value
      // read.
      String softLockToken = null;
      Instant softlockExpiration = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            softLockToken = softLockTokenAdapter.fromJson(reader);
            break;
          case 1:
            softlockExpiration = softlockExpirationAdapter.fromJson(reader);
            break;
          // selectName returns -1 for a name not in OPTIONS; skipping both the name and its whole
          // value, even a nested object, keeps the reader in step.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_TransportReservation(
          softLockToken,
          softlockExpiration);
    }

    @Override
    public void toJson(JsonWriter writer, TransportReservation transportReservation) throws IOException {
      writer.beginObject();
      // Both keys are written on every call, whatever their values.
      writer.name("softLockToken");
      softLockTokenAdapter.toJson(writer, transportReservation.softLockToken());
      writer.name("softlockExpiration");
      softlockExpirationAdapter.toJson(writer, transportReservation.softlockExpiration());
      writer.endObject();
    }

    /**
     * The raw return type lets one helper fill adapter fields of every element type.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
