/*
 * Shows one journey segment as an information card, built from a JourneyInformationCardData that
 * newInstance puts in the arguments and onCreate reads back before injecting TravelData.
 * onViewCreated fills the parts that depend only on that data: the header, the change-time alert,
 * the train image, the feature labels and the rule warning. onStart adds the parts that need
 * TravelData streams: walking distance to the next segment and the matched information rules. Each
 * of those subscriptions is passed to disposeOnStop. Tapping a feature label opens a shared
 * callout over a dim layer, and tapping the dim layer closes it again.
 */
package se.sj.android.purchase.journey.timetable

import android.os.Bundle
import android.text.util.Linkify
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableStart
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.ui.dp2px
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TravelData
import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.databinding.FragmentJourneyInfoCardConstraintBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.journey.options.RuleWarningMatcher
import se.sj.android.ui.BaseFragment
import se.sj.android.util.LocationUtils
import se.sj.android.util.RxUtils
import se.sj.android.util.colorError
import se.sj.android.util.colorOnSurface
import se.sj.android.util.hasTrainImage
import se.sj.android.util.longTrainDrawable
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.abs

class JourneyInfoCardFragment : BaseFragment() {

  private val binding by viewBinding(FragmentJourneyInfoCardConstraintBinding::bind)
  /**
   * Set once in onCreate from the arguments. Every bind method dereferences it with !!, so they
   * all rely on onCreate having run first.
   */
  private var data: JourneyInformationCardData? = null

  @Inject lateinit var travelData: TravelData

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Read before injection and before any view exists, so the later bind calls in onViewCreated
    // and onStart can use it.
    data = requireParcelableArgument(ARG_SEGMENT)

    DaggerJourneyInfoCardComponent.builder()
      .sjComponent(SJApplication.getSjComponent(requireContext()))
      .build()
      .inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_journey_info_card_constraint, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The dim layer is shown together with the callout and acts as its tap-outside target.
    binding.dim.setOnClickListener { dismissCallout(it) }

