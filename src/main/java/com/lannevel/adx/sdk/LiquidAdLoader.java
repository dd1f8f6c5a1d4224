/*
 * Asks the ad server for the adx's own ad for a slot and type, parses the JSON answer with Gson,
 * and hands the result to the caller's Callback, built as a splash or draw video ad. The two
 * public loaders only choose the type string and the constructor, and load does the request. Each
 * answer reaches the callback as either onAdLoad or onError.
 */
package com.lannevel.adx.sdk;

import com.google.gson.Gson;
import com.lannevel.adx.sdk.entity.AdCreative;
import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;

import java.util.function.Function;

/** Loads the adx's own ad for a slot: its creative from the ad server, made a splash or a draw video ad. */
public final class LiquidAdLoader {
    /**
     * Relative path that load extends with the query: slot 42 and splash give
     * adx/ad?slot_id=42&type=splash.
     */
    static final String AD_URL = "adx/ad";

    /** The answer of a load: the ad with its creative, or the error (none served: -1). */
    public interface Callback<T> {
        void onAdLoad(T ad, AdCreative.Data creative);

        void onError(int code, String msg);
    }

    private LiquidAdLoader() {
    }

    public static void loadSplashAd(long slotId, Callback<LiquidSplashAd> callback) {
        load(slotId, "splash", LiquidSplashAdImpl::new, callback);
    }

    public static void loadDrawVideoAd(long slotId, Callback<LiquidDrawVideoAd> callback) {
        load(slotId, "draw", LiquidDrawVideoAdImpl::new, callback);
    }

    private static <T> void load(long slotId, String type, final Function<AdCreative.Data, T> make, final Callback<T> callback) {
        RetrofitHttpManager.get(AD_URL + "?slot_id=" + slotId + "&type=" + type).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                // Stays null when the body fails to parse, so a malformed answer ends as the -1
                // error instead of an exception.
                AdCreative.Data creative = null;
                try {
                    AdCreative ad = new Gson().fromJson(body, AdCreative.class);
                    creative = ad == null ? null : ad.data;
                } catch (RuntimeException e) {
                }
                // An answer without data, or with data but no creative id, counts as no ad served.
                if (creative == null || creative.id == null) {
                    callback.onError(-1, "no adx ad");
                } else {
                    // make builds the ad around the creative, and the creative is also passed on
                    // so the caller can read its cpm and valid time.
                    callback.onAdLoad(make.apply(creative), creative);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Request failures keep their own code and message, unlike the -1 of an empty
                // answer.
                callback.onError(e.getCode(), e.getMessage());
            }
        });
    }
}
