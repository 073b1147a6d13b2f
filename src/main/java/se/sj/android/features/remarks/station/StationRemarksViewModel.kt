/*
 * Supplies one station's remarks to the shared logic in BaseRemarksViewModel. The repository is
 * injected, and the location code arrives through the assisted Factory at creation.
 */
package se.sj.android.features.remarks.station

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import se.sj.android.features.remarks.BaseRemarksViewModel
import se.sj.android.features.remarks.RemarksRepository
import se.sj.android.sjmg.model.Remark

class StationRemarksViewModel @AssistedInject constructor(
    private val remarksRepository: RemarksRepository,
    @Assisted private val locationCode: String,
) : BaseRemarksViewModel() {

    @AssistedFactory
    interface Factory {

        fun create(locationCode: String): StationRemarksViewModel
    }

    /**
     * Any exception from the repository is caught and returned as null instead of propagating.
     */
    override suspend fun getRemarks(): List<Remark>? = try {
        remarksRepository.getStationRemarks(locationCode)
    } catch (_: Exception) {
        null
    }
}
