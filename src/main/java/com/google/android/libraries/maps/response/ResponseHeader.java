/*
 * Defines a small message with two fields, an int flags value and a zzac extra field. A static
 * block registers its default instance with the zzau base class. dynamicMethod then branches on
 * the runtime's operation ordinal to report or set the initialization flag, supply the schema,
 * create instances or Builders, or return a parser that is built once.
 */
package com.google.android.libraries.maps.response;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class ResponseHeader extends zzau<ResponseHeader, ResponseHeader.Builder> implements zzcf {
    public static final ResponseHeader DEFAULT_INSTANCE = new ResponseHeader();
    /**
     * Volatile, so the parser stored inside the lock in case 6 is seen fully built by threads that
     * read it without locking.
     */
    private static volatile zzcn<ResponseHeader> PARSER;
    /**
     * Initially 2, meaning unknown, and later 0 or 1 after case 1.
     */
    private byte memoizedIsInitialized = (byte) 2;
    public int flags_;
    public zzac extra_;

    public static final class Builder extends zzau.zza<ResponseHeader, Builder> implements zzcf {
        Builder() {
            super(ResponseHeader.DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs once at class load, so the default instance is registered before any lookup by
        // class.
        zzau.zza(ResponseHeader.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so only DEFAULT_INSTANCE and case 3 create instances.
     */
    private ResponseHeader() {
    }

    // Message runtime hook, selected by the operation's ordinal.
    @Override
    protected final Object dynamicMethod(zzau.zzf methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                // The flag becomes 0 when arg0 is null and 1 otherwise.
                byte b = arg0 == null ? (byte) 0 : (byte) 1;
                this.memoizedIsInitialized = b;
                return null;
            case 2:
                Object[] objArr = new Object[]{"", ""};
                String str = "";
                // The schema array has two entries, one more than nothing per declared field.
                return zza(DEFAULT_INSTANCE, str, objArr);
            case 3:
                return new ResponseHeader();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn parser = PARSER;
                // Checks without the lock first, then rechecks under the class lock, so at most
                // one parser is ever stored.
                if (parser == null) {
                    synchronized (ResponseHeader.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other ordinal is unsupported.
                throw new UnsupportedOperationException();
        }
    }
}
