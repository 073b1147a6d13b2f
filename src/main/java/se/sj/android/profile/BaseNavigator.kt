/*
 * Base for navigators that publish commands of type T as a shared flow: subclasses call
 * emitCommand and observers collect commands.
 */
package se.sj.android.profile

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class BaseNavigator<T : Any> {

    private val navCoroutineScope = CoroutineScope(Dispatchers.Default) + CoroutineName("navigation_scope")

    /**
     * There is no replay, so commands emitted while nothing is collecting are dropped.
     */
    private val _commands = MutableSharedFlow<T>(extraBufferCapacity = 100)
    val commands: Flow<T> = _commands.asSharedFlow()

    fun clearCommands() {
        _commands.resetReplayCache()
    }

    protected fun emitCommand(command: T) {
        // Each emit runs in its own coroutine, so emitCommand returns immediately.
        navCoroutineScope.launch {
            _commands.emit(command)
        }
    }
}
