/*
 * Holds a RecyclerView row containing a switch. The row's background layers a settable color under
 * the theme's selectable background, and an animator can fade that color. Clicking anywhere on the
 * row toggles the switch, and recycling clears the color and the switch's listeners.
 */
package se.sj.android.purchase;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;
import com.melsanor.apputils.common.ui.GammaEvaluator;
import com.melsanor.apputils.common.ui.Views;
import com.melsanor.apputils.recyclerview.Recyclable;

import se.sj.android.R;

public class SwitchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Recyclable {

	public final SwitchCompat switchView;
	public final ColorDrawable background = new ColorDrawable();

	public SwitchViewHolder(View itemView) {
		super(itemView);

		// The animator is a field declared further down, but field initializers run before this
		// constructor body. It also follows background in textual order, so it is created with
		// that drawable as its target.
		mBackgroundAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		mBackgroundAnimator.setEvaluator(GammaEvaluator.INSTANCE);

		switchView = (SwitchCompat) itemView.findViewById(R.id.switch_view);
		// The color layer sits beneath the theme's selectable background, so the touch feedback
		// still draws on top of any color.
		Views.setBackgroundWithoutAffectingPadding(itemView, new LayerDrawable(new Drawable[] {
				background,
				ContextsCompat.getThemeDrawable(itemView.getContext(), R.attr.selectableItemBackground)
		}));

		itemView.setOnClickListener(this);
	}

	private final ObjectAnimator mBackgroundAnimator = ObjectAnimator.ofInt(background, "color", 0);

	public void setBackgroundColor(int color) {
		// Cancelling first stops a running fade from overwriting the color set here.
		mBackgroundAnimator.cancel();
		background.setColor(color);
	}

	@Override
	public void onClick(View v) {
		if (v == itemView) {
			switchView.toggle();
		}
	}

	@Override
	public void onRecycled() {
		// This clears per-binding state so the next binding starts with a transparent background
		// and no listener.
		switchView.setOnCheckedChangeListener(null);
		background.setColor(Color.TRANSPARENT);
		switchView.setMovementMethod(null);
	}

}
