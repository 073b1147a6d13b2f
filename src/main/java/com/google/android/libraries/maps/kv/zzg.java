/*
 * Stores a public int and a public zzfg.zzd field, with a shared instance zzc built when the class
 * loads and registered by the static block. dynamicMethod answers by the ordinal of a zzau.zzf
 * value. The parser in zze is made once around zzc and then reused by later case 6 calls.
 */
package com.google.android.libraries.maps.kv;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.ml.zzfg;

public final class zzg extends zzau<zzg, zzg.zza> implements zzcf {
    /**
     * volatile so that the unlocked read in case 6 sees a parser only after it is fully built.
     */
    private static volatile zzcn<zzg> zze;
    public static final zzg zzc = new zzg();
    public int zza;
    public zzfg.zzd zzb;
    /**
     * Starts at 2, a value that case 1 never stores.
     */
    private byte zzd = 2;

    public static final class zza extends zzau.zza<zzg, zzg.zza> implements zzcf {
        zza() {
            super(zzg.zzc);
        }
    }

    static {
        zzau.zza(zzg.class, zzc);
    }

    private zzg() {
    }

    @Override // com.google.android.libraries.maps.lv.zzau
    protected final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzd);
            case 1:
                this.zzd = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return zza(zzc, "", new Object[]{"", ""});
            case 3:
                return new zzg();
            case 4:
                return new zzg.zza();
            case 5:
                return zzc;
            case 6:
                // Double-checked lazy creation of the shared parser.
                zzcn zze = zzg.zze;
                if (zze == null) {
                    synchronized (zzg.class) {
                        zze = zzg.zze;
                        if (zze == null) {
                            zze = new zzau.zzc<>(zzc);
                            zzg.zze = zze;
                        }
                    }
                }
                return zze;
            default:
                // Any ordinal other than 0 to 6 ends here.
                throw new UnsupportedOperationException();
        }
    }
}
