package se.sj.android.fagus.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.setValue
import java.time.Instant
import kotlinx.coroutines.ensureActive

/**
 * A state holder for performing server calls and converting their results into a
 * [Result] object.
 */
abstract class NetworkRequest<T> {
    protected abstract suspend operator fun invoke(): T

    /**
     * Used only as a produceState key; a new timestamp restarts the request.
     */
    private var retryTimestamp by mutableStateOf<Instant?>(null)
    val result: MutableState<Result<T>?> = mutableStateOf(null)
    private val _isLoading = mutableStateOf(false)
    val isLoading
        get() = _isLoading.value

    /**
     * Produces the result of the request stored in the [NetworkRequest] as state.
     * The request is executed again when [retry] or [repeat] is called or when [key] changes.
     *
     * @see [rememberNetworkRequest]
     */
    @Stable
    @Composable
    fun produceResultAsState(key: Any? = Unit): State<Result<T>?> = produceState<Result<T>?>(
        initialValue = null,
        key1 = retryTimestamp,
        key2 = key,
    ) {
        // finally clears loading even when the coroutine is cancelled.
        try {
            _isLoading.value = true
            val resultInternal = try {
                Result.success(invoke())
            } catch (e: Exception) {
                // Rethrows cancellation instead of storing it as a failure, so a restarted or
                // disposed request never shows a spurious error.
                coroutineContext.ensureActive()
                Result.failure(e)
            }
            // Kept in the public state as well so callers outside composition can read the latest
            // result.
            result.value = resultInternal
            value = resultInternal
        } finally {
            _isLoading.value = false
        }
    }

    fun retry() {
        retryTimestamp = Instant.now()
    }

    /**
     * Identical to retry; both just bump the key.
     */
    fun repeat() {
        retryTimestamp = Instant.now()
    }
}
