/*
 * Drives a RecyclerView screen where the user picks a compartment, a compartment property and a
 * price for each journey part. Each row comes from state.getItem(position): getItemViewType maps
 * the item's class, or one of the strings "space" and "done", to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder sends the row to one bind method per kind.
 * Choices made in popups and on price buttons go straight back to the state through
 * onCompartmentSelected, onCompartmentPropertySelected and onPriceSelected, and the done button
 * asks the state whether prices are selected. Holders undo their binding changes in onRecycled so
 * a reused row never keeps another row's hidden views, drawables or listeners.
 */
package se.sj.android.purchase.timetable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.TintableBackgroundView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.ui.recyclerview.PlainViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclableViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.Collection;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.ui.BaseListWindowPopupAdapter;
import se.sj.android.ui.ListPopupWindowViewHolder;
import se.sj.android.ui.PriceDecorationDrawable;
import se.sj.android.ui.SimpleListWindowPopupAdapter;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

public class PickCompartmentAdapter extends RecyclerViewAdapter<PickCompartmentAdapterState, RecyclerView.ViewHolder> {
	/**
	 * Some constants have an extra high bit OR'ed in, but their low parts (1 to 8) already make
	 * every value distinct. The switch statements compare full values, so any code that tests
	 * these types must use the constants as they are, not only their low bits.
	 */
	private static final int VIEW_TYPE_HEADER = 0x80000000 | 0x00000001;
	private static final int VIEW_TYPE_COMPARTMENT_SELECTOR = 0x00000002;
	private static final int VIEW_TYPE_SPACE = 0x00000006;
	private static final int VIEW_TYPE_BUTTON_PRIMARY = 0x00000007;
	private static final int VIEW_TYPE_COMPARTMENT_INFO = 0x40000000 | 0x00000003;
	private static final int VIEW_TYPE_COMPARTMENT_PROPERTY_SELECTOR = 0x40000000 | 0x00000004;
	private static final int VIEW_TYPE_PRICE = 0x40000000 | 0x00000005;
	private static final int VIEW_TYPE_PROGRESS = 0x40000000 | 0x00000008;

	public PickCompartmentAdapter(Context context, PickCompartmentAdapterState state) {
		super(context, state);
	}

