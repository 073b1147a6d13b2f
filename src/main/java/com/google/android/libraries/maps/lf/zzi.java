/*
 * Defines a message type with int, nested-message and list fields (one field is of this same type,
 * so values can nest) together with its builder and a numbered enum. dynamicMethod selects its
 * result from the ordinal of a zzau.zzf value: the stored byte, a call to zzau's zza with the
 * default instance and an array that includes the enum's zzba, new instances or builders, the
 * default instance, or a parser built on first use. The builder's zza appends values to the zzf
 * list of the message it holds and undoes its partial additions when it meets a null.
 */
package com.google.android.libraries.maps.lf;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzav;
import com.google.android.libraries.maps.lv.zzaw;
import com.google.android.libraries.maps.lv.zzba;
import com.google.android.libraries.maps.lv.zzbc;
import com.google.android.libraries.maps.lv.zzbn;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcq;
import com.google.android.libraries.maps.lv.zzp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzi extends zzau<zzi, zzi.zzb> implements zzcf {
    /**
     * Assigned in the static block at the end of the class, which also hands it to zzau's zza.
     */
    public static final zzi zzi_2;
    private static volatile zzcn<zzi> zzk_2;
    /**
     * Starts at 2, a value case 1 never stores since it writes only 0 or 1.
     */
    private byte zzj = 2;
    public int zza_6;
    public com.google.android.libraries.maps.li.zzl zzb;
    public com.google.android.libraries.maps.lg.zzb zzc;
    public com.google.android.libraries.maps.li.zzk zzd;
    /**
     * Starts at 1 rather than 0, so every new instance, the default one included, carries 1 here.
     */
    public int zze = 1;
    public com.google.android.libraries.maps.lf.zzb zzg;
    /**
     * Null until set, so a chain of nested values always ends.
     */
    public zzi zzh;
    /**
     * Every new instance starts with the same zzaw.zzb object; the builder's zza replaces it with
     * zzau.zza of it before adding whenever its zza() reports false.
     */
    public zzbc zzf = zzaw.zzb;

    private zzi() {
    }

    @Override
    protected final Object dynamicMethod(zzau.zzf method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.zzj);
            case 1:
                this.zzj = (byte) (arg1 == null ? 0 : 1);
                return null;
            case 2:
                // The sixth entry is the zzba from zzi.zza.zza(); the rest, together with the
                // default instance, go straight to zzau's zza.
                Object[] objects = new Object[]{"", "", "", "", "", zzi.zza.zza(), "", "", ""};
                return zza(zzi_2, "", objects);
            case 3:
                return new zzi();
            case 4:
                return new zzi.zzb();
            case 5:
                return zzi_2;
            case 6:
                // Same double-checked locking as in the other message types: a volatile read
                // first, then a second check under the class lock, so at most one parser is
                // stored.
                zzcn<zzi> parser = zzi.zzk_2;
                if (parser == null) {
                    Class<zzi> cls = zzi.class;
                    synchronized (cls) {
                        parser = zzi.zzk_2;
                        if (parser == null) {
                            parser = new zzau.zzc<>(zzi_2);
                            zzi.zzk_2 = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Each constant keeps the number passed to its constructor, and the declaration order differs
     * from number order, so ordinal() and getNumber() disagree: CLIENT_DESKTOP has ordinal 4 but
     * number 1.
     */
    public enum zza implements zzay {
        CLIENT_MOBILE_PHONE(0),
        CLIENT_MOBILE_TABLET(6),
        CLIENT_MOBILE_WEB(9),
        CLIENT_MOBILE_GSA(13),
        CLIENT_DESKTOP(1),
        CLIENT_DESKTOP_LITE(10),
        CLIENT_IFRAME_API(11),
        CLIENT_JS_API(12),
        CLIENT_LU_RICHLIST_MAP(2),
        CLIENT_LU_RICHLISTDESKTOP_FULLLIST_MAP(3),
        CLIENT_LU_MAPS_LITE(7),
        CLIENT_MOBILE_LU_MAPS_LITE(15),
        CLIENT_MOBILE_IMMERSIVE_LU_MAPS_LITE(17),
        CLIENT_TABLET_LU_MAPS_LITE(16),
        CLIENT_IOS_GSA_LU(4),
        CLIENT_IOS_GSA_IMMERSIVE(5),
        CLIENT_LU(8),
        CLIENT_EARTH(14),
        CLIENT_ASSISTANT_TRAVEL(18);

        private final int zzt;

        @Override
        public final int getNumber() {
            return this.zzt;
        }

        // Returns null for numbers without a constant.
        public static zzi.zza zza(int num) {
            // Matches on the stored number rather than indexing values(), since indexing by 1
            // would give CLIENT_MOBILE_TABLET instead of CLIENT_DESKTOP.
            switch (num) {
                case 0:
                    return CLIENT_MOBILE_PHONE;
                case 1:
                    return CLIENT_DESKTOP;
                case 2:
                    return CLIENT_LU_RICHLIST_MAP;
                case 3:
                    return CLIENT_LU_RICHLISTDESKTOP_FULLLIST_MAP;
                case 4:
                    return CLIENT_IOS_GSA_LU;
                case 5:
                    return CLIENT_IOS_GSA_IMMERSIVE;
                case 6:
                    return CLIENT_MOBILE_TABLET;
                case 7:
                    return CLIENT_LU_MAPS_LITE;
                case 8:
                    return CLIENT_LU;
                case 9:
                    return CLIENT_MOBILE_WEB;
                case 10:
                    return CLIENT_DESKTOP_LITE;
                case 11:
                    return CLIENT_IFRAME_API;
                case 12:
                    return CLIENT_JS_API;
                case 13:
                    return CLIENT_MOBILE_GSA;
                case 14:
                    return CLIENT_EARTH;
                case 15:
                    return CLIENT_MOBILE_LU_MAPS_LITE;
                case 16:
                    return CLIENT_TABLET_LU_MAPS_LITE;
                case 17:
                    return CLIENT_MOBILE_IMMERSIVE_LU_MAPS_LITE;
                case 18:
                    return CLIENT_ASSISTANT_TRAVEL;
                default:
                    return null;
            }
        }

        /**
         * Hands back zzk.zza_5; dynamicMethod places it in the array it builds in case 2.
         */
        public static zzba zza() {
            return zzk.zza_5;
        }

        @Override
        public final String toString() {
            String name = this.getClass().getName();
            int identityHashCode = System.identityHashCode(this);
            int number = this.getNumber();
            String constantName = this.name();
            // The capacity is only a starting size; for CLIENT_EARTH the result reads as the class
            // name, "@", the hex identity hash, then " number=14 name=CLIENT_EARTH", all inside
            // angle brackets.
            StringBuilder sb = new StringBuilder(name.length() + 66 + constantName.length());
            sb.append("<").append(name);
            sb.append('@').append(Integer.toHexString(identityHashCode));
            sb.append(" number=").append(number);
            sb.append(" name=").append(constantName);
            sb.append('>');
            return sb.toString();
        }

        zza(int value) {
            this.zzt = value;
        }
    }

    public static final class zzb extends zzau.zza<zzi, zzi.zzb> implements zzcf {
        zzb() {
            super(zzi.zzi_2);
        }

        // Appends all values to the repeated field, removing the added ones again if a null is met.
        public final zzi.zzb zza(Iterable<? extends Integer> values) {
            // When the zzc_3 flag is set, zzb() runs first and the flag is cleared, so later calls
            // skip that step until the flag is set again.
            if (this.zzc_3) {
                this.zzb();
                this.zzc_3 = false;
            }

            zzi msgInstance = (zzi) this.zzb_4;
            // The list is swapped for zzau.zza of it only when its zza() is false; every later
            // step adds to msgInstance.zzf.
            zzbc oldTileIds = msgInstance.zzf;
            if (!oldTileIds.zza()) {
                msgInstance.zzf = zzau.zza(oldTileIds);
            }

            List tileIds = msgInstance.zzf;

            // Called on values before any element is read.
            zzav.zza(values);
            // For a zzbn source, elements are taken from its zzb() list; zzp elements go through
            // zza and all others are cast to String.
            if (values instanceof zzbn) {
                List<?> tempValue = ((zzbn) values).zzb();
                zzbn stringList = (zzbn) tileIds;
                int length = tileIds.size();

                for (Object value : tempValue) {
                    if (value == null) {
                        // The index is counted from the first added element: with 3 existing
                        // entries and values 5, 7, null, it is 5 - 3 = 2, entries 4 and 3 are
                        // removed, and the list is back to 3 before the exception.
                        int index = stringList.size() - length;
                        String errorMessage = new StringBuilder(37).append("Element at index ").append(index).append(" is null.").toString();

                        for (index = stringList.size() - 1; index >= length; index--) {
                            stringList.remove(index);
                        }
                        throw new NullPointerException(errorMessage);
                    }

                    if (value instanceof zzp) {
                        stringList.zza((zzp) value);
                    } else {
                        stringList.add((String) value);
                    }
                }
                return this;
            }

            // A zzcq source is added in one addAll call, without this method checking each element
            // for null.
            if (values instanceof zzcq) {
                tileIds.addAll((Collection) values);
                return this;
            }

            // Presizes an ArrayList target only when the source reports a size as a Collection.
            if (tileIds instanceof ArrayList && values instanceof Collection) {
                ((ArrayList) tileIds).ensureCapacity(tileIds.size() + ((Collection) values).size());
            }
            // The starting size marks where rollback stops, so entries that existed before the
            // call are never removed.
            int size = tileIds.size();
            for (Object value : values) {
                if (value == null) {
                    int length = tileIds.size() - size;
                    String errorMessage = new StringBuilder(37).append("Element at index ").append(length).append(" is null.").toString();
                    for (length = tileIds.size() - 1; length >= size; length--) {
                        tileIds.remove(length);
                    }
                    throw new NullPointerException(errorMessage);
                }
                tileIds.add(value);
            }
            return this;
        }
    }

    static {
        // Builds the single default instance that case 5 returns and the builders start from.
        zzi instance = new zzi();
        zzi_2 = instance;
        zza(zzi.class, instance);
    }
}
