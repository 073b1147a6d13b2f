package se.sj.android.purchase;

import android.content.Context;
import android.graphics.Matrix;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import se.sj.android.R;
import se.sj.android.ui.ViewSwitcherViewFactory;
import se.sj.android.util.AccessibilityUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

import static butterknife.ButterKnife.findById;

/**
 * Keeps a pair of start/end locations shown in two ViewSwitchers and animates swapping them;
 * subclasses supply the name and distance text for a location of type T.
 */
public abstract class AbsLocationSelectionHandler<T> {
	private static final long REVERSE_LOCATION_DURATION = 250;
	private static final Interpolator REVERSE_LOCATION_INTERPOLATOR = new AccelerateDecelerateInterpolator();

	@BindView(R.id.action_reverse) public transient ImageView reverseLocationsButton;
	@BindView(R.id.start_location) public transient ViewSwitcher startLocationSwitcher;
	@BindView(R.id.end_location) public transient ViewSwitcher endLocationSwitcher;

	private transient Unbinder mUnbinder;

	public T startLocation;
	public T endLocation;

	/**
	 * Counts reversals so the button's target rotation alternates between 180 and 0 degrees.
	 */
	private transient int mReverseCount = 0;

	// ----------------------------------
	// region: Setup
	// ----------------------------------

	public void setup(View reverseLocationsIconContainerView, @LayoutRes int textSwitcherLayout, @StringRes int startLocationLabelRes, @StringRes int endLocationLabelRes) {
		// Binding must happen first; every later step here reads the bound switchers and button.
		mUnbinder = ButterKnife.bind(this, reverseLocationsIconContainerView);
		reverseLocationsButton.setColorFilter(ThemeUtils.getColor(reverseLocationsButton.getContext(), R.attr.colorControlNormal));
		setupLocationTextSwitcher(startLocationSwitcher, textSwitcherLayout, startLocationLabelRes);
		setupLocationTextSwitcher(endLocationSwitcher, textSwitcherLayout, endLocationLabelRes);
		// Needs both switchers to have a current view, which setupLocationTextSwitcher ensures via
		// showNext.
		updateLocationFields();
	}

	/**
	 * Safe to call more than once or before setup; the unbinder is cleared after the first unbind.
	 */
	public void teardown() {
		if (mUnbinder != null) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
	}

	// endregion: Setup


	// ----------------------------------
	// region: Locations
	// ----------------------------------

	public void setStartLocation(T location) {
		this.startLocation = location;
		updateLocationFields();
	}

	public void setEndLocation(T location) {
		this.endLocation = location;
		updateLocationFields();
	}

	private void setupLocationTextSwitcher(ViewSwitcher textSwitcher, @LayoutRes int layout, @StringRes final int label) {
		textSwitcher.setFactory(new ViewSwitcherViewFactory(textSwitcher, layout) {
			@Override public Object createViewHolder(View view) {
				LocationFieldViewHolder vh = new LocationFieldViewHolder(view);
				vh.text.setHint(label);
				return vh;
			}
		});
		// Makes the factory-created view current so updateLocationFields has a view holder to
		// read.
		textSwitcher.showNext();
	}

	private void updateLocationFields() {
		updateLocationsField(startLocationSwitcher.getCurrentView(), startLocation, true);
		updateLocationsField(endLocationSwitcher.getCurrentView(), endLocation, false);
	}

	private void updateLocationsField(View locationView, T location, boolean isFromField) {
		// Relies on the view holder being stored under tag_view_holder by the factory; a view from
		// any other source would fail the cast.
		LocationFieldViewHolder vh = (LocationFieldViewHolder) locationView.getTag(R.id.tag_view_holder);

		// A null location clears the text, so the hint set in the factory shows instead.
		String name = (location == null) ? null : getName(location);
		vh.text.setText(name);
		if (isFromField) {
			vh.text.setContentDescription(AccessibilityUtils.formatAccessibilityFromLocation(vh.text.getContext(), name));
		} else {
			vh.text.setContentDescription(AccessibilityUtils.formatAccessibilityToLocation(vh.text.getContext(), name));
		}

		String distanceToString = formatDistanceTo(locationView.getContext(), location);
		// An empty or null distance hides the row entirely rather than leaving a blank line.
		if (TextUtils.isEmpty(distanceToString)) {
			vh.distance.setVisibility(View.GONE);
		} else {
			vh.distance.setVisibility(View.VISIBLE);
			vh.distance.setText(distanceToString);
		}
	}

	protected abstract String formatDistanceTo(Context context, T location);

	protected abstract String getName(T location);

