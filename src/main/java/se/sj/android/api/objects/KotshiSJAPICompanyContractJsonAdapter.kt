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
import org.threeten.bp.LocalDate
import se.sj.android.api.annotations.Wrapped

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPICompanyContractJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<SJAPICompanyContract>("KotshiJsonAdapter(SJAPICompanyContract)") {
    private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject>

    private val wrappedLocalDateAdapter: JsonAdapter<LocalDate>

    private val requiredBasicObjectImmutableListAdapter: JsonAdapter<ImmutableList<RequiredBasicObject>>

    private val options: JsonReader.Options

    init {
        val adapter = moshi.adapter(RequiredBasicObject::class.javaObjectType)
        this.requiredBasicObjectAdapter = adapter
        val adapter1 = moshi.adapter<LocalDate>(LocalDate::class.javaObjectType, setOf(Wrapped()))
        
        this.wrappedLocalDateAdapter = adapter1
        val adapter2 =
                moshi.adapter<ImmutableList<RequiredBasicObject>>(Types.newParameterizedType(ImmutableList::class.java,RequiredBasicObject::class.java))
        this.requiredBasicObjectImmutableListAdapter = adapter2
        val options = JsonReader.Options.of("role", "company", "validTo", "validFrom", "contracts")
        this.options = options
    }

    override fun toJson(writer: JsonWriter, value: SJAPICompanyContract?) {
        if(value == null) {
            writer.nullValue()
            return
        }
        
        writer.beginObject()
        writer.name("role")
        writer.value(value.role)
        writer.name("company")
        this.requiredBasicObjectAdapter.toJson(writer, value.company)
        writer.name("validTo")
        this.wrappedLocalDateAdapter.toJson(writer, value.validTo)
        writer.name("validFrom")
        this.wrappedLocalDateAdapter.toJson(writer, value.validFrom)
        writer.name("contracts")
        this.requiredBasicObjectImmutableListAdapter.toJson(writer, value.contracts)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SJAPICompanyContract? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var role: String? = null
        var company: RequiredBasicObject? = null
        var validTo: LocalDate? = null
        var validFrom: LocalDate? = null
        var contracts: ImmutableList<RequiredBasicObject>? = null

        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 ->
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        role = reader.nextString()
                    }
                1 ->
                    company = this.requiredBasicObjectAdapter.fromJson(reader)
                2 ->
                    validTo = this.wrappedLocalDateAdapter.fromJson(reader)
                3 ->
                    validFrom = this.wrappedLocalDateAdapter.fromJson(reader)
                4 ->
                    contracts = this.requiredBasicObjectImmutableListAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val _errorBuilder = when {
            role == null -> (null as StringBuilder?).appendNullableError("role")
            else -> null
        }
        val _errorBuilder1 = when {
            company == null -> _errorBuilder.appendNullableError("company")
            else -> _errorBuilder
        }
        val _errorBuilder2 = when {
            contracts == null -> _errorBuilder1.appendNullableError("contracts")
            else -> _errorBuilder1
        }
        if (_errorBuilder2 != null) {
            throw JsonDataException(_errorBuilder2.append(" (at path ").append(reader.path).append(')').toString())
        }
        return SJAPICompanyContract(role!!, company!!, validTo, validFrom, contracts!!)
    }
}
