/*
 * A Retrofit callback that completes an OTP login from OTPActivity. When a 2xx reply has the exact
 * status "success", it stores the token, sets the logged-in flag and opens DashboardActivity. Any
 * other 2xx reply only shows the server's message. A failure or non-2xx reply shows a resource
 * error text. Every path ends by hiding loadingView.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.activityclass.DashboardActivity;
import com.cyberswindtechlk.matkaapp.activityclass.OTPActivity;
import com.cyberswindtechlk.matkaapp.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the login request triggered from OTPActivity.
 * <p>
 * On success: saves token + loggedIn flag, then navigates directly to
 * {@link DashboardActivity}.
 */
public final class OtpLoginCallback implements Callback<DataLogIN> {

    /**
     * Supplies strings, loadingView, startActivity and finish.
     */
    public final OTPActivity activity;
    /**
     * Used as the Context for PrefsManager, Toasts and the Intent.
     */
    public final OTPActivity contextActivity;

    public OtpLoginCallback(OTPActivity activity, OTPActivity contextActivity) {
        this.activity        = activity;
        this.contextActivity = contextActivity;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataLogIN> call, Throwable t) {
        // Writes the Throwable to standard output under the label "verifyUser".
        System.out.println("verifyUser " + t);
        Toast.makeText(contextActivity, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        Toast toast;
        if (response.isSuccessful()) {
            DataLogIN data = response.body();
            // The status is matched exactly, and case matters.
            if (data.getStatus().equals("success")) {
                // Persist the auth token and logged-in flag
                PrefsManager.saveToken(contextActivity, data.getData().getToken());
                // Both values are saved before DashboardActivity starts, so that screen can
                // already read them.
                PrefsManager.setLoggedIn(contextActivity,            true);

                // Navigate directly to DashboardActivity
                Intent intent = new Intent(contextActivity, DashboardActivity.class);
                // Clears the whole task, so pressing back from the dashboard cannot return to the
                // OTP screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            // Shown for every 2xx status, whether or not navigation happened.
            toast = Toast.makeText(contextActivity, data.getMessage(), Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(contextActivity, activity.getString(R.string.response_error), Toast.LENGTH_SHORT);
        }
        toast.show();
        // Hides the loading view on every path.
        activity.loadingView.setVisibility(View.GONE);
    }
}
