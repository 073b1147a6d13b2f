/*
 * Builds the list for picking a discount, with a traveller header, a consumer category spinner, an
 * optional loyalty card spinner, an optional company contract spinner, spacer rows and a buy
 * button. State fixes the row order once in its constructor as an int array of row codes. The
 * adapter maps each code to a view type, creates a holder per type and binds it. Spinner
 * selections are written straight back into State's traveller or selected contract. Divider flags
 * come from the high bits of the view types, and setHasPickedLocations refreshes only the button
 * row.
 */
package se.sj.android.purchase.discounts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.melsanor.apputils.recyclerview.DividableAdapter;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import se.sj.android.R;
import se.sj.android.api.objects.ConsumerAttributes;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.purchase.ButtonViewHolder;
import se.sj.android.purchase.SpinnerAdapter;
import se.sj.android.purchase.SpinnerViewHolder;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.TravellerViewHolder;
import se.sj.android.purchase.main.QualifiedCompanyContract;
import se.sj.android.ui.SpaceViewHolder;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

public class BuyDiscountStartAdapter extends RecyclerViewAdapter<BuyDiscountStartAdapter.State, RecyclerView.ViewHolder> implements DividableAdapter {

	// The high bits of each view type double as its divider flags
	public static final int VIEW_TYPE_TRAVELLER_HEADER = 0x80000001;
	/**
	 * Carries no flag bits of its own; getDividerFlags gives this row a flag depending on whether
	 * a loyalty row follows.
	 */
	public static final int VIEW_TYPE_CONSUMER_CATEGORY = 0x00000002;
	public static final int VIEW_TYPE_LOYALTY = 0x40000003;
	public static final int VIEW_TYPE_SPACE = 0x00000004;
	/**
	 * Sets both high bits, 0x80000000 and 0x40000000, unlike the header and loyalty types which
	 * set one each.
	 */
	public static final int VIEW_TYPE_COMPANY_CONTRACT = 0xC0000005;
	public static final int VIEW_TYPE_BUY_BUTTON = 0x00000006;

	protected BuyDiscountStartAdapter(Context context, State state) {
		super(context, state);
	}

	/**
	 * Only button rows report a clickable view; every other holder yields null.
	 */
	@Override public View getClickableView(RecyclerView.ViewHolder holder, int adapterPosition) {
		return holder instanceof ButtonViewHolder ? ((ButtonViewHolder) holder).button : null;
	}

	/**
	 * Each row code maps to the view type whose low bits equal the code, e.g. ITEM_LOYALTY (3)
	 * becomes 0x40000003.
	 */
	@Override public int getItemViewType(int position) {
		switch (state.getItem(position)) {
			case State.ITEM_TRAVELLER_HEADER:
				return VIEW_TYPE_TRAVELLER_HEADER;
			case State.ITEM_CONSUMER_CATEGORY:
				return VIEW_TYPE_CONSUMER_CATEGORY;
			case State.ITEM_LOYALTY:
				return VIEW_TYPE_LOYALTY;
			case State.ITEM_SPACE:
				return VIEW_TYPE_SPACE;
			case State.ITEM_COMPANY_CONTRACT:
				return VIEW_TYPE_COMPANY_CONTRACT;
			case State.ITEM_BUY_BUTTON:
				return VIEW_TYPE_BUY_BUTTON;
			default:
				throw new IllegalArgumentException("Unknown item: " + state.getItem(position));
		}
	}

