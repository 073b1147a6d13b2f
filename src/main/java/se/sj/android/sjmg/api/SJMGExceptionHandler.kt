/*
 * Acts as a Ktor response-exception callback. A ResponseException becomes an SJMGException that
 * carries the parsed error body, while any other throwable passes through untouched.
 */
package se.sj.android.sjmg.api

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.bodyAsText
import javax.inject.Inject
import kotlinx.serialization.json.Json
import se.sj.android.features.yearcard.resplus.SJMGErrorMessage

class SJMGExceptionHandler @Inject constructor(private val json: Json) : suspend (Throwable, HttpRequest) -> Unit {
    override suspend operator fun invoke(cause: Throwable, request: HttpRequest) {
        // Any other throwable returns here, and the original exception stays with the caller.
        cause as? ResponseException ?: return
        val errorMessage = getErrorMessage(cause)
        throw SJMGException(cause, errorMessage)
    }

    /**
     * The body text must be JSON in the SJMGErrorMessage shape.
     */
    private suspend fun getErrorMessage(responseException: ResponseException): SJMGErrorMessage? {
        return try {
            json.decodeFromString(
                SJMGErrorMessage.serializer(),
                responseException.response.bodyAsText()
            )
        } catch (e: Exception) {
            // Any failure reading or parsing the body yields no error message
            null
        }
    }
}
