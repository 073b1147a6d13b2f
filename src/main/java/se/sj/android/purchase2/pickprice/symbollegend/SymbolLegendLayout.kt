/*
 * Builds a vertical legend that explains the symbols on each segment of a journey. bind clears the
 * inner container and, for each segment, adds a numbered header followed by one row per recognized
 * symbol, or an empty-state row if none is recognized. getSegmentSymbolResources turns each
 * segment info value into a SymbolResContainer of string and drawable resources, and addSymbol
 * inflates a row from it. A set shared across one whole bind call makes a symbol that repeats in a
 * later segment show only its icon and title. Rows that carry a button forward clicks to
 * symbolButtonListener.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.R
import se.sj.android.markdown.MarkdownView
import se.sj.android.preferences.MockKvRuleType
import se.sj.android.preferences.Preferences
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableSegment

class SymbolLegendLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * Resolved inside the layout inflated in init, so every row added by bind lands in this inner
   * container rather than directly in this view.
   */
  private val container: LinearLayout by this.findView(R.id.container)
  /**
   * Read at click time rather than at bind time, so a listener set after bind still receives
   * clicks; while it is null, button clicks do nothing.
   */
  var symbolButtonListener: OnSymbolButtonClickListener? = null

  fun interface OnSymbolButtonClickListener {
    fun onSymbolButtonClicked(symbolButton: SymbolButton)
  }

  /**
   * Carries the string resource used as the button's text in addSymbol; the same instance is
   * handed back to the listener on click.
   */
  sealed class SymbolButton(open val titleRes: Int) {

    data class Bistro(override val titleRes: Int) : SymbolButton(titleRes)
  }

  init {
    // Inflates and attaches the container layout to this view, so that R.id.container exists when
    // container is first resolved.
    inflate(context, R.layout.view_symbol_container, this)
  }

  fun bind(
    journey: JourneySymbolInfo,
    segments: ImmutableList<SegmentSymbolInfo>,
    preferences: Preferences,
  ) {
    // Clearing first makes bind repeatable: a second call rebuilds the legend instead of appending
    // to it.
    container.removeAllViews()
    // Shared across all segments so that duplicates are detected between segments, not only within
    // one; equality is the data-class equality of SymbolResContainer.
    val alreadyShownSymbolDescriptions: MutableSet<SymbolResContainer> = mutableSetOf()
    // segmentIndex is zero-based, so the first segment's header gets the number 1.
    segments.forEachIndexed { segmentIndex, segmentInfo ->
      addHeader(
          resources.getString(
              R.string.purchase2_symbol_description_segment_header,
              segmentIndex + 1,
              segmentInfo.departureStation,
              segmentInfo.arrivalStation))
      // Info values without a case in getSegmentSymbolResources map to null and are dropped here,
      // so a segment may end up with fewer rows than infos.
      val segmentSymbolResourcesList = segmentInfo.symbolInfoList.mapNotNull { info ->
        getSegmentSymbolResources(
            info, journey.symbolInfoList, segmentInfo.isSJ)
      }

      if (segmentSymbolResourcesList.isEmpty()) {
        // Reached both when symbolInfoList is empty and when none of its values is recognized.
        inflate(context, R.layout.view_symbol_description_empty_state, null).run {
          container.addView(this)
        }
      } else {
        // Repeated symbols only show their description the first time
        segmentSymbolResourcesList.forEach {
          // Example: if segments 1 and 2 both have WIFI, segment 1 shows the description and
          // segment 2 shows only the icon and title. A restaurant on an SJ segment and one on
          // another operator's segment differ in descriptionRes, so both descriptions are shown.
          val shouldHideDescription = it in alreadyShownSymbolDescriptions
          addSymbol(it, shouldHideDescription)
          alreadyShownSymbolDescriptions.add(it)
        }
      }
    }
  }

  private fun addKvTestInfoIfEnabledInEngineeringMode(
      journeyInfo: TimetableJourney.JourneyInfo,
          preferences: Preferences,
  ) {
    // Does nothing unless the preference is set; the text shows either the real or the mocked rule
    // type chosen by getMockedOrRealKvRuleType.
    if (preferences.isDisplayKvRuleType) {
      val mockedOrRealKvRuleType = getMockedOrRealKvRuleType(journeyInfo, preferences)

      inflate(context, R.layout.view_kv_info, null).apply {
        container.addView(this)
        findViewById<TextView>(R.id.kv_info_text)!!.apply {
          text = "Konsumentverket rule type: $mockedOrRealKvRuleType"
        }
      }
    }
  }

  private fun addHeader(title: String) {
    // Inflated without a parent and then attached explicitly, so the header is always appended
    // after the rows already in the container.
    inflate(context, R.layout.view_symbol_item, null).apply {
      container.addView(this)
      findViewById<TextView>(R.id.segment_title)!!.apply { text = title }
    }
  }


  private fun addSymbol(symbolResource: SymbolResContainer, hideDescription: Boolean) {
    inflate(context, R.layout.view_symbol_description, null).apply {
      container.addView(this)
      val symbolIcon = findViewById<ImageView>(R.id.symbol_icon)!!
      val symbolTitle = findViewById<TextView>(R.id.symbol_title)!!
      val symbolTitleBig = findViewById<TextView>(R.id.symbol_title_big)!!
      val symbolDescription = findViewById<MarkdownView>(R.id.symbol_description)!!
      val symbolButton = findViewById<TextView>(R.id.symbol_button)!!

      // A resource id of 0 means no icon, and the icon view is removed from layout instead of
      // showing an empty image.
      if (symbolResource.drawableRes != 0) {
        symbolIcon.setImageDrawable(context.getDrawable(symbolResource.drawableRes))
        symbolIcon.visibility = View.VISIBLE
      } else {
        symbolIcon.visibility = View.GONE
      }

      val description = resources.getString(symbolResource.descriptionRes)

      // Exactly one of the two title views is visible; a titleRes of 0 leaves the visible one with
      // empty text.
      if (symbolResource.bigTitle) {
        val title = if (symbolResource.titleRes != 0) {
          resources.getString(symbolResource.titleRes)
        } else {
          ""
        }
        symbolTitleBig.text = title
        symbolTitleBig.visibility = View.VISIBLE
        symbolTitle.visibility = View.GONE
      } else {
        val title = if (symbolResource.titleRes != 0) {
          resources.getString(symbolResource.titleRes)
        } else {
          ""
        }
        symbolTitle.text = title
        symbolTitle.visibility = View.VISIBLE
        symbolTitleBig.visibility = View.GONE
      }
      // The button text is underlined so it reads as a link. The click passes the container's own
      // SymbolButton to the listener.
      if (symbolResource.button != null) {
        symbolButton.visibility = View.VISIBLE
        symbolButton.text = resources.getString(symbolResource.button.titleRes)
        symbolButton.paintFlags = symbolButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        symbolButton.setOnClickListener { symbolButtonListener?.onSymbolButtonClicked(symbolResource.button) }
      } else {
        symbolButton.visibility = View.GONE
      }

      // The markdown is set even when the description is then hidden, so the view always holds the
      // text of its symbol.
      symbolDescription.setMarkdown(description)

      if (hideDescription) {
        symbolDescription.visibility = View.GONE
      }
    }
  }

  private fun getMockedOrRealKvRuleType(
    journeyInfo: TimetableJourney.JourneyInfo,
    preferences: Preferences,
  ): TimetableJourney.JourneyInfo = when (preferences.mockKvRuleType) {
    MockKvRuleType.Disabled -> journeyInfo
    MockKvRuleType.SjOnly -> TimetableJourney.JourneyInfo.SJ_ONLY
    MockKvRuleType.SjOther -> TimetableJourney.JourneyInfo.SJ_OTHER
    MockKvRuleType.NoSjOtherMixed -> TimetableJourney.JourneyInfo.NO_SJ_OTHER_MIXED
    MockKvRuleType.NoSjOther -> TimetableJourney.JourneyInfo.NO_SJ_OTHER
  }

  private fun getSegmentSymbolResources(
    segmentInfo: TimetableSegment.Info,
    journeyInfoList: ImmutableEnumSet<TimetableJourney.JourneyInfo>,
    isSJ: Boolean,
  ): SymbolResContainer? =
    when (segmentInfo) {
      TimetableSegment.Info.RESTURANT -> SymbolResContainer(
          R.string.purchase2_symbol_description_restaurant_header,
          R.drawable.snk_icon_attribute_bistro,
          if (isSJ) {
            R.string.purchase2_symbol_description_restaurant_text
          } else {
            R.string.purchase2_symbol_description_restaurant_text_other_operator
          },
          false)

      TimetableSegment.Info.WIFI -> SymbolResContainer(R.string.purchase2_symbol_description_wifi_header,
          R.drawable.snk_wifi,
          R.string.purchase2_symbol_description_wifi_text,
          false)

      TimetableSegment.Info.ACCESSIBILITY -> SymbolResContainer(
          R.string.purchase2_symbol_description_accessibility_header,
          R.drawable.snk_wheelchair,
          R.string.purchase2_symbol_description_accessibility_text,
          false)

      TimetableSegment.Info.BICYCLE_AREA -> SymbolResContainer(
          R.string.purchase2_symbol_description_bicycle_area_header,
          R.drawable.bike,
          R.string.purchase2_symbol_description_bicycle_area_text,
          false)

      TimetableSegment.Info.FOOD -> SymbolResContainer(R.string.purchase2_symbol_description_food_header,
          R.drawable.coffee,
          R.string.purchase2_symbol_description_food_text,
          false)

      TimetableSegment.Info.NO_FOOD -> SymbolResContainer(
          R.string.purchase2_symbol_description_no_food_header,
          R.drawable.snk_no_bistro,
          R.string.purchase2_symbol_description_no_food_text,
          false)

      TimetableSegment.Info.NO_WIFI -> SymbolResContainer(
          R.string.purchase2_symbol_description_no_wifi_header,
          R.drawable.snk_no_wifi,
          R.string.purchase2_symbol_description_no_wifi_text,
          false)

      TimetableSegment.Info.NO_AC -> SymbolResContainer(
          R.string.purchase2_symbol_description_no_ac_header,
          R.drawable.snk_icon_attribute_no_air_condition,
          R.string.purchase2_symbol_description_no_ac_text,
          false)

      TimetableSegment.Info.NO_PETS -> SymbolResContainer(
          R.string.purchase2_symbol_description_no_pets_header,
          R.drawable.snk_icon_attribute_no_pets,
          R.string.purchase2_symbol_description_no_pets_text,
          false)

      else -> null
    }

  /**
   * Holds the resources for one legend row. Equality over all five fields decides whether bind
   * treats a row as already shown.
   */
  data class SymbolResContainer(
      @StringRes val titleRes: Int,
      @DrawableRes val drawableRes: Int,
      @StringRes val descriptionRes: Int,
      val bigTitle: Boolean,
      val button: SymbolButton? = null,
  )

  companion object {

      val HARDCODED_JOURNEY_SYMBOLS_FOR_TESTING_PURPOSES: ImmutableEnumSet<TimetableJourney.JourneyInfo>? = null
  }
}