	/**
	 * With at most one possible loyalty card there is no loyalty row, so the category row takes
	 * 0x40000000 itself. With a loyalty row it takes no flags. Other rows return their whole view
	 * type, so the low type bits come along with the flag bits.
	 */
	@Override public int getDividerFlags(RecyclerView.ViewHolder holder) {
		if (holder.getItemViewType() == VIEW_TYPE_CONSUMER_CATEGORY) {
			return state.hasLoyaltyCard() ? 0 : 0x40000000;
		} else  {
			return holder.getItemViewType();
		}
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case VIEW_TYPE_TRAVELLER_HEADER:
				return new TravellerViewHolder(inflater.inflate(R.layout.item_purchase_traveller_basic, parent, false));
			case VIEW_TYPE_CONSUMER_CATEGORY:
			case VIEW_TYPE_LOYALTY:
			case VIEW_TYPE_COMPANY_CONTRACT:
				// These three types share one spinner layout; onBindViewHolder picks the content
				// from the row code.
				return new SpinnerViewHolder(inflater.inflate(R.layout.item_purchase_spinner, parent, false));
			case VIEW_TYPE_SPACE:
				return new SpaceViewHolder(context);
			case VIEW_TYPE_BUY_BUTTON:
				ButtonViewHolder holder = new ButtonViewHolder(inflater.inflate(R.layout.item_button_primary, parent, false));
				// The label is set once at creation because bindBuyButton only toggles the enabled
				// state.
				holder.button.setText(R.string.action_choose_discount);
				return holder;
			default:
				throw new IllegalArgumentException(String.format("Unknown view type 0x%x", viewType));
		}
	}

	/**
	 * Each cast relies on onCreateViewHolder having built the holder class that matches the view
	 * type from getItemViewType for the same row.
	 */
	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (state.getItem(position)) {
			case State.ITEM_TRAVELLER_HEADER:
				((TravellerViewHolder) holder).bind(state.traveller);
				break;
			case State.ITEM_CONSUMER_CATEGORY:
				bindConsumerCategory((SpinnerViewHolder) holder);
				break;
			case State.ITEM_LOYALTY:
				bindLoyalty((SpinnerViewHolder) holder);
				break;
			case State.ITEM_BUY_BUTTON:
				bindBuyButton((ButtonViewHolder) holder);
				break;
			case State.ITEM_COMPANY_CONTRACT:
				bindCompanyContract((SpinnerViewHolder) holder);
				break;
			case State.ITEM_SPACE:
				// Spacers have nothing to bind.
				break;
			default:
				throw new IllegalArgumentException("Unknown item: " + state.getItem(position));
		}
	}

	private void bindConsumerCategory(SpinnerViewHolder holder) {
		// The choice is stored directly on the shared traveller, so State reflects it without any
		// notify call.
		holder.bind(state.traveller.consumerCategory, new SpinnerAdapter<ConsumerCategory>(state.consumerCategories) {
			@Override public void onItemSelected(ConsumerCategory item) {
				state.traveller.consumerCategory = item;
			}

			@Override public int getTitle() {
				return R.string.title_consumer_category;
			}

			@Override public int getViewResource(int position) {
				return R.layout.item_purchase_customer_category_spinner_view;
			}

			@Override protected void bindView(View view, int position, boolean dropDownView) {
				super.bindView(view, position, dropDownView);
				if (!dropDownView) {
					ImageButton disclosure = view.findViewById(R.id.consumer_category_info);
					// The icon is set and tinted only on the first bind of a view; recycled views
					// already have a drawable and skip this.
					if (disclosure.getDrawable() == null) {
						disclosure.setImageResource(R.drawable.ic_info_black_24dp);
						UiUtils.tintImageView(disclosure, ThemeUtils.getColor(disclosure.getContext(), android.R.attr.textColorSecondary));
					}
					// The listener is wrapped again on every bind so that it goes with the holder
					// currently showing this view.
					wrapClickListener(holder, disclosure, clickListeners.get(disclosure.getId()));
					// GONE rather than INVISIBLE, so categories without info leave no empty space
					// for the button.
					disclosure.setVisibility(getItem(position).hasInfo(getContext()) ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	private void bindLoyalty(SpinnerViewHolder holder) {
		holder.bind(state.traveller.loyaltyCardNumber, new SpinnerAdapter<String>(state.traveller.possibleLoyaltyCards) {
			@Override public boolean insertNoSelection() {
				return true;
			}

			@Override public CharSequence getTextForNoSelection(Context context) {
				return context.getText(R.string.label_no_loyalty_selected);
			}

			@Override public CharSequence getText(Context context, String item) {
				return PresentationUtils.formatLoyaltyCardNumber(item);
			}

			@Override public void onItemSelected(String item) {
				state.traveller.loyaltyCardNumber = item;
			}

			@Override public int getTitle() {
				return R.string.hint_loyalty_card;
			}
		});
	}

	private void bindCompanyContract(SpinnerViewHolder holder) {
		// The chosen contract is kept on State, where getCompanyContractKey reads it.
		holder.bind(state.selectedCompanyContract, new SpinnerAdapter<QualifiedCompanyContract>(state.companyContracts) {
			@Override public boolean insertNoSelection() {
				return true;
			}

			@Override public void onItemSelected(QualifiedCompanyContract item) {
				state.selectedCompanyContract = item;
			}

			@Override public int getTitle() {
				return R.string.label_company_contract;
			}

			@Override public CharSequence getTextForNoSelection(Context context) {
				return context.getText(R.string.no_company_contract);
			}
		});
	}

	private void bindBuyButton(ButtonViewHolder holder) {
		// The button stays disabled until locations are picked; setHasPickedLocations rebinds just
		// this row when that changes.
		holder.button.setEnabled(state.hasPickedLocations);
	}

	public static class State extends AdapterState {
		public static final int ITEM_TRAVELLER_HEADER = 1;
		public static final int ITEM_CONSUMER_CATEGORY = 2;
		public static final int ITEM_LOYALTY = 3;
		public static final int ITEM_SPACE = 4;
		public static final int ITEM_COMPANY_CONTRACT = 5;
		public static final int ITEM_BUY_BUTTON = 6;

		/**
		 * Row codes in display order; assigned by the second constructor and not changed
		 * afterwards.
		 */
		public int[] data;

		public Traveller traveller;
		public List<QualifiedCompanyContract> companyContracts;
		/**
		 * Null means no contract is chosen, which makes getCompanyContractKey return null.
		 */
		public QualifiedCompanyContract selectedCompanyContract = null;
		public boolean hasPickedLocations;

		public ArrayList<ConsumerCategory> consumerCategories;

		/**
		 * Leaves every field unset, so data and traveller must be assigned before the adapter
		 * reads them.
		 */
		public State() {
		}

		public State(ConsumerAttributes consumerAttributes, Traveller traveller, Set<QualifiedCompanyContract> companyContracts) {
			// Fails before any field is set, since hasLoyaltyCard and the loyalty spinner both
			// read this list.
			if (traveller.possibleLoyaltyCards == null) {
				// TODO: Fix architecture so that this is impossible!
				throw new NullPointerException("traveller.possibleLoyaltyCards == null");
			}
			consumerCategories = consumerAttributes.getConsumerCategoriesForAnyDiscount("MAN", "MAE");
			this.traveller = traveller;
			// Copied into a list so the spinner can read items by position; their order follows
			// the set's iteration order.
			this.companyContracts = new ArrayList<>(companyContracts);

			// Nine is the most rows possible: space, header, category, loyalty, space, contract,
			// space, button, space. With neither optional row there are six: space, header,
			// category, space, button, space.
			ArrayList<Integer> data = new ArrayList<>(9);
			data.add(ITEM_SPACE);
			data.add(ITEM_TRAVELLER_HEADER);
			data.add(ITEM_CONSUMER_CATEGORY);
			if (hasLoyaltyCard()) {
				data.add(ITEM_LOYALTY);
			}
			data.add(ITEM_SPACE);
			if (!companyContracts.isEmpty()) {
				data.add(ITEM_COMPANY_CONTRACT);
				data.add(ITEM_SPACE);
			}
			data.add(ITEM_BUY_BUTTON);
			data.add(ITEM_SPACE);

			this.data = CollectionUtils.toIntArray(data);
		}

		public boolean hasLoyaltyCard() {
			// A single possible card is not enough; the list needs at least two entries for a
			// loyalty row to appear.
			return traveller.possibleLoyaltyCards.size() > 1;
		}

		public boolean setHasPickedLocations(boolean hasLocations) {
			// Notifies only on a real change, and the return value tells the caller whether
			// anything changed.
			boolean changed = this.hasPickedLocations != hasLocations;
			if (changed) {
				this.hasPickedLocations = hasLocations;
				// The button row's position is looked up in data, because it shifts with the
				// optional rows, e.g. index 4 with neither optional row and 7 with both.
				notifyItemRangeChanged(CollectionUtils.indexOf(data, ITEM_BUY_BUTTON), 1);
			}
			return changed;
		}

		public @interface ItemType {
		}

		@ItemType public int getItem(int position) {
			// The position indexes straight into data, so an out-of-range position throws
			// ArrayIndexOutOfBoundsException.
			return data[position];
		}

		@Override public int getAdapterCount() {
			return data.length;
		}

		public String getCompanyContractKey() {
			return selectedCompanyContract == null ? null : selectedCompanyContract.key;
		}
	}
}
