/*
 * Renders the journey-options purchase list from an OptionsState and writes the user's edits back
 * into it. Each entry in state.items is mapped to a view type, then to a view holder, then to a
 * bind method. Bind methods read the state and attach handlers that change the state, call the
 * OptionsAdapterListener, or call the SeatmapCoordinator. The adapter shares that coordinator with
 * the seatmap row and passes start, stop, prepareForFinish and onDestroy on to it. The state must
 * be non-null whenever items are counted, created or bound, because every access uses state!!.
 */
package se.sj.android.purchase.journey.options

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.setCheckedStateWithListener
import com.melsanor.apputils.appcompat.ui.setCheckedWithoutAnimation
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.paddingBottomCompat
import com.melsanor.apputils.recyclerview.Dividable
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.Recyclable
import com.google.android.material.textfield.TextInputLayout
import se.sj.android.CommonSingletonProvider
import se.sj.android.R
import se.sj.android.api.parameters.TraditionalPlacementParameter
import se.sj.android.databinding.ItemDropdownBinding
import se.sj.android.purchase.ButtonViewHolder
import se.sj.android.purchase.InputHandler
import se.sj.android.purchase.SpaceItem
import se.sj.android.purchase.SwitchViewHolder
import se.sj.android.purchase.TravellerItem
import se.sj.android.purchase.TravellerViewHolder
import se.sj.android.purchase.journey.seatmap.OptionsAdapterListener
import se.sj.android.purchase.journey.seatmap.SeatmapCoordinator
import se.sj.android.purchase.journey.seatmap.SeatmapViewHolder
import se.sj.android.ui.HeaderViewHolder
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.SpaceViewHolder
import se.sj.android.ui.TwoLineViewHolder
import se.sj.android.ui.dropdown.DropdownMenuAdapter
import se.sj.android.ui.dropdown.DropdownMenuItem
import se.sj.android.ui.dropdown.SimpleDropdownMenuItem
import se.sj.android.util.PresentationUtils
import se.sj.android.util.SimpleOffsetViewHolder
import se.sj.android.util.StringUtils

