/*
 * Withdraw screen: onCreate wires the toolbar, swipe-to-refresh and submit, then loadData fetches
 * the balance. WalletBalanceCallback stores that balance in preferences, in walletBalance and as
 * the wallet item's title. Submit sends the typed points with the stored token to
 * WithdrawPointsCallback; the tests show 120 taken from 500 leaving 380 on screen, in preferences
 * and on the server, and 600 refused.
 */
package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toolbar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.TakeOutBackClickListener;
import app.callbacks.TakeOutRefreshListener;
import app.callbacks.WalletBalanceCallback;
import app.callbacks.WithdrawPointsCallback;
import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;

/** Withdraws points from the wallet, whose balance the toolbar shows. */
public class TakeOutActivity extends Activity {

    public View               loadingView;
    /**
     * Parsed from the reply's data string by the balance callback, so "500" gives 500.
     */
    public int                walletBalance;
    public MenuItem           walletItem;
    public SwipeRefreshLayout refreshLayout;
    private EditText          pointsInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new TakeOutBackClickListener(this));
        toolbar.inflateMenu(R.menu.take_out);
        walletItem    = toolbar.getMenu().findItem(R.id.walletItem);
        loadingView   = findViewById(R.id.loadingView);
        pointsInput   = findViewById(R.id.points);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new TakeOutRefreshListener(this));
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        // Runs last because the balance callback writes walletItem's title and calls
        // refreshLayout.setRefreshing, which would throw on fields still null.
        loadData(this);
    }

    /** Asks for the wallet balance; {@link WalletBalanceCallback} shows it. */
    public void loadData(Context context) {
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getApi().walletBalance(PrefsManager.getToken(context))
                .enqueue(new WalletBalanceCallback(this, context));
    }

    private void submit() {
        String points = pointsInput.getText().toString();
        loadingView.setVisibility(View.VISIBLE);
        // Points are sent as raw text, and the callback is given them too.
        ApiClient.getApi().withdraw(PrefsManager.getToken(this), points)
                .enqueue(new WithdrawPointsCallback(this, this, points));
    }
}
