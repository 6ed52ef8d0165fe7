/*
 * Hides TableActivity's loadingView once the WebView reports full load progress.
 */
package app.callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyberswindtechlk.matkaapp.activityclass.TableActivity;

public final class TableWebChromeClient extends WebChromeClient {

    public final TableActivity activity;

    public TableWebChromeClient(TableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress runs from 0 to 100, and only the value 100 hides the view. Lower values leave
        // it as it is.
        if (progress == 100) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