class OptionsAdapter(
    context: Context,
    state: OptionsState,
    val seatmapCoordinator: SeatmapCoordinator,
    private val listener: OptionsAdapterListener,
) : RecyclerViewAdapter<OptionsState, RecyclerView.ViewHolder>(context, state), DividerDecoration.DividerDelegate {

    /**
     * The order of this array is the order of the placement-type dropdown: characteristics first,
     * then seat. Each element's toString supplies both the id and the title of its dropdown item.
     */
    private val placementTypes = arrayOf(PlacementType(context, TraditionalPlacementParameter.PLACEMENT_TYPE_CHARACTERISTICS), PlacementType(context, TraditionalPlacementParameter.PLACEMENT_TYPE_SEAT))

    /**
     * Traveller rows get only a top divider, and the top dropdown, seat and switch rows get all
     * dividers. The characteristics and orientation dropdowns use a different view type, so they
     * fall through to the base class even though they share DropDownViewHolder.
     */
    override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int {
        return when (vh.itemViewType) {
            VIEW_TYPE_TRAVELLER -> DividerDecoration.DIVIDER_TOP
            VIEW_TYPE_TOP_DROPDOWN,
            VIEW_TYPE_SEAT,
            VIEW_TYPE_SWITCH -> DividerDecoration.DIVIDER_ALL
            else -> super.getDividerFlags(vh)
        }
    }

    /**
     * Only button rows expose a clickable child view; every other holder returns null.
     */
    override fun getClickableView(holder: RecyclerView.ViewHolder) = when (holder) {
        is ButtonViewHolder -> holder.button
        else -> null
    }

    /**
     * Placement characteristics and orientation share VIEW_TYPE_DROPDOWN, while the placement
     * spinner has its own type, so it can get different divider flags from the same holder class.
     * Any item not listed throws.
     */
    override fun getItemViewType(position: Int) = when (val obj = state!!.items[position]) {
        is OptionsState.PlacementHeader -> VIEW_TYPE_PLACEMENT_HEADER
        is OptionsState.AddPlacementButton -> VIEW_TYPE_BUTTON
        is OptionsState.PlacementSpinner -> VIEW_TYPE_TOP_DROPDOWN
        is OptionsState.PlacementSeat -> VIEW_TYPE_SEAT
        is OptionsState.PlacementSeatNeighbour -> VIEW_TYPE_SWITCH
        is OptionsState.PlacementCharacteristics,
        is OptionsState.PlacementOrientation -> VIEW_TYPE_DROPDOWN
        is OptionsState.OptionsHeader -> VIEW_TYPE_HEADER
        is SpaceItem -> VIEW_TYPE_SPACE
        is TravellerItem -> VIEW_TYPE_TRAVELLER
        is OptionsState.OptionItem -> VIEW_TYPE_2_LINE
        // The seatmap entry is matched by equality with a single constant, not by type.
        OptionsState.ITEM_SEATMAP -> VIEW_TYPE_SEATMAP
        else -> throw IllegalArgumentException("Uknown object type: $obj")
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_PLACEMENT_HEADER -> PlacementHeaderViewHolder(inflater.inflate(R.layout.header_purchase_placement, parent, false))
        VIEW_TYPE_BUTTON -> ButtonViewHolder(inflater.inflate(R.layout.item_button, parent, false))
        VIEW_TYPE_TOP_DROPDOWN -> DropDownViewHolder(inflater.inflate(R.layout.item_dropdown, parent, false))
        // The compartment flag is read once, when the holder is created, so the bed or seat icon
        // stays fixed for the life of that holder.
        VIEW_TYPE_SEAT -> SeatViewHolder(inflater.inflate(R.layout.item_purchase_seat, parent, false), state!!.placement.isCompartment)
        VIEW_TYPE_SWITCH -> SwitchViewHolder(inflater.inflate(R.layout.item_switch, parent, false))
        VIEW_TYPE_DROPDOWN -> DropDownViewHolder(inflater.inflate(R.layout.item_dropdown, parent, false))
        VIEW_TYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.listheader_generic, parent, false))
        VIEW_TYPE_SPACE -> SpaceViewHolder(context)
        VIEW_TYPE_TRAVELLER -> TravellerViewHolder(inflater.inflate(R.layout.item_purchase_traveller, parent, false))
        // The view type seeds divFlags, and bindOption replaces it with 2 or 0 on every bind.
        VIEW_TYPE_2_LINE -> OptionTwoLineViewHolder(inflater.inflate(R.layout.item_2_line, parent, false), viewType)
        // The seatmap holder takes the train and the blocked seats at creation time; later binds
        // pass only the seatmap, placement and removal flag.
        VIEW_TYPE_SEATMAP -> SeatmapViewHolder(inflater.inflate(R.layout.item_purchase_seatmap, parent, false), seatmapCoordinator, state!!.seatmapTrain, state!!.blockedSeats, listener)
        else -> throw IllegalArgumentException(String.format("Unknown view type: %02x", viewType))
    }

    /**
     * Each cast depends on createNewViewHolder having built the matching holder class for the
     * item's view type. SpaceItem has no branch here, so space rows are created but never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val obj = state!!.items[position]) {
            is OptionsState.PlacementHeader -> bindPlacementHeader(holder as PlacementHeaderViewHolder)
            is OptionsState.AddPlacementButton -> bindAddPlacementButton(holder as ButtonViewHolder)
            is OptionsState.PlacementSpinner -> bindPlacementSpinner(holder as DropDownViewHolder)
            is OptionsState.PlacementSeat -> bindPlacementSeat(holder as SeatViewHolder)
            is OptionsState.PlacementSeatNeighbour -> bindPlacementSeatNeighbour(holder as SwitchViewHolder)
            is OptionsState.PlacementCharacteristics -> bindPlacementCharacteristics(holder as DropDownViewHolder)
            is OptionsState.PlacementOrientation -> bindPlacementOrientation(holder as DropDownViewHolder)
            is OptionsState.OptionsHeader -> bindOptionsHeader(holder as HeaderViewHolder)
            is TravellerItem -> bindTraveller(holder as TravellerViewHolder, obj)
            is OptionsState.OptionItem -> bindOption(holder as OptionTwoLineViewHolder, obj)
            OptionsState.ITEM_SEATMAP -> bindSeatmap(holder as SeatmapViewHolder)
        }
    }

    /**
     * The base handling runs first. Then every payload must be PAYLOAD_REBIND_SEATMAP, which
     * rebinds only the seatmap and leaves the row otherwise as it is. Any other payload throws.
     */
    override fun handlePayloads(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        super.handlePayloads(holder, position, payloads)
        payloads.forEach {
            when (it) {
                PAYLOAD_REBIND_SEATMAP -> {
                    bindSeatmap(holder as SeatmapViewHolder)
                }
                else -> throw IllegalArgumentException("Unknown payload $it")
            }
        }
    }

    private fun bindPlacementHeader(holder: PlacementHeaderViewHolder) {
        // The toggle is hidden when only the seatmap is shown. Flipping it both enables or
        // disables the coordinator and stores the choice in preferences.
        if (state!!.seatmapAvailable) {
            holder.seatmapToggle.visibility = if (state!!.showOnlySeatmap) View.GONE else View.VISIBLE
            holder.seatmapToggle.setCheckedStateWithListener(state!!.seatmapEnabled) { _, isChecked ->
                seatmapCoordinator.setEnabled(isChecked)
                CommonSingletonProvider.getPreferences(context).setSeatmapSelected(isChecked)
            }
        } else {
            // Only the notice is shown here. The toggle keeps whatever visibility the holder has,
            // which is GONE after onRecycled.
            holder.seatmapNotAvailable.visibility = View.VISIBLE
        }
    }

    private fun bindAddPlacementButton(holder: ButtonViewHolder) {
        val button = context.getText(R.string.purchase_addPlacement_action)
        // The price is appended to the button label, so the button shows what adding a placement
        // costs.
        holder.button.text = PresentationUtils.appendPrice(context, button, state!!.placementPrice)
    }

    private fun bindPlacementSpinner(holder: DropDownViewHolder) {
        // The state's placement type must be one of the two types in placementTypes; otherwise
        // binding throws.
        val selected = placementTypes.find { it.type == state!!.placementType } ?: throw IllegalStateException("No placement type was selected")
        val list = placementTypes
            .map { PlacementDropDownItem(it.toString(), it.toString(), it.type) }
            .toMutableList()
        // There is no hint, and the row gets 16dp of bottom padding, unlike the other dropdowns,
        // which use 0.
        holder.bind(
            "", selected.toString(), list,
            context.resources.dp2px(16f).toInt(),
            object : DropDownListener {
                override fun onItemSelected(item: DropdownMenuItem) {
                    // Only the state is updated; the adapter changes no rows itself.
                    state!!.setPlacementType((item as PlacementDropDownItem).type)
                }
            }
        )
    }

    private fun bindPlacementSeat(holder: SeatViewHolder) {
        val carriageInputLayout = holder.carriage.editText!!
        // With a selectable seat, the carriage field's keyboard action is Next, leading to the
        // seat field. Without one, it is Done and the seat field and icon are hidden. The existing
        // action label is passed back, so only the action id changes.
        if (state!!.placement.canSelectSeat()) {
            carriageInputLayout.setImeActionLabel(carriageInputLayout.imeActionLabel, EditorInfo.IME_ACTION_NEXT)
            holder.seat.visibility = View.VISIBLE
            holder.seatIcon.visibility = View.VISIBLE
        } else {
            carriageInputLayout.setImeActionLabel(carriageInputLayout.imeActionLabel, EditorInfo.IME_ACTION_DONE)
            holder.seat.visibility = View.GONE
            holder.seatIcon.visibility = View.GONE
        }
        // getValue fills the field from the state. setValue keeps only the digits of the typed
        // text and turns a null result into an empty string. Any edit also marks the choice as a
        // specific seat.
        object : InputHandler() {
            override fun getValue(): CharSequence {
                return state!!.traditionalPlacementParameter.seat()
            }

            override fun setValue(text: CharSequence) {
                state!!.traditionalPlacementParameter = state!!.traditionalPlacementParameter.withSeat((StringUtils.onlyDigits(text) ?: "").toString())
                state!!.traditionalSpecificSeat = true
            }
        }.setup(holder.seat.editText)
        // This handler works like the seat handler but targets the carriage value in the placement
        // parameter.
        object : InputHandler() {
            override fun getValue(): CharSequence {
                return state!!.traditionalPlacementParameter.carriage()
            }

            override fun setValue(text: CharSequence) {
                state!!.traditionalPlacementParameter = state!!.traditionalPlacementParameter.withCarriage((StringUtils.onlyDigits(text) ?: "").toString())
                state!!.traditionalSpecificSeat = true
            }
        }.setup(carriageInputLayout)
    }

    private fun bindPlacementSeatNeighbour(holder: SwitchViewHolder) {
        holder.switchView.setText(R.string.purchase_placementTypeSeatNeighbour_label)
        // Checked stores "SEAT_NEIGHBOUR" as the placement and unchecked stores "SEAT". Both cases
        // mark the choice as a specific seat.
        holder.switchView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                state!!.traditionalPlacementParameter = state!!.traditionalPlacementParameter.withPlacement("SEAT_NEIGHBOUR")
                state!!.traditionalSpecificSeat = true
            } else {
                state!!.traditionalPlacementParameter = state!!.traditionalPlacementParameter.withPlacement("SEAT")
                state!!.traditionalSpecificSeat = true
            }
        }
        // The switch shows checked only when the placement is exactly "SEAT_NEIGHBOUR"; any other
        // value shows unchecked.
        holder.switchView.setCheckedWithoutAnimation("SEAT_NEIGHBOUR" == state!!.traditionalPlacementParameter.placement())
    }

    private fun bindPlacementCharacteristics(holder: DropDownViewHolder) {
        // Null ids and names become empty strings for the id and title.
        val items = state!!.placement.characteristics.map { SimpleDropdownMenuItem(it.id ?: "", it.name ?: "", it.name) }.toMutableList()
        // If no characteristic matches the stored id, the initial value is null.
        val selected = state!!.placement.getCharacteristics(state!!.traditionalPlacementParameter.characteristicId())
        val hint = context.getString(R.string.purchase_placementSpecialPreferences_label)
        holder.bind(hint, selected?.name, items, listener = object : DropDownListener {
            override fun onItemSelected(item: DropdownMenuItem) {
                // Unlike orientation, a characteristic choice goes to the listener with its id and
                // title instead of being written to the state here.
                listener.onCharacteristicsSelected(item.id, item.title)
            }
        })
    }

    private fun bindPlacementOrientation(holder: DropDownViewHolder) {
        val items = state!!.placement.orientations.map { SimpleDropdownMenuItem(it.id ?: "", it.name ?: "", it.name) }.toMutableList()
        // The stored orientation id selects the initial text. No match gives null.
        val selected = state!!.placement.getOrientation(state!!.traditionalPlacementParameter.orientationId())
        val hint = context.getString(R.string.purchase_placementWithOrientation_label)
        holder.bind(hint, selected?.name, items, listener = object : DropDownListener {
            override fun onItemSelected(item: DropdownMenuItem) {
                // The chosen orientation id is written straight into the state.
                state!!.setOrientationId(item.id)
            }
        })
    }

    private fun bindOptionsHeader(holder: HeaderViewHolder) {
        val optionsHeader = context.getText(R.string.purchase_headerJourneyOptions_label)
        // The header title carries the total price of all options.
        holder.title.text = PresentationUtils.appendPrice(context, optionsHeader, state!!.totalOptionsPrice)
    }

    private fun bindTraveller(holder: TravellerViewHolder, travellerItem: TravellerItem) {
        holder.bind(travellerItem)
    }

    private fun bindOption(holder: OptionTwoLineViewHolder, item: OptionsState.OptionItem) {
        // 2 marks the last option for its divider and 0 clears it; the value reaches the
        // decoration through dividerFlags.
        holder.divFlags = if (item.isLast) 2 else 0
        holder.primary.text = item.option().component.name
        // Included options show an "included" label naming the component; others show the picked
        // variant's name with its price.
        if (item.option().isIncluded) {
            holder.secondary.text = context.getString(R.string.purchase_optionIncluded_label, item.option().component.name)
        } else {
            holder.secondary.text = PresentationUtils.appendPrice(context, item.pickedVariant().name, item.pickedVariant().price)
        }
        // A row is clickable only when there is more than one variant to choose from. Passing null
        // detaches any listener left on a recycled holder.
        if (item.option().variants.size > 1) {
            attachClickListener(holder, holder.itemView, getItemClickListener())
        } else {
            attachClickListener(holder, holder.itemView, null)
        }
    }

    /**
     * This is called on a full bind and by the rebind-seatmap payload.
     */
    private fun bindSeatmap(holder: SeatmapViewHolder) {
        holder.bind(
            state!!.seatmap,
            state!!.placement,
            state!!.canRemovePlacement()
        )
    }

    /**
     * These lifecycle calls only pass through to the shared coordinator, so the host must call
     * them at the matching points.
     */
    fun start() {
        seatmapCoordinator.start()
    }

    fun stop() {
        seatmapCoordinator.stop()
    }

    override fun onDestroy() {
        // The base cleanup runs before the coordinator is destroyed.
        super.onDestroy()
        seatmapCoordinator.destroy()
    }

    fun prepareForFinish() {
        seatmapCoordinator.prepareForFinish()
    }

    /**
     * The layout must contain the carriage, seat_icon and seat views, or the !! throws when the
     * holder is built.
     */
    private class SeatViewHolder(itemView: View, isCompartment: Boolean) : RecyclerView.ViewHolder(itemView) {
        val carriage: TextInputLayout = itemView.findViewById(R.id.carriage)!!
        val seatIcon: ImageView = itemView.findViewById(R.id.seat_icon)!!
        val seat: TextInputLayout = itemView.findViewById(R.id.seat)!!

        init {
            if (isCompartment) {
                seatIcon.setImageResource(R.drawable.ic_large_bed)
            } else {
                seatIcon.setImageResource(R.drawable.ic_large_seat)
            }
        }
    }

    class PlacementType(context: Context, val type: Int) {
        /**
         * The application context is kept rather than the context that was passed in.
         */
        private val mContext: Context = context.applicationContext

        /**
         * The label is resolved on each call. A type other than the two placement types throws.
         */
        override fun toString(): String {
            val resId = when (type) {
                TraditionalPlacementParameter.PLACEMENT_TYPE_CHARACTERISTICS -> R.string.purchase_placementTypePreferences_label
                TraditionalPlacementParameter.PLACEMENT_TYPE_SEAT -> R.string.purchase_placementTypeSeat_label
                else -> throw IllegalArgumentException("Uknown type $type")
            }

            return mContext.getString(resId)
        }
    }

    class PlacementDropDownItem(
        override val id: String,
        override val title: String,
        val type: Int
    ) : DropdownMenuItem

    class PlacementHeaderViewHolder(itemView: View) : SimpleOffsetViewHolder(itemView), Recyclable {
        val seatmapToggle: SwitchCompat = itemView.findViewById(R.id.toggle)!!
        val seatmapNotAvailable: TextView = itemView.findViewById(R.id.seatmap_not_available)!!

        /**
         * Both header views are hidden, so each bind starts from a hidden state and shows only the
         * view it needs.
         */
        override fun onRecycled() {
            seatmapNotAvailable.visibility = View.GONE
            seatmapToggle.visibility = View.GONE
        }
    }

    class DropDownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemDropdownBinding.bind(itemView)

        /**
         * A new DropdownMenuAdapter is built on every bind, so the items always match the current
         * state.
         */
        fun bind(
            hint: String,
            initialValue: String?,
            items: List<DropdownMenuItem>,
            @Px paddingBottom: Int = 0,
            listener: DropDownListener
        ) {
            binding.root.paddingBottomCompat = paddingBottom
            binding.dropDownLayout.hint = hint
            // Passing false sets the text without filtering, so setting the value does not open or
            // narrow the suggestion list.
            binding.dropDownInput.setText(initialValue, false)
            val context = binding.dropDownLayout.context
            val basicObjectAdapter = DropdownMenuAdapter(context, items)
            binding.dropDownInput.setAdapter(basicObjectAdapter)
            // A chosen item is reported first, and then its title is shown in the field. A clicked
            // entry that is not a DropdownMenuItem is ignored.
            binding.dropDownInput.setOnItemClickListener { _, _, pos, _ ->
                (basicObjectAdapter.getItem(pos) as? DropdownMenuItem)?.let {
                    listener.onItemSelected(it)
                    binding.dropDownInput.setText(it.title, false)
                }
            }
        }
    }

    class OptionTwoLineViewHolder(itemView: View, viewType: Int) : TwoLineViewHolder(itemView), Dividable, Recyclable {
        var divFlags: Int = viewType

        override val dividerFlags get() = divFlags

        /**
         * The click listener, clickability and divider flags are cleared so that a reused holder
         * does not keep the state of a previous option.
         */
        override fun onRecycled() {
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            divFlags = 0
        }
    }

    interface DropDownListener {
        fun onItemSelected(item: DropdownMenuItem)
    }

    companion object {

        private const val VIEW_TYPE_PLACEMENT_HEADER = 1
        private const val VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_SPACE = 3
        private const val VIEW_TYPE_TRAVELLER = 4
        private const val VIEW_TYPE_BUTTON = 5
        private const val VIEW_TYPE_TOP_DROPDOWN = 6
        private const val VIEW_TYPE_SEAT = 7
        private const val VIEW_TYPE_SWITCH = 8
        private const val VIEW_TYPE_2_LINE = 9
        private const val VIEW_TYPE_SEATMAP = 10
        private const val VIEW_TYPE_DROPDOWN = 11

        @JvmField
        val PAYLOAD_REBIND_SEATMAP: Any = OptionsState.PAYLOAD_REBIND_SEATMAP
    }
}
