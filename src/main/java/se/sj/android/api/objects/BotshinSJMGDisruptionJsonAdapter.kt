package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinSJMGDisruptionJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJMGDisruption>("KotshiJsonAdapter(SJMGDisruption)") {
  private val disruptionIntervalAdapter: JsonAdapter<DisruptionInterval> =
      moshi.adapter<DisruptionInterval>(DisruptionInterval::class.java)

  private val disruptionInfoAdapter: JsonAdapter<DisruptionInfo> =
      moshi.adapter<DisruptionInfo>(DisruptionInfo::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("disruptionId", "transportId",
        "reference", "interval", "cancellation", "rebook")

  public override fun toJson(writer: JsonWriter, value: SJMGDisruption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("disruptionId")
    writer.value(value.disruptionId)
    writer.name("transportId")
    writer.value(value.transportId)
    writer.name("reference")
    writer.value(value.reference)
    writer.name("interval")
    disruptionIntervalAdapter.toJson(writer, value.interval)
    writer.name("cancellation")
    disruptionInfoAdapter.toJson(writer, value.cancellation)
    writer.name("rebook")
    disruptionInfoAdapter.toJson(writer, value.rebook)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJMGDisruption? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    var disruptionId: String? = null
    var transportId: String? = null
    var reference: String? = null
    var interval: DisruptionInterval? = null
    var cancellation: DisruptionInfo? = null
    var rebook: DisruptionInfo? = null
    var _missingError: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disruptionId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            transportId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            reference = reader.nextString()
          }
        }
        3 -> interval = disruptionIntervalAdapter.fromJson(reader)
        4 -> cancellation = disruptionInfoAdapter.fromJson(reader)
        5 -> rebook = disruptionInfoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (disruptionId == null) {
      _missingError = _missingError.appendNullableError("disruptionId")
    }
    if (transportId == null) {
      _missingError = _missingError.appendNullableError("transportId")
    }
    if (reference == null) {
      _missingError = _missingError.appendNullableError("reference")
    }
    if (interval == null) {
      _missingError = _missingError.appendNullableError("interval")
    }
    if (cancellation == null) {
      _missingError = _missingError.appendNullableError("cancellation")
    }
    if (rebook == null) {
      _missingError = _missingError.appendNullableError("rebook")
    }
    _missingError?.let {
      throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJMGDisruption(
        disruptionId = disruptionId!!,
        transportId = transportId!!,
        reference = reference!!,
        interval = interval!!,
        cancellation = cancellation!!,
        rebook = rebook!!
    )
  }
}
