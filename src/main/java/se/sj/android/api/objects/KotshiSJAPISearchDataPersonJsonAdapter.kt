package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPISearchDataPersonJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPISearchDataPerson>("KotshiJsonAdapter(SJAPISearchDataPerson)") {
  private val nameAdapter: JsonAdapter<Name> =
      moshi.adapter(Name::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "personName",
      "id"
      )

  override fun toJson(writer: JsonWriter, `value`: SJAPISearchDataPerson?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("personName")
      nameAdapter.toJson(writer, value.personName)
      writer.name("id")
      writer.value(value.id)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): SJAPISearchDataPerson? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPISearchDataPerson>()
    }
    var personName: Name? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            personName = nameAdapter.fromJson(reader)

        1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else  {
              id = reader.nextString()
            }
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPISearchDataPerson(
        personName = personName,
        id = id
        )
  }
}
