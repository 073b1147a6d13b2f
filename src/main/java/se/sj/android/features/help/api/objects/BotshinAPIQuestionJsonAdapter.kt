package se.sj.android.features.help.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class BotshinAPIQuestionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<APIQuestion>("KotshiJsonAdapter(APIQuestion)") {
  private val intImmutableListAdapter: JsonAdapter<ImmutableList<Int>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Int::class.javaObjectType))
  private val options: JsonReader.Options =
      JsonReader.Options.of("Categories", "Created", "FirstPublishedDate", "Id", "Modified", "RelativeUrl",
      "Title", "Type")

  override fun toJson(writer: JsonWriter, value: APIQuestion?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("Categories")
    intImmutableListAdapter.toJson(writer, value.categories)
    writer.name("Created")
    writer.value(value.created)
    writer.name("FirstPublishedDate")
    writer.value(value.firstPublishedDate)
    writer.name("Id")
    writer.value(value.id)
    writer.name("Modified")
    writer.value(value.modified)
    writer.name("RelativeUrl")
    writer.value(value.relativeUrl)
    writer.name("Title")
    writer.value(value.title)
    writer.name("Type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): APIQuestion? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<APIQuestion>()
    var builder: StringBuilder? = null
    reader.beginObject()
    var idSet: Boolean = false
    var categories: ImmutableList<Int>? = null
    var created: String? = null
    var firstPublishedDate: String? = null
    var id: Long = 0L
    var modified: String? = null
    var relativeUrl: String? = null
    var title: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categories = intImmutableListAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            created = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            firstPublishedDate = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextLong()
            idSet = true
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            modified = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            relativeUrl = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (categories == null) {
      builder = builder.appendNullableError("categories", "Categories")
    }
    if (created == null) {
      builder = builder.appendNullableError("created", "Created")
    }
    if (firstPublishedDate == null) {
      builder = builder.appendNullableError("firstPublishedDate", "FirstPublishedDate")
    }
    if (!idSet) {
      builder = builder.appendNullableError("id", "Id")
    }
    if (modified == null) {
      builder = builder.appendNullableError("modified", "Modified")
    }
    if (relativeUrl == null) {
      builder = builder.appendNullableError("relativeUrl", "RelativeUrl")
    }
    if (title == null) {
      builder = builder.appendNullableError("title", "Title")
    }
    if (type == null) {
      builder = builder.appendNullableError("type", "Type")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return APIQuestion(
        categories!!,
        created!!,
        firstPublishedDate!!,
        id,
        modified!!,
        relativeUrl!!,
        title!!,
        type!!
    )
  }
}
