/*
 * Turns a blocking Retrofit Call into a suspend function by running execute() on the IO dispatcher
 * and handing the Response or the exception to the coroutine.
 */
package se.sj.android.extensions

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

object SuspendExecute {
    suspend fun <T> Call<T>.suspendCall(): Response<T> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cancellableContinuation ->
            try {
                val response = this@suspendCall.execute()
                // If the coroutine is cancelled during resumption, the Call is cancelled too.
                cancellableContinuation.resume(response) { this@suspendCall.cancel() }
            } catch (ex: Exception) {
                // Exceptions from execute() reach the caller as thrown exceptions, while HTTP
                // error statuses still arrive as a Response.
                cancellableContinuation.resumeWithException(ex)
            }
        }
    }
}