	@Override
	public View getClickableView(RecyclerView.ViewHolder holder, int position) {
		switch (holder.getItemViewType()) {
			case VIEW_TYPE_BUTTON_PRIMARY:
			case VIEW_TYPE_COMPARTMENT_INFO:
				return ((ButtonViewHolder) holder).button;
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		Object item = state.getItem(position);
		int viewType;
		// The order of checks matters only for the class tests; each item kind maps to exactly one
		// view type, and anything else fails fast.
		if (item instanceof PickCompartmentAdapterState.JourneyPartHeader) {
			viewType = VIEW_TYPE_HEADER;
		} else if (item instanceof PickCompartmentAdapterState.CompartmentSelector) {
			viewType = VIEW_TYPE_COMPARTMENT_SELECTOR;
		} else if (item instanceof PickCompartmentAdapterState.CompartmentInformation) {
			viewType = VIEW_TYPE_COMPARTMENT_INFO;
		} else if (item instanceof PickCompartmentAdapterState.CompartmentPropertySelector) {
			// A property selector row turns into a progress row while state.compartmentProperties
			// is still null, so the same item can change view type once the properties are loaded.
			if (state.compartmentProperties == null) {
				viewType = VIEW_TYPE_PROGRESS;
			} else {
				viewType = VIEW_TYPE_COMPARTMENT_PROPERTY_SELECTOR;
			}
		} else if (item instanceof PickCompartmentAdapterState.CompartmentPrice) {
			viewType = VIEW_TYPE_PRICE;
		} else if (item == "space") {
			viewType = VIEW_TYPE_SPACE;
		} else if (item == "done") {
			viewType = VIEW_TYPE_BUTTON_PRIMARY;
		} else {
			throw new IllegalArgumentException("Unknown item " + item);
		}
		return viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final RecyclerView.ViewHolder holder;
		// The compartment selector and the property selector share one dropdown layout and holder;
		// the bind methods set the label and value on it.
		switch (viewType) {
			case VIEW_TYPE_HEADER:
				holder = new HeaderViewHolder(inflater.inflate(R.layout.item_pick_compartment_header, parent, false));
				break;
			case VIEW_TYPE_COMPARTMENT_SELECTOR:
			case VIEW_TYPE_COMPARTMENT_PROPERTY_SELECTOR:
				holder = new DropdownViewHolder(inflater.inflate(R.layout.item_pick_compartment_dropdown, parent, false));
				break;
			case VIEW_TYPE_COMPARTMENT_INFO:
				holder = new CompartmentInfoViewHolder(inflater.inflate(R.layout.item_pick_compartment_info, parent, false));
				break;
			case VIEW_TYPE_PRICE:
				holder = new PriceViewHolder(inflater.inflate(R.layout.item_pick_compartment_price, parent, false));
				break;
			case VIEW_TYPE_SPACE:
				// The spacer holder is built from the context alone and needs no layout or
				// binding.
				holder = new SpaceViewHolder(context);
				break;
			case VIEW_TYPE_BUTTON_PRIMARY:
				holder = new ButtonViewHolder(inflater.inflate(R.layout.item_button_primary, parent, false));
				break;
			case VIEW_TYPE_PROGRESS:
				holder = new PlainViewHolder(inflater.inflate(R.layout.item_pick_compartment_progress, parent, false));
				break;
			default:
				throw new IllegalArgumentException("Unknown view type " + viewType);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Spacer and progress rows have no branch here because they show nothing that depends on
		// the data.
		Object item = state.getItem(position);
		if (item instanceof PickCompartmentAdapterState.JourneyPartHeader) {
			bindHeader((HeaderViewHolder) holder, ((PickCompartmentAdapterState.JourneyPartHeader) item).journeyPart);
		} else if (item instanceof PickCompartmentAdapterState.CompartmentSelector) {
			bindCompartmentSelector((DropdownViewHolder) holder, ((PickCompartmentAdapterState.CompartmentSelector) item).journeyPart);
		} else if (item instanceof PickCompartmentAdapterState.CompartmentInformation) {
			bindCompartmentInformation((CompartmentInfoViewHolder) holder, ((PickCompartmentAdapterState.CompartmentInformation) item).journeyPart);
		} else if (item instanceof PickCompartmentAdapterState.CompartmentPropertySelector) {
			// This matches the null check in getItemViewType: with no properties loaded, the row
			// was created as a PlainViewHolder and must not be cast to DropdownViewHolder.
			if (state.compartmentProperties != null) {
				bindCompartmentPropertySelector((DropdownViewHolder) holder, ((PickCompartmentAdapterState.CompartmentPropertySelector) item).journeyPart);
			}
		} else if (item instanceof PickCompartmentAdapterState.CompartmentPrice) {
			bindCompartmentPrice((PriceViewHolder) holder, (PickCompartmentAdapterState.CompartmentPrice) item);
		} else if (item == "done") {
			bindButton((ButtonViewHolder) holder);
		}
	}

	/**
	 * Shows the route's start and end locations and an image for the compartment currently
	 * selected for this journey part, so the header changes when the selection changes.
	 */
	public void bindHeader(HeaderViewHolder holder, JourneyPrices.JourneyPart journeyPart) {
		JourneyPrices.Compartment compartment = state.getSelectedCompartment(journeyPart);
		holder.locations.setText(PresentationUtils.formatJourneyLocations(journeyPart.compartmentRoute.startLocation, journeyPart.compartmentRoute.endLocation));
		holder.heroImage.setImageDrawable(PresentationUtils.getNightTrainImage(holder.heroImage.getContext(), compartment, false));
	}

	private void bindCompartmentSelector(DropdownViewHolder holder, JourneyPrices.JourneyPart journeyPart) {
		JourneyPrices.Compartment compartment = state.getSelectedCompartment(journeyPart);
		// A new popup adapter is made on every bind and lists all compartments of the part. The
		// listener reads the chosen item back from this same adapter and reports its
		// compartmentType together with the part's route.
		CompartmentAdapter adapter = new CompartmentAdapter(context, journeyPart.compartments);
		holder.line1.setText(R.string.label_compartment_type);
		holder.line2.setText(PresentationUtils.getCompartmentName(context, compartment));
		holder.createPopup(adapter, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				state.onCompartmentSelected(journeyPart.compartmentRoute, ((JourneyPrices.Compartment) adapter.getItem(position)).compartmentType);
			}
		});
	}

