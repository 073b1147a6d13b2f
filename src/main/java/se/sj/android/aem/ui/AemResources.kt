/*
 * Loads the booking and travel-pass resource sets from the repository once, each as a StateFlow
 * that starts eagerly in the activity scope and holds null until its load succeeds.
 */
package se.sj.android.aem.ui

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import se.sj.android.aem.repository.AemRepository
import se.sj.android.aem.repository.model.BookingResources
import se.sj.android.aem.repository.model.TravelPassResources
import se.sj.android.fagus.common.di.ActivityCoroutineScope

class AemResources @Inject constructor(
	private val repository: AemRepository,
	@ActivityCoroutineScope private val externalScope: CoroutineScope,
) {

	/**
	 * The catch swallows any exception from the repository or from localization, so on failure
	 * this flow keeps its initial null for as long as the scope lives.
	 */
	val bookingResources: StateFlow<BookingResources?> =
		flow {
			emit(repository.getBookingResources().localizedResources())
		}.catch { }.stateIn(externalScope, SharingStarted.Eagerly, null)

	val travelPassResources: StateFlow<TravelPassResources?> =
		flow {
			emit(repository.getTravelPassResources().localizedResources())
		}.catch { }.stateIn(externalScope, SharingStarted.Eagerly, null)
}
