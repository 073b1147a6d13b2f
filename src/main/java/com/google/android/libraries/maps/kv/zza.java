/*
 * Holds a public int and a public zzac field, one shared instance zzc, and a nested type built
 * around zzc. dynamicMethod picks its answer by the ordinal of a zzau.zzf value: it can read or
 * set a flag byte, make instances, or return the parser kept in zze, which is built once around
 * zzc.
 */
package com.google.android.libraries.maps.kv;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zza extends zzau.zze<zza, zza.zza_2> implements zzcf {
    private static volatile zzcn<zza> zze;
    public static final zza zzc = new zza();
    public int zza_6;
    public zzac zzb;
    /**
     * Starts at 2, which case 1 never writes, so 2 means it was never set.
     */
    private byte zzd = 2;

    public static final class zza_2 extends zzau.zzb<zza, zza_2> implements zzcf {
        zza_2() {
            super(zza.zzc);
        }
    }

    static {
        // Static initializers run in source order, so zzc is non-null here.
        zzau.zza(zza.class, zzc);
    }

    private zza() {
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                // A null arg0 stores 0, and any other value stores 1.
                this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zza();
            case 4:
                return new zza_2();
            case 5:
                return zzc;
            case 6:
                // Double-checked lazy creation of the shared parser.
                zzcn parser = zze;
                if (parser == null) {
                    synchronized (zza.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzc);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
