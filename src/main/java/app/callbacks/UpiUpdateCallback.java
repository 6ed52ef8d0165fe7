package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.activityclass.SignInActivity;
import com.cyberswindtechlk.matkaapp.activityclass.UPIDActivity;
import com.cyberswindtechlk.matkaapp.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback fired after updating a UPI ID via {@link UPIDActivity}.
 * On success the stored value under the key matching the UPI ID type
 * currently being edited is updated and the activity navigates back.
 */
public final class UpiUpdateCallback implements Callback<DataMain> {

    public final UPIDActivity activity;

    public UpiUpdateCallback(UPIDActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        System.out.println("UPI Update Error " + t);
        Toast.makeText(activity, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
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
                PrefsManager.clearSession(activity);
                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, SignInActivity.class));
                activity.finish();
            }

            if (data.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                // Persist the new UPI ID under the key that matches the edited type
                switch (activity.upiType) {
                    case 1:
                        // The input is read when the response arrives, so any edits made while
                        // waiting are what gets stored.
                        PrefsManager.putString(activity, "pUPIId", activity.upiIdInput.getText().toString());
                        break;
                    case 2:
                        PrefsManager.putString(activity, "ppUPIId", activity.upiIdInput.getText().toString());
                        break;
                    case 3:
                        PrefsManager.putString(activity, "gPayUPIId", activity.upiIdInput.getText().toString());
                        break;
                }

                // Return to the previous screen
                activity.onBackPressed();
            }
            message = data.getMessage();
        } else {
            message = activity.getString(R.string.response_error);
        }
        // Shown after onBackPressed, with the server message or response_error.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }
}
