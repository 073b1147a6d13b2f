package se.sj.android.persistence.extensions;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.db.SqlCursor;

import io.reactivex.Observable;
import io.reactivex.annotations.CheckReturnValue;

/**
 * The Java side of the query extensions, for queries of the SQLDelight 1 tables.
 */
public final class RxQueryExt {

    private RxQueryExt() {
    }

    /**
     * Rows are read straight from the cursor into the builder, each mapped as it is read.
     */
    @CheckReturnValue
    public static <T> Observable<ImmutableList<T>> mapToImmutableList(Observable<Query<T>> queries) {
        return queries.map(query -> {
            ImmutableList.Builder<T> builder = ImmutableList.builder();
            try (SqlCursor cursor = query.execute()) {
                while (cursor.next()) {
                    builder.add(query.getMapper().invoke(cursor));
                }
            }
            return builder.build();
        });
    }
}
