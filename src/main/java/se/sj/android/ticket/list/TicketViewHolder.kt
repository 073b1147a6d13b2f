/*
 * Binds one ticket card in a RecyclerView list. The header shows the route, travellers, relative
 * departure date and a divider, and a nested list shows the ticket's segments. Optional alert, ITM
 * button and operator-info rows are shown or hidden according to the TicketItem. Holders are
 * reused, so bind sets each optional view visible or gone on every path instead of relying on its
 * previous state. Clicks go to the nullable TicketClickListener. For journeys that are not past,
 * the divider is a JourneyDividerDrawable that splits its width into one bar per segment state.
 */
package se.sj.android.ticket.list

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.R
import se.sj.android.databinding.ItemTicketBinding
import se.sj.android.presentation.Names
import se.sj.android.presentation.formatContentDescription
import se.sj.android.ticket.TicketsAdapter
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.formattedRelativeDate
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.tintBackground
import com.melsanor.apputils.common.ui.dp2pxSize
import se.sj.android.util.colorError

class TicketViewHolder(
			val binding: ItemTicketBinding,
			val clickListener: TicketsAdapter.TicketClickListener?
) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * Created once in init and kept for the holder's lifetime; each bind only replaces its items.
	 */
	private val segmentAdapter: SegmentAdapter

	init {
		binding.ticketSegments.layoutManager = LinearLayoutManager(binding.ticketSegments.context)
		segmentAdapter = SegmentAdapter(binding.ticketSegments.context, clickListener)
		binding.ticketSegments.adapter = segmentAdapter
		// The default divider is wrapped in an InsetDrawable with the standard card margin on left
		// and right, so the line stops short of the card edges.
		binding.ticketSegments.addItemDecoration(DividerItemDecoration(binding.ticketSegments.context, DividerItemDecoration.VERTICAL).apply {
			val sidePadding = itemView.context.resources.getDimensionPixelSize(R.dimen.standard_card_margin)
			setDrawable(InsetDrawable(drawable, sidePadding, 0, sidePadding, 0))
		})
	}

	fun bind(ticketItem: TicketItem) {
		bindHeader(ticketItem)
		segmentAdapter.setItems(ticketItem.segments)

		// The alert row is shown only when the ticket has a customer service item.
		if (ticketItem.customerServiceItem != null) {
			binding.alertText.alertText.text = itemView.context.getString(R.string.tickets_contactCustomerSupport_label)
			binding.alertText.alertText.visibility = View.VISIBLE
		} else {
			binding.alertText.alertText.visibility = View.GONE
		}

		val itmButtonItem = ticketItem.itmButtonItem
		// When an ITM item exists, exactly one of the two buttons is visible: the primary one for
		// the next journey, the plain one otherwise. With no item, both are hidden.
		itmButtonItem?.also { buttonItem ->
			if (buttonItem.isNextJourney) {
				binding.ticketItmButton.visibility = View.GONE
				binding.ticketItmButtonPrimary.visibility = View.VISIBLE
				binding.ticketItmButtonPrimary.setOnClickListener { clickListener?.onItmButtonClicked(buttonItem) }
			} else {
				binding.ticketItmButtonPrimary.visibility = View.GONE
				binding.ticketItmButton.visibility = View.VISIBLE
				binding.ticketItmButton.setOnClickListener { clickListener?.onItmButtonClicked(buttonItem) }
			}
		} ?: run {
			binding.ticketItmButton.visibility = View.GONE
			binding.ticketItmButtonPrimary.visibility = View.GONE
		}

		// Passes this holder along with the item, so the listener can tell which row opened the
		// menu.
		binding.ticketHeader.menuButton.setOnClickListener { clickListener?.onMenuClicked(this, ticketItem) }

		binding.ticketHeader.otherOperatorInfo.root.visibility = if (ticketItem.journeyOverview.operatorTravelInfo == null) View.GONE else View.VISIBLE
		with(binding.ticketHeader.otherOperatorInfo) {
			// ResPlus info takes precedence over other-operator info, and a click listener is
			// attached only when the matching operator data is present.
			if (ticketItem.showResPlusInfo) {
				root.visibility = View.VISIBLE
				resplusIcon.visibility = View.VISIBLE
				label.text = itemView.context.getString(R.string.tickets_resplus_label)
				ticketItem.journeyOverview.operatorTravelInfo?.multipleOperators?.let { multipleOperators ->
					root.setOnClickListener { clickListener?.onResplusInfoClicked(multipleOperators) }
				}
			} else if (ticketItem.showOtherOperatorInfo) {
				root.visibility = View.VISIBLE
				resplusIcon.visibility = View.GONE
				label.text = itemView.context.getString(R.string.tickets_other_operator_label)
				ticketItem.journeyOverview.operatorTravelInfo?.singleOperatorOther?.let { otherOperator ->
					root.setOnClickListener { clickListener?.onOtherOperatorInfoClicked(otherOperator) }
				}
			} else {
				root.visibility = View.GONE
			}
		}
	}

	private fun bindHeader(ticketItem: TicketItem) {

		binding.ticketHeader.route.text = ticketItem.journeyOverview.journeyLocations
		binding.ticketHeader.route.contentDescription = AccessibilityUtils.formatAccessibilityLocation(
			binding.ticketHeader.route.context,
			ticketItem.journeyOverview.departureLocation.name,
			ticketItem.journeyOverview.arrivalLocation.name
		)
		// Without a main traveller name, the traveller line is cleared rather than left from a
		// recycled ticket.
		if (ticketItem.journeyOverview.mainTravellerName == null) {
			binding.ticketHeader.travellers.text = ""
		} else {
			val mainTravellerName = Names.format(ticketItem.journeyOverview.mainTravellerName.first, ticketItem.journeyOverview.mainTravellerName.last)

			// Extra travellers are shown as a count. For example, 3 travellers give "First Last +
			// 2".
			binding.ticketHeader.travellers.text = if (ticketItem.journeyOverview.numberOfTravellers == 1) {
				mainTravellerName
			} else {
				String.format("%s + %d", mainTravellerName, ticketItem.journeyOverview.numberOfTravellers - 1)
			}
		}

		binding.ticketHeader.departureDate.also { dateView ->
			dateView.text = ticketItem.journeyOverview.departureDate.formattedRelativeDate(itemView.context)
			dateView.contentDescription = formatContentDescription(ticketItem.journeyOverview.departureDate, itemView.context, false)
		}
		// The disruption indicator is always hidden here.
		binding.ticketHeader.disruption.visibility = View.GONE
		// Past journeys get a plain tinted divider. Other journeys get a new segment-coloured
		// drawable on each bind.
		if (ticketItem.journeyOverview.isPast) {
			binding.ticketHeader.divider.tintBackground(ContextCompat.getColor(itemView.context, R.color.color_on_surface_alpha_20))
		} else {
			binding.ticketHeader.divider.background = JourneyDividerDrawable().also { drawable ->
				drawable.setStates(ticketItem.journeyOverview.states)
			}
		}
	}

	/**
	 * An inner class, so it can read dimensions and theme colours from the holder's itemView
	 * context.
	 */
	inner class JourneyDividerDrawable : Drawable() {
		private val separatorWidth: Int = itemView.context.resources.dp2pxSize(1f)
		private val cornerRadius: Float = itemView.context.resources.dp2pxSize(8f).toFloat()
		private val paintedRects: ArrayList<PaintedRect>
		private val cancelledPaint: Paint
		private val defaultPaint: Paint
		private var states: ImmutableList<SegmentState> = ImmutableList.of()

		/**
		 * While bounds are empty, no rects are computed. This is the case here, because the
		 * drawable is not yet a background when bind calls setStates, so onBoundsChange builds
		 * them later.
		 */
		fun setStates(states: ImmutableList<SegmentState>) {
			this.states = states
			if (!bounds.isEmpty) {
				updatePaintedRects()
			}
		}

		private fun updatePaintedRects() {
			val rect = bounds
			paintedRects.clear()
			// The separators are subtracted first and the rest is split evenly. For example, width
			// 100, separator 1 and 3 states give (100 − 2) / 3 ≈ 32.67 per segment. With no
			// states, the loop adds nothing.
			val segmentWidth = ((rect.width() - separatorWidth * (states.size - 1)) * 1f / states.size)
			var left = 0f
			states.forEachIndexed { i, state ->
				val paintedRect = PaintedRect(paint = if (state == SegmentState.CANCELED) cancelledPaint else defaultPaint)
				paintedRect.rect.set(left, rect.top.toFloat(), left + segmentWidth, rect.bottom.toFloat())
				paintedRects.add(paintedRect)
				// A separator is added after every segment except the last, so the last rect ends
				// exactly at the width: 3 × 32.67 + 2 = 100.
				left += paintedRect.rect.width()
				if (i < states.size - 1) {
					left += separatorWidth
				}
			}
		}

		override fun onBoundsChange(bounds: Rect) {
			super.onBoundsChange(bounds)
			updatePaintedRects()
		}

		/**
		 * With a single segment, all four corners are rounded. The first segment's left corners
		 * and the last segment's right corners are rounded, and middle segments are drawn square.
		 */
		override fun draw(canvas: Canvas) {
			paintedRects.forEachIndexed { i, rect ->
				when {
					paintedRects.size == 1 -> drawRoundedRect(canvas, rect.rect, cornerRadius, cornerRadius, cornerRadius, cornerRadius, paintedRects[i].paint)
					i == 0 -> drawRoundedRect(canvas, rect.rect, cornerRadius, 0f, 0f, cornerRadius, paintedRects[i].paint)
					i == paintedRects.size - 1 -> drawRoundedRect(canvas, rect.rect, 0f, cornerRadius, cornerRadius, 0f, paintedRects[i].paint)
					else -> canvas.drawRect(paintedRects[i].rect, paintedRects[i].paint)
				}
			}
		}

		/**
		 * addRoundRect takes x/y radius pairs clockwise from top-left: top-left, top-right,
		 * bottom-right, bottom-left.
		 */
		private fun drawRoundedRect(canvas: Canvas, rect: RectF, topLeftRadius: Float, topRightRadius: Float, bottomRightRadius: Float, bottomLeftRadius: Float, paint: Paint) {
			val rectPath = Path()
			rectPath.addRoundRect(
				rect, floatArrayOf(
				topLeftRadius, topLeftRadius,
				topRightRadius, topRightRadius,
				bottomRightRadius, bottomRightRadius,
				bottomLeftRadius, bottomLeftRadius
			),
				Path.Direction.CW
			)
			canvas.drawPath(rectPath, paint)
		}

		/**
		 * Alpha is applied to both paints, so cancelled and normal segments fade together.
		 */
		override fun setAlpha(alpha: Int) {
			defaultPaint.alpha = alpha
			cancelledPaint.alpha = alpha
			invalidateSelf()
		}

		override fun setColorFilter(colorFilter: ColorFilter?) {
			throw UnsupportedOperationException()
		}

		@Deprecated("Deprecated in Java")
		override fun getOpacity(): Int {
			return PixelFormat.OPAQUE
		}

		/**
		 * Runs after the property initializers above. Cancelled segments use the error colour, and
		 * the others use the theme's ticket divider colour.
		 */
		init {
			paintedRects = ArrayList()

			cancelledPaint = Paint().apply {
				style = Paint.Style.FILL
				color = itemView.context.colorError
			}
			defaultPaint = Paint().apply {
				style = Paint.Style.FILL
				color = itemView.context.getThemeColor(R.attr.colorTicketDividerForeground)
			}
		}
	}

	/**
	 * Pairs a segment's paint with the rect that updatePaintedRects fills in.
	 */
	private class PaintedRect(val paint: Paint) {
		val rect = RectF()
	}
}
