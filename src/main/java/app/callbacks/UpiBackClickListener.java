/*
 * Sends a click to UPIDActivity.onBackPressed, so the back icon acts like the system back button.
 */
package app.callbacks;

import android.view.View;

import com.cyberswindtechlk.matkaapp.activityclass.UPIDActivity;

/**
 * Clicking the back navigation icon on UPIDActivity.
 */
public final class UpiBackClickListener implements View.OnClickListener {

    public final UPIDActivity activity;

    public UpiBackClickListener(UPIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does the same as the device back button.
        activity.onBackPressed();
    }
}
