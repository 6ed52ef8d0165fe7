package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.activityclass.DashboardActivity;
import com.cyberswindtechlk.matkaapp.activityclass.NewPassActivity;
import com.cyberswindtechlk.matkaapp.activityclass.SignInActivity;
import com.cyberswindtechlk.matkaapp.responseclass.DataLogIN;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles API responses for the password-reset flow in {@link NewPassActivity}.
 * <p>
 * {@code NewPassActivity.verificationType} selects the next screen:
 * <ul>
 *   <li>{@code 1} — navigate to {@link DashboardActivity}</li>
 *   <li>{@code 2} — navigate to {@link SignInActivity}</li>
 * </ul>
 */
public final class ForgotPasswordVerifyCallback implements Callback<DataLogIN> {

    public final NewPassActivity activity;

    public ForgotPasswordVerifyCallback(NewPassActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataLogIN> call, Throwable t) {
        System.out.println("forgotPasswordVerify " + t);
        // This failure message is a hard-coded literal rather than the on_api_failure resource.
        Toast.makeText(activity, "An error has occurred", Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(Call<DataLogIN> call, Response<DataLogIN> response) {
        // Read before response.isSuccessful() is checked, but only used inside the branch where it is true.
        DataLogIN data = response.body();
        Toast toast;

        if (response.isSuccessful()) {
            // The 505 check sits inside the success branch, so a 505 code arriving with any other
            // status gets no session clearing.
            if (data.getStatus().equals("success")) {
                // Code 505: clear the session and return to sign-in
                if (data.getCode().equalsIgnoreCase("505")) {
                    PrefsManager.clearSession(activity);
                    Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                    activity.finish();
                } else if (activity.verificationType == 1) {
                    // Type 1: go straight to the dashboard
                    // The token is stored before the next activity starts, so that screen can
                    // already read it.
                    PrefsManager.saveToken(activity, data.getData().getToken());
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    // CLEAR_TASK empties the back stack, so back from the dashboard does not reach
                    // the reset screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (activity.verificationType == 2) {
                    // Type 2: back to sign-in
                    PrefsManager.saveToken(activity, data.getData().getToken());
                    Intent intent = new Intent(activity, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
            // Shown even after finish(), using the server message for any status.
            toast = Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(activity, activity.getString(R.string.response_error), Toast.LENGTH_SHORT);
        }
        toast.show();
        activity.loadingView.setVisibility(View.GONE);
    }
}
