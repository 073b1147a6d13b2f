/*
 * Defines a message type with key, title, URL, tags, type, flags, an update time and a nested
 * request field, and the zzau base class supplies its behaviour. A static block registers the
 * shared default instance with that base class. The runtime then drives the class through
 * dynamicMethod, which uses the operation's ordinal to return or set the initialization flag,
 * build the field schema, create an empty instance or Builder, or hand out a lazily created
 * parser.
 */
package com.google.android.libraries.maps.page;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class PageEntry extends zzau<PageEntry, PageEntry.Builder> implements zzcf {
    /**
     * This single shared instance is returned by case 5 and serves as the prototype for every
     * Builder.
     */
    public static final PageEntry DEFAULT_INSTANCE = new PageEntry();
    /**
     * Volatile, so the double-checked locking in case 6 publishes a fully built parser to other
     * threads.
     */
    private static volatile zzcn<PageEntry> PARSER;
    public int flags_;
    /**
     * The value 2 means unknown, and case 1 replaces it with 0 or 1.
     */
    private byte memoizedIsInitialized = (byte) 2;
    public String key_ = "";
    /**
     * Starts as the shared zzcr.zzb instance. The cast goes through the raw zzbg type to give it
     * the String element type.
     */
    public zzbg<String> tags_ = (zzbg<String>) (zzbg) zzcr.zzb;
    public String title_ = "";
    public int updatedMs_;
    public int type_;
    public com.google.android.libraries.maps.jq.zzc.zza request_;
    public String url_ = "";

    public static final class Builder extends zzau.zza<PageEntry, Builder> implements zzcf {
        Builder() {
            super(PageEntry.DEFAULT_INSTANCE);
        }
    }

    static {
        zzau.zza(PageEntry.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so instances come only from DEFAULT_INSTANCE and case 3.
     */
    private PageEntry() {
    }

    // Message runtime hook, selected by the operation's ordinal.
    @Override
    protected final Object dynamicMethod(zzau.zzf methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                // A null argument records 0 and any non-null argument records 1.
                byte b = arg0 == null ? (byte) 0 : (byte) 1;
                this.memoizedIsInitialized = b;
                return null;
            case 2:
                Object[] objArr = new Object[]{"", "", "", "", "", "", "", ""};
                String str = "";
                // Passes the default instance, an info string and an array of eight entries to the
                // base class's zza.
                return zza(DEFAULT_INSTANCE, str, objArr);
            case 3:
                return new PageEntry();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn parser = PARSER;
                // The first check avoids locking once the parser exists. The second check, under
                // the class lock, stops two threads from each creating and storing one.
                if (parser == null) {
                    synchronized (PageEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal above 6 is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
