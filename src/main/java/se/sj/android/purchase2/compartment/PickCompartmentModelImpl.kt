/*
 * Supplies the picker's data by delegating to the travels API and two repositories. Each result is
 * moved to the Android main thread, so subscribers can update views directly.
 */
package se.sj.android.purchase2.compartment

import com.melsanor.apputils.common.dagger.FragmentScope

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import se.sj.android.api.objects.CompartmentProperties
import se.sj.android.api.services.TravelsApiService
import se.sj.android.informationbanner.CompartmentBanner
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.NightTrainInformationRepository

/**
 * Scoped to the fragment, so one instance is shared within the picker's component.
 */
@FragmentScope
internal class PickCompartmentModelImpl @Inject constructor(
        private val service: TravelsApiService,
        private val bannerRespository: InformationBannerRepository,
        private val nightTrainInformationRepository: NightTrainInformationRepository
) : PickCompartmentModel {

    /**
     * observeOn moves only the delivery of the result; the thread the request runs on is left to
     * the service.
     */
    override fun getCompartmentProperties(compartmentPropertyToken: String): Single<CompartmentProperties> =
            service
                    .getCompartmentProperties(compartmentPropertyToken)
                    .observeOn(AndroidSchedulers.mainThread())

    override fun getCompartmentBanners(): Single<List<CompartmentBanner>> =
        bannerRespository.compartmentBanners.observeOn(AndroidSchedulers.mainThread())

    /**
     * Like the other two methods, results are delivered on the main thread.
     */
    override fun getCompartmentInformations(): Single<List<CompartmentInformation>> =
            nightTrainInformationRepository.getCompartmentInformations().observeOn(AndroidSchedulers.mainThread())
}
