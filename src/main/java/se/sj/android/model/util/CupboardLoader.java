package se.sj.android.model.util;

import android.content.Context;
import android.os.Bundle;

import nl.qbusict.cupboard.QueryResultIterable;

import se.sj.android.model.Model;
import se.sj.android.model.SJDatabase;
import se.sj.android.util.AbsLoader;

/**
 * Simplistic {@link android.support.v4.content.Loader} implementation for use with cupboard.
 * Please specify the {@link se.sj.android.model.Model} class to query using the {@link #ARG_CLASS} argument key.
 *
 * It is recommended to use {@link Builder} to generate the argument bundle.
 *
 * @param <M> The class of the Cupboard Model you are loading
 */
public class CupboardLoader<M extends Model> extends AbsLoader<QueryResultIterable<M>> {
    /**
     * The bundle value must be a Model subclass; loadInBackground casts it to Class<M> without
     * checking.
     */
    public static final String ARG_CLASS = "class";
    private static final String ARG_ORDER_BY = "order_by";
    private final Bundle mArguments;

    public CupboardLoader(Context context, Bundle arguments) {
        super(context);
        mArguments = arguments;
    }

    /**
     * Runs on a background thread. If no order was given, getString returns null and the query is
     * built with a null ordering.
     */
    @Override
    public QueryResultIterable<M> loadInBackground() {
        //noinspection unchecked
        return SJDatabase.getReadableCupboard(getContext()).query((Class<M>) mArguments.getSerializable(ARG_CLASS)).orderBy(
            mArguments.getString(ARG_ORDER_BY)).query();
    }

    /**
     * The result holds an open cursor, so it is closed here once the loader no longer needs it.
     */
    @Override
    protected void releaseResources(QueryResultIterable<M> data) {
        super.releaseResources(data);
        data.close();
    }

    /**
     * A simple builder to generate arguments for a Loader
     */
    public static class Builder {
        private final Bundle mArguments = new Bundle();

        /**
         * Initialize the builder
         *
         * @param clazz The class of the model you are loading
         */
        public Builder(Class<? extends Model> clazz) {
            mArguments.putSerializable(ARG_CLASS, clazz);
        }

        /**
         * Specify an order by clause to use
         *
         * @param orderBy A String describing the ordering of the results.
         * @return self
         */
        public Builder orderBy(String orderBy) {
            mArguments.putString(ARG_ORDER_BY, orderBy);
            return this;
        }

        /**
         * Finalize the argument bundle
         *
         * @return a copy of the collected arguments
         */
        public Bundle build() {
            // Returns a copy so that further calls on this builder do not change bundles already
            // handed out.
            return new Bundle(mArguments);
        }
    }
}
