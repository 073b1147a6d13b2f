/*
 * Defines the Dagger component for the Help feature scope, combining HelpModule with the bindings
 * that SjComponent exposes.
 */
package se.sj.android.app

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.features.help.FeatureHelpScope
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.HelpModule

@FeatureHelpScope
@Component(
    modules = [HelpModule::class],
    dependencies = [SjComponent::class],
)
interface FeatureHelpComponent : HelpComponent {

    /**
     * build() needs both a Context and the SjComponent, and SjApp supplies the application itself
     * as the Context.
     */
    @Component.Builder
    interface Builder {
        /**
         * The bound Context becomes injectable anywhere in this component's graph.
         */
        @BindsInstance
        fun context(context: Context): Builder
        fun sjComponent(sjComponent: SjComponent): Builder
        fun build(): FeatureHelpComponent
    }
}
