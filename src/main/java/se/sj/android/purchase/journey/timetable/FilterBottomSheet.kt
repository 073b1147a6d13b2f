/*
 * A bottom sheet that edits a timetable filter and hands the result to its parent fragment when it
 * is hidden. The starting filter, mode and departure station arrive as a parcelled Parameter in
 * the arguments. The via station lives in a BehaviorSubject. It is seeded in onCreate, changed by
 * the clear button and the station picker result, and combined with travelData.stations in onStart
 * to drive the via row. onHide reads every switch plus the subject and builds a new
 * TimetableFilter for Listener.onFilterUpdated.
 */
package se.sj.android.purchase.journey.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional
import com.google.android.material.elevation.ElevationOverlayProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Station
import se.sj.android.extensions.requireValue
import se.sj.android.sjComponent
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase2.timetable.TimetableFilter
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.ui.BottomSheetFragment

class FilterBottomSheet : BottomSheetFragment() {

  companion object {
    private const val ARG_PARAMETER = "parameter"
    private const val REQUEST_PICK_VIA_STATION = 1
    private const val STATE_VIA_STATION_ID = "via_station_id"

    @JvmStatic
    fun newInstance(parameter: Parameter): FilterBottomSheet {
      // Use this factory rather than the constructor, because onCreate force-unwraps the
      // ARG_PARAMETER argument and throws if it is absent.
      return FilterBottomSheet().apply {
        arguments = Bundle(1).apply {
          putParcelable(ARG_PARAMETER, parameter)
        }
      }
    }
  }

  @Inject lateinit var travelData: TravelData

  private lateinit var listener: Listener
  private val onlySj by findView<SwitchCompat>(R.id.only_sj)
  private val viaStation by findView<ViewGroup>(R.id.via_station)
  private val viaStationName by findView<TextView>(R.id.via_station_name)
  private val viaStationEmpty by findView<TextView>(R.id.via_station_empty)
  private val viaStationClear by findView<View>(R.id.action_clear_via_station)
  private val buses by findView<SwitchCompat>(R.id.buses)
  private val onlyDirectJourneys by findView<SwitchCompat>(R.id.only_direct_journeys)
  private val expressBuses by findView<SwitchCompat>(R.id.express_buses)
  private val highSpeedTrains by findView<SwitchCompat>(R.id.high_speed_trains)
  private val root by findView<ViewGroup>(R.id.root)

  /**
   * Set by any switch change or a tap on the via row, but not by the clear button. The switches
   * are given their initial values in onViewCreated before their listeners are attached, so
   * loading the filter does not set it.
   */
  private var oneFilterWasClickedAtLeastOnce = false

  /**
   * Holds the latest via station id, or Empty when none is chosen. Both onStart's subscription and
   * onHide read it, so it must be seeded in onCreate before either runs.
   */
  private val viaStationId = BehaviorSubject.create<Optional<String>>()

  private lateinit var parameter: Parameter

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host must be a parent fragment implementing Listener. A missing or different parent
    // makes this cast throw when the sheet attaches.
    listener = parentFragment as Listener

