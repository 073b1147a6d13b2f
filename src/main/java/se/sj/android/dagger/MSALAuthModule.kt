/*
 * Exposes the FagusEnvironment held by the currently selected Environment, so it follows the
 * chosen backend.
 */
package se.sj.android.dagger

import dagger.Module
import dagger.Provides

import se.sj.android.api.Environment
import se.sj.android.fagus.network.FagusEnvironment

@Module
object MSALAuthModule {

    @Provides
    fun provideFagusConfig(environment: Environment): FagusEnvironment = environment.fagusEnvironment
}
