/*
 * Screen that shows the app's attribution text, read in full from a raw resource into one TextView
 * below a toolbar. On an IO failure it logs the error and leaves the text empty.
 */
package se.sj.android.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSource;
import okio.Okio;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.util.IOUtils;

import timber.log.Timber;

public class AttributionsActivity extends BaseActivity {

	@BindView(R.id.toolbar) /* package */ Toolbar mToolbar;
	@BindView(R.id.text) /* package */ TextView mText;

	@Override
	protected String getAnalyticsViewName() {
		return "VIEW_ATTRIBUTIONS";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attributions);
		ButterKnife.bind(this);

		// This must run after ButterKnife.bind, because mToolbar stays null until then.
		commonInitToolbar(mToolbar);

		// Declared outside the try block so finally can reach it. It is still null if opening the
		// resource throws.
		BufferedSource source = null;
		try {
			source = Okio.buffer(Okio.source(getResources().openRawResource(R.raw.attributions)));
			// Decodes with the platform default charset, which is UTF-8 on Android.
			mText.setText(source.readString(Charset.defaultCharset()));
		} catch (IOException e) {
			Timber.e(e, "Failed to read attributions file");
		} finally {
			IOUtils.closeSilently(source);
		}
	}

	/**
	 * Intent that starts this screen; it carries no extras.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, AttributionsActivity.class);
	}
}
