/*
 * Maps RouteLocation to and from a JSON object with a required location, decoded by a delegate
 * adapter, and a type string. Reading rejects a missing location. It then builds the object
 * through the primary constructor when type was present. Otherwise it uses a reflectively found
 * constructor that receives a bitmask, so the class supplies the missing type.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.lang.reflect.Constructor

internal class KotshiRouteLocationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RouteLocation>(
  "KotshiJsonAdapter(RouteLocation)"
) {

  /**
   * Caches the reflective constructor across calls. Volatile makes a stored value visible to other
   * threads, and a race only repeats the same lookup.
   */
  @Volatile
  private var defaultConstructor: Constructor<RouteLocation>? = null

  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> = moshi.adapter(RequiredBasicObject::class.java, emptySet(), "location")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "location",
      "type"
  )

  override fun toJson(writer: JsonWriter, value: RouteLocation?) {
    value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("location")
    requiredBasicObjectAdapter.toJson(writer, value.location)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RouteLocation? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var location__: RequiredBasicObject? = null
    var type__: String? = null
    // Bit 1 is cleared once "type" has been read; otherwise the default value is used.
    var _mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> location__ = requiredBasicObjectAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            type__ = reader.nextString()
            // 0xfffffffd clears only bit 1, so -1 becomes -3 once type is read.
            _mask0 = _mask0 and 0xfffffffd.toInt()
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errorBuilder: StringBuilder? = null
    if (location__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("location")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }
    // -3 means type was read and type__ is non-null, so the plain constructor is used. The only
    // other reachable value, -1, takes the reflective path.
    if (_mask0 == -3) {
      return RouteLocation(
          location = location__!!,
          type = type__!!
      )
    } else {
      val constructor = this.defaultConstructor ?: RouteLocation::class.java.getDeclaredConstructor(
          RequiredBasicObject::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      ).also { this.defaultConstructor = it }
      // Arguments follow the looked-up signature: the two properties, the mask selecting which
      // ones to default, and a null marker. type__ may be null here.
      return constructor.newInstance(location__, type__, _mask0, null)
    }
  }
}
