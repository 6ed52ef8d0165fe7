package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
 * Callback fired after a withdrawal request from {@link TakeOutActivity}.
 * On success the wallet balance is decremented locally and the data is reloaded.
 */
public final class WithdrawPointsCallback implements Callback<DataMain> {

    public final TakeOutActivity activity;        // activity for UI callbacks and wallet update
    public final TakeOutActivity contextActivity; // used for Toast display
    /**
     * Must parse as an int on success, or Integer.parseInt throws NumberFormatException.
     */
    public final String          points;          // amount of points withdrawn (string, converted on success)

    public WithdrawPointsCallback(TakeOutActivity activity,
                                  TakeOutActivity contextActivity,
                                  String          points) {
        this.activity        = activity;
        this.contextActivity = contextActivity;
        this.points          = points;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        System.out.println("withdrawPoints Error " + t);
        Toast.makeText(contextActivity, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        String message;

        if (response.isSuccessful()) {
            DataMain data = response.body();

            // Code 505: clear the session and return to sign-in
            if (data.getCode().equalsIgnoreCase("505")) {
                PrefsManager.clearSession(contextActivity);
                Toast.makeText(contextActivity, data.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(contextActivity, SignInActivity.class));
                activity.finish();
            }

            // The new balance is the stored prefs balance minus points, not activity.walletBalance
            // minus points. Both strings must parse as int. For example, stored "500" minus points
            // "120" gives 380.
            if (data.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                // Deduct the withdrawn amount from the locally cached balance
                activity.walletBalance = Integer.parseInt(PrefsManager.getBalance(contextActivity))
                        - Integer.parseInt(points);

                // Update the wallet title with the new balance (white, bold, 1.5× size)
                activity.walletItem.setTitle(String.valueOf(activity.walletBalance));
                // Spans cover the whole text, from 0 to length; this styled title replaces the
                // plain one set just above.
                SpannableString s = new SpannableString(String.valueOf(activity.walletBalance));
                s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
                s.setSpan(new RelativeSizeSpan(1.5f),           0, s.length(), 0);
                s.setSpan(new StyleSpan(Typeface.BOLD),         0, s.length(), 0);
                // For 380, the menu shows "380" in white bold at 1.5 times the size.
                activity.walletItem.setTitle(s);

                // Persist the updated balance
                PrefsManager.saveBalance(activity, String.valueOf(activity.walletBalance));

                // Reload the screen's data
                activity.loadData(contextActivity);
            }
            message = data.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Runs on both branches, after the Toast.
        activity.loadingView.setVisibility(View.GONE);
    }
}
