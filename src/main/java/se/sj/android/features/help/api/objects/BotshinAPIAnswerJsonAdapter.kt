package se.sj.android.features.help.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class BotshinAPIAnswerJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<APIAnswer>("KotshiJsonAdapter(APIAnswer)") {
  private val stringLongImmutableMapAdapter: JsonAdapter<ImmutableMap<String, Long>> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, Long::class.javaObjectType))
  private val stringStringImmutableMapAdapter: JsonAdapter<ImmutableMap<String, String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableMap::class.java, String::class.java, String::class.java))
  private val aPIQuestionImmutableListAdapter: JsonAdapter<ImmutableList<APIQuestion>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, APIQuestion::class.java))
  private val longImmutableListAdapter: JsonAdapter<ImmutableList<Long>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, Long::class.javaObjectType))
  private val options: JsonReader.Options =
      JsonReader.Options.of("Body", "ConnectionId", "HandoverExists", "EnableFeedback", "FirstPublishedDisplayName",
      "Translations", "Perspectives", "Related", "Categories", "Created", "FirstPublishedDate", "Id", "Modified", "Read",
      "RelativeUrl", "Title", "Type")

  override fun toJson(writer: JsonWriter, `value`: APIAnswer?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("Body")
    writer.value(`value`.body)
    writer.name("ConnectionId")
    writer.value(`value`.connectionId)
    writer.name("HandoverExists")
    writer.value(`value`.handoverExists)
    writer.name("EnableFeedback")
    writer.value(`value`.enableFeedback)
    writer.name("FirstPublishedDisplayName")
    writer.value(`value`.firstPublishedDisplayName)
    writer.name("Translations")
    stringLongImmutableMapAdapter.toJson(writer, `value`.translations)
    writer.name("Perspectives")
    stringStringImmutableMapAdapter.toJson(writer, `value`.perspectives)
    writer.name("Related")
    aPIQuestionImmutableListAdapter.toJson(writer, `value`.related)
    writer.name("Categories")
    longImmutableListAdapter.toJson(writer, `value`.categories)
    writer.name("Created")
    writer.value(`value`.created)
    writer.name("FirstPublishedDate")
    writer.value(`value`.firstPublishedDate)
    writer.name("Id")
    writer.value(`value`.id)
    writer.name("Modified")
    writer.value(`value`.modified)
    writer.name("Read")
    writer.value(`value`.read)
    writer.name("RelativeUrl")
    writer.value(`value`.relativeUrl)
    writer.name("Title")
    writer.value(`value`.title)
    writer.name("Type")
    writer.value(`value`.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): APIAnswer? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<APIAnswer>()
    var builder: StringBuilder? = null
    reader.beginObject()
    var handoverExistsSet: Boolean = false
    var enableFeedbackSet: Boolean = false
    var firstPublishedDisplayNameSet: Boolean = false
    var idSet: Boolean = false
    var readSet: Boolean = false
    var body: String? = null
    var connectionId: String? = null
    var handoverExists: Boolean = false
    var enableFeedback: Boolean = false
    var firstPublishedDisplayName: String? = null
    var translations: ImmutableMap<String, Long>? = null
    var perspectives: ImmutableMap<String, String>? = null
    var related: ImmutableList<APIQuestion>? = null
    var categories: ImmutableList<Long>? = null
    var created: String? = null
    var firstPublishedDate: String? = null
    var id: Long = 0L
    var modified: String? = null
    var read: String? = null
    var relativeUrl: String? = null
    var title: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            body = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            connectionId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            handoverExists = reader.nextBoolean()
            handoverExistsSet = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            enableFeedback = reader.nextBoolean()
            enableFeedbackSet = true
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            firstPublishedDisplayName = reader.nextString()
          }
          firstPublishedDisplayNameSet = true
        }
        5 -> {
          translations = stringLongImmutableMapAdapter.fromJson(reader)
        }
        6 -> {
          perspectives = stringStringImmutableMapAdapter.fromJson(reader)
        }
        7 -> {
          related = aPIQuestionImmutableListAdapter.fromJson(reader)
        }
        8 -> {
          categories = longImmutableListAdapter.fromJson(reader)
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            created = reader.nextString()
          }
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            firstPublishedDate = reader.nextString()
          }
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextLong()
            idSet = true
          }
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            modified = reader.nextString()
          }
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            read = reader.nextString()
          }
          readSet = true
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            relativeUrl = reader.nextString()
          }
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        16 -> {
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
    if (body == null) {
      builder = builder.appendNullableError("body", "Body")
    }
    if (connectionId == null) {
      builder = builder.appendNullableError("connectionId", "ConnectionId")
    }
    if (!handoverExistsSet) {
      builder = builder.appendNullableError("handoverExists", "HandoverExists")
    }
    if (!enableFeedbackSet) {
      builder = builder.appendNullableError("enableFeedback", "EnableFeedback")
    }
    if (translations == null) {
      builder = builder.appendNullableError("translations", "Translations")
    }
    if (perspectives == null) {
      builder = builder.appendNullableError("perspectives", "Perspectives")
    }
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
    // firstPublishedDisplayName and read keep their constructor defaults unless the key was present
    val result = APIAnswer(
        body = body!!,
        connectionId = connectionId!!,
        handoverExists = handoverExists,
        enableFeedback = enableFeedback,
        translations = translations!!,
        perspectives = perspectives!!,
        related = related,
        categories = categories!!,
        created = created!!,
        firstPublishedDate = firstPublishedDate!!,
        id = id,
        modified = modified!!,
        relativeUrl = relativeUrl!!,
        title = title!!,
        type = type!!
    )
    return result.copy(
        firstPublishedDisplayName = if (firstPublishedDisplayNameSet) firstPublishedDisplayName else result.firstPublishedDisplayName,
        read = if (readSet) read else result.read
    )
  }
}
