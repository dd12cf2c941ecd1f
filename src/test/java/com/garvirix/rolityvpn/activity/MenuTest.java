/*
 * Drives the main screen's overflow menu and settings screen under Robolectric. Each test starts
 * the host, reaches VpnActivity through the splash screen, and stops the host afterwards. Small
 * helpers open the popup menu, tap an item, fill a dialog and wait for the next one, so sign-in
 * flows chain dialogs by checking that the latest shown dialog has changed. The tests cover
 * registration with a mailed code, validation messages, the about, share and rate intents, and the
 * auto-connect switch, which is checked in preferences, after a recreate and at a new main screen
 * start.
 */
package com.garvirix.rolityvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.garvirix.rolityvpn.PrefManager;
import com.garvirix.rolityvpn.R;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.strongswan.android.ui.VpnProfileControlActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Store page address, expected both as the shared text and as the browser fallback of the rate
     * item.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.garvirix.rolityvpn";
    private Host host;
    private VpnActivity main;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        // The splash screen is launched first and the activity it starts next is built, so the
        // main screen opens as on a first launch.
        main = Host.<VpnActivity>startNext(Host.launchSplash()).get();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private PopupWindow menu() {
        main.findViewById(R.id.ic_more).performClick();
        // Robolectric keeps the latest popup window of the application; the menu is expected to be
        // showing straight after the click, with no waiting.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Reads the account line of the menu, which shows "Sign In" while signed out and the email
     * once signed in, then dismisses the popup so the next menu() call opens a fresh one.
     */
    private String account() {
        PopupWindow popup = menu();
        String name = ((TextView) popup.getContentView().findViewById(R.id.tv_username)).getText().toString();
        popup.dismiss();
        return name;
    }

    /**
     * Opens the menu and taps the given item; the item is expected to close the popup itself.
     */
    private void tap(int item) {
        PopupWindow popup = menu();
        popup.getContentView().findViewById(item).performClick();
        assertFalse(popup.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Fills the dialog's fields (id, text, id, text ...), taps OK and waits for the next dialog. */
    private static Dialog submit(Dialog dialog, Object... fields) {
        // Fields come in pairs: fields[i] is a view id and fields[i + 1] its text, so
        // (R.id.et_email, email, R.id.et_pass, pass) sets two fields.
        for (int i = 0; i < fields.length; i += 2)
            ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The OK click may finish asynchronously, so this polls for up to 5 seconds until a
        // different dialog is the latest; if the same dialog stays latest the assertion fails.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != dialog, 5000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Submitting the email and password dialog returns whichever dialog comes next: the code
     * dialog for a new email, a success dialog, or an error dialog.
     */
    private Dialog signIn(String email, String pass) {
        tap(R.id.sign_in);
        return submit(ShadowDialog.getLatestDialog(), R.id.et_email, email, R.id.et_pass, pass);
    }

    /** A new email: the API mails a code and the OTP dialog opens. */
    private Dialog codeDialog(String email, String pass) {
        Dialog otp = signIn(email, pass);
        // The dialog that follows shows the code field and hides the email field.
        assertEquals(View.VISIBLE, otp.findViewById(R.id.et_otp).getVisibility());
        assertEquals(View.GONE, otp.findViewById(R.id.et_email).getVisibility());
        return otp;
    }

    /**
     * Checks the success text, then closes the dialog with OK.
     */
    private void ok(Dialog success, String email) {
        assertEquals("You are Sign In as " + email, text(success, R.id.description));
        success.findViewById(R.id.btn_ok).performClick();
        assertFalse(success.isShowing());
    }

    /**
     * While signed in, the sign-in item opens a dialog whose OK signs out; afterwards the menu
     * shows "Sign In" again.
     */
    private void signOut() {
        tap(R.id.sign_in);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("Sign In", account());
    }

    @Test
    public void registersWithTheMailedCodeThenSignsIn() {
        assertEquals("Sign In", account());
        String email = "new@Mail.example-2.co.uk"; // several labels, a digit, a hyphen, capitals
        Dialog otp = codeDialog(email, "secret1");
        // The code is read back from what the API host mailed to this email, so the test needs no
        // fixed code.
        String code = host.api.mailedCode(email);
        ok(submit(otp, R.id.et_otp, code), email);
        assertEquals(email, account());
        assertEquals(email, new PrefManager(main).getUserEmail());

        signOut();
        // A second sign-in with the same email and password goes straight to the success dialog,
        // without a code.
        ok(signIn(email, "secret1"), email);
        assertEquals(email, account());
    }

    @Test
    public void refusesEmptyFieldsBadEmailWrongCodeAndWrongPassword() {
        tap(R.id.sign_in);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each case holds an email, a password and the expected toast; the same dialog must stay
        // the latest, so none of these inputs moves on.
        String[][] cases = {{"", "", "Both Field Required!!"}, {"", "pw", "Please enter email address"},
                {"a@example.com", "", "Please enter password"}, {"not-an-email", "pw", "Invalid email address"}};
        for (String[] c : cases) {
            ((EditText) dialog.findViewById(R.id.et_email)).setText(c[0]);
            ((EditText) dialog.findViewById(R.id.et_pass)).setText(c[1]);
            dialog.findViewById(R.id.btn_ok).performClick();
            // The condition never turns true, so this is a fixed 300 ms wait that gives the toast
            // time to appear.
            Host.waitFor(() -> false, 300);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertSame(dialog, ShadowDialog.getLatestDialog());
        }
        dialog.findViewById(R.id.btn_cancel).performClick();

        Dialog otp = codeDialog("user@example.com", "right");
        String code = host.api.mailedCode("user@example.com");
        ((EditText) otp.findViewById(R.id.et_otp)).setText(code.equals("1000") ? "1001" : "1000");
        otp.findViewById(R.id.btn_ok).performClick();
        assertEquals("Given otp is incorrect!!", ShadowToast.getTextOfLatestToast());
        assertTrue(otp.isShowing());
        // A wrong code leaves the user signed out and the code dialog open, so the right code can
        // still be submitted to it.
        assertEquals("Sign In", account());
        ok(submit(otp, R.id.et_otp, code), "user@example.com");

        signOut();
        // For a registered email, a wrong password ends in an error dialog rather than a toast.
        Dialog error = signIn("user@example.com", "wrong");
        assertEquals("Email and password are incorrect.", text(error, R.id.description));
        assertEquals("Sign In", account());
    }

    @Test
    public void aboutShareAndRate() throws Exception {
        tap(R.id.about_us);
        WebView web = Host.<WebViewActivity>startNext(main).get().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
        // The asset must exist in the app, not only be the URL the WebView was given.
        assertNotNull(main.getAssets().open("about.html"));

        tap(R.id.share);
        // Share goes through a chooser that wraps an ACTION_SEND intent whose text is the store
        // link.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Robolectric does not check by default whether any activity answers an intent, so the
        // market link is recorded as started.
        tap(R.id.rate_us);
        assertEquals(Uri.parse("market://details?id=com.garvirix.rolityvpn"),
                shadowOf(main).getNextStartedActivity().getData());

        // no store app answers the market link: the web link opens in a browser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        tap(R.id.rate_us);
        assertEquals(Uri.parse(STORE), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void autoConnectSwitchIsKeptAndConnectsAtTheNextStart() throws Exception {
        // The switch starts unchecked; one click is expected to store auto-connect in preferences
        // at once.
        main.findViewById(R.id.ic_settings).performClick();
        ActivityController<SettingActivity> settings = Host.startNext(main);
        SwitchCompat sw = settings.get().findViewById(R.id.switch_auto_connect);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(new PrefManager(main).getAutoConnect());

        // Recreating the settings activity shows that the switch state is read back from
        // preferences rather than kept in the view.
        settings.recreate();
        assertTrue(((SwitchCompat) settings.get().findViewById(R.id.switch_auto_connect)).isChecked());

        // A freshly built main screen with auto-connect on is expected to start the VPN profile
        // control activity by itself.
        VpnActivity next = Robolectric.buildActivity(VpnActivity.class).setup().get();
        assertEquals(VpnProfileControlActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }
}
