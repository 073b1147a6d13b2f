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
public class KotshiSJAPIServiceGroup_Multiride_Detail_ItemJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPIServiceGroup.Multiride.Detail.Item>("KotshiJsonAdapter(SJAPIServiceGroup.Multiride.Detail.Item)") {
  private val basicObjectAdapter: JsonAdapter<BasicObject>

  private val sJAPIServiceGroupMultirideDetailItemElementImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIServiceGroup.Multiride.Detail.Item.Element>>

  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "serviceProducer",
      "elements")

  init {
    this.basicObjectAdapter = moshi.adapter(BasicObject::class.java)
    this.sJAPIServiceGroupMultirideDetailItemElementImmutableListAdapter = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPIServiceGroup.Multiride.Detail.Item.Element::class.java))
  }

  public override fun toJson(writer: JsonWriter, value: SJAPIServiceGroup.Multiride.Detail.Item?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("itemId")
    writer.value(value.itemId)
    writer.name("serviceProducer")
    basicObjectAdapter.toJson(writer, value.serviceProducer)
    writer.name("elements")
    sJAPIServiceGroupMultirideDetailItemElementImmutableListAdapter.toJson(writer, value.elements)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJAPIServiceGroup.Multiride.Detail.Item? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var itemId: String? = null
    var serviceProducer: BasicObject? = null
    var elements: ImmutableList<SJAPIServiceGroup.Multiride.Detail.Item.Element>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            itemId = reader.nextString()
          }
        }
        1 -> serviceProducer = basicObjectAdapter.fromJson(reader)
        2 -> elements = sJAPIServiceGroupMultirideDetailItemElementImmutableListAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    if (itemId == null) {
      builder = null.appendNullableError("itemId")
    }
    if (elements == null) {
      builder = builder.appendNullableError("elements")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(")").toString())
    }
    return SJAPIServiceGroup.Multiride.Detail.Item(itemId!!, serviceProducer, elements!!)
  }
}
