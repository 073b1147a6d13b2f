/*
 * Callbacks the presenter uses to deliver compartment data: loaded properties or a load failure,
 * banners already filtered by departure time, and compartment information.
 */
package se.sj.android.purchase2.compartment

import com.melsanor.apputils.common.mvp.PresenterView

import se.sj.android.api.objects.CompartmentProperties
import se.sj.android.purchase.Traveller
import se.sj.android.informationbanner.CompartmentBanner

interface PickCompartmentView : PresenterView {

    fun onCompartmentPropertiesFailed(throwable: Throwable)

    /**
     * The travellers passed here are the consumers from the screen's parameter.
     */
    fun onCompartmentPropertiesLoaded(compartmentProperties: CompartmentProperties, travellers: List<Traveller>)
    fun setCompartmentBanners(compartmentBanners: List<CompartmentBanner>)
    fun setCompartmentInformations(infos: List<CompartmentInformation>)
}
