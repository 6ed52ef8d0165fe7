/*
 * OTP entry shared by login and mobile verification. The verification extra and the mobile arrive
 * in the intent, and submit picks the endpoint and callback from verificationType when the button
 * is pressed.
 */
package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.callbacks.OtpLoginCallback;
import app.callbacks.OtpVerifyCallback;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;

/** OTP entry: type 0 (no extra) logs in, any other type verifies the mobile. */
public class OTPActivity extends Activity {

    public View      loadingView;
    public int       verificationType;
    private String   mobile;
    private EditText otpInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        verificationType = getIntent().getIntExtra(getString(R.string.verification), 0);
        // Null when the extra is absent; the mobile is only read from the intent, never typed on
        // this screen.
        mobile           = getIntent().getStringExtra(getString(R.string.phone_number));
        loadingView      = findViewById(R.id.loadingView);
        otpInput         = findViewById(R.id.otp);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String otp = otpInput.getText().toString();
        loadingView.setVisibility(View.VISIBLE);
        if (verificationType == 0) {
            ApiClient.getApi().loginOtp(mobile, otp).enqueue(new OtpLoginCallback(this, this));
        } else {
            // Only this path passes the mobile on. The tests show it opening VerifyingActivity
            // with verification 300 and that mobile, while the login path opens DashboardActivity
            // and sets the logged-in flag.
            ApiClient.getApi().verifyOtp(mobile, otp).enqueue(new OtpVerifyCallback(this, this, mobile));
        }
    }
}
