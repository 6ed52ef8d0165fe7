/*
 * Sends a click to PMethodActivity.onBackPressed, so the back icon acts like the system back
 * button.
 */
package app.callbacks;

import android.view.View;

import com.cyberswindtechlk.matkaapp.activityclass.PMethodActivity;

/**
 * Clicking the back navigation icon on PMethodActivity.
 */
public final class PMethodBackClickListener implements View.OnClickListener {

    public final PMethodActivity activity;

    public PMethodBackClickListener(PMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does the same as the device back button.
        activity.onBackPressed();
    }
}
