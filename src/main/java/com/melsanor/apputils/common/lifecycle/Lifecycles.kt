package com.melsanor.apputils.common.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.Lifecycle.State.CREATED
import androidx.lifecycle.Lifecycle.State.DESTROYED
import androidx.lifecycle.Lifecycle.State.RESUMED
import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.LifecycleOwner
import com.melsanor.apputils.common.coroutines.tryOffer
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

/**
 * A conflated [Flow] of [Lifecycle] [states][Lifecycle.getCurrentState], starting with the
 * current state. The flow completes when the lifecycle is destroyed.
 */
val Lifecycle.states: Flow<State> get() = callbackFlow {
    val observer = object : DefaultLifecycleObserver {
        var emit = false
        override fun onCreate(owner: LifecycleOwner) = emit(CREATED)
        override fun onStart(owner: LifecycleOwner) = emit(STARTED)
        override fun onResume(owner: LifecycleOwner) = emit(RESUMED)
        override fun onPause(owner: LifecycleOwner) = emit(STARTED)
        override fun onStop(owner: LifecycleOwner) = emit(CREATED)
        override fun onDestroy(owner: LifecycleOwner) {
            emit(DESTROYED)
            close()
        }

        private fun emit(state: State) {
            if (emit) this@callbackFlow.tryOffer(state)
        }
    }.also {
        this@callbackFlow.send(currentState)
        addObserver(it)
        it.emit = true
    }
    awaitClose { removeObserver(observer) }
}
    .flowOn(Main.immediate)
    .conflate()

/**
 * A [Flow] of [Lifecycle] [events][Lifecycle.Event]. The flow completes when the lifecycle is
 * destroyed.
 */
val Lifecycle.events: Flow<Event> get() = callbackFlow {
    val observer = object : DefaultLifecycleObserver {
        var emit = false
        override fun onCreate(owner: LifecycleOwner) = emit(ON_CREATE)
        override fun onStart(owner: LifecycleOwner) = emit(ON_START)
        override fun onResume(owner: LifecycleOwner) = emit(ON_RESUME)
        override fun onPause(owner: LifecycleOwner) = emit(ON_PAUSE)
        override fun onStop(owner: LifecycleOwner) = emit(ON_STOP)
        override fun onDestroy(owner: LifecycleOwner) {
            emit(ON_DESTROY)
            close()
        }

        private fun emit(event: Event) {
            if (emit) this@callbackFlow.tryOffer(event)
        }
    }.also {
        addObserver(it)
        it.emit = true
    }
    awaitClose { removeObserver(observer) }
}
    .flowOn(Main.immediate)
