/*
 * Dagger component for the Firebase engineering screen, scoped to an activity. It takes its
 * bindings from SjComponent plus a Context bound through the builder, and field-injects
 * FirebaseEngineeringModeViewModel.
 */
package se.sj.android.features.engineering.firebase

import android.content.Context

import com.melsanor.apputils.common.dagger.ActivityScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent

@ActivityScope
@Component(dependencies = [SjComponent::class])
internal interface FirebaseEngineeringModeComponent {

    fun inject(firebaseEngineeringModeViewModel: FirebaseEngineeringModeViewModel)

    @Component.Builder
    interface Builder {

        // @BindsInstance makes the Context that is passed in injectable inside this component's
        // graph.
        @BindsInstance
        fun context(context: Context): Builder

        fun sjComponent(sjComponent: SjComponent): Builder

        fun build(): FirebaseEngineeringModeComponent
    }
}
