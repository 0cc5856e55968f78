/*
 * Start screen that initializes the Mobile Ads SDK on creation and turns a tap on the start button
 * into an interstitial ad followed by a move to TwoActivity. The ad outcomes (dismissed, failed to
 * show, failed to load) all end in kaishilvcheng, so the user always reaches TwoActivity. The
 * shifoudianji flag is shared by kaishi and every callback: it blocks repeat taps while an ad is
 * loading or showing. A second button opens ThreeActivity directly.
 */
package com.fenravan.zly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class OneActivity extends AppCompatActivity {
    private String str1, str2, str3, str4, str5;
    /**
     * Holds the ad only from onAdLoaded until it has been shown or has failed to load; both paths
     * set it back to null.
     */
    private InterstitialAd guanggao;
    private ProgressBar progressBar;
    /**
     * True from the first tap until a callback leads into kaishilvcheng; while it is true, kaishi
     * returns at once, so a double tap cannot load two ads or open TwoActivity twice.
     */
    private boolean shifoudianji = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_activity);
        progressBar = findViewById(R.id.progressBar);

        str1 = "1";
        str2 = "2";
        str3 = "3";
        str4 = "4";
        str5 = "5";
        // The completion callback is empty, and kaishi never waits for it before loading an ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    // Shows an interstitial ad first, then opens TwoActivity whether or not the ad could be shown.
    public void kaishi(View view) {
        if (shifoudianji) {
            return;
        }
        shifoudianji = true;
        // The spinner covers the load time and is hidden only in kaishilvcheng.
        progressBar.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                guanggao = interstitialAd;
                // This is registered before show so that both dismissal and a show failure
                // continue on to TwoActivity; without it, the user would stay on this screen after
                // closing the ad.
                guanggao.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        shifoudianji = false;
                        kaishilvcheng();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        shifoudianji = false;
                        kaishilvcheng();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        guanggao = null;
                    }
                });
                guanggao.show(OneActivity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A load failure skips the ad and continues navigating, so an ad error never
                // blocks the user.
                guanggao = null;
                shifoudianji = false;
                kaishilvcheng();
            }
        });
    }

    /**
     * Shared exit for all three outcomes. It hides the spinner, starts TwoActivity and clears the
     * guard, so the start button works again when the user comes back.
     */
    private void kaishilvcheng() {
        progressBar.setVisibility(View.GONE);
        startActivity(new Intent(OneActivity.this, TwoActivity.class));
        shifoudianji = false;
    }

    /**
     * Opens ThreeActivity without any ad and ignores the guard flag.
     */
    public void dakaidisan(View view) {
        startActivity(new Intent(OneActivity.this, ThreeActivity.class));
    }


}
