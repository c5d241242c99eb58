/*
 * Opens the seeded hotel "Sedona" as user 9 and checks what the detail screen renders once its
 * separate loads arrive: text, rating, photos, rooms with their services, comments, and nearby
 * places and restaurants. setUp keeps the seeded hotel's id and adds three places and two
 * restaurants; two of the places and both restaurants lie near the hotel's latitude of 16.80. Some
 * tests rename a table to make one load fail, rebind recycled rows, or count Volley dispatcher
 * threads; others follow the photo, call and map intents.
 */
package com.travel.dell.traveltomyanmar;

import static com.travel.dell.traveltomyanmar.Backend.b64;
import static com.travel.dell.traveltomyanmar.HotelRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A hotel as a visitor sees it: its detail, photos, rooms, services, comments, what is near, call and map. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {
    /**
     * Id of the seeded hotel, used to find the comment this test posts.
     */
    int id;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        id = sedona();
        // Latitudes 16.79 and 16.81 lie next to the hotel's 16.80 while Bagan's 21.17 is far away,
        // so only the first two may show as near.
        for (String[] p : new String[][] {{"Shwedagon", "16.79"}, {"Kandawgyi Lake", "16.81"}, {"Bagan", "21.17"}}) {
            Backend.sql("INSERT INTO places (name, location, description, main_image, fflatitude, fflongitude, ffcity, view)"
                    + " VALUES (?, 'Yangon', ?, '', ?, '96.15', 'Bahan', 3)", b64(p[0]), b64("old"), p[1]);
        }
        // Both restaurants sit at 16.80, 96.16, near the hotel.
        for (String r : new String[] {"Feel", "Padonmar"}) {
            Backend.sql("INSERT INTO restaurants (rrname, rrlocation, rrurl, rropentime, rrclosetime, rrlatitude, rrlongitude,"
                    + " rrdescription, rrphone, rrcity, rrcityid, rrttid, uid, uname, view, breakfast, lunch, dinner) VALUES"
                    + " (?, 'Yangon', '', '08:00', '21:00', '16.80', '96.16', ?, '01', 'Bahan', 2, 1, '6', 'U6', 0, 'true',"
                    + " 'true', 'false')", b64(r), b64("food"));
        }
    }

    @Test
    @Config(qualifiers = Backend.PHONE)
    public void showsTheHotelWithAllItHas() throws Exception {
        hh2 d = open("Sedona", "9");
        // Each wait targets a different load, comments, nearby restaurants and room services, so
        // all have arrived before the text is read.
        waitText(d, "Clean rooms");
        waitText(d, "Padonmar");
        waitText(d, "Mini bar");
        String t = texts(d);
        assertTrue(t, t.startsWith("Sedona\n"));
        // This checks the exact order of the header block: address with township, phone, the call
        // label, both prices and the view count, then the description.
        assertTrue(t, t.contains("Main Road,Kamayut\n0912345\nCall\nOne adult: \n30000\nTwo adults: \n50000\nViews: \n0\n\n"
                + "Quiet rooms by the lake\n"));
        assertEquals(3.5f, ((RatingBar) d.findViewById(R.id.ratebar2)).getRating(), 0);
        assertTrue(t.contains("Lobby\n") && t.contains("Pool\n"));
        assertTrue(t.contains("Double Room\n") && t.contains("Suite Room\n") && t.contains("10 %\n") && t.contains("90000\n"));
        assertTrue(t.contains("1\nFree Wi-Fi\n2\nLaundry\n"));
        assertTrue(t.contains("Aung\nGreat stay\nMya\nClean rooms\n"));
        assertTrue(t.contains("Shwedagon") && t.contains("Kandawgyi Lake") && !t.contains("Bagan"));
        assertTrue(t.contains("Feel"));
        assertFalse(t.contains("Your hotel is not permitted yet."));
        assertEquals(View.GONE, d.findViewById(R.id.popupimg).getVisibility());
        // Opening the detail raises the stored view count from 0 to 1; it is polled because the
        // update is sent asynchronously.
        Backend.waitFor(() -> q("SELECT view FROM hotels").contains("\"1\""));
    }

    @Test
    public void eachRoomShowsItsOwnServices() throws Exception {
        hh2 d = open("Sedona", "9");
        RecyclerView rooms = (RecyclerView) d.findViewById(R.id.roomrecyclerview);
        Backend.waitFor(() -> rooms.getChildCount() == 2 && Backend.texts(rooms).contains("Mini bar")
                && Backend.texts(rooms).contains("Hot water"));
        // Each row's inner services list is refreshed; afterwards room 0 must still show only Hot
        // water and room 1 Mini bar.
        for (int i = 0; i < 2; i++) { // as any redraw of the rows does
            ((RecyclerView) rooms.getChildAt(i).findViewById(R.id.roomservicerecylcerview)).getAdapter().notifyDataSetChanged();
        }
        // Idles the looper once so the refreshed rows are laid out again before they are read.
        Backend.waitFor(() -> true);
        assertTrue(Backend.texts(rooms.getChildAt(0)).contains("Hot water"));
        assertFalse(Backend.texts(rooms.getChildAt(0)).contains("Mini bar"));
        assertTrue(Backend.texts(rooms.getChildAt(1)).contains("Mini bar"));
    }

    @Test
    public void aRowBoundAgainShowsOnlyItsNewRoomsServices() throws Exception {
        // With room_services renamed, every room's services request fails and its inner list is
        // hidden, which the wait checks on row 0.
        Backend.sql("ALTER TABLE room_services RENAME TO room_services_down");
        hh2 d = open("Sedona", "9");
        RecyclerView rooms = (RecyclerView) d.findViewById(R.id.roomrecyclerview);
        Backend.waitFor(() -> rooms.getChildCount() == 2
                && rooms.getChildAt(0).findViewById(R.id.roomservicerecylcerview).getVisibility() == View.GONE);
        Backend.sql("ALTER TABLE room_services_down RENAME TO room_services");
        // trim drops the newline b64 adds before matching the stored service.
        Backend.sql("DELETE FROM room_services WHERE service = ?", b64("Mini bar").trim());
        RecyclerView.ViewHolder row = rooms.getChildViewHolder(rooms.getChildAt(0));
        // Rebinding position 0 after the table is back must load Hot water again into that holder.
        rooms.getAdapter().bindViewHolder(row, 0); // as scrolling does with a recycled row
        Backend.waitFor(() -> Backend.texts(row.itemView).contains("Hot water"));
        // Binding the same holder to position 1, whose only service was just deleted, must clear
        // Hot water rather than keep the previous room's services.
        rooms.getAdapter().bindViewHolder(row, 1);
        Backend.waitFor(() -> !Backend.texts(row.itemView).contains("Hot water"));
    }

    /**
     * Counts live Volley dispatchers before and after repeated searches and redraws; the count
     * must not grow. It may shrink, hence <=.
     */
    @Test
    public void repeatedLoadsStartNoNewThreads() throws Exception {
        hh l = list("1");
        waitText(l, "Sedona");
        SearchView search = (SearchView) find(l.getWindow().getDecorView(), v -> v instanceof SearchView);
        long before = Backend.dispatchers();
        for (int i = 0; i < 3; i++) {
            // Passing true submits the query, as pressing search does.
            search.setQuery("Sedona", true);
            Backend.waitFor(() -> rows(l).getAdapter().getItemCount() == 1);
        }
        assertTrue(Backend.dispatchers() <= before);
        hh2 d = open("Sedona", "9");
        RecyclerView rooms = (RecyclerView) d.findViewById(R.id.roomrecyclerview);
        Backend.waitFor(() -> rooms.getChildCount() == 2 && Backend.texts(rooms).contains("Mini bar"));
        before = Backend.dispatchers();
        for (int i = 0; i < 3; i++) {
            rooms.getAdapter().notifyDataSetChanged(); // as a redraw does: each row is bound again
            Backend.waitFor(() -> true);
        }
        assertTrue(Backend.dispatchers() <= before);
    }

    @Test
    public void photosOpenOneByOneOrAllTogether() throws Exception {
        hh2 d = open("Sedona", "9");
        RecyclerView photos = (RecyclerView) d.findViewById(R.id.hhimagerecycler);
        // The hotel has two photos; the second one is Pool, which the single view must show.
        Backend.waitFor(() -> photos.getChildCount() == 2);
        photos.getChildAt(1).findViewById(R.id.hhnetworkimage).performClick();
        singelphotoview one = Backend.next(d, singelphotoview.class);
        assertTrue(texts(one).contains("Pool"));
        d.findViewById(R.id.seeallphoto).performClick();
        Seeallphoto all = Backend.next(d, Seeallphoto.class);
        ViewPager pager = (ViewPager) all.findViewById(R.id.imageviewpager);
        // The see-all pager must receive both photos.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }

    @Test
    public void aCommentIsPostedAndShownOnceItIsSaved() throws Exception {
        hh2 d = open("Sedona", "9");
        waitText(d, "Clean rooms");
        ((EditText) d.findViewById(R.id.hhcmtedittext)).setText("Nice pool");
        // With hotel_comments renamed the post fails; the screen toasts "Failed" and must keep the
        // typed text for another try.
        Backend.sql("ALTER TABLE hotel_comments RENAME TO hotel_comments_down");
        clickText(d, "Send");
        Backend.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Nice pool", ((EditText) d.findViewById(R.id.hhcmtedittext)).getText().toString());
        Backend.sql("ALTER TABLE hotel_comments_down RENAME TO hotel_comments");
        clickText(d, "Send");
        // Once saved, the comment appears under User9, and the stored cmt is the Base64 text with
        // its newline escaped as \n in the JSON reply.
        waitText(d, "User9\nNice pool\n");
        assertTrue(Backend.sql("SELECT cmtname, cmt, uid FROM hotel_comments WHERE hhid = ? AND uid = '9'", id)
                .contains("\"cmt\":\"" + b64("Nice pool").replace("\n", "\\n") + "\""));
    }

    @Test
    public void callsTheHotelOnceAllowedAndOpensItsMap() throws Exception {
        hh2 d = open("Sedona", "9");
        // Before CALL_PHONE is granted the call tap only toasts; after the grant it starts an
        // ACTION_CALL to the hotel's phone.
        d.findViewById(R.id.textView2).performClick();
        assertEquals("Please allow the permission to call", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.textView2).performClick();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0912345", call.getDataString());
        clickText(d, "Map");
        Intent map = shadowOf(d).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The map is opened with Position "h2" and the hotel's name and coordinates as string
        // extras.
        assertEquals("h2", map.getStringExtra("Position"));
        assertEquals("Sedona", map.getStringExtra("hhname"));
        assertEquals("16.80", map.getStringExtra("latt"));
        assertEquals("96.15", map.getStringExtra("longg"));
    }
}
