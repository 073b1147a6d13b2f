/*
 * Hosts the log-in screen. On first creation it reads whether customer details are required from
 * the launch intent and places a LogInFragment built with that flag in the container. The home
 * button simply finishes the activity.
 */
package se.sj.android.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class LogInActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);

        commonInitToolbar((Toolbar)findViewById(R.id.toolbar));

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only added on first creation; otherwise it would replace the restored one and lose its
        // state.
        if (savedInstanceState == null) {
            // Defaults to false when the extra is missing; the key must match the one createIntent
            // writes.
            boolean requireDetails = getIntent().getBooleanExtra("se.sj.android.extra.REQUIRES_DETAILS", false);
            LogInFragment fragment = LogInFragment.newInstance(requireDetails);
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.fragment_container, fragment, "fragment_log_in").commit();
        }
    }

    @Override
    protected boolean onHomePressed() {
        // Home closes the screen instead of navigating to a parent, and returning true marks the
        // press as handled.
        finish();
        return true;
    }

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_LOGIN";
    }

    public static Intent createIntent(Context context, boolean requireDetails) {
        return new Intent(context, LogInActivity.class)
                .putExtra("se.sj.android.extra.REQUIRES_DETAILS", requireDetails);
    }
}
