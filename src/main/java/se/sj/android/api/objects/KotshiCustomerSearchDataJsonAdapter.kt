package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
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
class KotshiCustomerSearchDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CustomerSearchData>("KotshiJsonAdapter(CustomerSearchData)") {
    private val searchDataParameterAdapter: JsonAdapter<SearchDataParameter> = moshi.adapter(SearchDataParameter::class.java)

    private val customerSearchDataResultListAdapter: JsonAdapter<List<CustomerSearchDataResult>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CustomerSearchDataResult::class.javaObjectType))

    private val options: JsonReader.Options = JsonReader.Options.of("searchData", "result")

    override fun toJson(writer: JsonWriter, value: CustomerSearchData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("searchData")
        searchDataParameterAdapter.toJson(writer, value.searchData)
        writer.name("result")
        customerSearchDataResultListAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomerSearchData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var searchData: SearchDataParameter? = null
        var result: List<CustomerSearchDataResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> searchData = searchDataParameterAdapter.fromJson(reader)
                1 -> result = customerSearchDataResultListAdapter.fromJson(reader)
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
        if (result == null) {
            errorBuilder = errorBuilder.appendNullableError("result")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        return CustomerSearchData(
            searchData = searchData!!,
            result = result!!
        )
    }
}
