/*
 * Shows a bottom sheet listing ways to move travellers on the seatmap, built from a
 * MoveTravellerData passed in the arguments through the Builder. onViewCreated adds one row per
 * traveller when individual moves are allowed, and then always adds a group row with index -1.
 * Tapping a row sends RESULT_OK to the target fragment with the data and the chosen index, then
 * hides the sheet. Hiding without a pick sends RESULT_CANCELED, and mHasPickedItem keeps a pick
 * from also being reported as a cancel.
 */
package se.sj.android.purchase.seatmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.apputils.appcompat.util.FragmentBuilder;
import com.squareup.picasso.Picasso;

import se.sj.android.R;
import se.sj.android.purchase.Traveller;
import se.sj.android.ui.BottomSheetFragment;
import se.sj.android.ui.CircleTransformation;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;

public class MoveTravellerBottomSheetFragment extends BottomSheetFragment {

	private static final String ARG_DATA = "data";

	@BindView(R.id.container) LinearLayout mContainer;

	MoveTravellerData mData;
	/**
	 * Set on the first row tap, so later taps do nothing and onHidden skips the cancel result.
	 */
	boolean mHasPickedItem = false;

	public static class Builder extends FragmentBuilder<Builder, MoveTravellerBottomSheetFragment> {

		public Builder(Context context) {
			super(context);
		}

		public Builder setData(MoveTravellerData data) {
			arguments.putParcelable(ARG_DATA, data);
			return this;
		}

		@Override
		protected void verify() {
			super.verify();
			// Building requires the data argument, so the fragment always starts with a
			// MoveTravellerData.
			verifyNotNull(ARG_DATA);
		}

		@Override
		protected MoveTravellerBottomSheetFragment createFragment() {
			return new MoveTravellerBottomSheetFragment();
		}

	}

	public MoveTravellerBottomSheetFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments set outside the Builder may lack the data, in which case this throws
		// IllegalArgumentException.
		mData = getArguments().getParcelable(ARG_DATA);
		if (mData == null) {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.bottomsheet_seatmap_move_traveller, container, false);
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		if (!mHasPickedItem) {
			notifyTargetFragment(Activity.RESULT_CANCELED);
		}
	}

	@Override
	@OnClick(R.id.action_cancel)
	public void hide() {
		super.hide();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Traveller rows use the traveller's list position as their index (0 to n-1), which keeps
		// them distinct from the group row's -1.
		if (mData.canMoveIndividually) {
			for (int i = 0; i < mData.travellers.size(); i++) {
				Traveller traveller = mData.travellers.get(i);
				addTraveller(i, traveller);
			}
		}
        CharSequence text;
        // Exactly two travellers get the "both" wording, and any other count, including one, gets
        // the "all" wording.
        if (mData.travellers.size() == 2) {
            text = getText(R.string.action_move_both_travellers);
        } else {
            text = getText(R.string.action_move_all_travellers);
        }
		addItem(-1, text, R.drawable.ic_group_black_24dp);
	}

	private void addTraveller(int index, Traveller traveller) {
		// The seat is looked up by the traveller's list position, and a missing entry gives null
		// and the label without a seat.
		String seat = mData.selectedSeats.get(index);
		CharSequence name = PresentationUtils.formatName(getContext(), traveller);
		String label = seat == null ? getString(R.string.label_traveller_without_seat, name) : getString(R.string.label_traveller_with_seat, name, seat);
		View item = addItem(index, label, R.drawable.ic_account_24dp);

		ImageView icon = ButterKnife.findById(item, R.id.icon);
		Picasso.with(icon.getContext())
				.load(traveller.getPhotoUri())
				.placeholder(icon.getDrawable())
				.fit()
				.centerCrop()
				.transform(new CircleTransformation())
				.into(icon);
	}

	/**
	 * Inflates one row, tints its icon with the theme's secondary text color, wires the click and
	 * appends the row to mContainer. The row is returned so that addTraveller can load a photo
	 * into its icon.
	 */
	private View addItem(final int index, CharSequence label, int iconRes) {
		final LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());

		// Inflate view.
		View view = inflater.inflate(R.layout.item_bottomsheet_seatmap_move_traveller, (ViewGroup) content, false);

		// Bind views.
		TextView title = ButterKnife.findById(view, R.id.name);
		ImageView icon = ButterKnife.findById(view, R.id.icon);

		// Update views.
		icon.setImageDrawable(ThemeUtils.getAttrTintedDrawable(icon.getContext(), iconRes, android.R.attr.textColorSecondary));
		title.setText(label);

		// Perform action on click.
		view.setOnClickListener(v -> {
			if (!mHasPickedItem) {
				// The receiver gets the same data back with the index, which is a traveller
				// position or -1 for the group.
				notifyTargetFragment(Activity.RESULT_OK, new Intent()
						.putExtra("se.sj.android.intent.extra.DATA", mData)
						.putExtra("se.sj.android.intent.extra.INDEX", index));
				mHasPickedItem = true;
				disableUserSwiping();
				hide();
			}
		});

		mContainer.addView(view);
		return view;
	}

}
