/*
 * Builds a button background that looks like a ticket on top of two fainter ticket edges. It is a
 * LayerDrawable, so layer 0 is drawn first, at the back, and layer 2 last, at the front. On
 * Lollipop and later the front ticket-style background is wrapped in a RippleDrawable that takes
 * the theme's colorControlHighlight as its touch feedback colour. Older versions get the plain
 * background.
 */
package se.sj.android.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.melsanor.apputils.common.ui.GammaEvaluator;

import se.sj.android.R;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.common.ui.UiUtils;

public class BatchJourneyTicketButtonBackgroundDrawable extends LayerDrawable {

	public static BatchJourneyTicketButtonBackgroundDrawable create(Context context) {
		float offsetFactor;

		TicketEdgeDrawable drawable1 = new TicketEdgeDrawable(context, false);
		TicketEdgeDrawable drawable2 = new TicketEdgeDrawable(context, false);

		int backgroundColor = ContextCompat.getColor(context, R.color.snow);

		// Each edge's fill and stroke colours are blended from the R.color.snow colour towards the
		// edge's own colours. The back edge goes a third of the way and the middle edge two
		// thirds, so the back edge looks faintest.
		offsetFactor = 1f / 3f;
		drawable1.setFillColor(GammaEvaluator.INSTANCE.evaluate(
		  offsetFactor * 1,
		  backgroundColor,
		  drawable1.getFillColor()
		));
		drawable1.setStrokeColor(GammaEvaluator.INSTANCE.evaluate(
		  offsetFactor * 1,
		  backgroundColor,
		  drawable1.getStrokeColor()
		));
		drawable2.setFillColor(GammaEvaluator.INSTANCE.evaluate(
		  offsetFactor * 2,
		  backgroundColor,
		  drawable2.getFillColor()
		));
		drawable2.setStrokeColor(GammaEvaluator.INSTANCE.evaluate(
		  offsetFactor * 2,
		  backgroundColor,
		  drawable2.getStrokeColor()
		));

		BatchJourneyTicketButtonBackgroundDrawable drawable;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			drawable = new BatchJourneyTicketButtonBackgroundDrawable(
			  drawable1,
			  drawable2,
			  new RippleDrawable(
				ThemeUtils.getColorStateList(context, R.attr.colorControlHighlight),
				new TicketStyleButtonBackgroundDrawable(context),
				null
			  )
			);
		} else {
			drawable = new BatchJourneyTicketButtonBackgroundDrawable(
			  drawable1,
			  drawable2,
			  new TicketStyleButtonBackgroundDrawable(context)
			);
		}
		// Despite its name, left is used as a bottom inset. Both edges start 10dp below the top
		// and the front button ends 10dp above the bottom, so the middle edge shows a 5dp strip
		// below the button and the back edge shows another 5dp strip below that.
		int left = (int) UiUtils.dp2px(context, 5);
		int top = (int) UiUtils.dp2px(context, 10);
		drawable.setLayerInset(0, 0, top, 0, 0);
		drawable.setLayerInset(1, 0, top, 0, 1 * left);
		drawable.setLayerInset(2, 0, 0, 0, 2 * left);
		return drawable;
	}

	public BatchJourneyTicketButtonBackgroundDrawable(Drawable... layers) {
		super(layers);
	}
}
