/*
 * Shows the screen that follows a cancelled ticket. createIntent packs a
 * CancelTicketSuccessParameter into the intent, and onCreate reads it back and hands it to
 * CancelTicketSuccessFragment, which fills the fragment container.
 */
package se.sj.android.ticket.modify.cancel.ticket.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.SJApplication;

public class CancelTicketSuccessActivity extends BaseActivity
{
   /**
    * createIntent stores the parameter under this key and onCreate reads it back, so both must use
    * this same constant.
    */
   private static final String EXTRA_PARAMETER = "se.sj.android.extra.PARAMETER";
   private static final String ANALYTICS_SCREEN_NAME = "ORDERCONFIRMATION";

   //-- Public methods ------------------------------------------------------------------------------------------------

   public static Intent createIntent(Context context, CancelTicketSuccessParameter parameter)
   {
      return new Intent(context, CancelTicketSuccessActivity.class).putExtra(EXTRA_PARAMETER, parameter);
   }

   //-- Protected methods ---------------------------------------------------------------------------------------------

   @Override
   protected String getAnalyticsViewName()
   {
      // The fixed screen name is passed through the analytics object rather than returned as it
      // is.
      return SJApplication.getAnalytics(this).getBookingModePrefixedViewName(ANALYTICS_SCREEN_NAME);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_cancel_ticket_success);

      // Only on first creation. After recreation the fragment manager restores the existing
      // fragment, and replacing it again would discard its restored state.
      if (savedInstanceState == null) {
         // getParcelableExtra returns null when the extra is absent, and that null would be passed
         // on to the fragment unchanged.
         CancelTicketSuccessParameter parameter = getIntent().getParcelableExtra(EXTRA_PARAMETER);

         getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, CancelTicketSuccessFragment.Companion.newInstance(parameter))
            .commit();
      }
   }
}
