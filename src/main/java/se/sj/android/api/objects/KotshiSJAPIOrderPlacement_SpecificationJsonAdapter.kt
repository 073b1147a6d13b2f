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
public class `KotshiSJAPIOrderPlacement_SpecificationJsonAdapter`(moshi: Moshi) :
    NamedJsonAdapter<SJAPIOrderPlacement.Specification>("KotshiJsonAdapter(SJAPIOrderPlacement.Specification)") {
  private val basicObjectAdapter: JsonAdapter<BasicObject> = moshi.adapter(BasicObject::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("characteristic", "orientation",
      "compartment", "carriageId", "seatNumber")

  override fun toJson(writer: JsonWriter, value: SJAPIOrderPlacement.Specification?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("characteristic")
    basicObjectAdapter.toJson(writer, value.characteristic)
    writer.name("orientation")
    basicObjectAdapter.toJson(writer, value.orientation)
    writer.name("compartment")
    basicObjectAdapter.toJson(writer, value.compartment)
    writer.name("carriageId")
    writer.value(value.carriageId)
    writer.name("seatNumber")
    writer.value(value.seatNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOrderPlacement.Specification? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var characteristic: BasicObject? = null
    var orientation: BasicObject? = null
    var compartment: BasicObject? = null
    var carriageId: String? = null
    var seatNumber: String? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
      0 -> {
        characteristic = basicObjectAdapter.fromJson(reader)
      }
      1 -> {
        orientation = basicObjectAdapter.fromJson(reader)
      }
      2 -> {
        compartment = basicObjectAdapter.fromJson(reader)
      }
      3 -> {
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
          continue
        }
        carriageId = reader.nextString()
      }
      4 -> {
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
          continue
        }
        seatNumber = reader.nextString()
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
    if (carriageId == null) {
      _error = _error.appendNullableError("carriageId")
    }
    if (seatNumber == null) {
      _error = _error.appendNullableError("seatNumber")
    }
    if (_error != null) {
      throw JsonDataException(_error.append(" (at path ").append(reader.path).append(')').toString())
    }
    val `creator`: Parcelable.Creator<SJAPIOrderPlacement.Specification> =
        SJAPIOrderPlacement.Specification.CREATOR
    return SJAPIOrderPlacement.Specification(characteristic, orientation, compartment, carriageId!!,
        seatNumber!!)
  }
}