	/**
	 * Reverses the start and end locations in the ViewSwitchers.
	 */
	public void reverseLocations() {

		// Prepare animation for the StartLocation ViewSwitcher and the EndLocation ViewSwitcher.
		long duration = setupAnimationsForTextSwitcher(startLocationSwitcher);
		// Both switchers get the same duration, so the returned value from the start switcher is
		// used for all three animations.
		setupAnimationsForTextSwitcher(endLocationSwitcher);

		// Swap the current start and end locations.
		T tmp = startLocation;
		startLocation = endLocation;
		endLocation = tmp;

		// Update the location fields in the ViewSwitchers to reflect the reversed locations.
		startLocationSwitcher.showNext();
		// showNext runs before updateLocationFields so the new names go into the incoming views
		// while the outgoing views keep the old names during the slide.
		endLocationSwitcher.showNext();
		updateLocationFields();

		// Animate the reverse locations button.
		++mReverseCount;
		// For example, the first reverse gives 180, the second 0, the third 180; the button turns
		// back and forth.
		float rotationAngle = (float) (mReverseCount * 180 % 360);
		reverseLocationsButton.animate()
				.rotation(rotationAngle)
				.setDuration(duration)
				.setInterpolator(REVERSE_LOCATION_INTERPOLATOR);
	}

	// endregion: Locations

	// ----------------------------------
	// region: Animation
	// ----------------------------------

	/**
	 * Prepares vertical slide animations for a location ViewSwitcher.
	 */
	private long setupAnimationsForTextSwitcher(ViewSwitcher locationSwitcher) {
		// The start location slides down, the end location slides up.
		boolean isStartLocationSwitcher = (locationSwitcher == startLocationSwitcher);

		// Calc. how far the in and out animations should translate.
		int direction = isStartLocationSwitcher ? 1 : -1;
		// Using one height keeps both slides the same length; this is 0 before layout, which makes
		// the fraction below divide by zero.
		float fullTranslationDistance = direction * startLocationSwitcher.getHeight();  // Both switchers use the Start Location field's height.
		// If a previous slide is still running, start from its current offset so a quick second
		// tap continues smoothly instead of jumping.
		float translationY = getCurrentTranslationY(locationSwitcher.getInAnimation()); // Get current Y translation, in case of a previous reverse animation.

		// Calc. the duration as a fraction of fullTranslationDistance/translationY.
		float translationAsFractionOfDistance = 1 - (translationY / fullTranslationDistance);
		// For example, with height 100 and a slide already 40 px in, the fraction is 0.6 and the
		// duration 150 ms of the full 250.
		long duration = (long) (translationAsFractionOfDistance * REVERSE_LOCATION_DURATION);

		// Prepare the in and out animations for the ViewSwitcher.
		TranslateAnimation slideInAnimation = new TranslateAnimation(0, 0, fullTranslationDistance - translationY, 0);
		TranslateAnimation slideOutAnimation = new TranslateAnimation(0, 0, translationY, fullTranslationDistance);

		// Configure the in and out animations.
		slideInAnimation.setInterpolator(REVERSE_LOCATION_INTERPOLATOR);
		slideInAnimation.setDuration(duration);
		slideOutAnimation.setInterpolator(REVERSE_LOCATION_INTERPOLATOR);
		slideOutAnimation.setDuration(duration);

		// Assign the animations and return the duration so other animations, such as the reverse button rotation, can be synchronised.
		locationSwitcher.setInAnimation(slideInAnimation);
		locationSwitcher.setOutAnimation(slideOutAnimation);

		return duration;
	}

	//region: Util

	/**
	 * Get the current Y-translation applied by the animation.
	 *
	 * @return The Y-translation applied to the view in px.
	 */
	private float getCurrentTranslationY(Animation animation) {
		// No animation has been set before the first reverse, so there is no offset to continue
		// from.
		if (animation == null) {
			return 0;
		} else {

			// Calculate which transformation the current animation has reached and then use the transformation matrix to get the current Y translation.
			Transformation transformation = new Transformation();
			long currentTime = AnimationUtils.currentAnimationTimeMillis();
			// Samples the animation at the current animation clock time to read the offset it is
			// applying now.
			animation.getTransformation(currentTime, transformation);
			Matrix currentTransformationMatrix = transformation.getMatrix();
			return UiUtils.getTranslationY(currentTransformationMatrix);
		}
	}

	//endregion: Util

	// endregion: Animation

	public boolean hasPickedLocations() {
		// Both ends must be chosen; either one being null counts as not picked.
		return startLocation != null && endLocation != null;
	}

	/**
	 * Holds the label and distance TextViews of one location field view.
	 */
	private static class LocationFieldViewHolder {
		public final TextView text;
		public final TextView distance;

		private LocationFieldViewHolder(View root) {
			this.text = findById(root, R.id.text);
			this.distance = findById(root, R.id.distance);
		}
	}
}
