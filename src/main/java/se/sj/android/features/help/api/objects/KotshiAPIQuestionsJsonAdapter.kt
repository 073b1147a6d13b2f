/*
 * Converts APIQuestions, a total match count plus a list of questions, to and from JSON with the
 * keys TotalMatches and Matches. The Matches list is handled by an adapter for ImmutableList of
 * APIQuestion, obtained from the Moshi instance at construction. Reading ignores unknown keys but
 * requires both fields. Any that are missing are reported together in one JsonDataException.
 */
package se.sj.android.features.help.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [APIQuestions].
 */
public class KotshiAPIQuestionsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<APIQuestions>("KotshiJsonAdapter(APIQuestions)") {
  private val matchesAdapter: JsonAdapter<ImmutableList<APIQuestion>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, APIQuestion::class.java), emptySet(), "matches")

  /**
   * Index 0 is TotalMatches and index 1 is Matches in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("TotalMatches",
      "Matches")

  override fun toJson(writer: JsonWriter, value: APIQuestions?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    var writer = writer
    writer = writer.beginObject()
        .name("TotalMatches")
        .value(value.totalMatches)
        .name("Matches")
        // The list adapter writes onto the same writer, and endObject then closes the object.
        matchesAdapter.toJson(writer, value.matches)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): APIQuestions? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<APIQuestions>()
    }

    reader.beginObject()
    var totalMatches: Int = 0
    // totalMatches starts at 0, so this flag tells a real 0 apart from an absent or null value.
    var isSet0: Boolean = false
    var matches: ImmutableList<APIQuestion>? = null
    var nullableErrorBuilder: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0-> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          totalMatches = reader.nextInt()
          isSet0 = true
        }

        // A JSON null for Matches leaves matches null, which is then reported as missing.
        1-> matches = matchesAdapter.fromJson(reader)

        -1-> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!isSet0) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("totalMatches", "TotalMatches")
    }
    if (matches == null) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("matches", "Matches")
    }
    val _result =  if (nullableErrorBuilder == null) {
        APIQuestions(
            totalMatches = totalMatches,
            matches = matches!!
        )
    } else {
      // The message appends the reader path to the list of missing properties.
      throw JsonDataException(nullableErrorBuilder!!.append(" (at path ").append(reader.path).append(')').toString())
    }
    return _result
  }
}
