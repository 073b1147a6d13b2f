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

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiTransportJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Transport>("KotshiJsonAdapter(Transport)") {
    private val sJAPICarriageImmutableListAdapter: JsonAdapter<ImmutableList<SJAPICarriage>> =
    moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPICarriage::class.java))

    private val options: JsonReader.Options =
    JsonReader.Options.of("carriages", "transportToken")

    override fun toJson(jsonwriter: JsonWriter, transport: Transport?) {
        if(transport == null) {
            jsonwriter.nullValue()
            return
        }
        jsonwriter.beginObject()
        jsonwriter.name("carriages")
        this.sJAPICarriageImmutableListAdapter.toJson(jsonwriter, transport.carriages)
        jsonwriter.name("transportToken")
        jsonwriter.value(transport.transportToken)
        jsonwriter.endObject()
    }

    override fun fromJson(jsonreader: JsonReader): Transport? {
        if(jsonreader.peek() == JsonReader.Token.NULL) {
            return jsonreader.nextNull()
        }

        jsonreader.beginObject()
        var carriages: ImmutableList<SJAPICarriage>? = null
        var transportToken: String? = null
        while(jsonreader.hasNext()) {
            when (jsonreader.selectName(this.options)) {
                0 -> carriages = this.sJAPICarriageImmutableListAdapter.fromJson(jsonreader)
                1 -> if (jsonreader.peek() == JsonReader.Token.NULL) {
                    jsonreader.skipValue()
                } else {
                    transportToken = jsonreader.nextString()
                }

                -1 -> {
                    jsonreader.skipName()
                    jsonreader.skipValue()
                }
            }
        }

        jsonreader.endObject()
        var builder: StringBuilder? = null
        if(carriages == null) {
            builder = null.appendNullableError("carriages")
        }
        if(transportToken == null) {
            builder = builder.appendNullableError("transportToken")
        }
        if(builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(jsonreader.path).append(')').toString())
        }
        val creator = Transport.CREATOR
        return Transport(carriages!!, transportToken!!)
    }
}
