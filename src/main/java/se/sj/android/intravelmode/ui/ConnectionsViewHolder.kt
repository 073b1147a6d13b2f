/*
 * Renders the in-travel connections card and acts as the passive view for ConnectionsPresenter.
 * The presenter is injected during construction and given its data in bind. From then on, clicks
 * and slider moves go to the presenter, and the presenter drives the card back through the
 * ConnectionsView members: texts, slider tint and progress, button state and the list contents.
 * Actions that leave the card, such as address search, the full connection list or ticket
 * purchase, are passed to the SegmentActionCallback. The adapter and the presenter are both set up
 * in init, so they exist before bind or any presenter callback uses them.
 */
package se.sj.android.intravelmode.ui

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.graphics.PorterDuff
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.ui.children
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter
import se.sj.android.databinding.ItmConnectionsLayoutBinding
import se.sj.android.intravelmode.models.ConnectionsInfo
import se.sj.android.intravelmode.models.SegmentActionCallback
import se.sj.android.intravelmode.mvp.InTravelModeView
import se.sj.android.intravelmode.mvp.connections.ConnectionsPresenter
import se.sj.android.intravelmode.mvp.connections.ConnectionsView
import se.sj.android.util.colorPrimary

/**
 * The holder is its own seek bar listener, so it passes itself to setOnSeekBarChangeListener in
 * bind.
 */
