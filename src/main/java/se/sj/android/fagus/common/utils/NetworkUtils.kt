/*
 * Wraps a suspend lambda in a NetworkRequest kept across recompositions and rebuilt only when the
 * lambda instance changes.
 */
package se.sj.android.fagus.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun <T> rememberNetworkRequest(request: suspend () -> T): NetworkRequest<T> {
    return remember(request) {
        object : NetworkRequest<T>() {
            override suspend operator fun invoke(): T = request.invoke()
        }
    }
}
