/*
 * Converts APIQuestion values to and from JSON objects with PascalCase keys, using Moshi's
 * streaming reader and writer. The categories list goes through a list adapter taken from the
 * Moshi instance at construction. Every other field is read or written directly as a scalar.
 * Reading stores each known key in a local, skips unknown keys and explicit nulls, then checks
 * that all eight fields were found. If any are missing, it throws one JsonDataException that names
 * every missing field and gives the reader path.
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
 * JsonAdapter for [APIQuestion].
 */
public class KotshiAPIQuestionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<APIQuestion>("KotshiJsonAdapter(APIQuestion)") {
  /**
   * Built once in the constructor and reused on each call. The element type is the boxed Java
   * Integer because a generic list cannot hold primitive ints.
   */
  private val categoriesAdapter: JsonAdapter<ImmutableList<Int>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Int::class.javaObjectType), emptySet(), "categories")

  /**
   * The order must match the when branches in fromJson, because selectName returns the index of
   * the matched key: 0 is Categories and 7 is Type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Categories",
      "Created",
      "FirstPublishedDate",
      "Id",
      "Modified",
      "RelativeUrl",
      "Title",
      "Type")

  /**
   * A null value is written as JSON null. Otherwise the keys are written in the same fixed order
   * as options.
   */
  override fun toJson(writer: JsonWriter, value: APIQuestion?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    var writer = writer
    writer = writer.beginObject()
        .name("Categories")
        // The list adapter writes onto the same writer between the Categories name and the rest of
        // the chain, so the chain is split around this call.
        categoriesAdapter.toJson(writer, value.categories)
    writer
        .name("Created")
        .value(value.created)
        .name("FirstPublishedDate")
        .value(value.firstPublishedDate)
        .name("Id")
        .value(value.id)
        .name("Modified")
        .value(value.modified)
        .name("RelativeUrl")
        .value(value.relativeUrl)
        .name("Title")
        .value(value.title)
        .name("Type")
        .value(value.type)
        .endObject()
  }

  override fun fromJson(reader: JsonReader): APIQuestion? {
    // A JSON null in place of the object gives a null result, not an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<APIQuestion>()
    }

    reader.beginObject()
    var categories: ImmutableList<Int>? = null
    var created: String? = null
    var firstPublishedDate: String? = null
    // id is a primitive Long whose default of 0 cannot mark absence, so isSet3 records whether a
    // value was actually read.
    var id: Long = 0
    var isSet3: Boolean = false
    var modified: String? = null
    var relativeUrl: String? = null
    var title: String? = null
    var type: String? = null
    var nullableErrorBuilder: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the list adapter returns null for a JSON null, categories stays null and is reported
        // as missing below.
        0-> categories = categoriesAdapter.fromJson(reader)

        // An explicit null leaves the field null, so it fails the same way as an absent key; for
        // example, {"Created": null} is reported as missing Created.
        1-> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else created = reader.nextString()

        2-> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else firstPublishedDate = reader.nextString()

        3-> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          id = reader.nextLong()
          isSet3 = true
        }

        4-> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else modified = reader.nextString()

        5-> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else relativeUrl = reader.nextString()

        6-> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()

        7-> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()

        -1-> {
          // Index -1 means the key is not in options. Both the name and its value are skipped, so
          // unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every check appends to the same builder, so one exception lists all missing properties
    // instead of stopping at the first.
    if (categories == null) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("categories", "Categories")
    }
    if (created == null) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("created", "Created")
    }
    if (firstPublishedDate == null) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("firstPublishedDate", "FirstPublishedDate")
    }
    if (!isSet3) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("id", "Id")
    }
    if (modified == null) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("modified", "Modified")
    }
    if (relativeUrl == null) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("relativeUrl", "RelativeUrl")
    }
    if (title == null) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("title", "Title")
    }
    if (type == null) {
      nullableErrorBuilder =
          nullableErrorBuilder.appendNullableError("type", "Type")
    }
    // The !! operators cannot fail here, because a null builder means every check above passed.
    val _result =  if (nullableErrorBuilder == null) {
        APIQuestion(
            categories = categories!!,
            created = created!!,
            firstPublishedDate = firstPublishedDate!!,
            id = id,
            modified = modified!!,
            relativeUrl = relativeUrl!!,
            title = title!!,
            type = type!!
        )
    } else {
      // The message ends with the reader path, which points to where the bad object sits in the
      // document.
      throw JsonDataException(nullableErrorBuilder!!.append(" (at path ").append(reader.path).append(')').toString())
    }
    return _result
  }
}
