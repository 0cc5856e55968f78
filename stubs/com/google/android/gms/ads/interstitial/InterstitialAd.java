// Stand-in for the Google Mobile Ads SDK: the ad is a plain dialog that the user closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    // Answers on the main thread after load returns.
    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        // Ignores the context, ad unit id and request and always succeeds, never calling
        // onAdFailedToLoad; the real SDK fetches an ad and can fail. Posting keeps the answer
        // after load returns, as in the real SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows an alert dialog rather than a full-screen ad, and throws NullPointerException if no
     * callback was set, a case the real SDK tolerates.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("广告")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Fires on any dismissal, by the button or otherwise; this stub never
                        // calls onAdFailedToShowFullScreenContent.
                        callback.onAdDismissedFullScreenContent();
                    }
                })
                .show();
        callback.onAdShowedFullScreenContent();
    }
}
