package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.activityclass.OTPActivity;
import com.cyberswindtechlk.matkaapp.activityclass.VerifyingActivity;
import com.cyberswindtechlk.matkaapp.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the verify request triggered from OTPActivity.
 * <p>
 * On success: saves the auth token, starts {@link VerifyingActivity} and finishes.
 * On unsuccessful HTTP response: shows the generic response error.
 */
public final class OtpVerifyCallback implements Callback<DataLogIN> {

    public final OTPActivity activity;
    /**
     * Both fields are OTPActivity: this one is the Toast and prefs context, while activity
     * supplies strings, views, startActivity and verificationType.
     */
    public final OTPActivity contextActivity;
    public final String      phoneNumber;

    public OtpVerifyCallback(OTPActivity activity, OTPActivity contextActivity, String phoneNumber) {
        this.activity       = activity;
        this.contextActivity = contextActivity;
        this.phoneNumber    = phoneNumber;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataLogIN> call, Throwable t) {
        System.out.println("verifyUser " + t);
        Toast.makeText(contextActivity, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        Toast toast;
        if (response.isSuccessful()) {
            // Only read once response.isSuccessful() is true; the other branch shows response_error.
            DataLogIN data = response.body();
            if (data.getStatus().equals("success")) {
                // Persist the auth token for subsequent API calls
                PrefsManager.saveToken(contextActivity, data.getData().getToken());

                // Forward to VerifyingActivity, carrying verification context + phone number
                Intent intent = new Intent(contextActivity, VerifyingActivity.class);
                // verificationType is forwarded unchanged under R.string.verification, the same
                // key ForPassVerifyCallback fills with 300.
                intent.putExtra(activity.getString(R.string.verification),  activity.verificationType);
                intent.putExtra(activity.getString(R.string.phone_number), phoneNumber);
                // Clearing the task removes OTPActivity and everything earlier, so back cannot
                // return to code entry.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
            // The server message is shown for every status, including after the success
            // navigation.
            toast = Toast.makeText(contextActivity, data.getMessage(), Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(contextActivity, activity.getString(R.string.response_error), Toast.LENGTH_SHORT);
        }
        toast.show();
        // Runs on every path of this method.
        activity.loadingView.setVisibility(View.GONE);
    }
}
