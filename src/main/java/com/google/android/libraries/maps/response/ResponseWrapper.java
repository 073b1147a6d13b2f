/*
 * Defines a message carrying a zzac extra field and int flags, with the same field types as
 * ResponseHeader but declared in the opposite order. It registers a shared default instance at
 * class load. dynamicMethod branches on the runtime's operation ordinal to read or set the
 * initialization flag, build the schema, create an instance or Builder, return the default, or
 * lazily create a single parser.
 */
package com.google.android.libraries.maps.response;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class ResponseWrapper extends zzau<ResponseWrapper, ResponseWrapper.Builder> implements zzcf {
    public static final ResponseWrapper DEFAULT_INSTANCE = new ResponseWrapper();
    /**
     * Volatile, which the double-checked locking in case 6 needs for safe publication.
     */
    private static volatile zzcn<ResponseWrapper> PARSER;
    /**
     * The value 2 stands for unknown until case 1 stores 0 or 1.
     */
    private byte memoizedIsInitialized = (byte) 2;
    public zzac extra_;
    public int flags_;

    public static final class Builder extends zzau.zza<ResponseWrapper, Builder> implements zzcf {
        Builder() {
            super(ResponseWrapper.DEFAULT_INSTANCE);
        }
    }

    static {
        // The static registration lets the base class find this default instance by class.
        zzau.zza(ResponseWrapper.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so outside code must go through Builder or the runtime.
     */
    private ResponseWrapper() {
    }

    // Message runtime hook, selected by the operation's ordinal.
    @Override
    protected final Object dynamicMethod(zzau.zzf methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                byte b = arg0 == null ? (byte) 0 : (byte) 1;
                // A null argument stores 0 and a non-null one stores 1.
                this.memoizedIsInitialized = b;
                return null;
            case 2:
                Object[] objArr = new Object[]{"", ""};
                String str = "";
                // Builds the schema from the default instance, an info string and a two-entry
                // array.
                return zza(DEFAULT_INSTANCE, str, objArr);
            case 3:
                return new ResponseWrapper();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                zzcn parser = PARSER;
                // Takes the class lock only while no parser exists, then rereads the field so two
                // racing threads cannot both store one.
                if (parser == null) {
                    synchronized (ResponseWrapper.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new zzau.zzc<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Ordinals beyond 6 throw.
                throw new UnsupportedOperationException();
        }
    }
}
