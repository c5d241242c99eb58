/*
 * Welcome starts either the login form or home after its delay, depending on whether a "uid" is
 * saved in the "detail" preferences. Each test builds Welcome, lets the main looper's clock
 * advance three seconds so the queued start runs, and checks which activity was started.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Welcome fades, then opens the login (no saved user) or home (a saved user). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a fresh application, so the preferences are empty unless a
        // test writes them.
        Backend.reset();
    }

    @Test
    public void withNoSavedUserTheLoginFormShows() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // Advancing the main looper runs the delayed work queued on it; before this Welcome has
        // started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Mainlogin login = Backend.next(welcome, Mainlogin.class);
        assertNotNull(login.findViewById(R.id.loginbtn));
        assertNotNull(login.findViewById(R.id.phoneeditext));
    }

    @Test
    public void withASavedUserHomeOpens() throws Exception {
        // A saved uid alone is enough to choose home.
        RuntimeEnvironment.getApplication().getSharedPreferences("detail", Context.MODE_PRIVATE)
                .edit().putString("uid", "7").commit();
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the started intent is checked; MainActivity is not built.
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
