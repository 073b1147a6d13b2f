/*
 * Exposes the MSALEnvironment held by the currently selected Environment, so it follows the chosen
 * backend.
 */
package se.sj.android.dagger

import dagger.Module
import dagger.Provides

import se.sj.android.api.Environment
import se.sj.android.msal.MSALEnvironment

@Module
object MSALEnvironmentModule {
    @Provides
    fun provideMSALAuthConfig(environment: Environment): MSALEnvironment = environment.msalEnvironment
}
