/*
 * Tests the add-room form hhroominsert, reached from Sedona's hh2 screen as owner 5. setUp fills
 * the type and view spinners and sets the price and a 20 % discount. One test adds an image and a
 * room number, then checks the stored row, that the stored image URL serves a file, and the new
 * card in the reopened hotel. The other leaves out the image and checks that no room is stored.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.HotelRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** Adding a room: the owner's new room shows among the hotel's rooms with its image and price. */
@RunWith(RobolectricTestRunner.class)
public class HotelRoomTest {
    hhroominsert form;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        sedona();
        hh2 d = open("Sedona", "5");
        d.findViewById(R.id.addroom).performClick();
        form = Backend.next(d, hhroominsert.class);
        // choose waits for the spinner's 26 types and selects index 6, expected to be King as the
        // row query checks.
        choose((Spinner) form.findViewById(R.id.roomtyptspi), 26, 6);
        // Index 1 of the five views is expected to be Sea view.
        choose((Spinner) form.findViewById(R.id.viewspi), 5, 1);
        ((EditText) form.findViewById(R.id.priceedt)).setText("60000");
        ((CheckBox) form.findViewById(R.id.discountcheck)).setChecked(true);
        ((EditText) form.findViewById(R.id.discountet)).setText("20");
    }

    @Test
    public void theNewRoomShowsWithItsImageAndPrice() throws Exception {
        form.findViewById(R.id.selectphotobtnforhhroom).performClick();
        pickImage(form);
        ((EditText) form.findViewById(R.id.roomnumber)).setText("101");
        form.findViewById(R.id.hhroomnext).performClick();
        Backend.waitFor(form::isFinishing);
        String row = q("SELECT roomnumber, roomtype, roomview, beds, roomadult, roomchild, roomprice, discount, roomurl"
                + " FROM rooms WHERE roomtype = 'King'");
        assertTrue(row, row.startsWith("[{\"roomnumber\":\"101\",\"roomtype\":\"King\",\"roomview\":\"Sea view\",\"beds\":\"1\",\"roomadult\":\"1\","
                + "\"roomchild\":\"0\",\"roomprice\":\"60000\",\"discount\":\"20\",\"roomurl\":\"http://travelapp.example/Image/Room/"));
        // The regex pulls the roomurl value out of the JSON row; reading it shows the image really
        // reached the server.
        try (InputStream in = new URL(row.replaceAll(".*\"roomurl\":\"([^\"]+)\".*", "$1")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        hh2 d = open("Sedona", "5");
        RecyclerView rooms = (RecyclerView) d.findViewById(R.id.roomrecyclerview);
        // Three rooms: Double, Suite and the new King at index 2.
        Backend.waitFor(() -> rooms.getChildCount() == 3);
        // The discount price is 60000 less 20 %: 60000 × 80 / 100 = 48000.
        assertTrue(Backend.texts(rooms.getChildAt(2)).startsWith("King Room\nAdults: \n1\nChildren: \n0\nBeds: \n1\n"
                + "View: \nSea view\nPrice: \n60000\nDiscount: \n20 %\nDiscount price: \n48000\n"));
    }

    @Test
    public void withNoImageNothingIsSent() throws Exception {
        form.findViewById(R.id.hhroomnext).performClick();
        // The leading space is part of the toast's text.
        assertEquals(" Select image", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // An empty JSON array means no King row was inserted.
        assertEquals("[]", q("SELECT roomid FROM rooms WHERE roomtype = 'King'"));
    }
}
