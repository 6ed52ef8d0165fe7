package app.callbacks;

import android.view.View;

import com.cyberswindtechlk.matkaapp.activityclass.TableActivity;

/**
 * Clicking the back navigation icon on TableActivity.
 * Delegates to the system back-press handler.
 */
public final class TableBackClickListener implements View.OnClickListener {

    public final TableActivity activity;

    public TableBackClickListener(TableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so the icon behaves like the system back key, including any
        // override in TableActivity.
        activity.onBackPressed();
    }
}
