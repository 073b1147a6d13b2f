/*
 * When the fragment's overview already holds CTM data, this packs the data, the multiride consumer
 * category and the valid locations into a settings parameter, then starts the settings editor
 * activity for a result with request code 1001.
 */
package se.sj.android.ctm.intravelmode

import se.sj.android.ctm.wizard.CTMSettingsEditorActivity
import se.sj.android.ctm.wizard.model.CTMSettingsModel

internal class CommuteInTravelModeFragmentOverflowItemsClosure2x1(
    private val fragment: CommuteInTravelModeFragment
) : () -> Unit {

    @Suppress("DEPRECATION")
    override fun invoke() {
        val ctmData = fragment.commuteOverView.ctmDataWrapper.value
        // With no data loaded yet, the call does nothing.
        if (ctmData != null) {
            val parameter = CTMSettingsModel.Parameter(
                ctmData.ctmData,
                ctmData.multiride?.consumerCategory,
                ctmData.validlocations.toSet()
            )
            val context = fragment.requireContext()
            fragment.startActivityForResult(
                CTMSettingsEditorActivity.createIntent(context, parameter),
                1001
            )
        }
    }
}
