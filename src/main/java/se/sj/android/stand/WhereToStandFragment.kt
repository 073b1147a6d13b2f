package se.sj.android.stand

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melsanor.apputils.common.ui.dp2px
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.TravelData
import se.sj.android.api.objects.WsisData
import se.sj.android.repositories.SurveyRepository
import se.sj.android.seatmap.BookableCarriage
import se.sj.android.ui.BaseFragment
import se.sj.android.extensions.viewBinding
import se.sj.android.util.NewFragmentScopedLocationManager
import timber.log.Timber

/**
 * Shows the train along the platform with the passenger's carriage and the door closest to the
 * seat, the closest stand sign and, once location is allowed, where the user stands along the
 * train.
 */
class WhereToStandFragment : BaseFragment() {

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var travelData: TravelData

    @Inject
    lateinit var locationManager: NewFragmentScopedLocationManager

    private val binding by viewBinding(WhereToStandFragmentBindingClosure2)

    private val info: WhereToStandInfo.Success by lazy {
        requireArguments().getParcelable<WhereToStandInfo.Success>(ARG_INFO)!!
    }

    private val carriageViews = mutableListOf<View>()
    private var reversedCarriages = BooleanArray(0)

    override fun getAnalyticsViewName(): String = VIEW_NAME

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerWhereToStandComponent.builder()
            .sjComponent(sjComponent)
            .context(context)
            .fragment(this)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counted once per opening, not again after a recreation.
        if (savedInstanceState == null) {
            surveyRepository.onWhereToStandOpened()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_where_to_stand_modal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = info
        binding.title.text = listOfNotNull(getString(R.string.where_to_stand_itm_title), info.closestSign)
            .joinToString(" ")
        binding.title.contentDescription = info.closestSign
            ?.let { getString(R.string.where_to_stand_talkback_stand_near_sign, it) }
        binding.seatShort.text = info.seatNumber
        binding.seatLong.text = getString(R.string.purchase_common_currentSeat_format, info.carriageId, info.seatNumber)
        binding.travelDirection.text = if (info.isGoingRight) "\u2192" else "\u2190"
        binding.gpsButton.setOnClickListener {
            analytics.logButtonClick(GPS_BUTTON, VIEW_NAME)
            locationManager.notifyUsersWantsLocationFeature()
        }
        binding.userLocation.isVisible = false
        binding.seat.isVisible = false
        showTrain(info)
        setupLocationManager()
    }

    override fun onStart() {
        super.onStart()
        travelData.wsisData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wsisData -> showSeatDoor(wsisData) }, { Timber.e(it) })
            .disposeOnStop()
    }

    override fun onDestroyView() {
        carriageViews.clear()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        locationManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupLocationManager() {
        locationManager.start(LOCATION_CONFIG)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                WhereToStandFragmentSetupLocationManagerClosure1x1(this@WhereToStandFragment),
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                WhereToStandFragmentSetupLocationManagerClosure2x1(this@WhereToStandFragment),
            )
        }
    }

    /**
     * One image per carriage, in the order the info lists them, mirrored as CarriageRenderHelper
     * decides and with a divider where it asks for one.
     */
    private fun showTrain(info: WhereToStandInfo.Success) {
        val row = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
        carriageViews.clear()
        reversedCarriages = BooleanArray(info.carriages.size)
        if (info.carriages.isNotEmpty()) {
            val renderHelper = CarriageRenderHelper(info.carriages)
            info.carriages.forEachIndexed { index, carriage ->
                val image = ImageView(requireContext()).apply {
                    setImageResource(carriage.type.carriageOverviewDrawableRes)
                    scaleX = if (renderHelper.isCarriageReversed) -1f else 1f
                    if (carriage is BookableCarriage) {
                        contentDescription = getString(R.string.content_description_carriage_with_id, carriage.id)
                    }
                }
                reversedCarriages[index] = renderHelper.isCarriageReversed
                row.addView(image)
                carriageViews.add(image)
                if (renderHelper.shouldDrawDividerAfterCarriage()) {
                    row.addView(View(requireContext()), LinearLayout.LayoutParams(resources.dp2px(DIVIDER_WIDTH_DP).toInt(), ViewGroup.LayoutParams.MATCH_PARENT))
                }
                renderHelper.next()
            }
        }
        binding.trainScrollview.removeAllViews()
        binding.trainScrollview.addView(row)
    }

    /**
     * Puts the seat marker over the door of the booked carriage that the seat's range leads to.
     * Without a matching carriage, littera or seat range the marker stays hidden.
     */
    private fun showSeatDoor(wsisData: WsisData) {
        val index = info.carriages.indexOfFirst { it is BookableCarriage && it.id == info.carriageId }
        val carriageView = carriageViews.getOrNull(index) ?: return
        val carriage = info.carriages[index]
        val seatNumber = info.seatNumber.toIntOrNull() ?: return
        val doorIndex = wsisData.zeroBasedIndexOfClosestDoorToSeatOrNull(seatNumber, carriage.type.littera)
            ?.takeIf { it >= 0 } ?: return
        carriageView.post {
            if (view == null) return@post
            val doorOffset = CarriageDoorOffsets.getEntranceScreenOffset(
                carriage.type,
                doorIndex,
                requireContext(),
                carriageView.width,
                reversedCarriages[index],
            )
            binding.seat.translationX = carriageView.left + doorOffset - binding.trainScrollview.scrollX
            binding.seat.isVisible = true
            binding.trainScrollview.smoothScrollTo((carriageView.left - binding.trainScrollview.width / 2).coerceAtLeast(0), 0)
        }
    }

    /**
     * The user's position is projected onto the line from the train's back to where it stops; a
     * position off either end of the train, or a missing location or train position, hides it.
     */
    fun onLocationChanged(location: Location?) {
        val back = info.trainBackPosition
        val stop = info.trainStopPosition
        if (location == null || back == null || stop == null || carriageViews.isEmpty()) {
            binding.userLocation.isVisible = false
            return
        }
        val offset = WhereToStandUtil.offsetOnLineBetween0and1(back, stop, WhereToStandUtil.toPoint(location))
        if (offset !in 0.0..1.0) {
            binding.userLocation.isVisible = false
            return
        }
        // The back of the train is on the left when it goes right, and on the right otherwise.
        val fraction = if (info.isGoingRight) offset else 1 - offset
        val trainWidth = carriageViews.last().right - carriageViews.first().left
        binding.userLocation.translationX =
            (carriageViews.first().left + fraction * trainWidth - binding.trainScrollview.scrollX).toFloat()
        binding.userLocation.isVisible = true
    }

    fun updateLocationBanner(permissionMissing: Boolean) {
        binding.missingLocationBanner.isVisible = permissionMissing
        binding.gpsErrorText.isVisible = permissionMissing
    }

    companion object {
        private const val ARG_INFO = "where_to_stand_info"
        private const val VIEW_NAME = "VIEW_WSIS"
        private const val GPS_BUTTON = "gps"
        private const val DIVIDER_WIDTH_DP = 2f

        private val LOCATION_CONFIG = NewFragmentScopedLocationManager.Config(
            permissionRationaleConfig = null,
            permissionDeniedConfig = null,
        )

        @JvmStatic
        fun newInstance(info: WhereToStandInfo.Success): Fragment =
            WhereToStandFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_INFO, info) }
            }
    }
}
