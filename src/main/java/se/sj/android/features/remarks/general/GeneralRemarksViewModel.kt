/*
 * Supplies general remarks from the repository to the shared remarks view model logic, and is
 * built through a no-argument assisted factory.
 */
package se.sj.android.features.remarks.general

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import se.sj.android.features.remarks.BaseRemarksViewModel
import se.sj.android.features.remarks.RemarksRepository
import se.sj.android.sjmg.model.Remark

class GeneralRemarksViewModel @AssistedInject constructor(private val remarksRepository: RemarksRepository) : BaseRemarksViewModel() {
    override suspend fun getRemarks(): List<Remark>? {
        return try {
            remarksRepository.getGeneralRemarks()
        } catch (e: Exception) {
            null
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(): GeneralRemarksViewModel
    }
}
