/*
 * Drives MainActivity against the seeded server. setUp resets it, saves user 9 in the "detail"
 * preferences, and adds a hotel and a place in region 1 and a restaurant in region 2. Each test
 * builds the activity, then idles the main looper through Backend.waitFor until the asynchronous
 * loads reach the views. It then checks their texts, the intents started, toasts and dialogs. Some
 * tests insert a paid ad or rename a table so that the server's queries on it fail, and they
 * restore it before retrying.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home, with its ads pager, region list and drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Id of the seeded hotel as the server returned it, so payAd and the detail intent check refer
     * to the same row.
     */
    String hotel;

    @Before
    public void setUp() throws Exception {
        // Reset comes first so this test's inserts land in a freshly seeded database rather than
        // next to rows left by an earlier test.
        Backend.reset();
        // commit writes synchronously, so the uid and uname are stored before any activity reads
        // them; uid 9 matches the owner given to the rows below.
        RuntimeEnvironment.getApplication().getSharedPreferences("detail", Context.MODE_PRIVATE)
                .edit().putString("uid", "9").putString("uname", "Mya").commit();
        // The hotel and the place (region 1) give Yangon one of each and a total of 2, and the
        // restaurant gives region 2 its single restaurant; the first test waits on exactly these
        // counts.
        hotel = Backend.hotel(1, 1, "Golden Inn", "9");
        Backend.place(1, 2, "Shwedagon", "9");
        Backend.restaurant(2, 3, "Noodle House", "9");
    }

    /**
     * The ad runs from today for 30 days and is marked paid, so it counts as current when the home
     * screen asks for ads.
     */
    void payAd(String hotel) throws Exception {
        Backend.sql("INSERT INTO ads (hhid, days, price, paid, startdate, enddate)"
                + " VALUES (?, 30, 50000, TRUE, CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE))", hotel);
    }

    MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void regionsListWithTheirCountsAndOpenTheirPages() throws Exception {
        MainActivity home = home();
        RecyclerView regions = home.findViewById(R.id.recyclerRegion);
        // Waiting for the counts as well as the three rows makes sure the per-region counts have
        // arrived, not just the rows with their initial text.
        Backend.waitFor(() -> regions.getChildCount() == 3
                && "2".equals(((TextView) regions.getChildAt(0).findViewById(R.id.eecounttxt)).getText().toString())
                && "1".equals(((TextView) regions.getChildAt(1).findViewById(R.id.rrcounttxt)).getText().toString()));
        View yangon = regions.getChildAt(0);
        assertEquals("Yangon", ((TextView) yangon.findViewById(R.id.regionname)).getText().toString());
        assertEquals("1", ((TextView) yangon.findViewById(R.id.ffcounttxt)).getText().toString());
        assertEquals("1", ((TextView) yangon.findViewById(R.id.hhcounttxt)).getText().toString());
        assertEquals("0", ((TextView) yangon.findViewById(R.id.rrcounttxt)).getText().toString());

        yangon.findViewById(R.id.visitbtn).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the hotels click
        // sees only that click's intent.
        Intent visit = shadowOf(home).getNextStartedActivity();
        assertEquals(Towntwo.class.getName(), visit.getComponent().getClassName());
        assertEquals("1", visit.getStringExtra("Town"));
        yangon.findViewById(R.id.hhlayout).performClick();
        Intent hotels = shadowOf(home).getNextStartedActivity();
        assertEquals(hh.class.getName(), hotels.getComponent().getClassName());
        assertEquals("two", hotels.getStringExtra("Page"));
    }

    @Test
    public void aPaidAdShowsAndItsDetailOpensTheHotel() throws Exception {
        payAd(hotel);
        MainActivity home = home();
        ViewPager pager = home.findViewById(R.id.MainViewPager);
        // A page holding detailbtn exists only once the ads have loaded and the pager has inflated
        // a page.
        Backend.waitFor(() -> pager.findViewById(R.id.detailbtn) != null);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(Backend.texts(pager).contains("Golden Inn"));
        pager.findViewById(R.id.detailbtn).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(hh2.class.getName(), detail.getComponent().getClassName());
        assertEquals(hotel, detail.getStringExtra("id"));
    }

    @Test
    public void withNoAdsTryAgainBringsThePagerBack() throws Exception {
        MainActivity home = home();
        ViewPager pager = home.findViewById(R.id.MainViewPager);
        TextView retry = home.findViewById(R.id.tryagain);
        // With no ad row the home screen toasts "No Ads", shows tryagain and hides the pager, all
        // asserted next.
        Backend.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("No Ads", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pager.getVisibility());

        // The ad is added only after the empty load, so only the retry can bring it onto the
        // pager.
        payAd(hotel);
        retry.performClick();
        Backend.waitFor(() -> pager.findViewById(R.id.detailbtn) != null);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
        RecyclerView regions = home.findViewById(R.id.recyclerRegion);
        // Waiting for progressbar1 to hide makes sure the region list has finished before its item
        // count is read.
        Backend.waitFor(() -> home.findViewById(R.id.progressbar1).getVisibility() == View.GONE);
        assertEquals(3, regions.getAdapter().getItemCount());
    }

    @Test
    public void tryAgainAfterTheRegionsFailedKeepsEachAdAndItsPagerTimerOnce() throws Exception {
        // Two paid ads give the pager two pages.
        payAd(hotel);
        payAd(Backend.hotel(1, 4, "Royal Inn", "9"));
        // With regions renamed, only the region request fails; the ads still load, so the pager
        // and the region retry can be checked together.
        Backend.sql("ALTER TABLE regions RENAME TO regions_down");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        ViewPager pager = home.findViewById(R.id.MainViewPager);
        View retry = home.findViewById(R.id.tryagain1);
        // Both conditions are needed because the ads and the regions load independently, in no
        // fixed order.
        Backend.waitFor(() -> retry.getVisibility() == View.VISIBLE && pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // Snapshot taken while the pager's timer runs; after the retry the count must settle back
        // to it, and destroying the screen must leave exactly one fewer.
        long timers = Backend.timers();

        Backend.sql("ALTER TABLE regions_down RENAME TO regions");
        retry.performClick();
        RecyclerView regions = home.findViewById(R.id.recyclerRegion);
        Backend.waitFor(() -> regions.getAdapter() != null && regions.getAdapter().getItemCount() == 3
                && home.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        // Still 2 pages: retrying the regions must not add the same ads to the pager a second
        // time.
        assertEquals(2, pager.getAdapter().getCount());
        Backend.waitFor(() -> Backend.timers() == timers);
        screen.destroy();
        Backend.waitFor(() -> Backend.timers() == timers - 1);
    }

    @Test
    public void theDrawerShowsAboutUsAndNotAvailableItems() throws Exception {
        MainActivity home = home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's handler as a tap on it would, with no flags.
        nav.getMenu().performIdentifierAction(R.id.saveplace, 0);
        assertEquals("Not available !", ShadowToast.getTextOfLatestToast());
        nav.getMenu().performIdentifierAction(R.id.aboutus, 0);
        // isShown is true only if the call view and every ancestor are visible, so this proves the
        // about-us dialog is actually displayed.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.call).isShown());
        nav.getMenu().performIdentifierAction(R.id.profile, 0);
        assertEquals(Userprofile.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showHideContactTogglesThePanel() {
        MainActivity home = home();
        View panel = home.findViewById(R.id.showhidelinear);
        // The test compares with the starting visibility rather than a fixed value, so it holds
        // whichever state the layout starts in; two toggles must restore it.
        int first = panel.getVisibility();
        home.ShowHideContact(panel);
        assertTrue(panel.getVisibility() != first);
        home.ShowHideContact(panel);
        assertEquals(first, panel.getVisibility());
    }
}
