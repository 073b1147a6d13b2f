/*
 * Turns retry() calls into Unit signals on a rendezvous channel exposed as a flow; each send,
 * including the startup one, suspends in its own coroutine in scope until a collector takes it.
 */
package se.sj.android.purchase.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class RetryChannel(
    private val scope: CoroutineScope
) {
    private val channel: Channel<Unit> = Channel()

    init {
        // Emit an initial signal so the first collection starts right away
        scope.launch {
            channel.send(Unit)
        }
    }

    fun retry() {
        scope.launch {
            channel.send(Unit)
        }
    }

    /**
     * The flow can be collected only once, and ending that collection cancels the channel.
     */
    fun consumeAsFlow(): Flow<Unit> {
        return channel.consumeAsFlow()
    }
}
