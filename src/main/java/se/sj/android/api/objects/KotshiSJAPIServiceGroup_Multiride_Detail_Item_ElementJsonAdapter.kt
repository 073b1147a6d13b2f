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

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIServiceGroup_Multiride_Detail_Item_ElementJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIServiceGroup.Multiride.Detail.Item.Element>("KotshiJsonAdapter(SJAPIServiceGroup.Multiride.Detail.Item.Element)") {
  private val routeLocationImmutableListAdapter: JsonAdapter<ImmutableList<RouteLocation>>

  private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>>

  private val options: JsonReader.Options = JsonReader.Options.of("elementId", "routeLocations",
      "externalTicketNumbers")

  init {
    this.routeLocationImmutableListAdapter = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, RouteLocation::class.java))
    this.stringImmutableListAdapter = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java))
  }

  public override fun toJson(writer: JsonWriter,
      value: SJAPIServiceGroup.Multiride.Detail.Item.Element?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("elementId")
    writer.value(value.elementId)
    writer.name("routeLocations")
    routeLocationImmutableListAdapter.toJson(writer, value.routeLocations)
    writer.name("externalTicketNumbers")
    stringImmutableListAdapter.toJson(writer, value.externalTicketNumbers)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader):
      SJAPIServiceGroup.Multiride.Detail.Item.Element? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var elementId: String? = null
    var routeLocations: ImmutableList<RouteLocation>? = null
    var externalTicketNumbers: ImmutableList<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            elementId = reader.nextString()
          }
        }
        1 -> routeLocations = routeLocationImmutableListAdapter.fromJson(reader)
        2 -> externalTicketNumbers = stringImmutableListAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    if (elementId == null) {
      builder = null.appendNullableError("elementId")
    }
    if (routeLocations == null) {
      builder = builder.appendNullableError("routeLocations")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(")").toString())
    }
    return SJAPIServiceGroup.Multiride.Detail.Item.Element(elementId!!, routeLocations!!,
        externalTicketNumbers
    )
  }
}
