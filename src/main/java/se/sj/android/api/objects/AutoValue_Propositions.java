/*
 * Value holding a list of propositions, each wrapped in WithJsonValue, plus a Moshi adapter that
 * maps it to a JSON object with a single "propositions" key. The list adapter is resolved once, in
 * the adapter's constructor, for the full generic type. Moshi must therefore be able to supply an
 * adapter for ImmutableList of WithJsonValue of Proposition at that point, or construction fails.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_Propositions extends $AutoValue_Propositions {

  AutoValue_Propositions(
      ImmutableList<WithJsonValue<Proposition>> propositions) {
    super(
        propositions);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Propositions> {

    private static final String[] NAMES = {
      "propositions",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<ImmutableList<WithJsonValue<Proposition>>> propositionsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The nested Types.newParameterizedType calls build
      // ImmutableList<WithJsonValue<Proposition>> as a runtime Type, since a plain class literal
      // would lose the type arguments.
      this.propositionsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, Types.newParameterizedType(WithJsonValue.class, Proposition.class)));
    }

    @Override
    public Propositions fromJson(JsonReader reader) throws IOException {
      // If the JSON has no "propositions" key, the constructor receives null. Any other key is
      // skipped.
      ImmutableList<WithJsonValue<Proposition>> propositions = null;
      reader.beginObject();
      while (reader.hasNext()) {
        int index = reader.selectName(OPTIONS);
        if (index == -1) {
          reader.skipName();
          reader.skipValue();
          continue;
        }
        switch (index) {
          case 0:
            propositions = propositionsAdapter.fromJson(reader);
            break;
          default:
            break;
        }
      }
      reader.endObject();
      return new AutoValue_Propositions(
          propositions);
    }

    @Override
    public void toJson(JsonWriter writer, Propositions object) throws IOException {
      // The key is always written, and the list goes to the adapter unchanged.
      writer.beginObject();
      writer.name("propositions");
      propositionsAdapter.toJson(writer, object.propositions());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }

}
