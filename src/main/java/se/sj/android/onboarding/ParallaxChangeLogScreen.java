/*
 * Base for changelog pages built on the parallax layout. setup fills a title, a message and two
 * stacked images from four abstract getters, and transformPage slides the bottom image more slowly
 * than the page. Subclasses supply only content; the layout and the darkSky background are fixed
 * here.
 */
package se.sj.android.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import se.sj.android.R;

/**
 * Changelog screen with a parallax image.
 */
public abstract class ParallaxChangeLogScreen extends ChangeLogScreen {

	@Override
	public int getLayoutResource() {
		return R.layout.item_changelog_parallax;
	}

	@Override
	protected int createBackgroundColor(Context context) {
		return ContextCompat.getColor(context, R.color.darkSky);
	}

	protected abstract CharSequence getTitle(Context context);

	protected abstract CharSequence getMessage(Context context);

	protected abstract Drawable getBottomImage(Context context);

	protected abstract Drawable getTopImage(Context context);

	@Override
	public void setup(View view) {
		super.setup(view);

		// Each getter receives the context of its own view, and a null drawable leaves that image
		// empty.
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView message = (TextView) view.findViewById(R.id.message);
		ImageView bottom = (ImageView) view.findViewById(R.id.bottom);
		ImageView top = (ImageView) view.findViewById(R.id.top);

		title.setText(getTitle(title.getContext()));
		message.setText(getMessage(message.getContext()));
		bottom.setImageDrawable(getBottomImage(bottom.getContext()));
		top.setImageDrawable(getTopImage(top.getContext()));
	}

	@Override
	public void transformPage(View view, float position) {
		// The bottom image moves at one eighth of the page offset. For example, on a 1080 px page
		// at position 0.5 it shifts 1080 * 0.5 / 8 = 67.5 px.
		super.transformPage(view, position);
		ImageView bottom = (ImageView) view.findViewById(R.id.bottom);
		//noinspection MagicNumber
		bottom.setTranslationX(view.getWidth() * position / 8);
	}
}
