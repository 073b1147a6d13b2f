/*
 * In one background step, checks a preference flag. If the terms of service are marked outdated,
 * it copies two PDF assets from the APK to their FileProvider locations and then clears the flag.
 * The flag is cleared only after both copies return, so a copy that throws leaves it set for the
 * next run of this flow.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import se.sj.android.FileProvider;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.IOUtils;

/**
 * Copies the terms of service PDFs from the .apk assets when they are outdated.
 */
public class CopyFilesFromApkFlow extends Flow<Void, Void> {

    public CopyFilesFromApkFlow(Context context) {
        super(context);
    }

    @Override
    protected Chain<Void> createChain(Void input) {
        return new Chain<>(input)
                .link(new BackgroundLink<Void, Void>() {
                    @Override
                    protected Void performWork(Void input) throws Exception {

                        Preferences preferences = Preferences.getInstance(context);

                        if (preferences.isTosOutdated()) {
                            copyAssetFileTask("tos_signup.pdf");
                            copyAssetFileTask("tos_purchase.pdf");
                            preferences.markTosAsUpdated();
                        }
                        return null;
                    }

                    // Streams the asset into the content URI that FileProvider.getPdfsUri gives
                    // for the same file name, copying all bytes through Okio buffers.
                    private void copyAssetFileTask(String filename) throws IOException {
                        BufferedSource source = null;
                        BufferedSink sink = null;
                        try {
                            // ACCESS_STREAMING opens the asset for one sequential read, which is
                            // all writeAll needs.
                            source = Okio.buffer(Okio.source(context.getAssets().open(filename, AssetManager.ACCESS_STREAMING)));

                            Uri destination = FileProvider.getPdfsUri(filename);
                            OutputStream os = context.getContentResolver().openOutputStream(destination);
                            // openOutputStream can return null, which is turned into an
                            // IOException so the outdated flag stays set.
                            if (os == null) {
                                throw new IOException("Could not open uri for reading: " + destination);
                            }
                            sink = Okio.buffer(Okio.sink(os));
                            sink.writeAll(source);
                        } finally {
                            // Both are closed quietly even when opening failed part way; either
                            // may still be null here.
                            IOUtils.closeSilently(source);
                            IOUtils.closeSilently(sink);
                        }
                    }
                });
    }

}
