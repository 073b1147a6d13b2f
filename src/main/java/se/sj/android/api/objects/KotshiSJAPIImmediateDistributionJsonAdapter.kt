package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIImmediateDistributionJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<SJAPIImmediateDistribution>("KotshiJsonAdapter(SJAPIImmediateDistribution)") {
  private val serviceGroupItemKeyAdapter: JsonAdapter<ServiceGroupItemKey> =
      moshi.adapter(ServiceGroupItemKey::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("consumerId", "serviceGroupItemKey",
      "possibleToDistribute")

  override public fun toJson(writer: JsonWriter, value: SJAPIImmediateDistribution?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consumerId")
    writer.value(value.consumerId)
    writer.name("serviceGroupItemKey")
    serviceGroupItemKeyAdapter.toJson(writer, value.serviceGroupItemKey)
    writer.name("possibleToDistribute")
    writer.value(value.possibleToDistribute)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): SJAPIImmediateDistribution? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var consumerId: String? = null
    var serviceGroupItemKey: ServiceGroupItemKey? = null
    var possibleToDistribute: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> consumerId = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            consumerId
          } else {
          reader.nextString()
        }
        1 -> serviceGroupItemKey = serviceGroupItemKeyAdapter.fromJson(reader)
        2 -> possibleToDistribute = if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            possibleToDistribute
          } else {
          reader.nextBoolean()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    if (consumerId == null) {
        builder = builder.appendNullableError("consumerId")
    }
    if (serviceGroupItemKey == null) {
        builder = builder.appendNullableError("serviceGroupItemKey")
    }
    if (possibleToDistribute == null) {
        builder = builder.appendNullableError("possibleToDistribute")
    }
    if (builder != null) {
      val message: String =
          builder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    return SJAPIImmediateDistribution(consumerId!!,serviceGroupItemKey!!,possibleToDistribute!!)
  }
}
