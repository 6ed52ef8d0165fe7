/*
 * A Retrofit callback that fills GameValuesActivity's how-to-play text from a DataPlayTraining
 * reply. On a 2xx reply it checks the code for "505" first and then the status, as two separate
 * steps. A transport failure shows on_api_failure and a non-2xx reply shows response_error. Every
 * path ends by hiding loadingView.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.activityclass.GameValuesActivity;
import com.cyberswindtechlk.matkaapp.activityclass.SignInActivity;
import com.cyberswindtechlk.matkaapp.responseclass.DataPlayTraining;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the how-to-play training API call made by {@link GameValuesActivity}.
 * On success the training content is set into the {@code howToPlayText} view.
 */
public final class HowToPlayCallback implements Callback<DataPlayTraining> {

    /**
     * Supplies strings, views, startActivity and finish.
     */
    public final GameValuesActivity activity;
    /**
     * Used as the Context for Toasts and the sign-in Intent.
     */
    public final GameValuesActivity contextActivity;

    public HowToPlayCallback(GameValuesActivity activity, GameValuesActivity contextActivity) {
        this.activity        = activity;
        this.contextActivity = contextActivity;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataPlayTraining> call, Throwable t) {
        // Writes the Throwable to standard output under the label "howToPlay Error".
        System.out.println("howToPlay Error " + t);
        Toast.makeText(contextActivity,
                activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(Call<DataPlayTraining> call, Response<DataPlayTraining> response) {
        if (response.isSuccessful()) {
            DataPlayTraining data = response.body();

            // Code 505: clear the session and return to sign-in
            if (data.getCode().equalsIgnoreCase("505")) {
                // The session is cleared before SignInActivity starts, so the sign-in screen opens
                // without it.
                PrefsManager.clearSession(contextActivity);
                Toast.makeText(contextActivity, data.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(contextActivity, SignInActivity.class));
                // No intent flags are set, so any activities below GameValuesActivity stay in the
                // back stack.
                activity.finish();
            }

            // Compares case-sensitively with the text of R.string.success. This check runs even
            // when the 505 branch above has run.
            if (data.getStatus().equals(activity.getString(R.string.success))) {
                // Show the training text
                activity.howToPlayText.setText(data.getData());
            }
        } else {
            Toast.makeText(contextActivity,
                    activity.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        // Runs on both the success branch and the error branch.
        activity.loadingView.setVisibility(View.GONE);
    }
}
