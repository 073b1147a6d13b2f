package se.sj.android.api.objects

import android.os.Parcelable
import com.melsanor.apputils.botshin.BotshinUtils
import com.melsanor.apputils.botshin.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["com.melsanor.apputils.botshin.kapt.BotshinProcessor"], comments = "https://github.com/ansman/botshin")
public class `BotshinSJAPIOrderPlacementJsonAdapter`(moshi: Moshi) :
    NamedJsonAdapter<SJAPIOrderPlacement>("BotshinJsonAdapter(SJAPIOrderPlacement)") {
  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val sJAPIOrderPlacementSpecificationAdapter:
      JsonAdapter<SJAPIOrderPlacement.Specification> =
      moshi.adapter(SJAPIOrderPlacement.Specification::class.java)

  private val serviceGroupElementKeyAdapter: JsonAdapter<ServiceGroupElementKey> =
      moshi.adapter(ServiceGroupElementKey::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("consumerId", "price",
      "placementSpecification", "serviceGroupKey")

  override fun toJson(writer: JsonWriter, value: SJAPIOrderPlacement?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consumerId")
    writer.value(value.consumerId)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("placementSpecification")
    sJAPIOrderPlacementSpecificationAdapter.toJson(writer, value.specification)
    writer.name("serviceGroupKey")
    serviceGroupElementKeyAdapter.toJson(writer, value.serviceGroupKey)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOrderPlacement? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var consumerId: String? = null
    var price: Price? = null
    var specification: SJAPIOrderPlacement.Specification? = null
    var serviceGroupKey: ServiceGroupElementKey? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
      0 -> {
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
          continue
        }
        consumerId = reader.nextString()
      }
      1 -> {
        price = priceAdapter.fromJson(reader)
      }
      2 -> {
        specification = sJAPIOrderPlacementSpecificationAdapter.fromJson(reader)
      }
      3 -> {
        serviceGroupKey = serviceGroupElementKeyAdapter.fromJson(reader)
      }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      else -> {
      }
      }
    }

    reader.endObject()
    var _error: StringBuilder? = null
    if (consumerId == null) {
      _error = BotshinUtils.appendNullableError(_error, "consumerId")
    }
    if (price == null) {
      _error = BotshinUtils.appendNullableError(_error, "price")
    }
    if (specification == null) {
      _error = BotshinUtils.appendNullableError(_error, "specification", "placementSpecification")
    }
    if (serviceGroupKey == null) {
      _error = BotshinUtils.appendNullableError(_error, "serviceGroupKey")
    }
    if (_error != null) {
      throw JsonDataException(_error.append(" (at path ").append(reader.path).append(')').toString())
    }
    val `creator`: Parcelable.Creator<SJAPIOrderPlacement> = SJAPIOrderPlacement.CREATOR
    return SJAPIOrderPlacement(consumerId!!, price!!, specification!!, serviceGroupKey!!)
  }
}
