/*
 * Sends a click to TakeOutActivity.onBackPressed, so the back icon acts like the system back
 * button.
 */
package app.callbacks;

import android.view.View;

import com.cyberswindtechlk.matkaapp.activityclass.TakeOutActivity;

/**
 * Clicking the back navigation icon on TakeOutActivity.
 */
public final class TakeOutBackClickListener implements View.OnClickListener {

    public final TakeOutActivity activity;

    public TakeOutBackClickListener(TakeOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does the same as the device back button.
        activity.onBackPressed();
    }
}
