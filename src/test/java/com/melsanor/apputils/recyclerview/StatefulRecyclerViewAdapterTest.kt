/*
 * One Robolectric test of StatefulRecyclerViewAdapter. A minimal adapter counts its onStateChanged
 * calls, and assigning again the state instance it was built with must leave that state attached
 * and cause no call.
 */
package com.melsanor.apputils.recyclerview

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Assigning the state that the adapter already observes changes nothing. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class StatefulRecyclerViewAdapterTest {
    private class ListState : AdapterState() {
        /**
         * A fixed count of two gives the adapter items without any data behind them.
         */
        override val adapterCount: Int = 2
    }

    private class ListAdapter(state: ListState) :
        StatefulRecyclerViewAdapter<ListState, RecyclerView.ViewHolder>(RuntimeEnvironment.getApplication(), state) {
        /**
         * Counts onStateChanged calls, so the test can check that none happened.
         */
        var stateChanges = 0

        override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        /**
         * Binding does nothing, because the test never binds a holder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        override fun onStateChanged() {
            stateChanges++
        }
    }

    @Test
    fun assigningTheCurrentStateDoesNothing() {
        val state = ListState()
        val adapter = ListAdapter(state)

        adapter.state = state

        assertSame(state, adapter.state)
        // The state is still attached after the same instance is assigned again.
        assertTrue(state.isAttached)
        assertEquals(0, adapter.stateChanges)
    }
}
