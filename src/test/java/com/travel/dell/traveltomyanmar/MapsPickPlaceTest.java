/*
 * Robolectric tests for choosing a point on the map when adding a place, restaurant or hotel from
 * MainActivity's navigation drawer. setUp saves a user id and name in the "detail" preferences
 * before MainActivity is built. pick() runs a drawer item and, for the owner-only items, answers
 * two dialogs before returning the MapsActivity that opens. The tests click the map fragment's
 * view to drop or keep a marker, check when the clear and next controls are visible, and read the
 * Intent that next starts to check the target form and its coordinate extras.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Picking a new place on the map from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class MapsPickPlaceTest {
    /**
     * Built again for each test; pick() sends drawer actions to this same instance, even when one
     * test calls it twice.
     */
    MainActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // commit() writes synchronously, so the login values are stored before MainActivity is
        // created on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("detail", Context.MODE_PRIVATE)
                .edit().putString("uid", "9").putString("uname", "Mya").commit();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks the drawer item, says yes to the owner question and the rules when asked, and opens the map. */
    MapsActivity pick(int item, boolean owner) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The owner path shows a yes/no AlertDialog first; its positive button leads to a second
        // dialog with a yesbtn.
        if (owner) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the posted work, so the second dialog is the latest
            // dialog when it is read on the next line.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        }
        return Backend.next(home, MapsActivity.class);
    }

    /**
     * Clicking this view is how the tests imitate a tap on the map; it is the root view of the
     * fragment with id map.
     */
    static View mapView(MapsActivity maps) {
        return maps.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    @Test
    public void aClickPicksThePlaceClearOrLongClickDropsItAndNextOpensTheForm() throws Exception {
        // Adding a famous place asks no owner question, so no dialogs are answered.
        MapsActivity maps = pick(R.id.addfamousplace, false);
        GoogleMap map = MapsNearMeTest.map(maps);
        View clear = maps.findViewById(R.id.clearbtn);
        View next = maps.findViewById(R.id.nexttext);
        // Before any pick, the tv1 hint is shown, while the pager card and next are hidden.
        assertTrue(maps.findViewById(R.id.tv1).isShown());
        assertEquals(View.GONE, maps.findViewById(R.id.cardforpager).getVisibility());
        assertEquals(View.GONE, next.getVisibility());

        mapView(maps).performClick();
        assertEquals(1, map.getMarkers().size());
        assertEquals("Your selected place", map.getMarkers().get(0).getTitle());
        assertTrue(clear.isShown() && next.isShown());
        // A second tap does not move the marker or add another one; the count stays 1 and a toast
        // asks for a long click instead.
        mapView(maps).performClick();
        assertEquals(1, map.getMarkers().size());
        assertEquals("Please click long to clear", ShadowToast.getTextOfLatestToast());

        // Clear removes the marker and hides next again.
        clear.performClick();
        assertTrue(map.getMarkers().isEmpty());
        assertEquals(View.GONE, next.getVisibility());
        mapView(maps).performClick();
        // A long click removes the marker that the tap just placed and also hides clear.
        mapView(maps).performLongClick();
        assertTrue(map.getMarkers().isEmpty());
        assertEquals(View.GONE, clear.getVisibility());

        mapView(maps).performClick();
        next.performClick();
        Intent form = shadowOf(maps).getNextStartedActivity();
        assertEquals(ffnewplaceadd.class.getName(), form.getComponent().getClassName());
        // Extras are compared with String.valueOf of the marker position, so the form receives
        // exactly the marker's doubles as text.
        assertEquals(String.valueOf(map.getMarkers().get(0).getPosition().latitude), form.getStringExtra("latitude"));
        assertEquals(String.valueOf(map.getMarkers().get(0).getPosition().longitude), form.getStringExtra("longitude"));
    }

    @Test
    public void anOwnerPicksARestaurantOrAHotelForItsForm() throws Exception {
        MapsActivity maps = pick(R.id.addrestaurant, true);
        MapsNearMeTest.map(maps);
        mapView(maps).performClick();
        maps.findViewById(R.id.nexttext).performClick();
        Intent form = shadowOf(maps).getNextStartedActivity();
        assertEquals(rrnewinsert.class.getName(), form.getComponent().getClassName());
        // Compared with a fixed string; the hotel form's longitude below is checked the same way,
        // so the tapped point must produce exactly those values here.
        assertEquals("20.0271842", form.getStringExtra("latitude"));

        // A second pick on the same home activity starts a new MapsActivity, whose next control
        // leads to the hotel form.
        maps = pick(R.id.addhotel, true);
        MapsNearMeTest.map(maps);
        mapView(maps).performClick();
        maps.findViewById(R.id.nexttext).performClick();
        form = shadowOf(maps).getNextStartedActivity();
        assertEquals(hhnewinsert.class.getName(), form.getComponent().getClassName());
        assertEquals("96.28554", form.getStringExtra("longitude"));
    }
}
