package com.cyberswindtechlk.matkaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;

import java.io.Serializable;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ApiServer;

/** Runs each test against a freshly seeded server stand-in on the app's base URL. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    /** The seeded user whose balance is 500. */
    static final String MOBILE = "9876543210";

    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(8080, Paths.get("stubs/stub/seed.txt"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while replies arrive from the network. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the screen with extras given as key and value pairs. */
    static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types into the input and submits: the loading view shows until the reply is handled. */
    static void submit(Activity activity, int inputId, String text) throws InterruptedException {
        ((EditText) activity.findViewById(inputId)).setText(text);
        activity.findViewById(R.id.submit).performClick();
        View loading = activity.findViewById(R.id.loadingView);
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor(() -> loading.getVisibility() == View.GONE);
    }

    String sendOtp() throws Exception {
        ApiClient.getApi().verifyUser(MOBILE).execute();
        return server.lastOtp(MOBILE);
    }

    /** Logs in by OTP through the app's API client and stores the token. */
    void logIn() throws Exception {
        PrefsManager.saveToken(RuntimeEnvironment.getApplication(),
                ApiClient.getApi().loginOtp(MOBILE, sendOtp()).execute().body().getData().getToken());
    }

    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefsManager.NAME, 0).getString(key, null);
    }

    /** The screen the activity started, or null. */
    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replace(".activityclass.", "");
    }
}
