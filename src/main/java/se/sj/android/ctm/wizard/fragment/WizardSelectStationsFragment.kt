/*
 * A wizard step lets the user choose a "from" and a "to" station, stored in a settings model
 * obtained through the hosting activity. A tap on either end of the selector view opens a station
 * picker for a result. A request code records which end is being picked, and the returned station
 * is written into the model. Observers on the model's station values then push the station names
 * back into the view. Validation reads the model's verdict on the selection and marks each end of
 * the selector as valid or invalid.
 */
package se.sj.android.ctm.wizard.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melsanor.apputils.appcompat.ui.findView

import se.sj.android.R
import se.sj.android.api.objects.Station
import se.sj.android.ctm.wizard.base.AbstractWizardFragment
import se.sj.android.ctm.wizard.model.CTMSettingsModel
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.ui.compounds.StationSelectorCompoundView
import se.sj.android.ui.compounds.StationType

class WizardSelectStationsFragment : AbstractWizardFragment(), StationSelectorCompoundView.OnStationClickedListener {

    private val selectStationCompoundView: StationSelectorCompoundView by findView(R.id.stationSelector)

    /**
     * Assigned in onCreate, so view setup, clicks and results all run after it exists; reading it
     * earlier throws.
     */
    private lateinit var model: CTMSettingsModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed on the hosting activity rather than this fragment, and requireActivity throws if
        // the fragment is not attached.
        model = CTMSettingsModel.getModelByActivityScope(requireActivity(), null)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wizard_select_stations, container, false)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectStationCompoundView.setOnStationClickedListener(this)
        selectStationCompoundView.setConsumerCategory(model.consumerCategory)

        // Tied to viewLifecycleOwner, so a recreated view registers fresh observers instead of
        // stacking them; a null station clears the name shown.
        model.fromStation.observe(viewLifecycleOwner) { station ->
            selectStationCompoundView.setFromStation(station?.name())
        }
        model.toStation.observe(viewLifecycleOwner) { station ->
            selectStationCompoundView.setToStation(station?.name())
        }
    }

    override
    fun onStationClicked(type: StationType) {
        // With no context, such as when detached, the tap is ignored.
        context?.let { context ->
            val intent = when (type) {
                // The two intents differ only in their hint text and the boolean flag, which is
                // true for the "from" end and false for the "to" end.
                StationType.FROM -> PickStationActivity.createPurchasePickerIntent(
                        context,
                        R.string.wizard_from_station_hint,
                        null,
                        model.validStationsList.value,
                        true,
                        PurchaseTheme.SJ)
                StationType.TO -> PickStationActivity.createPurchasePickerIntent(
                        context,
                        R.string.wizard_to_station_hint,
                        null,
                        model.validStationsList.value,
                        false,
                        PurchaseTheme.SJ)
            }
            // Only TO maps to code 2, and every other type maps to 1; tapping the "to" end sends
            // 2, which onActivityResult routes to setToStation.
            startActivityForResult(intent, if (type === StationType.TO) REQUEST_CODE_PICK_TO_STATION else REQUEST_CODE_PICK_FROM_STATION)
        }
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is never checked, so a station is read whenever data is non-null.
        if (requestCode == REQUEST_CODE_PICK_FROM_STATION) {
            if (data != null) {
                // The !! throws if the result carries no station under this key.
                val station = data.getParcelableExtra<Station>("se.sj.android.intent.extra.STATION")!!
                model.setFromStation(station)
            }
        } else if (requestCode == REQUEST_CODE_PICK_TO_STATION) {
            if (data != null) {
                val station = data.getParcelableExtra<Station>("se.sj.android.intent.extra.STATION")!!
                model.setToStation(station)
            }
        } else {
            // Other request codes are passed to the superclass.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override
    fun onResume() {
        super.onResume()
        // Set on every resume, so coming back from the picker restores this step's title.
        setHeader(R.string.wizard_select_stations_title)
    }

    override
    /**
     * Besides returning the verdict, this sets the error state of both ends; both-null and equal
     * stations mark both ends, and only VALID returns true.
     */
    fun isContentValid(): Boolean {
        val isStationSelectionValid: CTMSettingsModel.StationSelectionValidity = model.isStationSelectionValid()
        when(isStationSelectionValid) {
            CTMSettingsModel.StationSelectionValidity.INVALID_FROM_NULL -> {
                selectStationCompoundView.setFromStationValid(false)
                selectStationCompoundView.setToStationValid(true)
            }
            CTMSettingsModel.StationSelectionValidity.INVALID_TO_NULL -> {
                selectStationCompoundView.setFromStationValid(true)
                selectStationCompoundView.setToStationValid(false)
            }
            CTMSettingsModel.StationSelectionValidity.INVALID_FROM_EQUALS_TO -> {
                selectStationCompoundView.setFromStationValid(false)
                selectStationCompoundView.setToStationValid(false)
            }
            CTMSettingsModel.StationSelectionValidity.INVALID_BOTH_NULL -> {
                selectStationCompoundView.setFromStationValid(false)
                selectStationCompoundView.setToStationValid(false)
            }
            CTMSettingsModel.StationSelectionValidity.VALID -> {
                selectStationCompoundView.setFromStationValid(true)
                selectStationCompoundView.setToStationValid(true)
            }
        }
        return isStationSelectionValid == CTMSettingsModel.StationSelectionValidity.VALID
    }

    companion object {

        const val REQUEST_CODE_PICK_FROM_STATION = 1
        const val REQUEST_CODE_PICK_TO_STATION = 2

        @JvmStatic
        fun newInstance(): WizardSelectStationsFragment {
            return WizardSelectStationsFragment()
        }
    }
}
