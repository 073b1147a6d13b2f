/*
 * Wraps a required list of paragraph strings as an immutable value with value-based equals and
 * hashCode. It converts it to and from a JSON object whose one key, paragraphs, holds a string
 * array.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

abstract class $AutoValue_PropositionDetail extends PropositionDetail {
  private final List<String> paragraphs;

  $AutoValue_PropositionDetail(
      List<String> paragraphs) {
    // A null list is refused here so that equals, hashCode and toString can use paragraphs freely;
    // an empty list is allowed.
    if (paragraphs == null) {
      throw new NullPointerException("Null paragraphs");
    }
    this.paragraphs = paragraphs;
  }

  @Override
  public List<String> paragraphs() {
    return paragraphs;
  }

  @Override
  public String toString() {
    return "PropositionDetail{"
        + "paragraphs=" + paragraphs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PropositionDetail) {
      PropositionDetail that = (PropositionDetail) o;
      // List.equals makes this order-sensitive: ["a","b"] does not equal ["b","a"].
      return this.paragraphs.equals(that.paragraphs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an empty list, whose hashCode is 1, the result is (1 * 1000003) ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= paragraphs.hashCode();
    return h$;
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PropositionDetail> {
    private static final String[] NAMES = {
        "paragraphs",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<List<String>> paragraphsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The parameterized List<String> type makes Moshi read the array into a list of strings.
      paragraphsAdapter = adapter(moshi, Types.newParameterizedType(List.class, String.class));
    }

    @Override
    public PropositionDetail fromJson(JsonReader reader) throws IOException {
      // Stays null if the key is missing, and null is what the constructor above refuses.
      List<String> paragraphs = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            paragraphs = paragraphsAdapter.fromJson(reader);
            break;
          // Other keys are skipped together with their values.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PropositionDetail(
          paragraphs);
    }

    @Override
    public void toJson(JsonWriter writer, PropositionDetail propositionDetail) throws IOException {
      writer.beginObject();
      writer.name("paragraphs");
      paragraphsAdapter.toJson(writer, propositionDetail.paragraphs());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
