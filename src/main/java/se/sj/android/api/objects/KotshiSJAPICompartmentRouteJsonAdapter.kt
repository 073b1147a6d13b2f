package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPICompartmentRouteJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPICompartmentRoute>("KotshiJsonAdapter(SJAPICompartmentRoute)") {
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter(RequiredBasicObject::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("startLocation", "endLocation")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPICompartmentRoute?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("startLocation")
    requiredBasicObjectAdapter.toJson(writer, value.startLocation)
    writer.name("endLocation")
    requiredBasicObjectAdapter.toJson(writer, value.endLocation)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPICompartmentRoute? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var startLocation: RequiredBasicObject? = null
    var endLocation: RequiredBasicObject? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startLocation = requiredBasicObjectAdapter.fromJson(reader)
        1 -> endLocation = requiredBasicObjectAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    if (startLocation == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError(
          "startLocation")
    }
    if (endLocation == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("endLocation")
    }
    if (missingPropertyBuilder != null) {
      throw JsonDataException(missingPropertyBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPICompartmentRoute(startLocation!!, endLocation!!)
  }
}
