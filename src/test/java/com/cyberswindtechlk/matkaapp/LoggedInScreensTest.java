/*
 * Robolectric tests that drive the logged-in screens against the test server. They open
 * activities, type and submit, then wait until asynchronous callbacks have run before checking
 * views, Toasts, stored preferences and the server's own balance. They cover rates and
 * how-to-play, the unknown-token path, half-sangam hints, withdrawing and refreshing the balance,
 * UPI updates, the table page and the toolbar back icons.
 */
package com.cyberswindtechlk.matkaapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.activityclass.*;
import com.cyberswindtechlk.matkaapp.apiclass.ApiClient;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The screens of a logged-in user against the stand-in, the half-sangam choice and the back icons. */
public class LoggedInScreensTest extends StandInTest {

    @Test
    public void showsSeededRatesAndHowToPlay() throws Exception {
        logIn();
        GameValuesActivity activity = open(GameValuesActivity.class);
        // Both replies arrive independently, so the test waits for both the how-to-play text and
        // the last of the seven rate views.
        waitFor(() -> activity.howToPlayText.length() > 0 && ((TextView) activity.rateViews.get(6)).length() > 0);
        StringBuilder rates = new StringBuilder();
        for (View view : activity.rateViews) {
            rates.append(((TextView) view).getText()).append(' ');
        }
        // Each rate reads cost-earning, such as 10-95, followed by a trailing space from the loop.
        assertEquals("10-95 10-950 10-1500 10-3000 10-7500 10-10000 10-100000 ", rates.toString());
        assertTrue(activity.howToPlayText.getText().toString().startsWith("Pick a market and a game"));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void unknownTokenClearsSessionAndOpensSignIn() throws Exception {
        // There is no login here: a token the server does not know makes it answer with code 505,
        // whose path clears all preferences and opens sign-in.
        PrefsManager.saveToken(RuntimeEnvironment.getApplication(), "unknown");
        GameValuesActivity activity = open(GameValuesActivity.class);
        waitFor(activity::isFinishing);
        assertEquals("SignInActivity", nextStarted(activity));
        assertNull(pref("token"));
    }

    /**
     * Opens PlayingActivity with the given game_type, checks a radio button, and returns the digit
     * and panna hints.
     */
    private static List<String> hintsAfter(int gameType, int choice) {
        PlayingActivity activity = open(PlayingActivity.class, "game_type", gameType);
        ((RadioGroup) activity.findViewById(R.id.sessionChoice)).check(choice);
        return List.of(((EditText) activity.findViewById(R.id.digit)).getHint().toString(),
                       ((EditText) activity.findViewById(R.id.panna)).getHint().toString());
    }

    @Test
    public void halfSangamChoiceNamesTheInputs() {
        assertEquals(List.of("Open Digit", "Close Panna"), hintsAfter(6, R.id.open));
        assertEquals(List.of("Close Digit", "Open Panna"), hintsAfter(6, R.id.close));
        // Game types other than 6 keep the plain hints whichever button is checked.
        assertEquals(List.of("Digit", "Panna"), hintsAfter(2, R.id.close));
    }

    /** Opens the withdraw screen as the seeded user, whose balance of 500 it shows. */
    private TakeOutActivity openTakeOut() throws Exception {
        logIn();
        TakeOutActivity activity = open(TakeOutActivity.class);
        // A hidden loading view means the balance callback has run.
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        assertEquals("500", activity.walletItem.getTitle().toString());
        return activity;
    }

    @Test
    public void withdrawDeductsFromTheBalance() throws Exception {
        TakeOutActivity activity = openTakeOut();
        submit(activity, R.id.points, "120");
        // 500 minus 120 leaves 380 in the title, in preferences and in the server's record.
        assertEquals("380", activity.walletItem.getTitle().toString());
        assertEquals("380", pref("balance"));
        assertEquals(380, server.balance(MOBILE));
    }

    @Test
    public void refusedWithdrawChangesNothing() throws Exception {
        TakeOutActivity activity = openTakeOut();
        submit(activity, R.id.points, "600");
        // 600 exceeds the balance of 500, so the refusal comes back and nothing changes.
        assertEquals("Points must be a whole number from 1 to your balance of 500", getTextOfLatestToast());
        assertEquals("500", activity.walletItem.getTitle().toString());
        assertEquals(500, server.balance(MOBILE));
    }

    @Test
    public void swipeRefreshReloadsTheBalance() throws Exception {
        TakeOutActivity activity = openTakeOut();
        // Withdraws 100 directly and synchronously, so the screen still shows 500 until it
        // reloads.
        ApiClient.getApi().withdraw(pref("token"), "100").execute();
        // SwipeRefreshLayout offers no public call to fire its listener, so the private field is
        // read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set first so that the wait below only ends once the balance callback clears the spinner.
        activity.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        waitFor(() -> !activity.refreshLayout.isRefreshing());
        // 500 minus 100 gives 400.
        assertEquals("400", activity.walletItem.getTitle().toString());
    }

    @Test
    public void updateStoresEachUpiTypeUnderItsKey() throws Exception {
        logIn();
        // Index type - 1 gives the preference key for each type.
        String[] keys = {"pUPIId", "ppUPIId", "gPayUPIId"};
        for (int type = 1; type <= 3; type++) {
            UPIDActivity activity = open(UPIDActivity.class, "upi_type", type);
            submit(activity, R.id.upiIdInput, "user" + type + "@upi");
            assertEquals("user" + type + "@upi", pref(keys[type - 1]));
            // A successful update finishes the screen.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void emptyUpiIdShowsRefusalAndStays() throws Exception {
        logIn();
        UPIDActivity activity = open(UPIDActivity.class, "upi_type", 1);
        submit(activity, R.id.upiIdInput, "");
        assertEquals("Enter a UPI ID", getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tableLoadsThePageAndHidesLoadingAt100() {
        TableActivity activity = open(TableActivity.class);
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(ApiClient.BASE_URL + "table", shadow.getLastLoadedUrl());
        // Partial progress leaves the loading view shown; only 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void backIconsFinishTheirScreens() throws Exception {
        logIn();
        // Each screen's toolbar navigation icon must finish it, and the class name labels any
        // failure.
        for (Class<? extends Activity> type : List.of(PMethodActivity.class, UserInfoActivity.class,
                TableActivity.class, UPIDActivity.class, TakeOutActivity.class)) {
            Activity activity = open(type);
            ((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationView().performClick();
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }
}
