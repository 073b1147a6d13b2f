/*
 * Presents the compartment-picking screen: on each start it fetches compartment properties,
 * compartment banners and compartment information from the model, but only the parts it does not
 * already hold. Each result goes to the view, and banners are first filtered by the departure time
 * from the parameter. The three cached values are saved and restored through the parcelable State,
 * so a restored presenter skips fetches for data it already has.
 */
package se.sj.android.purchase2.compartment

import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.CompartmentProperties
import se.sj.android.informationbanner.CompartmentBanner

class PickCompartmentPresenterImpl @Inject constructor(
        model: PickCompartmentModel,
        private val parameter: PickCompartmentParameter
) : BaseStatePresenter<PickCompartmentView, PickCompartmentModel, PickCompartmentPresenterImpl.State>
(model), PickCompartmentPresenter {

    /**
     * A null value in these three fields means "not loaded yet", and onStart fetches it again.
     */
    private var compartmentProperties: CompartmentProperties? = null
    private var compartmentBanners: List<CompartmentBanner>? = null
    private var compartmentInfos: List<CompartmentInformation>? = null


    /**
     * Snapshots the three cached values. Any value still null is stored as null and will be
     * fetched again after restore.
     */
    override fun onCreateState(): State {
        return State(compartmentProperties, compartmentBanners, compartmentInfos)
    }

    /**
     * A null state sets every field to null, so onStart reloads everything.
     */
    override fun onRestoreState(state: State?) {
        compartmentProperties = state?.compartmentProperties
        compartmentBanners = state?.compartmentBanners
        compartmentInfos = state?.compartmentInfos
    }

    override fun onStart() {
        super.onStart()

        if (compartmentProperties == null) {
            // The `!!` throws a NullPointerException if the compartment has no property token.
            // Travellers passed to the view come from parameter.consumers.
            model.getCompartmentProperties(parameter.prices.transport.compartment.compartmentPropertyToken!!)
                    .subscribe({
                        view.onCompartmentPropertiesLoaded(it, parameter.consumers)
                    }, { view.onCompartmentPropertiesFailed(it) })
                    .disposeWith(onStopDisposer)
        }

        if (compartmentBanners == null) {
            model.getCompartmentBanners()
                    .subscribe({ banners ->
                        // Only banners whose validity period covers the departure time are shown
                        val displayedBanners = mutableListOf<CompartmentBanner>()
                        // Converts the departure time through its string form. That form must be
                        // one LocalDateTime.parse accepts, or a DateTimeParseException is thrown
                        // inside the subscriber.
                        val departureTime = java.time.LocalDateTime.parse(parameter.departureTime.toString())
                        banners.forEach { banner ->
                            val startsBefore = banner.from?.isBefore(departureTime) ?: true
                            val endsAfter = banner.to?.isAfter(departureTime) ?: true
                            if (startsBefore && endsAfter) {
                                displayedBanners.add(banner)
                            }
                        }
                        view.setCompartmentBanners(displayedBanners)
                        // The filtered list is cached, so restored state is never filtered again.
                        compartmentBanners = displayedBanners
                    }, ErrorUtils::onRxError)
                    .disposeWith(onStopDisposer)
        }

        if (compartmentInfos == null) {
            model.getCompartmentInformations().subscribe({
                compartmentInfos = it
                view.setCompartmentInformations(it)
            }, ErrorUtils::onRxError)
                    .disposeWith(onStopDisposer)


        }
    }


    /**
     * Holds the presenter's cached data in parcelable form; each null entry is fetched again on
     * the next start.
     */
    @Parcelize
    data class State(
            val compartmentProperties: CompartmentProperties?,
            val compartmentBanners: List<CompartmentBanner>?,
            val compartmentInfos: List<CompartmentInformation>?) : Parcelable

}
