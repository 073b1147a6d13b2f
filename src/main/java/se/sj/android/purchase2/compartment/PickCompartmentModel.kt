/*
 * Declares the data the compartment presenter loads: properties by token, compartment banners and
 * compartment informations, each as a single-result Rx stream.
 */
package se.sj.android.purchase2.compartment

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Single

import se.sj.android.api.objects.CompartmentProperties
import se.sj.android.informationbanner.CompartmentBanner

interface PickCompartmentModel : PresenterModel {
    fun getCompartmentProperties(compartmentPropertyToken: String): Single<CompartmentProperties>

    fun getCompartmentBanners(): Single<List<CompartmentBanner>>

    fun getCompartmentInformations(): Single<List<CompartmentInformation>>
}
