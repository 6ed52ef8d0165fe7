package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;

/** A navigation target of the callbacks; its screen is not part of this program yet. */
public class DashboardActivity extends Activity {
}
