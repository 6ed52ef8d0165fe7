package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyberswindtechlk.matkaapp.activityclass.TakeOutActivity;

/**
 * {@link SwipeRefreshLayout} swipe-down gesture on TakeOutActivity.
 * Delegates to {@code loadData(activity)} to reload the screen's data.
 */
public final class TakeOutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TakeOutActivity activity;

    public TakeOutRefreshListener(TakeOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // setRefreshing(false) is never called here, so the swipe spinner keeps turning until
        // something else stops it.
        activity.loadData(activity);
    }
}
