/*
 * Shows traffic remarks passed in through the launching intent, split by Remark.isActive into an
 * active group and a scheduled group. When both groups have entries, a ViewPager with two tabs
 * hosts one RemarksFragment per group. Otherwise the tabs and pager are hidden, and a single
 * RemarksFragment is placed in a container built at runtime below the app bar. createIntent builds
 * the intent with the two extras that onCreate reads back.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.Remark;
import se.sj.android.util.Parcels;

public class RemarksActivity extends BaseActivity {

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_TRAFFIC_INFO_REMARKS";
    }

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.container)
    RelativeLayout mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        ButterKnife.bind(this);
        commonInitToolbar(mToolbar);

        // Reads back the list that createIntent wrapped under the REMARKS extra. The loop below
        // iterates it directly.
        List<Remark> remarks = Parcels.unwrap(getIntent().getParcelableExtra("se.sj.android.intent.extra.REMARKS"));

        List<Remark> activeRemarks = new ArrayList<>();
        List<Remark> scheduledRemarks = new ArrayList<>();

        for (Remark remark : remarks) {
            if (remark.isActive()) {
                activeRemarks.add(remark);
            } else {
                scheduledRemarks.add(remark);
            }
        }

        // Tabs are used only when both groups are non-empty. For example, 2 active and 0 scheduled
        // falls to the else branch and shows a single list. With an empty input both counts are 0,
        // so the else branch shows the scheduled plural with quantity 0 and an empty list.
        if (activeRemarks.size() > 0 && scheduledRemarks.size() > 0) {
            mViewPager.setAdapter(new RemarksPageAdapter(getSupportFragmentManager(), this, activeRemarks, scheduledRemarks));
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);

            //Show only one fragment without a ViewPager
            if (activeRemarks.size() > 0) {
                setTitle(getResources().getQuantityString(R.plurals.label_remarks_active, activeRemarks.size()));
                remarks = activeRemarks;
            } else {
                setTitle(getResources().getQuantityString(R.plurals.label_remarks_scheduled, scheduledRemarks.size()));
                remarks = scheduledRemarks;
            }

            // A non-null TITLE extra replaces the plural title chosen just above.
            String title = getIntent().getStringExtra("se.sj.android.intent.extra.TITLE");
            if (title != null) {
                setTitle(title);
            }

            // The container is created in code with id fragment_container and laid out below the
            // app bar so the fragment does not sit underneath it.
            LinearLayout view = new LinearLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            view.setId(R.id.fragment_container);

            layoutParams.addRule(RelativeLayout.BELOW, mAppBarLayout.getId());
            mContainer.addView(view, layoutParams);

            // After a configuration change the fragment manager restores the existing fragment
            // into the view with this id, so adding it again would produce a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(view.getId(), RemarksFragment.newInstance(remarks))
                        .commit();
            }
        }
    }

    /**
     * Copies the given list into a new ArrayList before wrapping, so later changes to the caller's
     * list do not alter what is put into the intent.
     */
    public static Intent createIntent(Context context, List<Remark> remarks, String title) {
        return new Intent(context, RemarksActivity.class)
                .putExtra("se.sj.android.intent.extra.REMARKS", Parcels.wrap(new ArrayList<>(remarks)))
                .putExtra("se.sj.android.intent.extra.TITLE", title);
    }

    /**
     * Serves two fixed pages, position 0 for active remarks and 1 for scheduled. getPageTitle and
     * getItem must use the same order, and getCount stays at 2.
     */
    private static class RemarksPageAdapter extends FragmentPagerAdapter {

        private final Context mContext;

        private List<Remark> mActiveRemarks;
        private List<Remark> mScheduledRemarks;

        public RemarksPageAdapter(FragmentManager fm, Context context, List<Remark> activeRemarks, List<Remark> scheduledRemarks) {
            super(fm);
            mContext = context;
            mActiveRemarks = activeRemarks;
            mScheduledRemarks = scheduledRemarks;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return mContext.getText(R.string.fragment_title_remarks_active);
                case 1:
                    return mContext.getText(R.string.fragment_title_remarks_scheduled);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            List<Remark> remarks;

            switch (position) {
                case 0:
                    remarks = mActiveRemarks;
                    break;
                case 1:
                    remarks = mScheduledRemarks;
                    break;
                default:
                    // Only positions 0 and 1 exist because getCount returns 2.
                    throw new IllegalArgumentException("Unknown position " + position);
            }

            return RemarksFragment.newInstance(remarks);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
