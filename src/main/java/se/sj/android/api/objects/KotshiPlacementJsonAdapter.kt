package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiPlacementJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<Placement>("KotshiJsonAdapter(Placement)") {
  private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java))

  private val serviceGroupElementKeyAdapter: JsonAdapter<ServiceGroupElementKey> =
      moshi.adapter(ServiceGroupElementKey::class.java)

  private val basicObjectImmutableListAdapter: JsonAdapter<ImmutableList<BasicObject>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, BasicObject::class.java))

  private val basicObjectListAdapter: JsonAdapter<List<BasicObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BasicObject::class.java))

  private val options: Options = Options.of(
      "placements",
      "serviceGroupKey",
      "characteristics",
      "orientations",
      "compartmentProperties",
      "defaultCharacteristicId",
      "defaultOrientationId",
      "defaultCompartmentPropertyId",
      "seatMapClassType")

  override fun toJson(writer: JsonWriter, value: Placement?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("placements")
    stringImmutableListAdapter.toJson(writer, value.placements)
    writer.name("serviceGroupKey")
    serviceGroupElementKeyAdapter.toJson(writer, value.serviceGroupKey)
    writer.name("characteristics")
    basicObjectImmutableListAdapter.toJson(writer, value.characteristics)
    writer.name("orientations")
    basicObjectImmutableListAdapter.toJson(writer, value.orientations)
    writer.name("compartmentProperties")
    basicObjectListAdapter.toJson(writer, value.compartmentProperties)
    writer.name("defaultCharacteristicId")
    writer.value(value.defaultCharacteristicId)
    writer.name("defaultOrientationId")
    writer.value(value.defaultOrientationId)
    writer.name("defaultCompartmentPropertyId")
    writer.value(value.defaultCompartmentPropertyId)
    writer.name("seatMapClassType")
    writer.value(value.seatMapClassType)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Placement? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var placements: ImmutableList<String>? = null
    var serviceGroupKey: ServiceGroupElementKey? = null
    var characteristics: ImmutableList<BasicObject>? = null
    var orientations: ImmutableList<BasicObject>? = null
    var compartmentProperties: List<BasicObject>? = null
    var defaultCharacteristicId: String? = null
    var defaultOrientationId: String? = null
    var defaultCompartmentPropertyId: String? = null
    var seatMapClassType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> placements = stringImmutableListAdapter.fromJson(reader)
        1 -> serviceGroupKey = serviceGroupElementKeyAdapter.fromJson(reader)
        2 -> characteristics = basicObjectImmutableListAdapter.fromJson(reader)
        3 -> orientations = basicObjectImmutableListAdapter.fromJson(reader)
        4 -> compartmentProperties = basicObjectListAdapter.fromJson(reader)
        5 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { defaultCharacteristicId = reader.nextString() }
        6 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { defaultOrientationId = reader.nextString() }
        7 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { defaultCompartmentPropertyId = reader.nextString() }
        8 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { seatMapClassType = reader.nextString() }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (placements == null) {
      missingProperty = missingProperty.appendNullableError("placements")
    }
    if (serviceGroupKey == null) {
      missingProperty = missingProperty.appendNullableError("serviceGroupKey")
    }
    if (characteristics == null) {
      missingProperty = missingProperty.appendNullableError("characteristics")
    }
    if (orientations == null) {
      missingProperty = missingProperty.appendNullableError("orientations")
    }
    if (compartmentProperties == null) {
      missingProperty = missingProperty.appendNullableError("compartmentProperties")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return Placement(placements!!, serviceGroupKey!!, characteristics!!, orientations!!, compartmentProperties!!, defaultCharacteristicId, defaultOrientationId, defaultCompartmentPropertyId, seatMapClassType)
  }
}
