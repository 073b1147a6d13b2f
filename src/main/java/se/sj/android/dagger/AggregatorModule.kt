/*
 * Collects the app's core Dagger modules into one module, so that a component can include all of
 * them in one place.
 */
package se.sj.android.dagger

import dagger.Module

import se.sj.android.persistence.PersistenceModule
import se.sj.android.repositories.RepositoriesModule

@Module(includes = [
    AndroidModule::class,
    AppModule::class,
    NetModule::class,
    RepositoriesModule::class,
    ApiModule::class,
    PersistenceModule::class
])
interface AggregatorModule
