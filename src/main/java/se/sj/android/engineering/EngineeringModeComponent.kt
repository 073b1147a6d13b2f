package se.sj.android.engineering

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

/**
 * Dagger component of the engineering mode screen, built on top of the app-wide SjComponent with
 * the fragment's context from EngineeringModeModule.
 */
@FragmentScope
@Component(modules = [EngineeringModeModule::class], dependencies = [SjComponent::class])
interface EngineeringModeComponent {
    fun inject(engineeringModeFragment: EngineeringModeFragment)
}
