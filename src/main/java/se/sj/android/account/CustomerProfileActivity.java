/*
 * Activity that shows the customer profile by inflating activity_customer_profile; createIntent
 * builds the explicit Intent that starts it, and it supplies VIEW_CUSTOMER_PROFILE as its
 * analytics view name.
 */
package se.sj.android.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class CustomerProfileActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_profile);
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, CustomerProfileActivity.class);
	}

	@Override
	protected String getAnalyticsViewName() {
		return "VIEW_CUSTOMER_PROFILE";
	}
}
