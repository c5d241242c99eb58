/*
 * Drives the account screens under Robolectric against Backend, which is reset before each test,
 * starting from Mainlogin and its Loginpage. Helpers type into fields, click, and pick the second
 * spinner entry once its list has loaded. register walks the whole sign-up chain and logIn fills
 * the login form. The tests check toasts, the rows written to the users table and the detail
 * preferences. The last test logs out through MainActivity's drawer.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register (normal and business), log in, a wrong password, empty fields, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    Mainlogin login;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // Every helper below looks views up in this activity, so each fragment it swaps in must
        // show inside its window.
        login = Robolectric.buildActivity(Mainlogin.class).setup().get();
    }

    void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    void click(int id) throws Exception {
        login.findViewById(id).performClick();
        // The condition is always true, so the call checks nothing itself and is used only for
        // what waitFor does before it returns.
        Backend.waitFor(() -> true);
    }

    void pick(int spinnerId) throws Exception {
        Spinner s = login.findViewById(spinnerId);
        // Waits for more than one entry, since index 1 is selected next.
        Backend.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > 1);
        // Selects the first entry after position 0; false turns off the selection animation.
        s.setSelection(1, false);
        Backend.waitFor(() -> true);
    }

    /** Loginpage > Usertype > (BMframe) > Frame2 > Frame3, as the user goes through them. */
    void register(boolean business, String name, String phone, String password, String again) throws Exception {
        // The steps follow the user's order; each click must reveal the next frame's views before
        // they are used.
        click(R.id.registerbtn);
        if (business) {
            click(R.id.bmrb);
            click(R.id.utnextbtn);
            ((CheckBox) login.findViewById(R.id.hotelcb)).setChecked(true);
            click(R.id.bmnextbtn);
        } else {
            // A normal user skips the business frame.
            click(R.id.utnextbtn);
        }
        pick(R.id.taingspinner);
        pick(R.id.cityspinner);
        type(R.id.nameet, name);
        click(R.id.frame2nextbtn);
        type(R.id.phoneet, phone);
        type(R.id.passet, password);
        type(R.id.repasset, again);
        click(R.id.frame3nextbtn);
    }

    void logIn(String phone, String password) throws Exception {
        type(R.id.phoneeditext, phone);
        type(R.id.passeditext, password);
        click(R.id.loginbtn);
    }

    SharedPreferences prefs() {
        return login.getSharedPreferences("detail", Context.MODE_PRIVATE);
    }

    @Test
    public void aNormalUserRegistersThenLogsIn() throws Exception {
        register(false, "Mya", "0911", "secret", "secret");
        // The login button showing again means the flow has gone back to the login page.
        Backend.waitFor(() -> login.findViewById(R.id.loginbtn) != null);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // Town and city are 1 from the first real spinner entries, and a normal user stores four
        // false flags joined by &.
        assertEquals("[{\"username\":\"Mya\",\"town\":\"1\",\"city\":\"1\",\"type\":\"normal user\","
                        + "\"business\":\"false&false&false&false\"}]",
                Backend.sql("SELECT username, town, city, type, business FROM users WHERE phone=?", "0911"));

        logIn("0911", "secret");
        // The wait ends on either outcome; the next assert then requires the login screen to
        // finish.
        Backend.waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("Mya", prefs().getString("uname", ""));
        assertEquals("normal user", prefs().getString("type", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Hello Mya"));
    }

    @Test
    public void aBusinessUserRecordsTheBusinessKinds() throws Exception {
        register(true, "Ko", "0922", "pw", "pw");
        Backend.waitFor(() -> login.findViewById(R.id.loginbtn) != null);
        assertEquals("[{\"type\":\"business man\",\"business\":\"false&true&false&false\"}]",
                Backend.sql("SELECT type, business FROM users WHERE phone=?", "0922"));
    }

    @Test
    public void passwordsThatDifferOrNoPhoneAreRefused() throws Exception {
        // The passwords differ, so the last step stops with a toast.
        register(false, "Mya", "0911", "secret", "other");
        assertEquals("Not the same Password ", ShadowToast.getTextOfLatestToast());
        // Emptying the phone field while the passwords match shows that the phone check gives its
        // own message.
        type(R.id.phoneet, "");
        type(R.id.repasset, "secret");
        click(R.id.frame3nextbtn);
        assertEquals("Fill phone number", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> true);
        // Neither refused attempt wrote a users row.
        assertEquals("[]", Backend.sql("SELECT uid FROM users"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // The account is seeded directly, so only the login path is tested.
        Backend.sql("INSERT INTO users (username, phone, password, type) VALUES ('Mya', '0911', 'secret', 'normal user')");
        logIn("0911", "wrong");
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Invalid User Name or Password ", ShadowToast.getTextOfLatestToast());
        // A refused login stores no uid, which reads here as the empty default.
        assertEquals("", prefs().getString("uid", ""));
    }

    @Test
    public void anEmptyFieldAsksToFillAll() throws Exception {
        // The empty-field toast appears without waiting, so this check runs before any request is
        // made.
        logIn("0911", "");
        assertEquals("Please fill all", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromTheDrawerClearsTheUser() throws Exception {
        // commit writes synchronously, so MainActivity sees the stored user when it is created.
        prefs().edit().putString("uid", "3").putString("uname", "Mya").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.logout, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Logout waits for confirmation; only the positive button carries it out.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> home.isFinishing());
        // The default x separates a missing key from a stored value: expecting "" means logout
        // writes uid as empty rather than removing it.
        assertEquals("", prefs().getString("uid", "x"));
        // After logout the next started screen must be Welcome.
        Activity welcome = Backend.next(home, Welcome.class);
        assertNotNull(welcome);
    }
}
