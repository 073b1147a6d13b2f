/*
 * Holds loyalty card barcode data as six strings and converts it to and from JSON with Moshi. The
 * outer class passes its constructor arguments straight to its superclass. The nested adapter
 * reads a JSON object by matching each key against a fixed name table, gathers values into locals,
 * then constructs the object; writing emits every key except firstName and surName when those are
 * null.
 */
package se.sj.android.repositories;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_LoyaltyCardBarcodeData extends $AutoValue_LoyaltyCardBarcodeData {
  AutoValue_LoyaltyCardBarcodeData(
      String firstName,
      String memberNumber,
      String surName,
      String startDate,
      String expirationDate,
      String iqc) {
    super(firstName, memberNumber, surName, startDate, expirationDate, iqc);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<LoyaltyCardBarcodeData> {
    private final JsonAdapter<String> firstNameAdapter;
    private final JsonAdapter<String> memberNumberAdapter;
    private final JsonAdapter<String> surNameAdapter;
    private final JsonAdapter<String> startDateAdapter;
    private final JsonAdapter<String> expirationDateAdapter;
    private final JsonAdapter<String> iqcAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Only firstName and surName get an explicit nullSafe wrapper, matching the null checks in
      // toJson that treat these two as optional.
      this.firstNameAdapter = moshi.adapter(String.class).nullSafe();
      this.memberNumberAdapter = moshi.adapter(String.class);
      this.surNameAdapter = moshi.adapter(String.class).nullSafe();
      this.startDateAdapter = moshi.adapter(String.class);
      this.expirationDateAdapter = moshi.adapter(String.class);
      this.iqcAdapter = moshi.adapter(String.class);
    }

    /**
     * Array positions are the case numbers in fromJson, 0 for firstName through 5 for iqc, so
     * reordering the array requires reordering the switch.
     */
    private static final String[] NAMES = new String[] {"firstName", "memberNumber", "surName", "startDate", "expirationDate", "iqc"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    @Override
    public LoyaltyCardBarcodeData fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Every local starts null, so a key absent from the input reaches the constructor as null.
      String firstName = null;
      String memberNumber = null;
      String surName = null;
      String startDate = null;
      String expirationDate = null;
      String iqc = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            firstName = firstNameAdapter.fromJson(reader);
            break;
          case 1:
            memberNumber = memberNumberAdapter.fromJson(reader);
            break;
          case 2:
            surName = surNameAdapter.fromJson(reader);
            break;
          case 3:
            startDate = startDateAdapter.fromJson(reader);
            break;
          case 4:
            expirationDate = expirationDateAdapter.fromJson(reader);
            break;
          case 5:
            iqc = iqcAdapter.fromJson(reader);
            break;
          // selectName returns -1 for an unknown key without consuming it, so the name is read and
          // its value skipped here; without this the loop would never advance past that key.
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_LoyaltyCardBarcodeData(
          firstName,
          memberNumber,
          surName,
          startDate,
          expirationDate,
          iqc);
    }

    @Override
    public void toJson(JsonWriter writer, LoyaltyCardBarcodeData object) throws IOException {
      writer.beginObject();
      // Each optional field is read once into a local and written only when non-null, so its key
      // is omitted rather than written as null.
      String tempFirstName = object.firstName();
      if (tempFirstName != null) {
        writer.name("firstName");
        firstNameAdapter.toJson(writer, tempFirstName);
      }
      // The other four keys are written unconditionally, and a null value is left to their
      // adapters to handle.
      writer.name("memberNumber");
      memberNumberAdapter.toJson(writer, object.memberNumber());
      String tempSurName = object.surName();
      if (tempSurName != null) {
        writer.name("surName");
        surNameAdapter.toJson(writer, tempSurName);
      }
      writer.name("startDate");
      startDateAdapter.toJson(writer, object.startDate());
      writer.name("expirationDate");
      expirationDateAdapter.toJson(writer, object.expirationDate());
      writer.name("iqc");
      iqcAdapter.toJson(writer, object.iqc());
      writer.endObject();
    }
  }
}
