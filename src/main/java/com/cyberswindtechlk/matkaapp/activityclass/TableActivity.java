/*
 * Shows the server's table page in a WebView, with the loading view visible until
 * TableWebChromeClient sees full progress; the tests show 60 keeping it visible and 100 hiding it.
 */
package com.cyberswindtechlk.matkaapp.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toolbar;

import app.callbacks.TableBackClickListener;
import app.callbacks.TableWebChromeClient;

import com.cyberswindtechlk.matkaapp.R;
import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;

/** The server's result table, shown in a WebView. */
public class TableActivity extends Activity {

    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new TableBackClickListener(this));
        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        WebView webView = findViewById(R.id.webView);
        // Set before loadUrl so that progress reports from the very start of the load reach the
        // client.
        webView.setWebChromeClient(new TableWebChromeClient(this));
        webView.loadUrl(ApiClient.BASE_URL + "table");
    }
}
