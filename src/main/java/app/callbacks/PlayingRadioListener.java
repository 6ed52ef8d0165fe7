package app.callbacks;

import android.widget.RadioGroup;

import com.cyberswindtechlk.matkaapp.activityclass.PlayingActivity;

/**
 * Fires whenever the radio group selection changes in PlayingActivity.
 * For game type 6 calls {@code onSelectionChanged()}; other types ignore the change.
 */
public final class PlayingRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final PlayingActivity activity;

    public PlayingRadioListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only gameType 6 reacts. The listener also fires on programmatic check() calls, and
        // checkedId is never read.
        if (activity.gameType == 6) {
            activity.onSelectionChanged();
        }
    }
}
