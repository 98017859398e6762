/*
 * Shows one of two messages, picked by the launching intent's User_State extra, and wires the
 * screen's three buttons to shared click handlers that each get an action code and this activity.
 * User_State 0 shows the blocked text and hides the ad and pay buttons, so only the profile button
 * stays usable. Any other value shows the lapsed text with all buttons; a missing extra counts as
 * lapsed too, because the default is 1.
 */
package com.obsavan.mbivilia.core;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.RewardedInterstitialAd;
import com.obsavan.mbivilia.R;

import app.adapters.ActionClickListener3;
import app.listeners2.ClickActionHandler;
import app.listeners2.ClickHandler;

/**
 * Message screen for a user who may not read on: blocked (User_State 0) or with lapsed premium
 * time (no extra). A lapsed user can pay or watch an ad for more minutes.
 */
public class CustomMessage extends AppCompatActivity {
    public AlertDialog loadingDialog;
    /**
     * Never set in this class; onDestroy releases it only when it is non-null.
     */
    public RewardedInterstitialAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_message);
        TextView title = findViewById(R.id.msg_title);
        TextView body = findViewById(R.id.msg_body);
        View watchAd = findViewById(R.id.btn_watch_ad);
        View pay = findViewById(R.id.btn_pay);

        if (getIntent().getIntExtra("User_State", 1) == 0) {
            title.setText(R.string.home_blocked_title);
            body.setText(R.string.home_blocked_text);
            watchAd.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
        } else {
            title.setText(R.string.home_lapsed_title);
            body.setText(R.string.home_lapsed_text);
        }
        // Listeners are attached in both states; in the blocked state the two GONE buttons cannot
        // be tapped.
        watchAd.setOnClickListener(new ClickActionHandler(6, this));
        pay.setOnClickListener(new ActionClickListener3(5, this));
        findViewById(R.id.btn_profile).setOnClickListener(new ClickHandler(8, this));
    }

    @Override
    protected void onDestroy() {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        super.onDestroy();
    }
}
