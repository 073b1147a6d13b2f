/*
 * Declares a Dagger subcomponent whose builder takes a ConnectionsViewHolder instance, then
 * injects that same holder using bindings from both listed modules.
 */
package se.sj.android.intravelmode.mvp.connections

import dagger.BindsInstance
import dagger.Subcomponent
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModule
import se.sj.android.intravelmode.ui.ConnectionsViewHolder

@Subcomponent(modules = [ConnectionsModule::class, ConnectionsJourneyListModule::class])
interface ConnectionsComponent {
    fun inject(view: ConnectionsViewHolder)

    @Subcomponent.Builder interface Builder {
        fun build(): ConnectionsComponent
        // ConnectionsModule casts this bound instance to ConnectionsView.
        @BindsInstance fun connectionsViewHolder(connectionsViewHolder: ConnectionsViewHolder): Builder
    }
}
