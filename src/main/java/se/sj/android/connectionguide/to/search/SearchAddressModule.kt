/*
 * Dagger bindings for the search screen: the fragment-scoped model and presenter interfaces
 * resolve to their injected implementations, so each fragment shares one instance of each.
 */
package se.sj.android.connectionguide.to.search

import android.content.Context
import android.location.Geocoder
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Module
import dagger.Provides

@Module
internal class SearchAddressModule {

    @Provides
    @FragmentScope
    @JvmName("provideSearchAddressPriceModel\$sj_release")
    internal fun provideSearchAddressPriceModel(model: SearchAddressModelImpl): SearchAddressModel = model

    @Provides
    @FragmentScope
    @JvmName("provideSearchAddressPresenter\$sj_release")
    internal fun provideSearchAddressPresenter(presenter: SearchAddressPresenterImpl): SearchAddressPresenter =
        presenter

    /**
     * Unscoped, so each injection site gets a new Geocoder built from the Context.
     */
    @Provides
    fun provideGeoCoder(context: Context) = Geocoder(context)
}
