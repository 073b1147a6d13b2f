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

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPICompartmentJourneyPartJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SJAPICompartmentJourneyPart>("KotshiJsonAdapter(SJAPICompartmentJourneyPart)")
        {
    private val sJAPICompartmentImmutableListAdapter: JsonAdapter<ImmutableList<SJAPICompartment>>

    private val sJAPICompartmentRouteAdapter: JsonAdapter<SJAPICompartmentRoute>

    private val options: JsonReader.Options

    init {
        val adapter =
                moshi.adapter<ImmutableList<SJAPICompartment>>(Types.newParameterizedType(ImmutableList::class.java,SJAPICompartment::class.java))
        this.sJAPICompartmentImmutableListAdapter = adapter
        val adapter1 = moshi.adapter(SJAPICompartmentRoute::class.javaObjectType)
        this.sJAPICompartmentRouteAdapter = adapter1
        val options = JsonReader.Options.of("compartments", "cheapestAvailablePriceToken",
                "compartmentRoute")
        this.options = options
    }

    override fun toJson(writer: JsonWriter, value: SJAPICompartmentJourneyPart?) {
        if(value == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("compartments")
        this.sJAPICompartmentImmutableListAdapter.toJson(writer, value.compartments)
        writer.name("cheapestAvailablePriceToken")
        writer.value(value.cheapestAvailablePriceToken)
        writer.name("compartmentRoute")
        this.sJAPICompartmentRouteAdapter.toJson(writer, value.compartmentRoute)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPICompartmentJourneyPart? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var compartments: ImmutableList<SJAPICompartment>? = null
        var cheapestAvailablePriceToken: String? = null
        var compartmentRoute: SJAPICompartmentRoute? = null

        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 ->
                    compartments =
                            this.sJAPICompartmentImmutableListAdapter.fromJson(reader)
                1 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        cheapestAvailablePriceToken = reader.nextString()
                    }
                2 ->
                    compartmentRoute = this.sJAPICompartmentRouteAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val _errorBuilder = when {
            compartments == null -> (null as StringBuilder?).appendNullableError("compartments")
            else -> null
        }
        val _errorBuilder1 = when {
            compartmentRoute == null -> _errorBuilder.appendNullableError(
                    "compartmentRoute")
            else -> _errorBuilder
        }
        if (_errorBuilder1 != null) {
            throw JsonDataException(_errorBuilder1.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPICompartmentJourneyPart(compartments!!, cheapestAvailablePriceToken,
                compartmentRoute!!)
    }
}
