package se.sj.android.connectionguide.from.models

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@javax.annotation.processing.Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
class KotshiDestinationGroupsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DestinationGroups>("KotshiJsonAdapter(DestinationGroups)") {
  private val destinationGroupImmutableListAdapter: JsonAdapter<ImmutableList<DestinationGroup>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, DestinationGroup::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("groups")

  override fun toJson(writer: JsonWriter, value: DestinationGroups?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("groups")
    destinationGroupImmutableListAdapter.toJson(writer, value.groups)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DestinationGroups? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<DestinationGroups>()
    }
    reader.beginObject()
    var _groups: ImmutableList<DestinationGroup>? = null
    var _errors: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _groups = destinationGroupImmutableListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_groups == null) {
      _errors = _errors.appendNullableError("groups")
    }
    if (_errors != null) {
      _errors.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errors.toString())
    }
    return DestinationGroups(
        groups = _groups!!
    )
  }
}
