/*
 * Tests the user profile's three tabs. setUp resets the Backend and stores a logged-in business
 * user in the detail preferences. rows answers a tab's item count, or -1 while the tab has no list
 * or adapter yet. The single test fills the backend with one user's items plus an item owned by
 * someone else. It then checks paging, switching tabs, the tab colours, and that the dispatcher
 * count stays steady across switches.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile lists the user's own places, hotels and restaurants, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // commit writes the preferences at once, so the profile built later reads uid 9, Mya and
        // the user type at creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("detail", Context.MODE_PRIVATE).edit()
                .putString("uid", "9").putString("uname", "Mya").putString("type", "business man").commit();
    }

    static int rows(Userprofile profile, int list) {
        RecyclerView rv = profile.findViewById(list);
        // Answering -1 keeps every waitFor condition false until the tab's list exists with an
        // adapter.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void theTabsListTheUsersOwnItemsAndSeeMorePages() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Twelve places for user 9 are more than one page. The place for user 5 must never
            // show in the profile.
            Backend.place(1, 1, "Pagoda " + i, "9");
        }
        Backend.place(1, 1, "Not mine", "5");
        Backend.hotel(1, 1, "Golden Inn", "9");
        Backend.restaurant(1, 1, "Noodle House", "9");
        Backend.restaurant(1, 1, "Tea Shop", "9");

        Userprofile profile = Robolectric.buildActivity(Userprofile.class).setup().get();
        assertEquals("Mya", ((TextView) profile.findViewById(R.id.usernametxt)).getText().toString());
        assertEquals("business man", ((TextView) profile.findViewById(R.id.usertypetxt)).getText().toString());
        TextView selected = profile.findViewById(R.id.ffplacebtn);
        TextView other = profile.findViewById(R.id.hhbtn);
        assertFalse(selected.isEnabled()); // the selected tab is painted cyan and disabled; each label still reads
        // 4.5 is the WCAG AA contrast ratio for normal text, checked against the cyan fill of the
        // selected tab and the white of the other.
        assertTrue(ColorUtils.calculateContrast(selected.getCurrentTextColor(), Color.CYAN) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(other.getCurrentTextColor(), Color.WHITE) >= 4.5);
        // The first load shows exactly one page, StubServer.PAGE rows.
        Backend.waitFor(() -> rows(profile, R.id.recyclerviewforff) == stubserver.StubServer.PAGE);
        long threads = Backend.dispatchers(); // each tab keeps one request queue and stops it when it goes
        profile.findViewById(R.id.seemorelinearff).performClick();
        // See more brings in the rest of the user's twelve places.
        Backend.waitFor(() -> rows(profile, R.id.recyclerviewforff) == 12);
        assertEquals(threads, Backend.dispatchers());

        profile.findViewById(R.id.hhbtn).performClick();
        // Each switch must also bring the dispatcher count back to the value taken before see
        // more.
        Backend.waitFor(() -> rows(profile, R.id.recyclerforHotel) == 1 && Backend.dispatchers() == threads);
        profile.findViewById(R.id.rrrbtn).performClick();
        Backend.waitFor(() -> rows(profile, R.id.recyclerviewforrr) == 2 && Backend.dispatchers() == threads);
        Backend.waitFor(() -> Backend.texts(profile.findViewById(R.id.recyclerviewforrr)).contains("Noodle House"));
        // The place owned by user 5 appears on no tab of the profile.
        assertTrue(!Backend.texts(profile.getWindow().getDecorView()).contains("Not mine"));
        profile.findViewById(R.id.ffplacebtn).performClick();
        // Returning to the places tab starts again at one page, not the twelve shown after see
        // more.
        Backend.waitFor(() -> rows(profile, R.id.recyclerviewforff) == stubserver.StubServer.PAGE
                && Backend.dispatchers() == threads);
    }
}
