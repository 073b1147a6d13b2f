/*
 * Maps a consumer parameter to and from a JSON object whose single key is "consumerCategory",
 * reading and writing the BasicObject through an adapter that Moshi picks once, when the adapter
 * is built. fromJson walks the object's keys, hands the matching key to that adapter and skips any
 * other key with its value, then builds the value class. toJson always writes the key, even when
 * the value is null. adapterWithQualifier reads the accessor's return type and its JSON qualifier
 * annotations by reflection, so the chosen adapter follows any qualifier placed on
 * consumerCategory().
 */
package se.sj.android.api.parameters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.LinkedHashSet;
import java.util.Set;

import se.sj.android.api.objects.BasicObject;

final class AutoValue_SearchMultirideTicketDataParameter_Consumer extends $AutoValue_SearchMultirideTicketDataParameter_Consumer {

  AutoValue_SearchMultirideTicketDataParameter_Consumer(BasicObject consumerCategory) {
    super(consumerCategory);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SearchMultirideTicketDataParameter.Consumer> {
    /**
     * The position of each name here is the index that selectName returns, so it must line up with
     * the case labels in fromJson.
     */
    private static final String[] NAMES = new String[]{
        "consumerCategory",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<BasicObject> consumerCategoryAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // A null fallback keeps the accessor's declared return type, BasicObject, and only the
      // qualifier annotations affect which adapter Moshi returns.
      this.consumerCategoryAdapter = adapterWithQualifier(moshi, "consumerCategory", null);
    }

    @Override
    public SearchMultirideTicketDataParameter.Consumer fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      BasicObject consumerCategory = null;
      while (reader.hasNext()) {
        // selectName returns -1 for a key that is not in OPTIONS and leaves that key unread, so
        // the -1 branch must consume the name before skipping its value.
        int index = reader.selectName(OPTIONS);
        switch (index) {
          case -1:
            reader.nextName();
            reader.skipValue();
            break;
          case 0:
            consumerCategory = this.consumerCategoryAdapter.fromJson(reader);
            break;
          default:
            break;
        }
      }
      reader.endObject();
      // If the key never appeared, consumerCategory is still null when it reaches the constructor.
      return new AutoValue_SearchMultirideTicketDataParameter_Consumer(
          consumerCategory);
    }

    @Override
    public void toJson(JsonWriter writer, SearchMultirideTicketDataParameter.Consumer instance) throws IOException {
      writer.beginObject();
      writer.name("consumerCategory");
      this.consumerCategoryAdapter.toJson(writer, instance.consumerCategory());
      writer.endObject();
    }

    private JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type fallbackType) {
      try {
        Method method = SearchMultirideTicketDataParameter.Consumer.class.getMethod(methodName);
        Set<Annotation> annotations = new LinkedHashSet<>();
        for (Annotation annotation : method.getAnnotations()) {
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            annotations.add(annotation);
          }
        }
        Type returnType = method.getGenericReturnType();
        // With a non-null fallback, a parameterized return such as List<T> becomes List<fallback>,
        // and a bare type variable becomes the fallback itself.
        if (fallbackType != null) {
          if (returnType instanceof ParameterizedType) {
            returnType = Types.newParameterizedType(((ParameterizedType) returnType).getRawType(), fallbackType);
          } else if (returnType instanceof TypeVariable) {
            returnType = fallbackType;
          }
        }
        return moshi.adapter(returnType, annotations);
      } catch (NoSuchMethodException e) {
        // A misspelled accessor name fails when the adapter is constructed, not while JSON is
        // being parsed.
        throw new RuntimeException("No method named " + methodName, e);
      }
    }
  }
}
