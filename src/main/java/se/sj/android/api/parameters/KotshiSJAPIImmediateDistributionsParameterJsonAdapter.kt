package se.sj.android.api.parameters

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
class KotshiSJAPIImmediateDistributionsParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIImmediateDistributionsParameter>("KotshiJsonAdapter(SJAPIImmediateDistributionsParameter)") {
    private val sJAPIImmediateDistributionParameterImmutableListAdapter: JsonAdapter<ImmutableList<SJAPIImmediateDistributionParameter>> = moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, SJAPIImmediateDistributionParameter::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("immediateDistributions")

    override fun toJson(writer: JsonWriter, value: SJAPIImmediateDistributionsParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("immediateDistributions")
        sJAPIImmediateDistributionParameterImmutableListAdapter.toJson(writer, value.immediateDistributions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPIImmediateDistributionsParameter? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var immediateDistributions: ImmutableList<SJAPIImmediateDistributionParameter>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> immediateDistributions = sJAPIImmediateDistributionParameterImmutableListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        var error: StringBuilder? = null
        if (immediateDistributions == null) {
            error = error.appendNullableError("immediateDistributions")
        }
        if (error != null) {
            error.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(error.toString())
        }
        return SJAPIImmediateDistributionsParameter(
            immediateDistributions = immediateDistributions!!
        )
    }
}
