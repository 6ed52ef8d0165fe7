/*
 * Password recovery's first step: submit sends the typed mobile to the verify_user endpoint and
 * hands the reply to ForPassVerifyCallback. The tests show a known mobile opening OTPActivity with
 * verification 300, and any other mobile getting a refusal Toast.
 */
package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.callbacks.ForPassVerifyCallback;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;

/** Password recovery: sends an OTP to the given mobile. */
public class ForPassActivity extends Activity {

    public View      loadingView;
    private EditText mobileInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_pass);
        loadingView = findViewById(R.id.loadingView);
        mobileInput = findViewById(R.id.mobile);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String mobile = mobileInput.getText().toString();
        loadingView.setVisibility(View.VISIBLE);
        // The mobile also goes to the callback, so the next screen can be given it without reading
        // the input again.
        ApiClient.getApi().verifyUser(mobile).enqueue(new ForPassVerifyCallback(this, this, mobile));
    }
}
