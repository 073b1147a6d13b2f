package se.sj.android.api.objects

import android.os.Parcelable
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class `KotshiSJAPIOrderPlacementJsonAdapter`(moshi: Moshi) :
    NamedJsonAdapter<SJAPIOrderPlacement>("KotshiJsonAdapter(SJAPIOrderPlacement)") {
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
      _error = _error.appendNullableError("consumerId")
    }
    if (price == null) {
      _error = _error.appendNullableError("price")
    }
    if (specification == null) {
      _error = _error.appendNullableError("specification", "placementSpecification")
    }
    if (serviceGroupKey == null) {
      _error = _error.appendNullableError("serviceGroupKey")
    }
    if (_error != null) {
      throw JsonDataException(_error.append(" (at path ").append(reader.path).append(')').toString())
    }
    val `creator`: Parcelable.Creator<SJAPIOrderPlacement> = SJAPIOrderPlacement.CREATOR
    return SJAPIOrderPlacement(consumerId!!, price!!, specification!!, serviceGroupKey!!)
  }
}
