/*
 * Defines a message holding a list of PageEntry items along with a count, a more flag, a name,
 * flags and a nested info field. It registers its default instance statically and answers runtime
 * requests through dynamicMethod, where each operation ordinal selects one action. Those actions
 * are the initialization flag, the field schema, a new instance or Builder, the default instance,
 * and a parser built once on first demand.
 */
package com.google.android.libraries.maps.page;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class PageResult extends zzau<PageResult, PageResult.Builder> implements zzcf {
    public static final PageResult DEFAULT_INSTANCE = new PageResult();
    /**
     * Volatile, so the double-checked locking in case 6 publishes a fully built parser to other
     * threads.
     */
    private static volatile zzcn<PageResult> PARSER;
    public int count_;
    public com.google.android.libraries.maps.jq.zzb.zza info_;
    /**
     * Begins as the shared zzcr.zzb instance, cast through the raw zzbg type to the PageEntry
     * element type.
     */
    public zzbg<PageEntry> items_ = (zzbg<PageEntry>) (zzbg) zzcr.zzb;
    /**
     * Starts at 2, meaning unknown, until case 1 sets it to 0 or 1.
     */
    private byte memoizedIsInitialized = (byte) 2;
    public boolean more_;
    public String name_ = "";
    public int flags_;

    public static final class Builder extends zzau.zza<PageResult, Builder> implements zzcf {
        Builder() {
            super(PageResult.DEFAULT_INSTANCE);
        }
    }

    static {
        // Registers the default instance with the base class when the class is loaded, before any
        // instance method runs.
        zzau.zza(PageResult.class, DEFAULT_INSTANCE);
    }

    private PageResult() {
    }

    // Message runtime hook, selected by the operation's ordinal.
    @Override
    protected final Object dynamicMethod(zzau.zzf methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                // Records 0 for a null argument and 1 otherwise.
                byte b = arg0 == null ? (byte) 0 : (byte) 1;
                this.memoizedIsInitialized = b;
                return null;
            case 2:
                // The seven-entry array includes PageEntry.class, the type stored in items_.
                Object[] objArr = new Object[]{"", "", "", PageEntry.class, "", "", ""};
                String str = "";
                return zza(DEFAULT_INSTANCE, str, objArr);
            case 3:
                return new PageResult();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn parser = PARSER;
                // After the first parser is stored, this unlocked check skips the lock. The
                // recheck inside the lock keeps a single parser when threads race.
                if (parser == null) {
                    synchronized (PageResult.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals outside 0 to 6 throw.
                throw new UnsupportedOperationException();
        }
    }
}
