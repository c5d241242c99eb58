/*
 * Drives the restaurant list, rr, for a region. Ten rows load at first, and more load when the
 * scroll view reaches its bottom or the "previous" button is pressed. A township spinner narrows
 * the list, a SearchView suggests every seeded name and filters by part of one, near-me opens
 * MapsActivity, and a row opens rr2 with its name and description. With no connection, or when the
 * townships fail to load, a retry view appears and reloads. RestaurantDetailTest reuses list to
 * reach its detail screen.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A region's restaurants, by township, searched, paged, and near me. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantListTest {
    @Before
    public void setUp() throws Exception {
        // Region 1 gets 12 restaurants, 11 in township 1 and one in township 2, so it overflows a
        // page of 10; Mandalay Grill in region 2 makes 13 names in all.
        Backend.reset();
        for (int i = 1; i <= 11; i++) {
            Backend.restaurant(1, 1, "Tea Shop " + i, "9");
        }
        // A Myanmar-script name that the search test relies on.
        Backend.restaurant(1, 2, "ရွှေ Noodle", "9");
        Backend.restaurant(2, 3, "Mandalay Grill", "9");
    }

    /** The list as Towntwo's see-more opens it. */
    static rr list(String town) {
        // setup runs create, start and resume, so loading begins before the method returns.
        return Robolectric.buildActivity(rr.class, new Intent().putExtra("Town", town).putExtra("ppage", "ttwo")).setup().get();
    }

    static int rows(rr l) {
        // Unlike RestaurantDetailTest.rows, this has no null check for a missing adapter.
        return ((RecyclerView) l.findViewById(R.id.recyclerviewforrr)).getAdapter().getItemCount();
    }

    @Test
    public void listsTheRegionThenOneTownshipAndPagesByScrollAndButton() throws Exception {
        rr l = list("1");
        Backend.waitFor(() -> rows(l) == 10);
        RecyclerView list = l.findViewById(R.id.recyclerviewforrr);
        assertTrue(Backend.texts(list).contains("Tea Shop 1\nKamayut\nOpen \n8 : 0\nClose \n21 : 0\nBreakfast  Lunch \n"));
        ((ScrollView) l.findViewById(R.id.rrscroll)).scrollTo(0, 100000);
        Backend.waitFor(() -> rows(l) == 12);

        Spinner townships = l.getSupportActionBar().getCustomView().findViewById(R.id.ffcityspinner);
        assertEquals("Bahan", townships.getAdapter().getItem(2));
        // Position 1 is township 1 and gives a first page of 10; "previous" then adds its last
        // row, making 11, and township 2's Noodle restaurant never appears.
        townships.setSelection(1, false);
        Backend.waitFor(() -> rows(l) == 10);
        l.findViewById(R.id.previous).performClick();
        Backend.waitFor(() -> rows(l) == 11);
        assertFalse(Backend.texts(l.getWindow().getDecorView()).contains("Noodle"));
    }

    @Test
    public void searchSuggestsNamesAndFindsByPartOfOne() throws Exception {
        rr l = list("1");
        Backend.waitFor(() -> rows(l) == 10);
        SearchView search = find(l.getWindow().getDecorView());
        ListAdapter names = ((SearchView.SearchAutoComplete) search.findViewById(R.id.search_src_text)).getAdapter();
        // 13 suggestions means every seeded restaurant, region 2's included; index 11 is the
        // twelfth one seeded.
        Backend.waitFor(() -> names.getCount() == 13);
        assertEquals("ရွှေ Noodle", names.getItem(11));
        search.setQuery("ရွှေ", true); // its Base64 holds a '+' and ends in a newline
        // Searching by part of a name returns just the one matching row.
        Backend.waitFor(() -> rows(l) == 1);
        assertTrue(Backend.texts(l.findViewById(R.id.recyclerviewforrr)).contains("ရွှေ Noodle"));
    }

    @Test
    public void nearMeOpensTheMapAndARowOpensItsDetail() throws Exception {
        rr l = list("1");
        Backend.waitFor(() -> rows(l) == 10);
        l.findViewById(R.id.nearmebtn).performClick();
        Intent map = shadowOf(l).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // Near-me passes "rr" as the Position, the region in TownName and "0" as cc.
        assertEquals("rr", map.getStringExtra("Position"));
        assertEquals("1", map.getStringExtra("TownName"));
        assertEquals("0", map.getStringExtra("cc"));

        RecyclerView list = l.findViewById(R.id.recyclerviewforrr);
        list.getChildAt(0).findViewById(R.id.rrlayout).performClick();
        Intent detail = shadowOf(l).getNextStartedActivity();
        assertEquals(rr2.class.getName(), detail.getComponent().getClassName());
        assertEquals("Tea Shop 1", detail.getStringExtra("resname"));
        // The row hands rr2 its name and description through the intent.
        assertEquals("About Tea Shop 1", detail.getStringExtra("rdes"));
    }

    @Test
    public void withNoConnectionItSaysSoAndRetries() throws Exception {
        // The connection check fails on the very first load, before any request is made.
        Backend.wifiOnly(false);
        rr l = list("1");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        View retry = l.findViewById(R.id.litorefresh);
        assertEquals(View.VISIBLE, retry.getVisibility());
        Backend.wifiOnly(true);
        retry.performClick();
        Backend.waitFor(() -> rows(l) == 10);
        // A successful reload hides the retry view again.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void whenTheTownshipsFailToLoadItOffersTheRetry() throws Exception {
        Backend.sql("ALTER TABLE townships RENAME TO townships_down");
        rr l = list("1");
        View retry = l.findViewById(R.id.litorefresh);
        // The restaurant list still fills rrlist to 13 while the township load fails, and the
        // progress bar is hidden.
        Backend.waitFor(() -> retry.getVisibility() == View.VISIBLE && l.rrlist.size() == 13);
        assertEquals(View.GONE, l.findViewById(R.id.rrprogress).getVisibility());
        Backend.sql("ALTER TABLE townships_down RENAME TO townships");
        retry.performClick();
        Backend.waitFor(() -> rows(l) == 10);
        // After the retry rrlist is still 13, not doubled.
        assertEquals(13, l.rrlist.size());
    }

    static SearchView find(View v) {
        // Depth-first search that returns the first SearchView found, or null.
        if (v instanceof SearchView) {
            return (SearchView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SearchView s = find(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }
}
