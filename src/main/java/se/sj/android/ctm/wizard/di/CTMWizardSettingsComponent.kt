/*
 * Dagger component with activity scope that injects the CTM settings wizard and editor activities,
 * taking its other bindings from SjComponent.
 */
package se.sj.android.ctm.wizard.di

import android.content.Context

import com.melsanor.apputils.common.dagger.ActivityScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.ctm.wizard.CTMSettingsEditorActivity
import se.sj.android.ctm.wizard.CTMSettingsWizardActivity
import se.sj.android.dagger.SjComponent

@ActivityScope
@Component(dependencies = arrayOf(SjComponent::class))
interface CTMWizardSettingsComponent {

    fun inject(ctmWizardActivity: CTMSettingsWizardActivity)

    fun inject(ctmSettingsActivity: CTMSettingsEditorActivity)

    /**
     * The Context is bound straight into the graph, and SjComponent is the declared dependency;
     * both must be supplied before build().
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun sjComponent(component: SjComponent): Builder

        fun build(): CTMWizardSettingsComponent

    }
}
