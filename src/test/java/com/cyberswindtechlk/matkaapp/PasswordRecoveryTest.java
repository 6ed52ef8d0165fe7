/*
 * Robolectric tests of password recovery and OTP login. Each opens a screen and submits input,
 * then checks the next started activity and its extras, the latest Toast, and the stored token and
 * logged-in flag. They cover known and unknown mobiles, a stopped server, right and wrong OTPs,
 * and new-password types 1 and 2.
 */
package com.cyberswindtechlk.matkaapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;

import app.prefs.PrefsManager;

import com.cyberswindtechlk.matkaapp.activityclass.*;

import org.junit.Test;

/** ForPassActivity, OTPActivity and NewPassActivity against the stand-in. */
public class PasswordRecoveryTest extends StandInTest {

    /** The activity opened the screen with verification 300 and the mobile. */
    private static void assertOpened(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(300, next.getIntExtra("verification", 0));
        assertEquals(MOBILE, next.getStringExtra("phone_number"));
    }

    @Test
    public void seededMobileOpensOtpScreen() throws Exception {
        ForPassActivity activity = open(ForPassActivity.class);
        submit(activity, R.id.mobile, MOBILE);
        assertOpened(activity, OTPActivity.class);
        assertEquals("OTP sent to " + MOBILE, getTextOfLatestToast());
    }

    @Test
    public void unknownMobileShowsRefusalAndStays() throws Exception {
        ForPassActivity activity = open(ForPassActivity.class);
        // 1111 belongs to no seeded account.
        submit(activity, R.id.mobile, "1111");
        assertNull(nextStarted(activity));
        assertEquals("No account has this mobile number", getTextOfLatestToast());
    }

    @Test
    public void serverDownShowsApiFailure() throws Exception {
        // The call cannot connect, so the failure Toast is expected.
        server.stop();
        submit(open(ForPassActivity.class), R.id.mobile, MOBILE);
        assertEquals("Could not reach the server", getTextOfLatestToast());
    }

    @Test
    public void verifiedOtpSavesTokenAndOpensVerifying() throws Exception {
        // The returned code is the one submitted below.
        String otp = sendOtp();
        // Verification 300 selects verifyOtp rather than the login endpoint.
        OTPActivity activity = open(OTPActivity.class, "verification", 300, "phone_number", MOBILE);
        submit(activity, R.id.otp, otp);
        assertOpened(activity, VerifyingActivity.class);
        assertNotNull(pref("token"));
    }

    @Test
    public void wrongOtpShowsRefusalAndStays() throws Exception {
        sendOtp();
        OTPActivity activity = open(OTPActivity.class, "verification", 300, "phone_number", MOBILE);
        // Any code other than the issued one is refused.
        submit(activity, R.id.otp, "wrong");
        assertNull(nextStarted(activity));
        assertEquals("Wrong OTP", getTextOfLatestToast());
    }

    @Test
    public void loginOtpSavesSessionAndOpensDashboard() throws Exception {
        String otp = sendOtp();
        // No verification extra means type 0, so this takes the login endpoint.
        OTPActivity activity = open(OTPActivity.class, "phone_number", MOBILE);
        submit(activity, R.id.otp, otp);
        assertEquals("DashboardActivity", nextStarted(activity));
        assertNotNull(pref("token"));
        // Reads the flag straight from the shared preferences file, as PrefsManager has no getter
        // for it.
        assertTrue(activity.getSharedPreferences(PrefsManager.NAME, 0).getBoolean("loggedIn", false));
    }

    @Test
    public void newPasswordOpensDashboardOrSignInByType() throws Exception {
        // Type 1 leads to DashboardActivity and type 2 to SignInActivity, indexed by type - 1.
        String[] next = {"DashboardActivity", "SignInActivity"};
        for (int type = 1; type <= 2; type++) {
            // Logs in each round so that a token is stored for the new-password request.
            logIn();
            NewPassActivity activity = open(NewPassActivity.class, "verification", type);
            submit(activity, R.id.password, "new secret");
            assertEquals(next[type - 1], nextStarted(activity));
        }
    }

    @Test
    public void emptyPasswordShowsRefusalAndStays() throws Exception {
        logIn();
        NewPassActivity activity = open(NewPassActivity.class, "verification", 1);
        // Empty input gets a refusal Toast rather than a next screen.
        submit(activity, R.id.password, "");
        assertNull(nextStarted(activity));
        assertEquals("Enter a new password", getTextOfLatestToast());
    }
}