	private void bindCompartmentInformation(CompartmentInfoViewHolder holder, JourneyPrices.JourneyPart journeyPart) {
		JourneyPrices.Compartment compartment = state.getSelectedCompartment(journeyPart);
		CharSequence description = PresentationUtils.getCompartmentDescriptionShort(context, compartment);
		// With no short description, the info button is hidden and fallback text is shown.
		// CompartmentInfoViewHolder.onRecycled makes the button visible again for the next row.
		if (description == null) {
			holder.button.setVisibility(View.GONE);
			holder.description.setText(R.string.compartment_type_unknown_description);
		} else {
			holder.description.setText(description);
		}
	}

	private void bindCompartmentPropertySelector(DropdownViewHolder holder, JourneyPrices.JourneyPart journeyPart) {
		// This check backs up the view-type logic, which only builds this row once
		// compartmentProperties is non-null.
		if (state.compartmentProperties == null) {
			throw new AssertionError("Compartment properties is null");
		}
		holder.line1.setText(R.string.label_compartment_property);
		JourneyPrices.Compartment compartment = state.getSelectedCompartment(journeyPart);
		// Without a selected price there is no price information to read a property key from, so
		// the label is disabled, the value line is hidden and no popup is attached.
		String priceToken = state.getSelectedPriceInformation(journeyPart, compartment);
		if (priceToken == null) {
			holder.line1.setEnabled(false);
			holder.line2.setVisibility(View.GONE);
		} else {
			JourneyPrices.PriceInformation priceInformation = compartment.getPriceInformation(priceToken);
			// The property key of the selected price picks which list of options from
			// state.compartmentProperties the popup offers.
			String key = priceInformation.compartmentPlacementProperties.compartmentPropertyKey;
			BasicObject selected = state.getSelectedCompartmentProperty(journeyPart, compartment);
			List<BasicObject> properties = state.compartmentProperties.get(key);
			final CompartmentPropertyPopupAdapter adapter = new CompartmentPropertyPopupAdapter(holder.itemView.getContext(), properties);
			// While no property is chosen, the label gets a required-option drawable and no value
			// line. DropdownViewHolder.onRecycled clears both.
			if (selected == null) {
				UiUtils.setCompoundDrawableLeft(holder.line1, R.drawable.purchase_option_required);
				holder.line2.setVisibility(View.GONE);
			} else {
				holder.line2.setText(selected.getName());
			}
			holder.createPopup(adapter, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					state.onCompartmentPropertySelected(journeyPart.compartmentRoute, compartment.compartmentType, (BasicObject) adapter.getItem(position));
				}
			});
		}
	}

	private void bindCompartmentPrice(PriceViewHolder holder, final PickCompartmentAdapterState.CompartmentPrice item) {
		JourneyPrices.Compartment compartment = state.getSelectedCompartment(item.journeyPart);
		int labelResId;
		JourneyPrices.PriceInformation priceInformation;
		// Flexibility codes map to the three price variants. For example, 2 gives the label
		// label_flexibility_flex and the price compartment.flexibility.flex, while a code outside
		// 1 to 3 throws.
		switch (item.flexibility) {
			case 1:
				labelResId = R.string.label_flexibility_fix;
				priceInformation = compartment.flexibility.fix;
				break;
			case 2:
				labelResId = R.string.label_flexibility_flex;
				priceInformation = compartment.flexibility.flex;
				break;
			case 3:
				labelResId = R.string.label_flexibility_full;
				priceInformation = compartment.flexibility.full;
				break;
			default:
				throw new IllegalArgumentException("Unknown flexibility " + item.flexibility);
		}
		holder.label.setText(labelResId);
		final String selectedPriceToken = state.getSelectedPriceInformation(item.journeyPart, compartment);
		// A missing price or one without a price shows the no-price label, and a sold-out price
		// shows the sold-out label. In both cases the two buttons stay hidden from the holder's
		// reset.
		if (priceInformation != null && priceInformation.priceExists()) {
			if (priceInformation.isSoldOut()) {
				holder.noPriceLabel.setVisibility(View.VISIBLE);
				holder.noPriceLabel.setText(R.string.label_sold_out);
			} else {
				final boolean isLastMinute = priceInformation.isLastMinute();
				final boolean hasLoyaltyCampaignEarning = priceInformation.hasLoyaltyCampaignEarning();
				final Button button;
				// Exactly one of the two buttons is shown, picked by comparing tokens. If no price
				// is selected, selectedPriceToken is null, equals returns false and the normal
				// button is used.
				if (priceInformation.priceToken.equals(selectedPriceToken)) {
					button = holder.selectedButton;
				} else {
					button = holder.normalButton;
				}
				button.setVisibility(View.VISIBLE);
				button.setText(PresentationUtils.formatPrice(context, priceInformation.getPrice()));
				// Discounted, last-minute or loyalty-earning prices use the discounted colour,
				// other prices the dark primary colour. The selected button gets it as a
				// background tint, the normal button as text colour. The casts require the
				// inflated buttons to implement TintableBackgroundView.
				if(priceInformation.isDiscounted() || isLastMinute || hasLoyaltyCampaignEarning) {
					if (priceInformation.priceToken.equals(selectedPriceToken)) {
						((TintableBackgroundView) button).setSupportBackgroundTintList(ThemeUtils.getColorStateList(button.getContext(), R.attr.colorDiscountedPrice));
						button.setTextColor(ContextCompat.getColorStateList(button.getContext(), R.color.text_color_selected));
					} else {
						button.setTextColor(ThemeUtils.getColorStateList(button.getContext(), R.attr.colorDiscountedPrice));
					}
				} else {
					if (priceInformation.priceToken.equals(selectedPriceToken)) {
						((TintableBackgroundView) button).setSupportBackgroundTintList(ThemeUtils.getColorStateList(button.getContext(), R.attr.colorPrimaryDark));
					} else {
						button.setTextColor(ThemeUtils.getColorStateList(getContext(), R.attr.colorPrimaryDark));
					}
				}
				// One decoration drawable per holder is updated and attached as the right compound
				// drawable. The tint is applied after the text colour is set above, so the
				// decoration takes the colour chosen for this price.
				holder.priceDecoration.setDecoration(isLastMinute, hasLoyaltyCampaignEarning);
				UiUtils.setCompoundDrawableRight(button, holder.priceDecoration);
				UiUtils.tintCompoundDrawablesWithTextColor(button);
				// The final copy is needed because the anonymous listener cannot capture
				// priceInformation, which is assigned in several branches.
				final JourneyPrices.PriceInformation information = priceInformation;
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click reports the route, the compartment type and this price's
						// token. The state is then expected to change the selection that these
						// rows read on their next bind.
						state.onPriceSelected(item.journeyPart.compartmentRoute, compartment.compartmentType, information.priceToken);
					}
				});
			}
		} else {
			holder.noPriceLabel.setVisibility(View.VISIBLE);
			holder.noPriceLabel.setText(R.string.label_no_price);
		}
	}

	private void bindButton(ButtonViewHolder holder) {
		holder.button.setText(R.string.action_pick_compartment_done);
		// The done button is enabled only while the state reports that prices are selected.
		holder.button.setEnabled(state.isPricesSelected());
	}

	/**
	 * Adds the description text to the button row. On recycle it shows the button again, because
	 * bindCompartmentInformation may have hidden it.
	 */
	private static class CompartmentInfoViewHolder extends ButtonViewHolder implements RecyclableViewHolder {
		public final TextView description;

		public CompartmentInfoViewHolder(View itemView) {
			super(itemView);
			this.description = (TextView) ButterKnife.findById(itemView, R.id.description);
		}

		@Override
		public void onRecycled() {
			super.onRecycled();
			this.button.setVisibility(View.VISIBLE);
		}
	}

	private static class HeaderViewHolder extends RecyclerView.ViewHolder {
		public final ImageView heroImage;
		public final TextView locations;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			this.heroImage = (ImageView) ButterKnife.findById(itemView, R.id.hero_image);
			this.locations = (TextView) ButterKnife.findById(itemView, R.id.locations);
		}
	}

	/**
	 * The icon is tinted with the accent colour once, when the holder is built, because binding
	 * never changes it.
	 */
	private static class DropdownViewHolder extends ListPopupWindowViewHolder {
		public final TextView line1;
		public final TextView line2;
		public final ImageView icon;

		public DropdownViewHolder(View itemView) {
			super(itemView);
			this.line1 = (TextView) ButterKnife.findById(itemView, R.id.line1);
			this.line2 = (TextView) ButterKnife.findById(itemView, R.id.line2);
			this.icon = (ImageView) ButterKnife.findById(itemView, R.id.icon);
			UiUtils.tintImageView(this.icon, ThemeUtils.getColor(icon.getContext(), R.attr.colorAccent));
		}

		@Override
		public void onRecycled() {
			super.onRecycled();
			this.line1.setText(null);
			this.line1.setVisibility(View.VISIBLE);
			this.line1.setEnabled(true);
			this.line1.setCompoundDrawables(null, null, null, null);
			this.line2.setText(null);
			this.line2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The constructor calls onRecycled, so a new holder starts in the same state as a recycled
	 * one: both price buttons and the no-price label are hidden until a bind reveals one of them.
	 */
	private static class PriceViewHolder extends RecyclerView.ViewHolder implements RecyclableViewHolder {
		public final TextView label;
		public final TextView noPriceLabel;
		public final Button normalButton;
		public final Button selectedButton;
		public final PriceDecorationDrawable priceDecoration;

		public PriceViewHolder(View itemView) {
			super(itemView);
			label = (TextView) ButterKnife.findById(itemView, R.id.label);
			noPriceLabel = (TextView) ButterKnife.findById(itemView, R.id.no_price);
			normalButton = (Button) ButterKnife.findById(itemView, R.id.button_normal);
			selectedButton = (Button) ButterKnife.findById(itemView, R.id.button_selected);

			priceDecoration = new PriceDecorationDrawable(itemView.getContext());

			onRecycled();
		}

		@Override
		public void onRecycled() {
			noPriceLabel.setVisibility(View.GONE);
			resetButton(normalButton);
			resetButton(selectedButton);
		}

		/**
		 * Setting a click listener in Android also makes a view clickable, so clearing the
		 * listener and clickability here leaves a hidden button inert until bindCompartmentPrice
		 * attaches a new listener.
		 */
		private void resetButton(Button button) {
			button.setVisibility(View.GONE);
			button.setEnabled(true);
			button.setOnClickListener(null);
			button.setClickable(false);
		}
	}

	/**
	 * This is an inner class rather than a static one so that bindView can use the outer adapter's
	 * context to build compartment names and the sold-out string.
	 */
	public class CompartmentAdapter extends BaseListWindowPopupAdapter<JourneyPrices.Compartment> {
		public CompartmentAdapter(Context context, Collection<JourneyPrices.Compartment> compartments) {
			super(context, compartments);
		}

		@Override
		protected int getLayoutResource() {
			return R.layout.item_pick_compartment_dropdown_item;
		}

		@Override
		protected void bindView(View view, int position) {
			JourneyPrices.Compartment compartment = (JourneyPrices.Compartment) getItem(position);
			TextView textView = (TextView) view.findViewById(R.id.text);
			// Allows two lines so that longer names, or a name inside the sold-out text, can wrap.
			textView.setMaxLines(2);
			Drawable drawable = PresentationUtils.getNightTrainImage(textView.getContext(), compartment, true);
			UiUtils.setCompoundDrawableLeft(textView, drawable);
			CharSequence name = PresentationUtils.getCompartmentName(PickCompartmentAdapter.this.context, compartment);
			// A sold-out compartment still appears in the list, with the name wrapped in the
			// sold-out string and its text disabled. Every branch sets the enabled state because
			// popup item views can be reused.
			if (compartment.flexibility.isSoldOut()) {
				textView.setText(PickCompartmentAdapter.this.context.getString(R.string.compartment_sold_out, name));
				textView.setEnabled(false);
			} else {
				textView.setText(name);
				textView.setEnabled(true);
			}
		}
	}

	private static class CompartmentPropertyPopupAdapter extends SimpleListWindowPopupAdapter<BasicObject> {
		public CompartmentPropertyPopupAdapter(Context context, Collection<BasicObject> items) {
			super(context, items);
		}

		/**
		 * Each property is shown by its name only.
		 */
		@Override
		protected String getText(int position) {
			return getItem(position).getName();
		}
	}
}
