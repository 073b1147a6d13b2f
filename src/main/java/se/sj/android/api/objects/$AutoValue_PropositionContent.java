/*
 * Holds a proposition's title, description, list of details, infoUrl and targetUrl as an immutable
 * value, and converts it to and from JSON. All five fields are required: the constructor rejects
 * any null, so equals, hashCode and toString use the fields without null checks. The nested Moshi
 * adapter reads the keys into locals and passes them to AutoValue_PropositionContent. It writes
 * all five keys back in NAMES order, and the details list goes through Moshi's adapter for
 * PropositionDetail.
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

abstract class $AutoValue_PropositionContent extends PropositionContent {
  private final String title;
  private final String description;
  private final List<PropositionDetail> details;
  private final String infoUrl;
  private final String targetUrl;

  $AutoValue_PropositionContent(
      String title,
      String description,
      List<PropositionDetail> details,
      String infoUrl,
      String targetUrl) {
    // Checks run in field order, so the exception names the earliest null field; with both
    // description and details null it reports "Null description".
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (details == null) {
      throw new NullPointerException("Null details");
    }
    // The list is stored as given, not copied, so later changes to it by the caller show through
    // details().
    this.details = details;
    if (infoUrl == null) {
      throw new NullPointerException("Null infoUrl");
    }
    this.infoUrl = infoUrl;
    if (targetUrl == null) {
      throw new NullPointerException("Null targetUrl");
    }
    this.targetUrl = targetUrl;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public List<PropositionDetail> details() {
    return details;
  }

  @Override
  public String infoUrl() {
    return infoUrl;
  }

  @Override
  public String targetUrl() {
    return targetUrl;
  }

  @Override
  public String toString() {
    return "PropositionContent{"
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "details=" + details + ", "
        + "infoUrl=" + infoUrl + ", "
        + "targetUrl=" + targetUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PropositionContent) {
      PropositionContent that = (PropositionContent) o;
      // Compares through the other object's accessors, so any PropositionContent with equal values
      // matches; details are compared with List.equals, element by element and in order.
      return this.title.equals(that.title())
          && this.description.equals(that.description())
          && this.details.equals(that.details())
          && this.infoUrl.equals(that.infoUrl())
          && this.targetUrl.equals(that.targetUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = (h * 1000003) ^ field.hashCode() in declaration order, so
    // swapping the values of title and description changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    h$ ^= details.hashCode();
    h$ *= 1000003;
    h$ ^= infoUrl.hashCode();
    h$ *= 1000003;
    h$ ^= targetUrl.hashCode();
    return h$;
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PropositionContent> {
    private static final String[] NAMES = {
        "title",
        "description",
        "details",
        "infoUrl",
        "targetUrl",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> titleAdapter;
    private final JsonAdapter<String> descriptionAdapter;
    private final JsonAdapter<List<PropositionDetail>> detailsAdapter;
    private final JsonAdapter<String> infoUrlAdapter;
    private final JsonAdapter<String> targetUrlAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      titleAdapter = adapter(moshi, String.class);
      descriptionAdapter = adapter(moshi, String.class);
      // A parameterized List type, so each array element is read with the adapter Moshi supplies
      // for PropositionDetail.
      detailsAdapter = adapter(moshi, Types.newParameterizedType(List.class, PropositionDetail.class));
      infoUrlAdapter = adapter(moshi, String.class);
      targetUrlAdapter = adapter(moshi, String.class);
    }

    @Override
    public PropositionContent fromJson(JsonReader reader) throws IOException {
      // Locals start null, and a key missing from the JSON stays null; if such a value reaches the
      // constructor above, it throws NullPointerException naming the field.
      String title = null;
      String description = null;
      List<PropositionDetail> details = null;
      String infoUrl = null;
      String targetUrl = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            title = titleAdapter.fromJson(reader);
            break;
          case 1:
            description = descriptionAdapter.fromJson(reader);
            break;
          case 2:
            details = detailsAdapter.fromJson(reader);
            break;
          case 3:
            infoUrl = infoUrlAdapter.fromJson(reader);
            break;
          case 4:
            targetUrl = targetUrlAdapter.fromJson(reader);
            break;
          // Keys not in NAMES are skipped along with their values.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PropositionContent(
          title,
          description,
          details,
          infoUrl,
          targetUrl);
    }

    @Override
    public void toJson(JsonWriter writer, PropositionContent propositionContent) throws IOException {
      // Values built through the constructor above never hold null, so all five keys are written
      // without checks.
      writer.beginObject();
      writer.name("title");
      titleAdapter.toJson(writer, propositionContent.title());
      writer.name("description");
      descriptionAdapter.toJson(writer, propositionContent.description());
      writer.name("details");
      detailsAdapter.toJson(writer, propositionContent.details());
      writer.name("infoUrl");
      infoUrlAdapter.toJson(writer, propositionContent.infoUrl());
      writer.name("targetUrl");
      targetUrlAdapter.toJson(writer, propositionContent.targetUrl());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
