/*
 * Screen that shows the create-account layout; the toolbar home button closes it, and createIntent
 * builds the explicit intent other screens use to open it.
 */
package se.sj.android.account.createaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;

public class CreateAccountActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(se.sj.android.R.layout.activity_createaccount);
    }

    @Override
    protected boolean onHomePressed() {
        // Closes this activity, returning to whatever screen started it.
        finish();
        return true;
    }

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_CREATE_ACCOUNT";
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateAccountActivity.class);
    }
}