class ConnectionsViewHolder(
  fragment: Fragment,
  val callback: SegmentActionCallback,
  val binding: ItmConnectionsLayoutBinding
) : ITMViewHolder<ConnectionsInfo>(fragment, binding.root), OnSeekBarChangeListener,
  ConnectionsView {

  /**
   * Both colours are resolved lazily from the holder's context on the first slider level change
   * and then reused.
   */
  private val timeWarningColor by lazy {
    ContextCompat.getColor(context, se.sj.android.R.color.day_night_orange)
  }
  private val defaultColor by lazy {
    context.colorPrimary
  }
  /**
   * This is filled only by the inject call in init. If the fragment is not an InTravelModeView
   * with a component, it stays uninitialized and the first use throws.
   */
  @Inject
  internal lateinit var presenter: ConnectionsPresenter

  /**
   * The backing field and the on-screen from text are kept in step; showSelectedFromLocation
   * writes through this setter.
   */
  override var locationText = ""
    set(value) {
      field = value
      binding.fromText.text = value
    }

  /**
   * Holds a string resource id, not text. Each assignment resolves it and sets both the label and
   * a content description with the button_voice string appended.
   */
  override var buyTicketText: Int = 0
    set(value) {
      field = value
      val string = context.getString(field)
      binding.buyTicketButton.apply {
        text = string
        contentDescription = string + this@ConnectionsViewHolder.context.getString(se.sj.android.R.string.button_voice)
      }

    }

  /**
   * Each assignment re-tints the seek bar's progress drawable with MULTIPLY and its thumb with
   * SRC_IN.
   */
  override var sliderTimeLevel: ConnectionsView.SliderTimeLevel =
    ConnectionsView.SliderTimeLevel.OK
    set(value) {
      field = value

      val seekBar = binding.slider.seekbar
      if (sliderTimeLevel == ConnectionsView.SliderTimeLevel.OK) {
        seekBar.progressDrawable.setColorFilter(timeWarningColor, PorterDuff.Mode.MULTIPLY)
        seekBar.thumb.setColorFilter(timeWarningColor, PorterDuff.Mode.SRC_IN)
      } else {
        seekBar.progressDrawable.setColorFilter(defaultColor, PorterDuff.Mode.MULTIPLY)
        seekBar.thumb.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
      }
    }

  /**
   * The raw title is stored, but the view shows it formatted into the connections_card_title
   * string.
   */
  override var title: String = ""
    set(value) {
      field = value
      binding.title.text =
        context.getString(se.sj.android.R.string.connections_card_title, title)
    }

  /**
   * Injection must come first, because the lifecycle observer and the address listener below both
   * use the presenter.
   */
  init {
    (fragment as? InTravelModeView)?.component?.connectionsBuilder()?.connectionsViewHolder(this)
      ?.build()?.inject(this)
    // The row lives as long as the fragment's view, so the presenter's location listener is
    // released when that view is destroyed.
    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) = presenter.onDestroy()
    })

    // The adapter is installed once here, because updateConnectionsList later casts the list's
    // adapter back to ConnectionsAdapter.
    val adapter = ConnectionsAdapter(context)
    binding.connectionsList.adapter = adapter
    // A null address from the callback is dropped and never reaches the presenter.
    callback.registerAddressSelectedListener {
      if (it != null) {
        presenter.onAddressSelected(it)
      }
    }
    binding.fromText.tintCompoundDrawablesWithTextColor()
    // The slider works in the range 0 to 50. SeekBar clamps any progress outside that range to the
    // nearest bound.
    binding.slider.seekbar.max = 50
  }

  private fun onTimeClick() = presenter.handleTimeClick()

  private fun onPlusMinusClick(clickedView: View) = presenter.handlePlusMinusClick(clickedView.id)

  private fun onFromClick() = presenter.handleOnFromClick()

  /**
   * Every change is forwarded whatever fromUser says. That includes changes made by
   * updateProgress, so a presenter-driven update also comes back through handleProgressUpdated.
   */
  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = presenter.handleProgressUpdated(progress)

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {
  }

  override fun updateProgress(progress: Int) {
    binding.slider.seekbar.progress = progress
  }

  /**
   * The slider starts fully transparent, already visible and offset 10dp down, then fades in over
   * 200 ms. onComplete runs only when the fade ends, not if it is cancelled.
   */
  override fun showTimeSlider(onComplete: () -> Unit) {
    binding.slider.root.apply {
      alpha = 0f
      visibility = View.VISIBLE
      translationY = dp2px(10f).toFloat()
      animate().alpha(1f).setDuration(200L).setListener(object : AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
          // Not used.
        }

        override fun onAnimationEnd(animation: Animator) {
          onComplete()
        }

        override fun onAnimationCancel(animation: Animator) {
          // Not used.
        }

        override fun onAnimationStart(animation: Animator) {
          // Not used.
        }
      }).start()
    }
  }

  /**
   * The slider becomes GONE only after the 200 ms fade ends, and onComplete runs after that. A
   * cancelled fade does neither.
   */
  override fun hideTimeSlider(onComplete: () -> Unit) {
    binding.slider.root.apply {
      animate().alpha(0f).setDuration(200L).setListener(object : AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
          // Not used
        }

        override fun onAnimationEnd(animation: Animator) {
          visibility = View.GONE
          onComplete()
        }

        override fun onAnimationCancel(animation: Animator) {
          // Not used.
        }

        override fun onAnimationStart(animation: Animator) {
          // Not used
        }
      }).start()
    }
  }

  /**
   * Each state pairs a button label with its click action. LOAD and RELOAD both call
   * handleShowConnectionsClick, with false and true respectively.
   */
  override fun setButtonState(state: ConnectionsView.ButtonState) {
    when (state) {
      ConnectionsView.ButtonState.LOAD -> {
        val text = context.getString(se.sj.android.R.string.connections_show_connections)
        setShowConnectionState(text) { presenter.handleShowConnectionsClick(false) }
      }
      ConnectionsView.ButtonState.RELOAD -> {
        val text = context.getString(se.sj.android.R.string.connections_reload_connections)
        setShowConnectionState(text) { presenter.handleShowConnectionsClick(true) }
      }
      ConnectionsView.ButtonState.VIEW_ALL -> {
        val text = context.getString(se.sj.android.R.string.connections_show_all_connections)
        setShowConnectionState(text, presenter::handleShowAllConnectionsClick)
      }
    }
  }

  /**
   * Each call replaces the button's previous click listener, so only the most recent state's
   * action fires.
   */
  private fun setShowConnectionState(buttonText: String, func: () -> Unit) = binding.connectionsButton.apply {
    text = buttonText
    contentDescription = buttonText + context.getString(se.sj.android.R.string.button_voice)
    setOnClickListener { func() }
  }

  override fun showConnectionsList() {
    binding.connectionsList.visibility = View.VISIBLE
  }

  override fun hideConnectionsList() {
    binding.connectionsList.visibility = View.GONE
  }

  /**
   * A null title shows the select-address prompt instead.
   */
  override fun showSelectedFromLocation(title: String?) {
    locationText = title ?: context.getString(se.sj.android.R.string.connections_select_address)
  }

  /**
   * The list is handed to the adapter as an immutable copy. For an empty list the divider is made
   * INVISIBLE, not GONE, so it keeps its space in the layout.
   */
  override fun updateConnectionsList(connectionListItems: List<ConnectionsListItem>) {
    (binding.connectionsList.adapter as ConnectionsAdapter).refresh(connectionListItems.toImmutableList())
    binding.divider.visibility = if (connectionListItems.isEmpty()) View.INVISIBLE else View.VISIBLE
    // Move accessibility focus to the first connection once the list has been refreshed.
    ThreadUtils.delay({ binding.connectionsList.children.firstOrNull()?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 500L)
  }

  /**
   * The label and its description receive the minutes as a string, while the slider description
   * gets the Int itself.
   */
  override fun setMinutesAtStation(minutes: Int) {
    binding.timeAtStationText.text =
      context.getString(se.sj.android.R.string.connections_time_at_station_label, minutes.toString())
    binding.timeAtStationText.contentDescription =
      context.getString(se.sj.android.R.string.connections_time_at_station_content_description, minutes.toString())
    binding.slider.seekbar.contentDescription = context.getString(se.sj.android.R.string.connections_card_time_slider_content_description, minutes)
  }

  override fun searchAddress(journeyId: String) {
    callback.searchAddress(journeyId)
  }

  override fun showAllConnections(connectionsJourneyListParameter: ConnectionsJourneyListParameter) {
    callback.showAllConnections(connectionsJourneyListParameter)
  }

  override fun hideLocationIcon() {
    binding.fromText.setCompoundDrawables(null, null, null, null)
  }

  /**
   * Pressing OK closes the dialog first and then starts the address search for the same journeyId.
   */
  override fun showSelectAddressDialog(journeyId: String) {
    MaterialAlertDialogBuilder(context)
      .setTitle(se.sj.android.R.string.connections_select_location_dialog_title)
      .setMessage(se.sj.android.R.string.connections_select_location_dialog_text)
      .setPositiveButton(se.sj.android.R.string.general_ok_label) { dialog, _ ->
        dialog.dismiss()
        searchAddress(journeyId)
      }
      .create().show()
  }

  /**
   * The seek bar listener is attached before presenter.init, so any progress the presenter sets
   * during init is reported back to it. Every bind reassigns all the click listeners, replacing
   * the ones from an earlier item.
   */
  override fun bind(item: ConnectionsInfo) {
    binding.slider.seekbar.setOnSeekBarChangeListener(this)
    setupBuyTicketButton(item)
    presenter.init(item)
    binding.timeAtStationButton.setOnClickListener { onTimeClick() }
    binding.fromButton.setOnClickListener { onFromClick() }
    val plusMinusButtons = listOf(binding.slider.minus, binding.slider.plus)
    plusMinusButtons.forEach { button ->
      button.setOnClickListener { onPlusMinusClick(button) }
    }
  }

  /**
   * Only items in a local traffic zone show the buy-ticket button and its divider. The purchase
   * flow opens with that item's journey.
   */
  private fun setupBuyTicketButton(item: ConnectionsInfo) {
    if (item.isLocalTrafficZone) {
      binding.buyTicketButton.visibility = View.VISIBLE
      binding.dividerTop2.visibility = View.VISIBLE
      binding.buyTicketButton.setOnClickListener { callback.openToStationConnectionPurchaseFlow(item.journey) }
    } else {
      binding.buyTicketButton.visibility = View.GONE
      binding.dividerTop2.visibility = View.GONE
    }
  }
}
