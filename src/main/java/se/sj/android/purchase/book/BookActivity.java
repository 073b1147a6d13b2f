/*
 * Opens the booking screen for a BookRequest that is passed through ObjectCache rather than inside
 * the Intent. createIntent stores the request under a key with the request's expiration and puts
 * only that key in the Intent. onCreate reads the key back, looks the request up and hosts a
 * BookFragment built from it.
 */
package se.sj.android.purchase.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.util.ObjectCache;

public class BookActivity extends BaseActivity{

    private static final String TAG_FRAGMENT_BOOK = "fragment_book";

    @Override
    protected String getAnalyticsViewName() {
        return "VIEW_PURCHASE";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase_book);

        // On recreation the fragment manager brings back the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            String key = getIntent().getStringExtra("se.sj.android.intent.extra.BOOK_REQUEST");
            BookRequest request = (BookRequest) ObjectCache.get(this).get(key);
            // A missing cache entry leaves nothing to show, so the screen closes.
            if (request == null) {
                finish();
            }
            else {
                if (isFastTrack(request)) {
                    setTitle(R.string.title_bookactivity_fast_track);
                }

                BookFragment fragment = BookFragment.newInstance(request);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, fragment, TAG_FRAGMENT_BOOK)
                        .commit();
            }
        }
    }

    /**
     * True only when every journey's total price is free; an empty journey list also yields true.
     */
    private boolean isFastTrack(BookRequest request) {
        for (JourneyDetails journey : request.journeys) {
            if (!journey.calculateTotalPrice().isFree()) {
                return false;
            }
        }
        return true;
    }

    public static Intent createIntent(Context context, BookRequest request) {
        Intent intent = new Intent(context, BookActivity.class);
        String key = ObjectCache.get(context).add(request, request.getExpiration());
        intent.putExtra("se.sj.android.intent.extra.BOOK_REQUEST", key);
        return intent;
    }

}
