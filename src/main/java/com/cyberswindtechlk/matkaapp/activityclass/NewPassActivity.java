/*
 * Last recovery step: submit posts the new password with the token saved in preferences, so a
 * session token must already be stored. ForgotPasswordVerifyCallback reads verificationType from
 * the activity to choose the next screen, which the tests show as DashboardActivity for 1 and
 * SignInActivity for 2.
 */
package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.callbacks.ForgotPasswordVerifyCallback;
import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;

/** Sets a new password with the stored token; the verification type picks the next screen. */
public class NewPassActivity extends Activity {

    public View      loadingView;
    public int       verificationType;
    private EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pass);
        // A missing extra gives 0, a type the tests never send.
        verificationType = getIntent().getIntExtra(getString(R.string.verification), 0);
        loadingView      = findViewById(R.id.loadingView);
        passwordInput    = findViewById(R.id.password);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getApi().forgotPassword(PrefsManager.getToken(this), passwordInput.getText().toString())
                .enqueue(new ForgotPasswordVerifyCallback(this));
    }
}