    bindTopInfo()
    bindChangeTimeAlert()
    bindTrain()
    bindInformationLabels()
    bindRuleWarnings()
  }

  override fun onStart() {
    super.onStart()
    // Started in onStart rather than onViewCreated because both bind methods subscribe to
    // TravelData streams that are passed to disposeOnStop.
    bindWalkingDistance()
    bindRules()
  }

  /**
   * Shows a walking-change line only when the next segment departs from a different location than
   * this segment arrives at. It returns early when there is no next segment at all.
   */
  private fun bindWalkingDistance() {
    // Calculate walking distance to next segment
    val nextSegment = data!!.nextSegment() ?: return
     if (data!!.segment().arrivalLocation == nextSegment.departureLocation) {
      // Nextsegment is in same station, no need to check for distance
      return
    }
    // Looks up both stations by id off the main thread and calculates the distance there. The text
    // is then set on the main thread.
    val disposable = travelData.stations
      .map { stations -> stations.stationsById }
      .map {
        LocationUtils.calculateWalkingDistance(
          it[data!!.segment().arrivalLocation.id],
          it[nextSegment.departureLocation.id]
        )
      }
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // Only non-negative distances are shown, so a negative result from
        // calculateWalkingDistance leaves the view hidden.
        if (it >= 0) {
          // The catch swallows a NullPointerException, for example from context!! if the fragment
          // has lost its context before the result arrives.
          try {
            val station = nextSegment.departureLocation.name

            with(binding.walkingDistance) {
              visibility = View.VISIBLE
              text = this@JourneyInfoCardFragment.context!!.getString(R.string.purchase_walkingChangeCard_text, it, station)
            }

          } catch (e: NullPointerException) {
            // Nothing to do
          }
        }
      }, { ErrorUtils.onRxError(it) })
    disposeOnStop(disposable)
  }

  private fun bindChangeTimeAlert() {
    // An empty string means there is no alert, and the view is collapsed with GONE.
    val alertText = data!!.getChangeTimeText(context)
    with(binding.alert) {
      text = alertText
      visibility = if (alertText.isEmpty()) View.GONE else View.VISIBLE
    }
  }

  private fun bindTopInfo() {
    binding.title.text = data!!.getTitle()
    binding.title.contentDescription = data!!.getTitleContentDescription(binding.title.context)
    // The departure date is shown only when the segment has a sales category. Its text is still
    // set either way.
    binding.departureDate.visibility = if (data!!.salesCategory() == null) View.GONE else View.VISIBLE
    binding.departureDate.text = data!!.getDepartureDate(context!!)
    binding.departureDate.contentDescription = data!!.getDepartureDateContentDescription(binding.departureDate.context)
    binding.departureTime.text = data!!.getDepartureTime()
    binding.departureTime.contentDescription = data!!.getDepartureTimeContentDescription(binding.departureDate.context)
    binding.arrivalTime.text = data!!.getArrivalTime()
    binding.arrivalTime.contentDescription = data!!.getArrivalTimeContentDescription(binding.arrivalTime.context)
    binding.segmentOverview.text = data!!.getSegmentOverview(requireContext())
    // The duration icon is set before tintCompoundDrawablesWithTextColor runs, so the tint covers
    // it.
    binding.segmentOverview.setCompoundDrawableLeft(R.drawable.snk_icon_duration)
    binding.segmentOverview.contentDescription = data!!.getSegmentOverviewContentDescription(binding.segmentOverview.context)
    binding.segmentOverview.tintCompoundDrawablesWithTextColor()
    binding.transport.text = data!!.getTransportDescription()
  }

  private fun bindTrain() {
    val transport = data!!.segment().transportInformation
    // transportInformation is assumed non-null here. longTrainDrawable is used as a full image
    // when hasTrainImage is true, and as a background for the unknown-transport view otherwise.
    val trainDrawable = transport!!.longTrainDrawable
    val hasTrainImage = transport.hasTrainImage
    if (hasTrainImage) {
      // The view width is only known after layout, so the image is set from a one-shot global
      // layout listener.
      binding.train.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          // When the train image is wider than the view, shift it so its end is shown
          val trainDrawableObject = context!!.getDrawable(trainDrawable)!!
          // For example, a 1200px wide drawable in a 400px wide view gives an offset of 800. The
          // matrix is then shifted 800px left so the right end of the image lines up with the
          // view.
          val offset = trainDrawableObject.intrinsicWidth - binding.train.width
          if (offset > 0) {
            val matrix = binding.train.imageMatrix
            matrix.postTranslate(-offset.toFloat(), 0f)
            binding.train.imageMatrix = matrix
          }
          binding.train.setImageDrawable(trainDrawableObject)

          binding.train.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      })
    } else {
      binding.unknownTransport.setBackgroundResource(trainDrawable)
    }
    // INVISIBLE rather than GONE keeps the train view's space in the layout. The unknown-transport
    // placeholder is collapsed instead when a real image exists.
    binding.train.visibility = if (hasTrainImage) View.VISIBLE else View.INVISIBLE
    binding.unknownTransport.visibility = if (hasTrainImage) View.GONE else View.VISIBLE
  }

  /**
   * Labels are added in a fixed order: restaurant, seat map, wifi, accessibility. Each label
   * carries its own callout text for showCalloutWithText.
   */
  private fun bindInformationLabels() {
    if (data!!.hasRestaurant()) {
      addInfoLabel(
        R.string.purchase_infoCardRestaurantCarriage_label,
        R.drawable.snk_large_bistro_24dp,
        R.string.purchase_bistroInformationCallout_text
      )
    }
    if (data!!.hasSeatMap()) {
      addInfoLabel(
        R.string.purchase_infoCardSeatMap_label,
        R.drawable.s_n_k_icon_attribute_large_seatmap,
        R.string.purchase_seatmapInformationCallout_text
      )
    }
    if (data!!.hasWifi()) {
      addInfoLabel(
        R.string.purchase_infoCardWifi_label,
        R.drawable.s_n_k_icon_attribute_large_wifi,
        R.string.purchase_wifiInformationCallout_text
      )
    }
    if (data!!.hasAccessibility()) {
      addInfoLabel(
        R.string.purchase_infoCardAccessibility_label,
        R.drawable.s_n_k_icon_attribute_large_wheelchair,
        R.string.purchase_accessibilityInformationCallout_text
      )
    }
  }

  private fun bindRules() {
    // Every emission of informationRules is filtered down to the rules matching this segment and
    // collected into a set. That set replaces the notification rows.
    var disposable = travelData.informationRules
      .flatMapSingle { allRules ->
        Observable.fromIterable(allRules)
          .filter { ruleMatch(it) }
          .to(RxUtils.immutableSet())
      }
      .subscribe(::addGeneralRuleDescriptions, { ErrorUtils.onRxError(it) })
    disposeOnStop(disposable)

    // The same rule stream again, mapped to first-class benefit string ids. Unknown rules map to
    // 0, and the set merges them into a single 0 that addRuleDescription skips.
    disposable = travelData.informationRules
      .flatMapSingle { allRules ->
        Observable.fromIterable(allRules)
          .filter { ruleMatch(it) }
          .map { get1stClassTextForRule(it) }
          .to(RxUtils.immutableSet())
      }
      .subscribe(::add1stClassBenefits, { ErrorUtils.onRxError(it) })
    disposeOnStop(disposable)

    // The empty state depends on the child counts of the three containers at the moment this line
    // runs in onStart.
    binding.emptyState.visibility =
      if (binding.rulesContainer.childCount == 0 &&
        binding.infoLabelContainer.childCount == 0 &&
        binding.notificationsContainer.childCount == 0)
        View.VISIBLE
      else
        View.GONE
  }

  /**
   * A rule counts for this card when RuleWarningMatcher accepts it for the current segment within
   * any of the three timetable domains listed.
   */
  private fun ruleMatch(rule: SJAPIInformationRule): Boolean =
    RuleWarningMatcher.matches(
      rule,
      data!!.segment(),
      ImmutableList.of(
        "TIMETABLE_PRICE_DOMAIN",
        "TIMETABLE_ITINERARYTOP_DOMAIN",
        "TIMETABLE_SEGMENT_DOMAIN"
      )
    )


  private fun addGeneralRuleDescriptions(rules: ImmutableSet<SJAPIInformationRule>) {
    // Cleared first so a new emission of the rule stream replaces the rows instead of adding
    // duplicates.
    binding.notificationsContainer.removeAllViews()

    for (rule in rules) {
      // Each known constant maps to a string, a colour and an icon. colorError is used for
      // restrictions, and colorOnSurface for informational night-train and Movingo notes. Unknown
      // constants are only logged.
      when (rule.component1()) {
        "NOWIFI_TIMETABLE_SEGMENT_RULE" -> {
          addRuleDescription(
            R.string.purchase_infoCardNoWifiRule_text,
            requireContext().colorError,
            R.drawable.snk_icon_attribute_no_wifi,
            binding.notificationsContainer
          )
        }
        "NO_FOOD_TIMETABLE_SEGMENT_RULE" -> {
          addRuleDescription(
            R.string.purchase_infoCardNoFoodRule_text,
            requireContext().colorError,
            R.drawable.snk_icon_attribute_no_bistro,
            binding.notificationsContainer
          )
        }
        "NO_ANIMAL_TIMETABLE_SEGMENT_RULE" -> {
          addRuleDescription(
            R.string.purchase_infoCardNoAnimalsRule_text,
            requireContext().colorError,
            R.drawable.snk_icon_attribute_no_pets,
            binding.notificationsContainer
          )
        }
        "ONLY_2_CLASS_TIMETABLE_SEGMENT_RULE" -> {
          addRuleDescription(
            R.string.purchase_infoCardOnlySecondClassNotification_text,
            requireContext().colorError,
            R.drawable.tiny_alert_red,
            binding.notificationsContainer
          )
        }
        "NIGHT_TRAIN_DEPARTURE_STOCKHOLM_BOARDING_TIME" -> {
          addRuleDescription(
            R.string.night_train_early_boarding_itm,
            requireContext().colorOnSurface,
            R.drawable.tiny_alert_black,
            binding.notificationsContainer
          )
        }
        "NIGHT_TRAIN_ARRIVAL_STOCKHOLM_SEAT_RESERVED",
        "NIGHT_TRAIN_ARRIVAL_MALMO_SEAT_RESERVED" -> {
          addRuleDescription(
            R.string.night_train_late_deboarding_itm,
            requireContext().colorOnSurface,
            R.drawable.tiny_alert_black,
            binding.notificationsContainer
          )
        }
        "EARLY_BOARDING_TRAIN_76_STOCKHOLM_RULE" -> {
          addRuleDescription(
            R.string.night_train_early_boarding_timetable_carriages_info_card,
            requireContext().colorOnSurface,
            R.drawable.tiny_alert_black,
            binding.notificationsContainer
          )
        }
        "ID_CONTROL_TIMETABLE_SEGMENT_RULE" -> {
          addRuleDescription(
            R.string.rule_id_control_text,
            requireContext().colorError,
            R.drawable.tiny_alert_red,
            binding.notificationsContainer
          )
        }
        "PREORDER_TIMETABLE_SEGMENT_RULE" -> {
          addRuleDescription(
            R.string.notification_preorderTimetableSegmentRuleMessage_text,
            requireContext().colorError,
            R.drawable.tiny_alert_red,
            binding.notificationsContainer
          )
        }
        "LATE_DISEMBARKATION_TRAIN_77_STOCKHOLM_RULE" -> {
          addRuleDescription(
            R.string.night_train_late_deboarding_timetable_info_card,
            requireContext().colorOnSurface,
            R.drawable.tiny_alert_black,
            binding.notificationsContainer
          )
        }
        "NO_BICYCLE_TRAIN_RULE" -> {
          addRuleDescription(
            R.string.notification_noBicycleRuleMessage_text,
            requireContext().colorError,
            R.drawable.tiny_alert_red,
            binding.notificationsContainer
          )
        }

        "MOVINGO_SJ_TIB" -> {
          addRuleDescription(
            R.string.purchase_infoCardMovingo_SJ_TIB_Departure_text,
            requireContext().colorOnSurface,
            R.drawable.tiny_alert_black,
            binding.notificationsContainer
          )
        }

        else -> Timber.d("JourneyInfoCardSegment: Unknown rule")
      }
    }

    // if this rule is already present, no need to show generic text
    if (rules.any { it.communicationConstant == "MOVINGO_SJ_TIB" }) {
      return
    }

    // else if segment is Movingo departure, show generic text
    if (data!!.segment().isMovingoDeparture()) {
      addRuleDescription(
        R.string.purchase_infoCardMovingoDeparture_text,
        requireContext().colorOnSurface,
        R.drawable.tiny_alert_black,
        binding.notificationsContainer
      )
    }
  }

  private fun add1stClassBenefits(ruleTextResources: ImmutableSet<Int>) {
    // Cleared on each emission for the same reason as the notifications container.
    binding.rulesContainer.removeAllViews()
    for (textRes in ruleTextResources) {
      addRuleDescription(
        textRes,
        requireContext().colorOnSurface,
        R.drawable.snk_icon_check,
        binding.rulesContainer
      )
    }
  }

  /**
   * Shared row builder for both rule containers. It inflates a row with the container as parent
   * for layout params but without attaching it, then adds it explicitly.
   */
  private fun addRuleDescription(
    @StringRes text: Int,
    @ColorInt textColor: Int,
    @DrawableRes icon: Int,
    container: LinearLayout?
  ) {

    // A zero string id is the "no text" marker produced by get1stClassTextForRule, so no row is
    // created for it.
    if (text == 0) {
      return
    }
    val tv = layoutInflater.inflate(
      R.layout.snk_journey_card_info_rule,
      container,
      false
    ) as TextView
    tv.setText(text)
    tv.setTextColor(textColor)
    tv.setCompoundDrawableStart(icon)
    // Tinting after setting the icon makes the icon take the row's text colour, red or on-surface.
    tv.tintCompoundDrawablesWithTextColor()
    container!!.addView(tv)
  }

  private fun bindRuleWarnings() {
    // The rule-warning layout is inflated only when the data carries a warning, so it never
    // appears otherwise.
    val ruleWarning = data!!.ruleWarning() ?: return
    val container = binding.ruleWarning.inflate()
    with(container.findViewById<TextView>(R.id.title)!!) {
      setText(ruleWarning.titleRes)
    }
    with(container.findViewById<TextView>(R.id.text)!!) {
      // The mask is set before setText because link detection runs when the text is assigned.
      autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES
      setText(ruleWarning.messageRes)
    }
  }

  @StringRes
  private fun get1stClassTextForRule(rule: SJAPIInformationRule): Int {
    return when (rule.communicationConstant) {
      "PICK_UP_BREAKFAST_OREBRO_RULE" -> R.string.notification_breakFastPickUpMessageOrebro_text
      "PICK_UP_BREAKFAST_LINKOPING_RULE" -> R.string.notification_breakFastPickUpMessageLinkoping_text
      "PICK_UP_BREAKFAST_NORRKOPING_RULE" -> R.string.notification_breakFastPickUpMessageNorrkoping_text
      "1CLASS_BREAKFAST_RULE" -> R.string.purchase_infoCardFirstClassBreakfastRule_text
      "1CLASS_FOOD_RULE" -> R.string.purchase_infoCardFirstClassFoodRule_text
      "1ST_LEGROOM_RULE" -> R.string.purchase_infoCardFirstClassLegroomRule_text
      else -> 0 // skipped when the descriptions are added
    }
  }

  private fun addInfoLabel(
    @StringRes title: Int,
    @DrawableRes icon: Int,
    @StringRes callout: Int
  ) {
    val inflater = layoutInflater
    // The label is inflated against infoLabelContainer for its layout params, and added at the end
    // of this method.
    val tv = inflater.inflate(R.layout.snk_journey_info_card_big_label, binding.infoLabelContainer, false) as TextView
    tv.setText(title)
    tv.setCompoundDrawableStart(icon)
    tv.tintCompoundDrawablesWithTextColor()
    tv.setOnClickListener {
      showCalloutWithText(tv, callout)
    }
    binding.infoLabelContainer.addView(tv)
  }

  private fun showCalloutWithText(anchor: View, @StringRes text: Int) {
    // A label counts as being in the right-hand column when its x position exceeds its own width.
    // For example, with a width of 150 and an x of 160, the callout is aligned to the end.
    val onTheRight = anchor.x > anchor.width
    // A label in the first row has y close to 0. The callout then opens above the label and points
    // down with the bottom arrow, and lower labels get a callout below with the top arrow.
    val onTheTop = abs(anchor.y) <= 0.01

    // Place arrow pointing towards anchor
    binding.calloutArrowTop.visibility = if (onTheTop) View.GONE else View.VISIBLE
    binding.calloutArrowBottom.visibility = if (onTheTop) View.VISIBLE else View.GONE

    val calloutLayoutParams = binding.calloutText.layoutParams as LinearLayout.LayoutParams
    calloutLayoutParams.gravity = if (onTheRight) Gravity.END else Gravity.START
    // The 32dp margin is put on the side away from the anchor, so the callout text leans toward
    // the label's column.
    calloutLayoutParams.leftMargin = if (onTheRight) context!!.resources.dp2px(32f).toInt() else 0
    calloutLayoutParams.rightMargin = if (onTheRight) 0 else context!!.resources.dp2px(32f).toInt()
    // Resolving against the current layout direction makes the left and right margins take effect
    // before the params are reassigned.
    calloutLayoutParams.resolveLayoutDirection(calloutLayoutParams.layoutDirection)
    binding.calloutText.layoutParams = calloutLayoutParams
    binding.calloutText.setText(text)

    // Positions depend on the callout's measured height and the arrow's width, so they are
    // computed after the next layout pass.
    binding.calloutContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        binding.calloutContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Align the arrow with the label
        val arrow = if (onTheTop) binding.calloutArrowBottom else binding.calloutArrowTop
        // Centres the arrow 20dp in from the label's start. For example, with the container at x
        // 0, the anchor at x 160 and an arrow 24px wide, the arrow's x is 160 + 20dp − 12.
        arrow.x = binding.calloutContainer.x + (anchor.x + context!!.resources.dp2px(20f)) - arrow.width / 2

        // Place the callout next to the label
        val padding = context!!.resources.dp2px(8f)
        // For a first-row label with anchor y 0, height 48, callout height 100 and padding 8, the
        // callout sits at infoLabelContainer.y − 84. In that position it ends just above the
        // label's vertical midpoint.
        binding.calloutContainer.y = binding.infoLabelContainer.y +
            anchor.y +
            (if (onTheTop)
              -(binding.calloutContainer.height) + anchor.height / 2 - padding
            else
              anchor.height / 2 + padding)
        binding.calloutContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }

    })

    // Making the views visible starts the layout pass that triggers the listener above.
    showCallout()
  }

  private fun dismissCallout(backgroundCatcher: View) {
    // When closing, the callout fades out at once and the dim layer fades out 100ms later.
    // showCallout uses the opposite order.
    TransitionManager.beginDelayedTransition(
      view as ViewGroup?,
      TransitionSet()
        .addTransition(Fade()
          .setStartDelay(100)
          .setDuration(200)
          .addTarget(binding.dim))
        .addTransition(Fade()
          .setDuration(200)
          .addTarget(binding.calloutContainer)))
    binding.dim.visibility = View.GONE
    binding.calloutContainer.visibility = View.GONE
  }

  private fun showCallout() {
    // When opening, the dim layer fades in first and the callout follows 100ms later. Both fades
    // last 200ms.
    TransitionManager.beginDelayedTransition(
      view as ViewGroup?,
      TransitionSet().addTransition(Fade()
        .setDuration(200)
        .addTarget(binding.dim)
      ).addTransition(Fade()
        .setDuration(200)
        .setStartDelay(100)
        .addTarget(binding.calloutContainer))
    )
    binding.dim.visibility = View.VISIBLE
    binding.calloutContainer.visibility = View.VISIBLE
  }

  companion object {
    private const val ARG_SEGMENT = "segment"

    @JvmStatic
    fun newInstance(data: JourneyInformationCardData): JourneyInfoCardFragment =
      JourneyInfoCardFragment().apply {
        // The data must be Parcelable to go into the bundle. onCreate reads it back under the same
        // key.
        arguments = bundleOf(ARG_SEGMENT to data)
      }
  }
}
