/*
 * Robolectric tests for ffnewplaceadd, the form that adds a famous place. The first test follows a
 * place from a tap on MapsActivity, through the form and upload, to the Userprofile list, the
 * region's list, the place's ff2 page and the single-photo view. Two more tests start the form
 * directly with form(), leave out the name or the township, and check that a toast appears, the
 * form stays open and the places table stays empty. fill() is the form-filling step that all three
 * tests share. setUp logs in user "8" and grants storage permission before any form opens.
 */
package com.travel.dell.traveltomyanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A place picked on the map, filled in (ffnewplaceadd), then on the profile and in its region's list. */
@RunWith(RobolectricTestRunner.class)
public class PlaceAddTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("detail", Context.MODE_PRIVATE).edit()
                .putString("uid", "8").putString("uname", "Hla").commit();
        // Granted before any form exists, so the form's permission check for storage passes while
        // an image is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Fills the form: the name, a description, an image, region Yangon and, if given, a township of it. */
    static void fill(ffnewplaceadd add, String name, int township) throws Exception {
        ((EditText) add.findViewById(R.id.placename)).setText(name);
        ((EditText) add.findViewById(R.id.placedes)).setText("A quiet lake");
        // The click starts an image-picking activity; the test takes that started Intent and
        // answers it with RESULT_OK and a picked content URI, as a user choice would.
        add.findViewById(R.id.imageselecttext).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                PlacePhotosTest.picked("content://media/2"));
        Spinner region = add.findViewById(R.id.taingspinner), townships = add.findViewById(R.id.cityspinner);
        // The region spinner's adapter is set later, so selecting before it exists would do
        // nothing.
        Backend.waitFor(() -> region.getAdapter() != null);
        // Index 1 is the second region entry; false turns off the selection animation.
        region.setSelection(1, false);
        // Choosing a region fills the township spinner; the wait needs all 3 entries so that index
        // 2 is valid. Index 0 counts as no township: the missing-township test passes 0 and gets
        // "Please select township!!".
        Backend.waitFor(() -> townships.getAdapter() != null && townships.getCount() == 3);
        townships.setSelection(township, false);
        // Called with a condition that already holds, so whatever waitFor does before it returns
        // happens after the township is chosen.
        Backend.waitFor(() -> true);
    }

    /** Shows a downloaded image (Glide's, maybe fading in), not the placeholder or error picture (plain bitmaps). */
    static boolean loaded(ImageView v) {
        // A null drawable also counts as loaded, because instanceof is false for null.
        return !(v.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Builds the form directly with fixed coordinate extras and skips the map; the two validation
     * tests use it.
     */
    static ffnewplaceadd form() {
        return Robolectric.buildActivity(ffnewplaceadd.class,
                new Intent().putExtra("latitude", "16.83").putExtra("longitude", "96.16")).setup().get();
    }

    @Test
    public void aPlacePickedOnTheMapIsOnTheProfileAndInItsRegion() throws Exception {
        // An existing place in region 1, so the new place must be listed after it and must not
        // show on the uploader's profile.
        PlacesListTest.place("Shwedagon Pagoda", 1);
        // An empty TownName with Position "newplaceadd" puts MapsActivity in add-place mode
        // without the drawer.
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class,
                new Intent().putExtra("TownName", "").putExtra("Position", "newplaceadd")).setup().get();
        Backend.waitFor(() -> true);
        map.getSupportFragmentManager().findFragmentById(R.id.map).getView().performClick();
        map.findViewById(R.id.nexttext).performClick();
        ffnewplaceadd add = Backend.next(map, ffnewplaceadd.class);
        String lat = ((TextView) add.findViewById(R.id.latitudetext)).getText().toString();
        assertEquals(add.getIntent().getStringExtra("latitude"), lat);
        // Throws if the shown latitude is not numeric, which fails the test.
        Double.parseDouble(lat);

        // Township index 2 with region index 1, traced to the row checked below: ffcity 'Bahan',
        // location "Bahan Yangon", ffcityid "2", ffttid "1" and uploaderid "8", from the login.
        fill(add, "Inya Lake", 2);
        add.findViewById(R.id.placeupload).performClick();
        Backend.waitFor(add::isFinishing);
        Userprofile profile = Backend.next(add, Userprofile.class);
        Backend.waitFor(() -> Backend.texts(profile.findViewById(R.id.recyclerviewforff)).contains("Inya Lake"));
        // The profile lists only this user's uploads, so the seeded Shwedagon row must be absent.
        assertFalse(Backend.texts(profile.findViewById(R.id.recyclerviewforff)).contains("Shwedagon"));
        assertEquals("[{\"location\":\"Bahan Yangon\",\"ffcityid\":\"2\",\"ffttid\":\"1\",\"uploaderid\":\"8\",\"fflatitude\":\""
                + lat + "\"}]", Backend.sql("SELECT location, ffcityid, ffttid, uploaderid, fflatitude FROM places WHERE ffcity = 'Bahan'"));

        ff list = PlacesListTest.openList();
        String texts = PlacesListTest.screen(list);
        assertTrue(texts, texts.startsWith("Shwedagon Pagoda\n") && texts.contains("Inya Lake\nBahan Yangon\n"));
        RecyclerView cards = list.findViewById(R.id.recyclerviewforff);
        // Child 1 is the second card, the new place, because the seeded place comes first.
        ImageView image = cards.getChildAt(1).findViewById(R.id.networkImage1);
        Backend.waitFor(() -> loaded(image));

        // its page shows the same image, and a tap opens it alone
        image.performClick();
        ff2 detail = Backend.next(list, ff2.class);
        ImageView main = detail.findViewById(R.id.firstimage);
        Backend.waitFor(() -> loaded(main));
        main.performClick();
        singelphotoview one = Backend.next(detail, singelphotoview.class);
        // The single-photo view's url extra must equal the main_image stored for the new row.
        assertEquals(Backend.sql("SELECT main_image FROM places WHERE ffcity = 'Bahan'"),
                "[{\"main_image\":\"" + one.getIntent().getStringExtra("url") + "\"}]");
    }

    @Test
    public void anEmptyNameIsAskedForAndNothingSent() throws Exception {
        ffnewplaceadd add = form();
        fill(add, "", 2);
        add.findViewById(R.id.placeupload).performClick();
        assertEquals("Please fill Place name !!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No place was seeded in this test, so "[]" means the click inserted nothing.
        assertEquals("[]", Backend.sql("SELECT id FROM places"));
    }

    @Test
    public void aMissingTownshipIsAskedForAndNothingSent() throws Exception {
        ffnewplaceadd add = form();
        // Township 0 is the unselected entry; all other fields are valid, so the toast concerns
        // only the township.
        fill(add, "Inya Lake", 0);
        add.findViewById(R.id.placeupload).performClick();
        assertEquals("Please select township!!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals("[]", Backend.sql("SELECT id FROM places"));
    }
}
