package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.activityclass.GameValuesActivity;
import com.cyberswindtechlk.matkaapp.activityclass.SignInActivity;
import com.cyberswindtechlk.matkaapp.responseclass.DataValue;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the game rates API call made by {@link GameValuesActivity}.
 * <p>
 * Iterates over the returned rate list and populates the paired
 * {@code MaterialTextView} views in {@code activity.rateViews} with a
 * {@code "cost-earning"} formatted string.
 */
public final class GameRateListCallback implements Callback<DataValue> {

    public final GameValuesActivity activity;
    public final GameValuesActivity contextActivity;

    /**
     * @param activity       {@link GameValuesActivity} that holds the rate views
     * @param contextActivity activity used as context for Toasts and intents
     */
    public GameRateListCallback(GameValuesActivity activity, GameValuesActivity contextActivity) {
        this.activity        = activity;
        this.contextActivity = contextActivity;
    }

    /** {@inheritDoc} */
    @Override
    public void onFailure(Call<DataValue> call, Throwable t) {
        System.out.println("gameRateList Error " + t);
        Toast.makeText(contextActivity,
                activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
        activity.loadingView.setVisibility(View.GONE);
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(Call<DataValue> call, Response<DataValue> response) {
        if (response.isSuccessful()) {
            DataValue data = response.body();

            // Code 505: clear the session and return to sign-in
            if (data.getCode().equalsIgnoreCase("505")) {
                PrefsManager.clearSession(contextActivity);
                Toast.makeText(contextActivity, data.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(contextActivity, SignInActivity.class));
                activity.finish();
            }

            // Status is matched case-insensitively against the literal "success".
            if (data.getStatus().equalsIgnoreCase("success")) {
                List<DataValue.Data> dataList = data.getData();
                // Each index maps directly to the same position in the view list
                for (int i = 0; i < dataList.size(); i++) {
                    // For example, cost 10 and earning 95 display as "10-95".
                    String rate = dataList.get(i).getCost_amount() + "-"
                                + dataList.get(i).getEarning_amount();
                    ((MaterialTextView) activity.rateViews.get(i)).setText(rate);
                }
            }
        } else {
            Toast.makeText(contextActivity,
                    activity.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
        }
        // Hidden on both branches, including after the 505 redirect.
        activity.loadingView.setVisibility(View.GONE);
    }
}
