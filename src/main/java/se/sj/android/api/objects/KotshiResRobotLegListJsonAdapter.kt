package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * JSON adapter for [ResRobotLegList].
 */
@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiResRobotLegListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResRobotLegList>("KotshiJsonAdapter(ResRobotLegList)") {
    private val resRobotLegImmutableListAdapter: JsonAdapter<ImmutableList<ResRobotLeg>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, ResRobotLeg::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("Leg")

    override fun toJson(writer: JsonWriter, value: ResRobotLegList?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("Leg")
        resRobotLegImmutableListAdapter.toJson(writer, value.legList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ResRobotLegList? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ResRobotLegList>()
        }
        var errorBuilder: StringBuilder? = null
        var legList: ImmutableList<ResRobotLeg>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    legList = resRobotLegImmutableListAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (legList == null) {
            errorBuilder = errorBuilder.appendNullableError("legList", "Leg")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ResRobotLegList(legList!!
        )
    }
}
