/*
 * Sends a click to UserInfoActivity.onBackPressed, so the back icon acts like the system back
 * button.
 */
package app.callbacks;

import android.view.View;

import com.cyberswindtechlk.matkaapp.activityclass.UserInfoActivity;

/**
 * Clicking the back navigation icon on UserInfoActivity.
 */
public final class UserInfoBackClickListener implements View.OnClickListener {

    public final UserInfoActivity activity;

    public UserInfoBackClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does the same as the device back button.
        activity.onBackPressed();
    }
}
