/*
 * Loads a previously cached copy of some data, shows it, then fetches a fresh copy and saves it
 * only when it differs. The cached JSON file is read first; if it exists, it is wrapped as a
 * cached container, published as progress and kept in mCached. The network call from createCall
 * runs next, and the chain stops early when the response is null or equals the cached data.
 * Otherwise the fresh data is published as a non-cached container and written back to the cache
 * file. Subclasses supply the file name, the call, the Gson type token and the container factory.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ProgressableFlow;
import com.google.gson.reflect.TypeToken;

import java.io.File;

import retrofit2.Call;

import se.sj.android.api.objects.IStoreable;

public abstract class FetchAndCacheFlow<Data extends IStoreable, DataContainer extends FetchAndCacheFlow.CacheData<Data>> extends
        ProgressableFlow<Void, DataContainer, Void> {

    /**
     * Set by the second link once the cache read finishes and read by the network link to compare.
     * It stays null when no cached data could be read.
     */
    DataContainer mCached;

    public FetchAndCacheFlow(Context c) {
        super(c);
    }

    /**
     * Must run off the main thread, since ensureNotMainThread guards it; here it is only reached
     * from the final write link.
     */
    private File getCacheFile() {
        ThreadUtils.ensureNotMainThread();
        return new File(context.getCacheDir(), getCacheFilename());
    }

    @Override
    protected Chain<Void> createChain(Void args) {
        return new Chain<Void>(null)
                .link(new FlowLink<Void, String, Data>() {
                    @Override
                    public String getInput(Void aVoid) {
                        return getCacheFilename();
                    }

                    @Override
                    protected Flow<String, Data> createFlow(String s) {
                        // The file name passed in is not used here; the type token carries the
                        // full generic type so the generic Data can be deserialized.
                        return new ReadCachedJsonFlow<>(context, FetchAndCacheFlow.this.getCacheDataType().getType());
                    }
                })

                .link(new BackgroundLink<Data, DataContainer>() {
                    @Override
                    protected DataContainer performWork(Data cachedData) {
                        // With no cached data, nothing is published and null flows on, which
                        // leaves mCached null so the equality check below is skipped.
                        DataContainer data = null;
                        if (cachedData != null) {
                            data = createCacheDataContainer(cachedData, true);
                            publishProgress(data);
                        }
                        return data;
                    }

                    @Override
                    protected void onSuccess(DataContainer cachedData) {
                        super.onSuccess(cachedData);
                        mCached = cachedData;
                    }
                })

                .link(new RetrofitLink<DataContainer, Data>() {
                    @Override
                    protected Call<Data> createCall(DataContainer cached) throws Exception {
                        return FetchAndCacheFlow.this.createCall();
                    }

                    @Override
                    public void onSuccess(Data data) {
                        super.onSuccess(data);
                        // Stopping early on an equal response avoids publishing the same data
                        // twice and rewriting an unchanged file; this depends on Data implementing
                        // equals by value.
                        if (data == null) {
                            earlyExit(null);
                        } else if (mCached != null && mCached.data.equals(data)) {
                            earlyExit(null);
                        }
                    }
                })

                .link(new BackgroundLink<Data, Data>() {
                    @Override
                    protected Data performWork(Data data) {
                        publishProgress(createCacheDataContainer(data, false));
                        return data;
                    }
                })

                .link(new WriteStorableObjectLink<Data>() {
                    @Override
                    protected File getOutputFile() {
                        return getCacheFile();
                    }
                });
    }

    protected abstract String getCacheFilename();

    protected abstract Call<Data> createCall();

    protected abstract TypeToken<Data> getCacheDataType();

    /**
     * The cached flag becomes CacheData.fromCache: true for the file copy, false for a network
     * response.
     */
    protected abstract DataContainer createCacheDataContainer(Data data, boolean cached);

    /**
     * Pairs a value with whether it came from the local cache, so receivers of progress can tell
     * the two publishes apart.
     */
    public static class CacheData<Data> {

        public final boolean fromCache;

        public final Data data;

        public CacheData(boolean fromCache, Data data) {
            this.fromCache = fromCache;
            this.data = data;
        }

    }

}
