/*
 * Hosts a customer-service screen whose content is chosen by an integer id carried in the
 * launching intent. Callers build that intent with createIntent. onCreate reads the id, defaulting
 * to -1, sets the toolbar title from it, and on a first start adds a CustomerServiceFragment built
 * for the same id. Ids 1 to 4 map to titles; any other id, including the -1 default, makes
 * setupToolbar throw, so the activity has to be started with one of those ids.
 */
package se.sj.android.customerservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class CustomerServiceActivity extends BaseActivity {

	//region Constants

	public static final String EXTRA_CUSTOMER_SERVICE_CONTENT_ID = "se.sj.android.intent.extra.CUSTOMER_SERVICE_CONTENT_ID";

	//endregion

	//region UI

	@BindView(R.id.toolbar) Toolbar mToolbar;

	//endregion

	//region Lifecycle

	@Override protected String getAnalyticsViewName() {
		return "VIEW_CUSTOMER_SERVICE";
	}

	@Override protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_customer_service );
		ButterKnife.bind( this );

		int contentId = getIntent( ).getIntExtra( EXTRA_CUSTOMER_SERVICE_CONTENT_ID, -1 );
		setupToolbar( contentId );
		// Only on a fresh start: after recreation the fragment manager restores the existing
		// fragment, and replacing it again would drop its saved state.
		if( savedInstanceState == null ) {
			getSupportFragmentManager( ).beginTransaction( )
					.replace( R.id.fragment_container, CustomerServiceFragment.newInstance( contentId ), "fragment_customer_service" )
					.commit( );
		}
	}

	//endregion

	//region UI

	private void setupToolbar( int contentId ) {
		commonInitToolbar( mToolbar );
		String title;
		switch (contentId) {
			case 2: {
				title = getString( R.string.activity_title_customer_service_lost_and_found );
				break;
			}
			case 3: {
				title = getString( R.string.activity_title_customer_service_mastercard );
				break;
			}
			case 4: {
				title = getString( R.string.activity_title_customer_service_feedback );
				break;
			}
			case 1: {
				title = getString( R.string.activity_title_customer_service_contact );
				break;
			}
			// Reached for a missing extra too, since the -1 default matches no case.
			default: {
				throw new IllegalArgumentException( "Unknown content id " + contentId );
			}
		}
		setTitle( title );
	}

	//endregion

	//region Other

	public static Intent createIntent( Context context, int contentId ) {
		return new Intent( context, CustomerServiceActivity.class )
				.putExtra( EXTRA_CUSTOMER_SERVICE_CONTENT_ID, contentId );
	}

	//endregion
}
