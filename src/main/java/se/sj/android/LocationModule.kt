/*
 * Supplies location access to the singleton component: a fused location client built from the
 * application context, and a LocationProvider that wraps that client.
 */
package se.sj.android

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import se.sj.android.util.DefaultLocationProvider
import se.sj.android.util.LocationProvider

/**
 * Provides the device location: the fused location provider of Play services and the app's
 * [LocationProvider] built on it.
 */
@Module
@InstallIn(SingletonComponent::class)
object LocationModule {

    /**
     * The method has no scope annotation, so each injection asks LocationServices for a client
     * again.
     */
    @Provides
    fun providesFusedLocationProviderClient(@ApplicationContext context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * The client comes from the method above. This binding is also unscoped, so each injection
     * gets a new provider.
     */
    @Provides
    fun providesLocationTracker(
        fusedLocationProviderClient: FusedLocationProviderClient,
        @ApplicationContext context: Context,
    ): LocationProvider = DefaultLocationProvider(fusedLocationProviderClient, context)
}
