/*
 * Builds OkHttp error responses to a PUT request with a chosen status, body and any number of
 * errorCode headers, and wraps each in SJMGApiException. One test checks what the exception reads
 * from a JSON body and from a non-JSON one, and how ErrorUtils presents each. The other checks the
 * retirement test over combinations of headers and body.
 */
package se.sj.android.api

import android.content.ContextWrapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.R

/**
 * An error response of the traffic API, as SJMGApiException reads it: the API's status and message
 * from the body, and the response check that tells a retired app version (an errorCode header of 1)
 * from other errors.
 */
class SJMGApiExceptionTest {
    /**
     * Each errorCode value is added as its own header, so several values give repeated headers of
     * the same name.
     */
    private fun error(code: Int, body: String, vararg errorCodes: String): SJMGApiException {
        val response = Response.Builder()
            .request(Request.Builder().url("https://sjmg.test/v4/devices/d1").put("{}".toRequestBody()).build())
            .protocol(okhttp3.Protocol.HTTP_1_1)
            .code(code).message("Error")
            .apply { errorCodes.forEach { addHeader("errorCode", it) } }
            .body(body.toResponseBody("application/json".toMediaType()))
            .build()
        // body!! cannot fail, since the builder always sets a body above.
        return SJMGApiException(response, response.body!!)
    }

    @Test
    fun errorBodyIsReadIntoTheException() {
        val noRelation = error(404, """{"apiMessage":"No relation","apiStatusCode":40421,"httpStatusCode":404,"technicalInformation":"t"}""")
        assertEquals("PUT", noRelation.method)
        assertEquals(404, noRelation.code)
        assertEquals("No relation", noRelation.apiMessage)
        assertEquals(40421, noRelation.apiStatusCode)
        assertEquals(404, noRelation.httpStatusCode)
        assertEquals("t", noRelation.techincalInformation)
        // The expected error holds two string resource ids compared by equality, so no text has to
        // be resolved from this context.
        val context = ContextWrapper(null)
        assertEquals(
            ResourcePresentableError(R.string.general_generic_error_label, R.string.traffic_noStationRelation_error_text),
            ErrorUtils.getPresentableError(context, noRelation),
        )

        // An HTML body is not JSON: the API fields keep -1 and null, and the presentable error
        // falls back to UnknownPresentableError.
        val html = error(502, "<html>Bad gateway</html>")
        assertEquals(-1, html.apiStatusCode)
        assertNull(html.apiMessage)
        assertSame(UnknownPresentableError, ErrorUtils.getPresentableError(context, html))
    }

    @Test
    fun retiredAppVersionIsToldFromOtherErrors() {
        // A header value of 1 counts wherever it appears among repeated headers; a 2 alone does
        // not, and neither does an apiStatusCode of 1 in the body.
        assertTrue(ErrorUtils.isRetirement(error(400, "", "1")))
        assertTrue(ErrorUtils.isRetirement(error(400, "", "2", "1")))
        assertFalse(ErrorUtils.isRetirement(error(400, "", "2")))
        assertFalse(ErrorUtils.isRetirement(error(400, """{"apiStatusCode":1}""")))
    }
}
