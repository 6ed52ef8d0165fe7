/*
 * A Retrofit callback that turns the reply to a verify request into a screen change and a Toast. A
 * transport failure shows the on_api_failure text, a non-2xx reply shows response_error, and a 2xx
 * reply shows the server's message. On a "success" status it also opens OTPActivity. Every path
 * ends by hiding the activity's loadingView.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.activityclass.ForPassActivity;
import com.cyberswindtechlk.matkaapp.activityclass.OTPActivity;
import com.cyberswindtechlk.matkaapp.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the verify request triggered from ForPassActivity.
 * <p>
 * On success: starts {@link OTPActivity} with the phone number.
 * On unsuccessful HTTP response: shows the generic response error.
 */
public final class ForPassVerifyCallback implements Callback<DataMain> {

    /**
     * Supplies string resources, loadingView and startActivity.
     */
    public final ForPassActivity activity;
    /**
     * Used only as the Context for Toasts and the Intent.
     */
    public final ForPassActivity contextActivity;
    /**
     * Passed on unchanged to OTPActivity under the phone_number key.
     */
    public final String          phoneNumber;

    public ForPassVerifyCallback(ForPassActivity activity,
                                 ForPassActivity contextActivity,
                                 String           phoneNumber) {
        this.activity       = activity;
        this.contextActivity = contextActivity;
        this.phoneNumber    = phoneNumber;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        // Writes the Throwable to standard output under the label "verifyUser".
        System.out.println("verifyUser " + t);
        Toast.makeText(contextActivity, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        Toast toast;
        if (response.isSuccessful()) {
            DataMain data = response.body();
            // The comparison is case-sensitive, so "Success" or any other status skips navigation
            // but still shows the server message below.
            if (data.getStatus().equals("success")) {
                // Forward to OTPActivity to verify the phone number
                Intent intent = new Intent(contextActivity, OTPActivity.class);
                // The int 300 is stored under the text of R.string.verification, so OTPActivity
                // must read it with that same key.
                intent.putExtra(activity.getString(R.string.verification),  300);
                intent.putExtra(activity.getString(R.string.phone_number), phoneNumber);
                // NEW_TASK with CLEAR_TASK empties the current task, so pressing back in
                // OTPActivity does not return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
            // Runs for every 2xx status, including after startActivity, so the message appears
            // over the new screen.
            toast = Toast.makeText(contextActivity, data.getMessage(), Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(contextActivity, activity.getString(R.string.response_error), Toast.LENGTH_SHORT);
        }
        toast.show();
        activity.loadingView.setVisibility(View.GONE);
    }
}
