package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.activityclass.SignInActivity;
import com.cyberswindtechlk.matkaapp.activityclass.TakeOutActivity;
import com.cyberswindtechlk.matkaapp.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the wallet balance request of {@code TakeOutActivity.loadData}: on success the
 * balance is stored and shown on the wallet item.
 */
public final class WalletBalanceCallback implements Callback<DataMain> {

    public final TakeOutActivity activity;
    public final Context         context; // the context loadData was given, for prefs and Toasts

    public WalletBalanceCallback(TakeOutActivity activity, Context context) {
        this.activity = activity;
        this.context  = context;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        System.out.println("walletBalance Error " + t);
        Toast.makeText(context, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        done();
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        if (response.isSuccessful()) {
            DataMain data = response.body();

            // Code 505: clear the session and return to sign-in
            if (data.getCode().equalsIgnoreCase("505")) {
                PrefsManager.clearSession(context);
                Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }

            if (data.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                PrefsManager.saveBalance(context, data.getData());
                activity.walletBalance = Integer.parseInt(data.getData());
                activity.walletItem.setTitle(data.getData());
            }
        } else {
            Toast.makeText(context, activity.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        done();
    }

    /** Every reply hides the loading view and stops the swipe-refresh spinner. */
    private void done() {
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
    }
}
