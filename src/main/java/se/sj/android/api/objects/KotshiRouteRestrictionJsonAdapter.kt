/*
 * Serializes RouteRestriction as an object with startLocation and endLocation and reads it back,
 * requiring both. Each endpoint has its own RequiredBasicObject adapter requested from Moshi.
 * Decoding fails with one JsonDataException listing whichever of the two came back missing or
 * null.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRouteRestrictionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RouteRestriction>(
  "KotshiJsonAdapter(RouteRestriction)"
) {

  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> = moshi.adapter(RequiredBasicObject::class.java, emptySet(), "startLocation")
  /**
   * Same type as the start adapter; only the property name passed for lookup errors differs.
   */
  private val endLocationAdapter: JsonAdapter<RequiredBasicObject> = moshi.adapter(RequiredBasicObject::class.java, emptySet(), "endLocation")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "startLocation",
      "endLocation"
  )

  override fun toJson(writer: JsonWriter, value: RouteRestriction?) {
    value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("startLocation")
    requiredBasicObjectAdapter.toJson(writer, value.startLocation)
    writer.name("endLocation")
    endLocationAdapter.toJson(writer, value.endLocation)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RouteRestriction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var startLocation__: RequiredBasicObject? = null
    var endLocation__: RequiredBasicObject? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the delegate returns null, the value is rejected by the checks after the loop.
        0 -> startLocation__ = requiredBasicObjectAdapter.fromJson(reader)
        1 -> endLocation__ = endLocationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before throwing, so an empty object {} reports startLocation and endLocation
    // together, followed by the reader path.
    var _errorBuilder: StringBuilder? = null
    if (startLocation__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("startLocation")
    }
    if (endLocation__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("endLocation")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }
    return RouteRestriction(
        startLocation = startLocation__!!,
        endLocation = endLocation__!!
    )
  }
}
