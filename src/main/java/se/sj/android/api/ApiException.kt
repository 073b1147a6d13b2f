/*
 * Wraps a failed HTTP response as an IOException whose message holds the code, message, method and
 * URL. It also keeps the body text and a list of API errors, which it exposes as an Iterable. The
 * public constructors read and close the response body, then delegate down the chain. Callers
 * query specific error codes or get a PresentableError chosen from the errors. The Response-based
 * constructors always pass an empty error list.
 */
package se.sj.android.api

import com.melsanor.apputils.common.io.closeSilently
import com.squareup.moshi.Moshi

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import se.sj.android.PresentableError
import se.sj.android.api.objects.ApiError

import timber.log.Timber

public class ApiException(
    val method: String,
    val code: Int,
    val responseMessage: String,
    val url: HttpUrl,
    val body: String?,
    val errors: List<ApiError>
) : IOException("$code ($responseMessage) - $method $url"), PresentableException, Iterable<ApiError> {

    val responseCode: Int = code
    val firstError: ApiError? = errors.firstOrNull()
    val hasErrors: Boolean = !errors.isEmpty()
    /**
     * False as soon as any error's code is a key of SJ_API_ERRORS. Those known errors are left out
     * of logging.
     */
    private val loggable: Boolean by lazy { errors.none { ErrorConstants.SJ_API_ERRORS.containsKey(it.code) } }
    /**
     * True if exception comes from a request attempting to use Bankid.
     */
    val isBankIdException: Boolean

    init {
        // Only the first error's origin decides this. An empty list gives false.
        isBankIdException = firstError?.origin == "b"
    }

    override fun isLoggable() = loggable

    private constructor(moshi: Moshi, response: Response, contentType: MediaType?, body: String?) :
        this(response.request.method, response.code, response.message, response.request.url, body, emptyList())

    /**
     * The body is consumed into a String and closed in finally, even when reading fails. On
     * failure it becomes null.
     */
    @JvmOverloads
    public constructor(moshi: Moshi, response: Response, body: ResponseBody? = response.body) : this(moshi, response, body?.contentType(), body?.let {
        try {
            it.string()
        } catch (e: Exception) {
            Timber.e("Failed to read body")
            null
        } finally {
            it.closeSilently()
        }
    })

    public constructor(moshi: Moshi, response: retrofit2.Response<*>) : this(moshi, response.raw(), response.errorBody())

    /**
     * For callers that hold no Moshi; the errors are not parsed from the body either way.
     */
    public constructor(response: retrofit2.Response<*>) : this(Moshi.Builder().build(), response)

    fun hasErrorCode(errorCode: String): Boolean = getErrorCode(errors, errorCode) != null

    fun hasErrorCode(errorCode: String, field: String): Boolean = errors.any { it.code == errorCode && it.field == field }

    private fun getErrorCode(errors: List<ApiError>, errorCode: String) = errors.find { it.code == errorCode }

    override val presentableError: PresentableError
        get() {
            // Known codes win first, in list order. The mapped entry's value must be non-null, or
            // !! throws.
            val presentableError = errors.asSequence()
                .map { it.code }
                .mapNotNull { ErrorConstants.SJ_API_ERRORS[it]?.let { error -> error.value!! } }
                .firstOrNull()

            if (presentableError != null) {
                return presentableError
            }

            // Fallback order after that: the first error with a non-empty reason, then the first
            // with a non-empty code, then UnknownPresentableError. For example, [code "X" unmapped
            // without reason, reason "r"] picks the second error.
            val errorWIthReason = errors.firstOrNull { it.reason.isNullOrEmpty().not() }
            if (errorWIthReason == null) {
                val errorWithCode = errors.firstOrNull { it.code.isNullOrEmpty().not() } ?: return UnknownPresentableError
                return PresentableApiError(errorWithCode)
            }

            return PresentableApiError(errorWIthReason)
        }

    companion object {
        const val HTTP_NOT_FOUND = 404
        const val HTTP_NOT_MODIFIED = 304
        const val HTTP_INTERNAL_SERVER_ERROR = 500
    }

    override fun iterator(): Iterator<ApiError> {
        return errors.iterator()
    }
}
