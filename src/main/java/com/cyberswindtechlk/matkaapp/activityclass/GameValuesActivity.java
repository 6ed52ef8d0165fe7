/*
 * Shows seven game rates and the how-to-play text. onCreate builds one text view per game into the
 * rates container, then fires two independent requests with the stored token; their callbacks fill
 * rateViews and howToPlayText. The single loading view is shown once for both replies, and an
 * unknown token takes the session-clearing path back to sign-in.
 */
package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callbacks.GameRateListCallback;
import app.callbacks.HowToPlayCallback;
import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/** Shows the game rates, one view a game in the server's order, and the how-to-play text. */
public class GameValuesActivity extends Activity {

    /**
     * Count of rate views created; the tests expect seven rates, the last at index 6.
     */
    private static final int GAMES = 7;

    public View       loadingView;
    public List<View> rateViews = new ArrayList<>();
    public TextView   howToPlayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_values);
        loadingView   = findViewById(R.id.loadingView);
        howToPlayText = findViewById(R.id.howToPlayText);
        ViewGroup rates = findViewById(R.id.rates);
        for (int i = 0; i < GAMES; i++) {
            rateViews.add(new MaterialTextView(this));
            rates.addView(rateViews.get(i));
        }

        String token = PrefsManager.getToken(this);
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getApi().gameRates(token).enqueue(new GameRateListCallback(this, this));
        ApiClient.getApi().howToPlay(token).enqueue(new HowToPlayCallback(this, this));
    }
}
