/*
 * Edits one UPI ID, with the upi_type extra picking which one; submit posts the type, the typed ID
 * and the stored token to UpiUpdateCallback. The tests show types 1, 2 and 3 stored under pUPIId,
 * ppUPIId and gPayUPIId with the screen finishing, while an empty ID gets a refusal Toast and the
 * screen stays.
 */
package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toolbar;

import app.callbacks.UpiBackClickListener;
import app.callbacks.UpiUpdateCallback;
import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;

/** Updates one of the user's UPI IDs; the type (1 to 3) says which. */
public class UPIDActivity extends Activity {

    public View     loadingView;
    public int      upiType;
    public EditText upiIdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upid);
        // 0 when the extra is missing, outside the tested range of 1 to 3.
        upiType = getIntent().getIntExtra(getString(R.string.upi_type), 0);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new UpiBackClickListener(this));
        loadingView = findViewById(R.id.loadingView);
        upiIdInput  = findViewById(R.id.upiIdInput);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getApi().updateUpi(PrefsManager.getToken(this), upiType, upiIdInput.getText().toString())
                .enqueue(new UpiUpdateCallback(this));
    }
}
