/*
 * Adds Gson conversion for PaymentConfirmation, whose single property is redirectUrl. The
 * constructor forwards that value to the superclass. The nested GsonTypeAdapter writes it as a
 * one-key JSON object and reads it back, skipping any other keys.
 */
package se.sj.android.api.objects;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

abstract class $AutoValue_PaymentConfirmation extends $$AutoValue_PaymentConfirmation {
  $AutoValue_PaymentConfirmation(
      String redirectUrl) {
    super(redirectUrl);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PaymentConfirmation> {
    private final TypeAdapter<String> redirectUrlAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.redirectUrlAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PaymentConfirmation object) throws IOException {
      // A null object becomes a JSON null rather than an empty object, and read() turns that JSON
      // null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("redirectUrl");
      redirectUrlAdapter.write(jsonWriter, object.redirectUrl());
      jsonWriter.endObject();
    }

    @Override
    public PaymentConfirmation read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String redirectUrl = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so redirectUrl stays null both
        // when its key is missing and when its value is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "redirectUrl": {
            redirectUrl = redirectUrlAdapter.read(jsonReader);
            break;
          }
          // Any other key has its value skipped; its name was already consumed by nextName.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PaymentConfirmation(redirectUrl);
    }
  }
}
