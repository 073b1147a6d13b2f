/*
 * Defines a message type with an int field and an li.zzk field, with a builder built from the
 * shared default instance zzc. dynamicMethod returns, by the ordinal of a zzau.zzf value, the
 * stored byte, a zzau zza call, new instances or builders, the default instance, or a lazily made
 * parser.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzn extends zzau<zzn, zzn.zza> implements zzcf {
    public static final zzn zzc = new zzn();

    private static volatile zzcn<zzn> zze;
    /**
     * Holds 2 until case 1 stores 0 (null arg1) or 1 (any other arg1).
     */
    private byte zzd = 2;
    public int zza;
    public com.google.android.libraries.maps.li.zzk zzb;

    private zzn() {
    }

    @Override
    protected final Object dynamicMethod(zzau.zzf method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                this.zzd = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return zza(zzc, "", objects);
            case 3:
                return new zzn();
            case 4:
                return new zzn.zza();
            case 5:
                return zzc;
            case 6:
                // The volatile field is read once without locking; only when it is null does the
                // code lock the class and check again, so just one parser is ever stored.
                zzcn<zzn> parser = zzn.zze;
                if (parser == null) {
                    Class<zzn> cls = zzn.class;
                    synchronized (cls) {
                        parser = zzn.zze;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            zzn.zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzn, zzn.zza> implements zzcf {
        zza() {
            super(zzn.zzc);
        }
    }

    static {
        // Passes the class and its default instance to zzau's zza once, at class load.
        zza(zzn.class, zzc);
    }
}
