/*
 * Hosts PickRepeatsFragment, passing it the repeat count from the intent extra. That count
 * defaults to 0 when the extra is absent, and createIntent builds the intent with the same key.
 */
package se.sj.android.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;

public class PickRepeatActivity extends BaseActivity {

   @Override protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_pick_repeat);

      // The fragment is added only on first creation. After a recreation the fragment manager
      // restores the existing fragment, and replacing it again would reset what the user picked.
      if(savedInstanceState == null) {
         final int repeats = getIntent().getIntExtra("se.sj.android.intent.extra.EXTRA_REPEATS", 0);
         getSupportFragmentManager().beginTransaction()
               .replace(R.id.fragment_container, PickRepeatsFragment.newInstance(repeats), "fragment_pick_repeats")
               .commit();
      }
   }

   @Override protected String getAnalyticsViewName() {
      return "VIEW_PICK_REPEAT";
   }

   /**
    * The extra key here must match the key read in onCreate, or the count silently falls back to
    * 0.
    */
   public static Intent createIntent(final Context context, final int repeats) {
      return new Intent(context, PickRepeatActivity.class).putExtra("se.sj.android.intent.extra.EXTRA_REPEATS", repeats);
   }
}
