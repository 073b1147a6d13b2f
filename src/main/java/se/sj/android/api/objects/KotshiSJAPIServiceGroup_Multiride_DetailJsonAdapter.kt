package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.Interval

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIServiceGroup_Multiride_DetailJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIServiceGroup.Multiride.Detail>("KotshiJsonAdapter(SJAPIServiceGroup.Multiride.Detail)") {
  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject>

  private val wrappedIntervalAdapter: JsonAdapter<Interval>

  private val sJAPIServiceGroupMultirideDetailItemImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIServiceGroup.Multiride.Detail.Item>>

  private val options: JsonReader.Options = JsonReader.Options.of("departureLocation",
      "arrivalLocation", "validThrough", "serviceDescriptionName", "items")

  init {
    this.requiredBasicObjectAdapter = moshi.adapter(RequiredBasicObject::class.java)
    this.wrappedIntervalAdapter = moshi.adapter<Interval>(Interval::class.java,
        setOf<Annotation>(Wrapped()))
    this.sJAPIServiceGroupMultirideDetailItemImmutableListAdapter = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPIServiceGroup.Multiride.Detail.Item::class.java))
  }

  public override fun toJson(writer: JsonWriter, value: SJAPIServiceGroup.Multiride.Detail?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("departureLocation")
    requiredBasicObjectAdapter.toJson(writer, value.departureLocation)
    writer.name("arrivalLocation")
    requiredBasicObjectAdapter.toJson(writer, value.arrivalLocation)
    writer.name("validThrough")
    wrappedIntervalAdapter.toJson(writer, value.validThrough)
    writer.name("serviceDescriptionName")
    writer.value(value.serviceDescriptionName)
    writer.name("items")
    sJAPIServiceGroupMultirideDetailItemImmutableListAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJAPIServiceGroup.Multiride.Detail? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var departureLocation: RequiredBasicObject? = null
    var arrivalLocation: RequiredBasicObject? = null
    var validThrough: Interval? = null
    var serviceDescriptionName: String? = null
    var items: ImmutableList<SJAPIServiceGroup.Multiride.Detail.Item>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> departureLocation = requiredBasicObjectAdapter.fromJson(reader)
        1 -> arrivalLocation = requiredBasicObjectAdapter.fromJson(reader)
        2 -> validThrough = wrappedIntervalAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            serviceDescriptionName = reader.nextString()
          }
        }
        4 -> items = sJAPIServiceGroupMultirideDetailItemImmutableListAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    if (departureLocation == null) {
      builder = null.appendNullableError("departureLocation")
    }
    if (arrivalLocation == null) {
      builder = builder.appendNullableError("arrivalLocation")
    }
    if (validThrough == null) {
      builder = builder.appendNullableError("validThrough")
    }
    if (items == null) {
      builder = builder.appendNullableError("items")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(")").toString())
    }
    return SJAPIServiceGroup.Multiride.Detail(
      departureLocation!!,
          arrivalLocation!!, validThrough!!, serviceDescriptionName, items!!)
  }
}
