/*
 * Defines a message type with two int fields, a String field starting empty and a jq.zzc.zza
 * field, plus a builder bound to the default instance zze. dynamicMethod answers by the ordinal of
 * a zzau.zzf value and throws for unknown ordinals.
 */
package com.google.android.libraries.maps.lg;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzb extends zzau<zzb, zzb.zza> implements zzcf {
    public static final zzb zze;
    private static volatile zzcn<zzb> zzg;

    static {
        // Instance field initializers declared further down still run inside this constructor
        // call, so the default instance also gets zzf of 2 and an empty zzb_5.
        zzb instance = new zzb();
        zze = instance;
        zza(zzb.class, instance);
    }

    /**
     * Starts at 2, which case 1 never stores as it writes only 0 or 1.
     */
    private byte zzf = 2;
    public int zza_6;
    public String zzb_5 = "";
    public int zzc;
    public com.google.android.libraries.maps.jq.zzc.zza zzd;

    private zzb() {
    }

    @Override
    protected final Object dynamicMethod(zzau.zzf method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzf);
            case 1:
                this.zzf = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                // The fifth entry comes from zza() of lm.zzb.zza; the array and the default
                // instance go to zzau's zza.
                Object[] objects = new Object[]{"", "", "", "", ((com.google.android.libraries.maps.lm.zzb.zza) null).zza()};
                return zza(zze, "", objects);
            case 3:
                return new zzb();
            case 4:
                return new zzb.zza();
            case 5:
                return zze;
            case 6:
                // Double-checked locking on the class keeps the parser created and stored at most
                // once.
                zzcn<zzb> parser = zzb.zzg;
                if (parser == null) {
                    Class<zzb> cls = zzb.class;
                    synchronized (cls) {
                        parser = zzb.zzg;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zze);
                            zzb.zzg = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class zza extends zzau.zza<zzb, zzb.zza> implements zzcf {
        zza() {
            super(zzb.zze);
        }
    }
}