    DaggerFilterBottomSheetComponent.builder()
      .sjComponent(context.sjComponent)
      .build()
      .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    parameter = requireArguments().getParcelable(ARG_PARAMETER)!!
    // After a restore the saved id wins over the one in the arguments, so a via station picked or
    // cleared before recreation is kept. A null id becomes Optional.Empty.
    viaStationId.onNext(
      (if (savedInstanceState == null) parameter.filter.viaStationId
      else savedInstanceState.getString(STATE_VIA_STATION_ID))
        .toOptional()
    )
  }

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
    val view = inflater.inflate(
      R.layout.bottomsheet_purchase_timetable_filter,
      container,
      false
    )
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val elevationOverlayProvider = ElevationOverlayProvider(requireContext())
    // Tints the surface colour as for 16dp of elevation when the theme has elevation overlays
    // enabled; otherwise the plain surface colour is used.
    root.setBackgroundColor(
      elevationOverlayProvider.compositeOverlayWithThemeSurfaceColorIfNeeded(
        requireContext().resources.dp2px(16f)
      )
    )

    // Buses and high-speed trains are stored as hide flags, so the switches show their negation.
    // onHide negates them back.
    buses.isChecked = !parameter.filter.hideBuses
    highSpeedTrains.isChecked = !parameter.filter.hideHighSpeedTrains
    onlySj.isChecked = parameter.filter.showOnlySJTrains
    expressBuses.isChecked = parameter.filter.showExpressBuses
    onlyDirectJourneys.isChecked = parameter.filter.showOnlyDirectJourneys

    viaStationClear.setOnClickListener { viaStationId.onNext(Optional.Empty) }
    viaStation.setOnClickListener {
      oneFilterWasClickedAtLeastOnce = true

      // The picker is themed by mode: MOVINGO gets PurchaseTheme.MOVINGO, while REGULAR and
      // REBOOKING get PurchaseTheme.SJ.
      startActivityForResult(
        PickStationActivity.createPurchasePickerIntent(
          requireContext(),
          R.string.purchase_pickViaLocationHint_label,
          parameter.fromStationId,
          null,
          false,
          if (parameter.mode == Mode.MOVINGO) PurchaseTheme.MOVINGO else PurchaseTheme.SJ
        ),
        REQUEST_PICK_VIA_STATION
      )
    }

    buses.setOnCheckedChangeListener { _, _ -> oneFilterWasClickedAtLeastOnce = true }

    highSpeedTrains.setOnCheckedChangeListener { _, _ -> oneFilterWasClickedAtLeastOnce = true }

    expressBuses.setOnCheckedChangeListener { _, _ -> oneFilterWasClickedAtLeastOnce = true }

    // Only these two switches affect the express-bus switch's visibility, so only they re-run
    // updateExpressBusesSwitch.
    when (parameter.mode) {
      Mode.MOVINGO, Mode.REGULAR -> {
        onlyDirectJourneys.setOnCheckedChangeListener { _, _ ->

          oneFilterWasClickedAtLeastOnce = true

          TransitionManager.beginDelayedTransition(view as ViewGroup)
          updateExpressBusesSwitch()
        }

        onlySj.setOnCheckedChangeListener { _, _ ->

          oneFilterWasClickedAtLeastOnce = true

          TransitionManager.beginDelayedTransition(view as ViewGroup)
          updateExpressBusesSwitch()
        }
      }

      // Rebooking hides three switches and attaches no listener to onlySj or onlyDirectJourneys.
      // updateExpressBusesSwitch also keeps expressBuses hidden for this mode.
      Mode.REBOOKING -> {
        buses.visibility = View.GONE
        expressBuses.visibility = View.GONE
        onlySj.visibility = View.GONE
      }
    }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // Runs after the switches have restored their checked state, so express-bus visibility matches
    // the restored onlySj and onlyDirectJourneys values.
    updateExpressBusesSwitch()
  }

  override fun onStart() {
    super.onStart()
    // The subscription is handed to addDisposable and re-created on each start. combineLatest
    // emits only once the station list and the via id have both produced a value.
    addDisposable(
      Observable.combineLatest(
        travelData.stations,
        viaStationId
      ) { stations, viaStationId -> FilterBottomSheetOnStartClosure(stations, viaStationId) }
        .subscribe(
          { viaStationId ->
            if (viaStation.isLaidOut) {
              // Skipped before the first layout, so the initial binding appears without animation.
              TransitionManager.beginDelayedTransition(viaStation)
            }

            if (viaStationId is Optional.Present) {
              viaStationName.text = viaStationId.value!!.name()
              viaStationName.isVisible = true
              viaStationEmpty.isVisible = false
              viaStationClear.isVisible = true
              // The content description joins the label with either the station name or the
              // empty-state text, so the row reads as one item in both states.
              viaStation.contentDescription =
                getString(R.string.purchase_filter_via_station) +
                " " +
                viaStationName.text
            } else {
              viaStationName.isVisible = false
              viaStationEmpty.isVisible = true
              viaStationClear.isVisible = false
              viaStation.contentDescription =
                getString(R.string.purchase_filter_via_station) +
                " " +
                viaStationEmpty.text
            }
          },
          { viaStationLoadError -> FilterBottomSheetOnStartClosure3(viaStationLoadError) }
        )
    )
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves null when no via station is set, which onCreate turns back into Empty.
    outState.putString(STATE_VIA_STATION_ID, viaStationId.value?.value)
  }

  private fun updateExpressBusesSwitch() {
    if ((view as ViewGroup).isLaidOut) {
      TransitionManager.beginDelayedTransition(view as ViewGroup)
    }
    // Example: with onlySj on, or in REBOOKING mode, the express-bus switch is hidden whatever its
    // checked state.
    expressBuses.isVisible =
      parameter.mode != Mode.REBOOKING && !onlySj.isChecked && !onlyDirectJourneys.isChecked
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled picks and other request codes leave the via station unchanged.
    if (requestCode == REQUEST_PICK_VIA_STATION && resultCode == Activity.RESULT_OK) {
      // A result without a station, or a station without an API id, becomes Empty and clears the
      // via station.
      viaStationId.onNext(
        data!!.getParcelableExtra<Station?>("se.sj.android.intent.extra.STATION")?.sjApiId()
          .toOptional()
      )
    }
  }

  override fun onHide() {
    super.onHide()

    listener.onFilterUpdated(
      TimetableFilter(
        onlySj.isChecked,
        onlyDirectJourneys.isChecked,
        !highSpeedTrains.isChecked,
        !buses.isChecked,
        expressBuses.isChecked && expressBuses.isVisible,
        viaStationId.requireValue().value,
        filterClickedAtLeastOnce = oneFilterWasClickedAtLeastOnce
      )
    )
  }

  enum class Mode { REGULAR, MOVINGO, REBOOKING }

  data class Parameter(
    val filter: TimetableFilter,
    val mode: Mode,
    val fromStationId: String,
    val toStationId: String
  ) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // createFromParcel must read the fields back in this same order: filter, mode name, from id,
      // then to id.
      filter.writeToParcel(dest, flags)
      dest.writeString(mode.name)
      dest.writeString(fromStationId)
      dest.writeString(toStationId)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Parameter> {
        override fun createFromParcel(parcel: Parcel) = Parameter(
          TimetableFilter.CREATOR.createFromParcel(parcel),
          Mode.valueOf(parcel.readString()!!),
          parcel.readString()!!,
          parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Parameter?> = arrayOfNulls(size)
      }
    }
  }

  interface Listener {
    fun onFilterUpdated(filter: TimetableFilter)
  }
}
