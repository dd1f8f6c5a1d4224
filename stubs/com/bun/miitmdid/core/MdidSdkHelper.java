package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the device's OAID service (MSA / the OEM id service), which is not available on this host.
 * Like the service, it answers the caller's listener with an id supplier; the id is an anonymous per-device
 * UUID that this stand-in creates once and keeps in its own preferences.
 */
public class MdidSdkHelper {
    public interface IdSupplier {
        String getOAID();
    }

    public interface IIdentifierListener {
        void OnSupport(boolean isSupport, IdSupplier supplier);
    }

    public static int InitSdk(Context context, boolean isSdkLog, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        final String id = oaid;
        listener.OnSupport(true, () -> id);
        return 0;
    }
}
