package se.sj.android.api.flows;

import com.melsanor.apputils.flows.BackgroundLink;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.zip.InflaterInputStream;

import okio.BufferedSink;
import okio.Okio;

import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.IStoreable;
import se.sj.android.util.IOUtils;

import timber.log.Timber;

/**
 * A Link that writes the source data of an IStoreable to the file returned by
 * {@link #getOutputFile()}.
 */
public abstract class WriteStorableObjectLink<Input extends IStoreable> extends BackgroundLink<Input, Void> {

    /**
     * @param input to cache. This object will have its source data cleared
     */
    @Override
    protected Void performWork(Input input) throws Exception {
        // A null input writes nothing and is not an error.
        if (input == null) return null;

        byte[] sourceData = input.getSourceData();
        if (sourceData == null) {
            Timber.wtf("The source data is null");
            // In release builds a missing payload is only logged, and the link still succeeds.
            ErrorUtils.throwIfDebug(new IllegalArgumentException("Source data is null"));
        } else {
            BufferedSink sink = null;
            File cacheFile = getOutputFile();
            File tempFile = getTempFile(cacheFile);
            try {
                // Cache the data to a temp location and then move it into place if nothing fails
                sink = Okio.buffer(Okio.sink(tempFile));
                // Writing to a temp file first means a failure partway through never leaves a
                // truncated cache file.
                sink.writeAll(Okio.source(new InflaterInputStream(new ByteArrayInputStream(sourceData))));
                sink.close();
                // The old file is removed first because renameTo may fail when the target already
                // exists.
                IOUtils.deleteFile(cacheFile);
                if (tempFile.renameTo(cacheFile)) {
                    Timber.d("Cached file %s", cacheFile);
                } else {
                    // The old cache is already deleted at this point, so a failed move leaves no
                    // cached file at all.
                    Timber.e("Could not move file %s to %s", tempFile, cacheFile);
                }
            } catch (Exception e) {
                // Errors are swallowed, so a failed cache write never fails the chain.
                Timber.e(e, "Failed to cache data");
            } finally {
                IOUtils.closeSilently(sink);
                // Clears any leftover temp file after a failure. After a successful rename it no
                // longer exists.
                IOUtils.deleteFile(tempFile);
                // Always releases the source bytes, even on failure, to free memory.
                input.setSourceData(null);
            }
        }

        return null;
    }

    /**
     * Where to write the data
     */
    protected abstract File getOutputFile();

    /**
     * Overridable so subclasses can choose a different temp location.
     */
    protected File getTempFile(File outputFile) {
        return IOUtils.getTempFile(outputFile);
    }
}
