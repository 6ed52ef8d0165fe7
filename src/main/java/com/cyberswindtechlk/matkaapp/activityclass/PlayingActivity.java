package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.callbacks.PlayingRadioListener;

import com.cyberswindtechlk.matkaapp.R;

/** A bet's digit and panna; for the half sangam (game type 6) the open/close choice names them. */
public class PlayingActivity extends Activity {

    public int         gameType;
    private RadioGroup sessionChoice;
    private EditText   digitInput;
    private EditText   pannaInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        gameType      = getIntent().getIntExtra(getString(R.string.game_type), 0);
        sessionChoice = findViewById(R.id.sessionChoice);
        digitInput    = findViewById(R.id.digit);
        pannaInput    = findViewById(R.id.panna);
        sessionChoice.setOnCheckedChangeListener(new PlayingRadioListener(this));
    }

    /** Open: an open digit with a close panna; close: a close digit with an open panna. */
    public void onSelectionChanged() {
        boolean open = sessionChoice.getCheckedRadioButtonId() == R.id.open;
        digitInput.setHint(open ? "Open Digit" : "Close Digit");
        pannaInput.setHint(open ? "Close Panna" : "Open Panna");
    }
}
