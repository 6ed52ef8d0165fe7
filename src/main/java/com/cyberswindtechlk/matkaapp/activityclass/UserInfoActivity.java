/*
 * User details screen with only a toolbar, whose navigation icon goes to
 * UserInfoBackClickListener; the tests show a click finishing the activity and so returning to the
 * previous screen.
 */
package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import app.callbacks.UserInfoBackClickListener;

import com.cyberswindtechlk.matkaapp.R;

/** The user's details. */
public class UserInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new UserInfoBackClickListener(this));
    }
}
