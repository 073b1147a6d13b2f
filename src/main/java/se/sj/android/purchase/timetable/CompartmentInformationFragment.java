/*
 * Fragment that shows a compartment's hero image and its short and long descriptions under a
 * collapsing toolbar. The compartment comes through the arguments bundle built by newInstance and
 * is read in onCreate. onViewCreated then sizes the image container to the picture's aspect ratio
 * at full screen width and fills the views through PresentationUtils.
 */
package se.sj.android.purchase.timetable;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import se.sj.android.R;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.ui.BaseFragment;
import se.sj.android.util.PresentationUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class CompartmentInformationFragment extends BaseFragment {

    private static final String ARG_COMPARTMENT = "compartment";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.hero_image)
    ImageView mHeroImage;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.short_description)
    TextView mShortDescription;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.hero_image_container)
    View mHeroImageContainer;
    private JourneyPrices.Compartment mCompartment;

    public static CompartmentInformationFragment newInstance(JourneyPrices.Compartment compartment) {
        Bundle arguments = new Bundle(1);
        arguments.putParcelable(ARG_COMPARTMENT, compartment);

        CompartmentInformationFragment fragment = new CompartmentInformationFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the compartment that newInstance stored, so the fragment must be created through
        // newInstance.
        mCompartment = getArguments().getParcelable(ARG_COMPARTMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compartment_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the collapsing toolbar layout's direct parent is an AppBarLayout.
        commonInitToolbar(mToolbar, (AppBarLayout) mCollapsingToolbarLayout.getParent());

        Drawable heroImage = PresentationUtils.getNightTrainImage(mHeroImage.getContext(), mCompartment, false);

        // A drawable without a positive intrinsic size keeps the container's layout height.
        if (heroImage.getIntrinsicWidth() > 0 && heroImage.getIntrinsicHeight() > 0) {
            float aspectRatio = (float) heroImage.getIntrinsicHeight() / (float) heroImage.getIntrinsicWidth();
            // Example: a 400 by 300 image on a 1080-pixel-wide screen gives a ratio of 0.75 and a
            // height of 810 pixels.
            mHeroImageContainer.getLayoutParams().height = (int) (aspectRatio * getContext().getResources().getDisplayMetrics().widthPixels);
        }

        mHeroImage.setImageDrawable(heroImage);

        mShortDescription.setText(PresentationUtils.getCompartmentDescriptionShort(getContext(), mCompartment));
        mDescription.setText(PresentationUtils.getCompartmentDescriptionLong(getContext(), mCompartment));

        // The same bold font is loaded for the expanded and collapsed titles.
        mCollapsingToolbarLayout.setExpandedTitleTypeface(TypefaceUtils.load(getContext().getAssets(), getString(R.string.sjFontBold)));
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(TypefaceUtils.load(getContext().getAssets(), getString(R.string.sjFontBold)));
    }
}
