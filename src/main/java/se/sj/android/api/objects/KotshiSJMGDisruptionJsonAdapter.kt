/*
 * Maps SJMGDisruption to and from a JSON object with three string fields and three nested objects:
 * an interval and two DisruptionInfo values for cancellation and rebook. Nested values go to
 * adapters looked up once from Moshi at construction, and strings are handled inline. fromJson
 * accepts keys in any order and skips unknown ones, then requires all six fields. Each missing or
 * null field adds to one combined error, which is thrown after the object is closed.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSJMGDisruptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJMGDisruption>("KotshiJsonAdapter(SJMGDisruption)") {
  private val intervalAdapter : JsonAdapter<DisruptionInterval> = moshi.adapter<DisruptionInterval>(DisruptionInterval::class.java, emptySet(), "interval")
  
  /**
   * Cancellation and rebook share the DisruptionInfo type but each has its own lookup. The last
   * argument is a field name that Moshi uses in error messages about the lookup.
   */
  private val cancellationAdapter : JsonAdapter<DisruptionInfo> = moshi.adapter<DisruptionInfo>(DisruptionInfo::class.java, emptySet(), "cancellation")
  
  private val rebookAdapter : JsonAdapter<DisruptionInfo> = moshi.adapter<DisruptionInfo>(DisruptionInfo::class.java, emptySet(), "rebook")
  
  /**
   * Indices 0 to 5 here are the branch numbers in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "disruptionId", 
    "transportId", 
    "reference", 
    "interval", 
    "cancellation", 
    "rebook")
  
  override fun toJson(writer: JsonWriter, value: SJMGDisruption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("disruptionId").value(value.disruptionId)
    writer.name("transportId").value(value.transportId)
    writer.name("reference").value(value.reference)
    writer.name("interval")
    intervalAdapter.toJson(writer, value.interval)
    writer.name("cancellation")
    cancellationAdapter.toJson(writer, value.cancellation)
    writer.name("rebook")
    rebookAdapter.toJson(writer, value.rebook)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): SJMGDisruption? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJMGDisruption>()
    reader.beginObject()
    var _error: StringBuilder? = null
    var _disruptionId: String? = null
    var _transportId: String? = null
    var _reference: String? = null
    var _interval: DisruptionInterval? = null
    var _cancellation: DisruptionInfo? = null
    var _rebook: DisruptionInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A null is skipped rather than read, so an explicit null is treated like an absent
            // key and ends up in the error report. A later null for a repeated key leaves the
            // earlier string in place.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _disruptionId = reader.nextString()
            }
        }
        1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _transportId = reader.nextString()
            }
        }
        2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _reference = reader.nextString()
            }
        }
        3 -> {
            // Whatever the nested adapter returns, including null, replaces any earlier value, so
            // a repeated key keeps its last occurrence.
            _interval = intervalAdapter.fromJson(reader)
        }
        4 -> {
            _cancellation = cancellationAdapter.fromJson(reader)
        }
        5 -> {
            _rebook = rebookAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // selectName does not consume a name it fails to match, so skipName must run before
          // skipValue discards the value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    // Every field is checked before anything is thrown. A payload missing both transportId and
    // rebook yields one exception that names both.
    if (_disruptionId == null) {
      _error = _error.appendNullableError("disruptionId")
    }
    if (_transportId == null) {
      _error = _error.appendNullableError("transportId")
    }
    if (_reference == null) {
      _error = _error.appendNullableError("reference")
    }
    if (_interval == null) {
      _error = _error.appendNullableError("interval")
    }
    if (_cancellation == null) {
      _error = _error.appendNullableError("cancellation")
    }
    if (_rebook == null) {
      _error = _error.appendNullableError("rebook")
    }
    if (_error != null) throw JsonDataException(_error.append(" (at path ").append(reader.getPath()).append(')').toString())
    
    return SJMGDisruption(
        disruptionId = _disruptionId!!,
        transportId = _transportId!!,
        reference = _reference!!,
        interval = _interval!!,
        cancellation = _cancellation!!,
        rebook = _rebook!!
    )
  }
}
