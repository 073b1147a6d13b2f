package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiCustomerSearchDataParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CustomerSearchDataParameter>("KotshiJsonAdapter(CustomerSearchDataParameter)") {
    private val searchDataParameterAdapter: JsonAdapter<SearchDataParameter> = moshi.adapter(SearchDataParameter::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("searchData")

    override fun toJson(writer: JsonWriter, value: CustomerSearchDataParameter?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("searchData")
        searchDataParameterAdapter.toJson(writer, value.searchData)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomerSearchDataParameter? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var searchData: SearchDataParameter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> searchData = searchDataParameterAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errorBuilder: StringBuilder? = null
        if (searchData == null) {
            errorBuilder = errorBuilder.appendNullableError("searchData")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return CustomerSearchDataParameter(
            searchData = searchData!!
        )
    }
}
