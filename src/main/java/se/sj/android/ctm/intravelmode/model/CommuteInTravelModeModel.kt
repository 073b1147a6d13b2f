// Written from CommuteInTravelModeFragment, its one user (the source file is missing): the commute in-travel mode's view model.
package se.sj.android.ctm.intravelmode.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.map
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.extensions.observeOnMain
import se.sj.android.extensions.toLiveData
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.TravelMode
import se.sj.android.repositories.TravelModeRepository

/**
 * The active commute (null while none is active) and whether the commute travel mode is the one
 * shown, so the fragment may colour the window.
 */
class CommuteInTravelModeModel(
    ctmRepository: CTMRepository?,
    travelModeRepository: TravelModeRepository?,
) : ViewModel() {

    val activeCommute: LiveData<CTMDataWrapper?>? = ctmRepository
        ?.observableActiveCTMDataWrapper
        ?.observeOnMain()
        ?.toLiveData()
        ?.map { it.value }

    val canUpdateColorsLiveData: LiveData<Boolean> = (travelModeRepository
        ?.observeTravelModeType()
        ?.map { it === TravelMode.CommuteTravelMode }
        ?: io.reactivex.Observable.just(false))
        .observeOnMain()
        .toLiveData()

    private class Factory(
        private val ctmRepository: CTMRepository?,
        private val travelModeRepository: TravelModeRepository?,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CommuteInTravelModeModel(ctmRepository, travelModeRepository) as T
    }

    companion object {
        fun getFragmentScopedModel(
            fragment: Fragment,
            ctmRepository: CTMRepository? = null,
            travelModeRepository: TravelModeRepository? = null,
        ): CommuteInTravelModeModel = ViewModelProviders
            .of(fragment, Factory(ctmRepository, travelModeRepository))
            .get(CommuteInTravelModeModel::class.java)
    }
}
