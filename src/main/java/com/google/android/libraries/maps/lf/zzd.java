/*
 * Defines a message type with an int field and an li.zzk field, plus a builder tied to its one
 * shared default instance zzc. dynamicMethod picks what to return from the ordinal of a zzau.zzf
 * value and throws UnsupportedOperationException for any other ordinal.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzd extends zzau<zzd, zzd.zza> implements zzcf {
    public static final zzd zzc = new zzd();
    private static volatile zzcn<zzd> zze;
    /**
     * Starts at 2, a value case 1 never stores because it writes only 0 or 1, so case 0 can report
     * a value distinct from both until case 1 has run.
     */
    private byte zzd_3 = 2;
    public int zza;
    public com.google.android.libraries.maps.li.zzk zzb;

    private zzd() {
    }

    @Override
    protected final Object dynamicMethod(zzau.zzf method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd_3);
            case 1:
                this.zzd_3 = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return zza(zzc, "", objects);
            case 3:
                return new zzd();
            case 4:
                return new zzd.zza();
            case 5:
                return zzc;
            case 6:
                // Double-checked locking: the volatile read skips the lock once zze is set, and
                // the second read inside the lock keeps two racing threads from each creating and
                // storing a parser.
                zzcn<zzd> parser = zzd.zze;
                if (parser == null) {
                    Class<zzd> cls = zzd.class;
                    synchronized (cls) {
                        parser = zzd.zze;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            zzd.zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzd, zzd.zza> implements zzcf {
        zza() {
            super(zzd.zzc);
        }
    }

    static {
        // Runs once at class load and hands the class with its default instance to zzau's static
        // zza.
        zza(zzd.class, zzc);
    }
}
