/*
 * Bottom sheet that asks which traveller to move to a seat: one row per traveller when moving
 * individually is allowed, plus a final row for the whole group. The choice goes back to the
 * target fragment as RESULT_OK with the MoveTravellerData and the picked index, which is -1 for
 * the group row. Closing the sheet without a pick sends RESULT_CANCELED from onHidden. Its data
 * arrives in the arguments set by the nested Builder.
 */
package se.sj.android.purchase.journey.seatmap;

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

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;
import com.melsanor.apputils.appcompat.util.FragmentBuilder;
import com.melsanor.apputils.common.ui.Contexts;
import com.google.android.material.elevation.ElevationOverlayProvider;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.purchase.Traveller;
import se.sj.android.ui.BottomSheetFragment;
import se.sj.android.ui.CircleTransformation;
import se.sj.android.util.PresentationUtils;

public class MoveTravellerBottomSheetFragment extends BottomSheetFragment {

    private static final String ARG_DATA = "data";

    private LinearLayout mContainer;
    private View mCancelButton;

    /**
     * Set on the first pick; it blocks further picks and the cancelled result, so the target gets
     * one result.
     */
    boolean mHasPickedItem = false;
    MoveTravellerData mData;

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Builder guarantees the key is present, and a missing value fails fast here.
        mData = getArguments().getParcelable(ARG_DATA);
        if (mData == null) {
            throw new IllegalArgumentException();
        }
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View result = inflater.inflate(R.layout.bottomsheet_seatmap_move_traveller, container, false);
        // The background is the theme surface color, with Material's elevation overlay for 16dp
        // applied when the theme enables it.
        result.setBackgroundColor(new ElevationOverlayProvider(requireContext())
                .compositeOverlayWithThemeSurfaceColorIfNeeded(Contexts.dp2px(requireContext(), 16.0F)));
        return result;
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // A hide after a pick is skipped here, because the pick already reported RESULT_OK.
        if (!mHasPickedItem) {
            notifyTargetFragment(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Takes a View parameter so the cancel button can use a method reference; it hides without a
     * result, which onHidden turns into RESULT_CANCELED.
     */
    private void hideSheet(View view) {
        super.hide();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContainer = view.findViewById(R.id.container);
        mCancelButton = view.findViewById(R.id.action_cancel);
        mCancelButton.setOnClickListener(this::hideSheet);

        // Row indexes match positions in travellers, the same keys selectedSeats uses.
        if (mData.canMoveIndividually) {
            for (int i = 0; i < mData.travellers.size(); i++) {
                addTraveller(i, mData.travellers.get(i));
            }
        }
        // The group row is always added last; its text says both for exactly two travellers and
        // all otherwise.
        addItem(-1,
                getText(mData.travellers.size() == 2
                        ? R.string.purchase_moveBothTravellers_action
                        : R.string.purchase_moveAllTravellers_action),
                R.drawable.ic_group_black_24dp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener and view fields so the destroyed view hierarchy is not kept
        // reachable from the fragment.
        mCancelButton.setOnClickListener(null);
        mCancelButton = null;
        mContainer = null;
    }

    private void addTraveller(int index, Traveller traveller) {
        // A null seat name (no entry for this index) selects the label that takes only the name
        // argument.
        String seatName = mData.selectedSeats.get(index);
        CharSequence travellerName = PresentationUtils.formatName(getContext(), traveller, index);
        final int resId = seatName == null
                ? R.string.purchase_travellerWithoutSeat_label
                : R.string.purchase_travellerWithSeat_label;
        CharSequence text = seatName == null
                ? getString(resId, travellerName)
                : getString(resId, travellerName, seatName);
        int placeholderDrawableRes = R.drawable.a_b_b_icon_mypage;
        ImageView icon = (ImageView) addItem(index, text, placeholderDrawableRes).findViewById(R.id.icon);

        // The tinted placeholder already on the icon stays visible until the photo loads; the
        // photo is then cropped into a circle to fill the view.
        SJApplication.getSjComponent(getContext()).getPicasso().load(traveller.getPhotoUri())
                .placeholder(icon.getDrawable())
                .fit()
                .centerCrop()
                .transform(new CircleTransformation())
                .into(icon);
    }

    private View addItem(int index, CharSequence title, @DrawableRes int iconResId) {
        // Inflated without attaching, then appended to mContainer, so rows keep the order of the
        // calls.
        View result = LayoutInflater.from(mContainer.getContext())
                .inflate(R.layout.item_bottomsheet_seatmap_move_traveller, (ViewGroup) content, false);
        TextView nameView = (TextView) result.findViewById(R.id.name);
        ImageView icon = (ImageView) result.findViewById(R.id.icon);
        icon.setImageDrawable(ContextsCompat.getAttrTintedDrawable(icon.getContext(), iconResId, android.R.attr.textColorSecondary, android.graphics.PorterDuff.Mode.SRC_IN));

        nameView.setText(title);

        // The index is captured per row, and mHasPickedItem ignores taps that arrive while the
        // sheet is hiding.
        result.setOnClickListener(view -> {
            if (mHasPickedItem) {
                return;
            }
            notifyTargetFragment(Activity.RESULT_OK, new Intent()
                    .putExtra("se.sj.android.intent.extra.DATA", mData)
                    .putExtra("se.sj.android.intent.extra.INDEX", index));

            mHasPickedItem = true;
            // Swiping is turned off so the sheet cannot be dragged away after the choice is made.
            disableUserSwiping();
            hide();
        });

        mContainer.addView(result);

        return result;
    }

    public static class Builder extends FragmentBuilder<Builder, MoveTravellerBottomSheetFragment> {

        public Builder(Context context) {
            super(context);
        }

        public Builder setData(MoveTravellerData data) {
            arguments.putParcelable(ARG_DATA, data);
            return Builder.this;
        }

        @Override
        protected void verify() {
            super.verify();
            // Building without data fails here instead of in onCreate.
            verifyNotNull(ARG_DATA);
        }

        @Override
        protected MoveTravellerBottomSheetFragment createFragment() {
            return new MoveTravellerBottomSheetFragment();
        }
    }
}
