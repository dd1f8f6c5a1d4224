/*
 * Asks MdidSdkHelper for the device identifiers, registering itself as the listener, and forwards
 * only the OAID to the updater given at construction.
 */
package com.android.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Asks the device's OAID service for the ids and hands the OAID to the updater. */
public class OAIDHelper implements MdidSdkHelper.IIdentifierListener {
    private final AppIdsUpdater appIdsUpdater;

    public OAIDHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, MdidSdkHelper.IdSupplier supplier) {
        // If the ids are unsupported, the supplier is null or no updater was given, nothing is
        // forwarded.
        if (isSupport && supplier != null && appIdsUpdater != null) {
            appIdsUpdater.onIdsValid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }
}
