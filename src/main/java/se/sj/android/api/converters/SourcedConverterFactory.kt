package se.sj.android.api.converters

import com.melsanor.apputils.common.io.closeSilently
import com.melsanor.apputils.common.io.MirroredSource
import se.sj.android.api.MediaTypes
import se.sj.android.api.isJson
import se.sj.android.api.objects.DeflatedBytes
import se.sj.android.api.objects.Sourced
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.DeflaterSink
import okio.Source
import okio.buffer
import retrofit2.Converter
import java.io.IOException
import java.util.zip.Deflater

/**
 * [Converter.Factory] implementation for converting instances of [Sourced] to and from their JSON
 * representation.
 *
 * The implementation of [Sourced] deflates its original [Source]. When deserializing a
 * response JSON into [Sourced], this converter therefore needs to store the downloaded
 * JSON as a deflated buffer. When serializing [Sourced] into JSON, the deflated buffer
 * is inflated first, in order not to send any meaningless garbage in the request.
 */
object SourcedConverterFactory : ParameterizedTypeConverterFactory<Sourced<*>>(
        Sourced::class.java,
        { SourcedResponseConverter(it as Converter<ResponseBody, Any?>) },
        { SourcedRequestConverter },
        { SourcedStringConverter(it) },
) {

    /**
     * Converts from [ResponseBody] to [Sourced] by buffering the content as it is
     * being converted.
     */
    private class SourcedResponseConverter<T : Any>(
            private val converter: Converter<ResponseBody, T?>,
    ) : Converter<ResponseBody, Sourced<T?>> {

        /**
         * Only JSON bodies are accepted; a missing content type is let through, any other type
         * fails the require with IllegalArgumentException.
         */
        override fun convert(body: ResponseBody): Sourced<T?> {
            val type = body.contentType()
            require(type == null || type.isJson())

            val buffer = Buffer()
            val deflatedSink = DeflaterSink(buffer, Deflater())
            // Every byte the delegate reads from the body is also written, deflated, into buffer,
            // so the stored copy holds exactly what was parsed.
            val source = MirroredSource(body.source(), deflatedSink).buffer()
            val mirrorRequestBody = ResponseBody.create(body.contentType(), body.contentLength(), source)
            // Closing the mirror body here ends reading before the buffer is used below.
            val result = mirrorRequestBody.use {
                converter.convert(mirrorRequestBody)
            }

            // A null result from the delegate is treated as a failed read rather than wrapped as a
            // null value.
            return Sourced(
                    result ?: throw IOException(),
                    DeflatedBytes.fromSource(buffer),
            )
        }
    }

    /**
     * Converts from [Sourced] to [RequestBody] by streaming the content of the original
     * response as it is being serialized to a string.
     */
    private object SourcedRequestConverter : Converter<Sourced<*>, RequestBody> {

        override fun convert(value: Sourced<*>) = object : RequestBody() {

            // The inflated source is opened once per request body, so writeTo can stream it only a
            // single time.
            private val source = value.deflatedSource.asInflatedSource()

            override fun contentType() = MediaTypes.JSON

            override fun writeTo(sink: BufferedSink) {
                // The source is closed after a successful write; if writeAll throws, it is left
                // open.
                sink.writeAll(source)
                source.closeSilently()
            }
        }
    }

    /**
     * Converts from [Sourced] to [String] by converting its wrapped value with the
     * delegate converter.
     */
    private class SourcedStringConverter<T : Any>(
            private val delegateConverter: Converter<T, String>,
    ) : Converter<Sourced<T>, String> {

        override fun convert(value: Sourced<T>): String {
            // A null string from the delegate is turned into an IOException.
            return delegateConverter.convert(value.value) ?: throw IOException()
        }
    }
}
