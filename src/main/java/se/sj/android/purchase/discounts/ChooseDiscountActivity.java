/*
 * Hosts the discount chooser screen: createIntent packs a return intent, a traveller, a multiride
 * search parameter and a preselected discount into extras, and onCreate reads those same keys back
 * and hands them to a new ChooseDiscountFragment. Traveller and the search parameter are wrapped
 * with Parcels, while the intent and discount travel as plain Parcelables.
 */
package se.sj.android.purchase.discounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.api.parameters.SearchMultirideTicketDataParameter;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.Parcels;

public class ChooseDiscountActivity extends BaseActivity {

   @Override
   protected String getAnalyticsViewName() {
      return "VIEW_PURCHASE_DISCOUNT_SELECT";
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_choosediscount);

      // The fragment is added only on first creation; after recreation the manager restores the
      // existing fragment with its state instead of having it replaced.
      if (savedInstanceState == null) {
         Intent intent = getIntent();
         Intent returnIntent = intent.getParcelableExtra("se.sj.android.intent.extra.INTENT");
         // These two extras were wrapped by Parcels.wrap in createIntent, so they must be
         // unwrapped; keys must match those used there.
         Traveller traveller = Parcels.unwrap(intent.getParcelableExtra("se.sj.android.intent.extra.TRAVELLER"));
         SearchMultirideTicketDataParameter searchMultirideTicketDataParameter = Parcels.unwrap(intent.getParcelableExtra("se.sj.android.extra.SEARCH_MULTIRIDE_TICKET_DATA_PARAMETER"));
         UnifiedDiscount discount = intent.getParcelableExtra("se.sj.android.extra.DISCOUNT");
         getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, ChooseDiscountFragment.newInstance(returnIntent, traveller, searchMultirideTicketDataParameter, discount), "fragment_choose_discount")
            .commit();
      }
   }

   /**
    * The traveller and search parameter are wrapped before storage because onCreate unwraps them;
    * the discount may be the preselected one shown initially.
    */
   public static Intent createIntent(Context context, Intent intent, Traveller traveller, SearchMultirideTicketDataParameter searchMultirideTicketDataParameter, UnifiedDiscount preSelectedDiscount) {
      return new Intent(context, ChooseDiscountActivity.class)
         .putExtra("se.sj.android.intent.extra.INTENT", intent)
         .putExtra("se.sj.android.intent.extra.TRAVELLER", Parcels.wrap(traveller))
         .putExtra("se.sj.android.extra.SEARCH_MULTIRIDE_TICKET_DATA_PARAMETER", Parcels.wrap(searchMultirideTicketDataParameter))
         .putExtra("se.sj.android.extra.DISCOUNT", preSelectedDiscount);
   }
}
