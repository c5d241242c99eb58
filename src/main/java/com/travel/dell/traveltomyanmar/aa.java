/*
 * Shows a town's hotels as a photo pager that moves on its own. onCreate reads the town from the
 * launching Intent and, if Wi-Fi or mobile data is connected, calls loadHotels to fetch a JSON
 * array with Volley. On success, showHotels turns each element into a GetDataAdapterforhh, fills
 * the pager and starts a Timer that moves to the next page every 2.5 seconds. With no connection
 * or a server error, a retry text and button appear, and TryAgain runs the same check and fetch
 * again.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class aa extends AppCompatActivity{
    TextView fortry;
    LinearLayout fadeLayout;
    String townName;
    String mytown;
    Button refreshButton;
    ProgressBar progressBar;
    TextView name;
    ViewPager pager;
    String hotelsUrl = "http://hotels.example/JsonDataForFF2.php";
    JsonArrayRequest request;
    RequestQueue requestQueue;
    /**
     * Both counters are static, so every instance of this activity shares them. NumPage is the
     * element count of the last response, and currentpage is the next page the timer will show.
     */
    private static int NumPage = 0;
    private static int currentpage = 0;
    /**
     * Only showHotels fills this list, and it appends without clearing, before handing the list to
     * the pager adapter.
     */
    List<GetDataAdapterforhh> hotels;
    /**
     * Kept in a field so a later load can cancel the earlier timer and onDestroy can stop it.
     */
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aa);
        fortry = (TextView) findViewById(R.id.tryagain);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        name= (TextView) findViewById(R.id.titlename);
        refreshButton = (Button) findViewById(R.id.refreshbtn);
        hotels = new ArrayList<>();
        pager= (ViewPager)findViewById(R.id.pagerforaa);
        fadeLayout = (LinearLayout) findViewById(R.id.lifroani);
        Animation animation = AnimationUtils.loadAnimation(getBaseContext(),R.anim.fadee);
        fadeLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo can return null for a network type the device lacks. Each flag first
        // records whether the info exists, and the && below skips isConnected when it is null.
        NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        Boolean isWifiConn = wifinet != null;
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Boolean isMobileConn = datac != null;
        isWifiConn = isWifiConn && wifinet.isConnected();
        isMobileConn = isMobileConn && datac.isConnected();
        if(isWifiConn | isMobileConn){
            loadHotels();
            progressBar.setVisibility(View.VISIBLE);

        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            fortry.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
        }
        // If the Intent has no extras, bb is null and getString throws. The empty catch absorbs
        // this, so the title is left as it was and townName and mytown stay null, which the button
        // handlers then pass on.
        try {
            Intent ii = getIntent();
            Bundle bb = ii.getExtras();
            name.setText(bb.getString("Name"));
            townName = bb.getString("Name");
            mytown = bb.getString("TownName");
        }catch (Exception e){

        }

    }
    /**
     * Both callbacks hide the progress bar. Success also hides the retry controls and renders the
     * data; failure shows the controls again, so the user can call TryAgain.
     */
    private void loadHotels() {
        request = new JsonArrayRequest(hotelsUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                showHotels(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue= Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Elements are parsed in array order, so pager page n shows element n.
     */
    private void showHotels(JSONArray response) {
        for (int ii =0;ii <response.length();ii++) {
            GetDataAdapterforhh adapter2 = new GetDataAdapterforhh();
            try {
                JSONObject objectt = response.getJSONObject(ii);
                adapter2.setUrl1(objectt.getString("url1"));
                adapter2.setHotelname(objectt.getString("hotelname"));
                adapter2.setHotellocation(objectt.getString("hotellocation"));
                adapter2.setRate(objectt.getString("rate"));
                adapter2.setDiscount(objectt.getString("discount"));
                adapter2.setPhone(objectt.getString("phone"));
                adapter2.setOneprice(objectt.getString("oneprice"));
                adapter2.setTwoprice(objectt.getString("twiceprice"));
                adapter2.setBreakfast(objectt.getString("breakfast"));
                adapter2.setWifi(objectt.getString("wififree"));
                adapter2.setCarpark(objectt.getString("carpark"));
                adapter2.setPets(objectt.getString("pets"));
                adapter2.setBar(objectt.getString("bar"));
                adapter2.setHid(objectt.getString("hotel_id"));
                adapter2.setHdes(objectt.getString("description"));
                adapter2.setViewcounthh(objectt.getString("view"));
                adapter2.setUserid(objectt.getString("userid"));
                adapter2.setHotellatitude(objectt.getString("hotellatitude"));
                adapter2.setHotellongitude(objectt.getString("hotellongitude"));
                adapter2.setHotelcity(objectt.getString("city"));


            } catch (JSONException e) {
                // A missing key makes getString throw at that key, so the setters after it are
                // skipped and the partly filled entry is still added below.
                e.printStackTrace();
            }
            hotels.add(adapter2);
        }
        NumPage = response.length();
        pager.setAdapter(new SlidingImageAdapter(this, hotels));

        // new Handler() binds to the looper of the thread that creates it, here the one running
        // the Volley success callback. The Timer thread only posts to it, so pager changes run on
        // that thread.
        final Handler handler = new Handler();

        // Advances the pager one page at a time, wrapping back to the first page
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // The index wraps before use. With NumPage 3 the pages shown are 0, 1, 2; then
                // currentpage reaches 3, resets, and page 0 shows again. With an empty response
                // NumPage is 0, so it resets on every tick and stays on page 0.
                if (currentpage == NumPage) {
                    currentpage = 0;
                }
                pager.setCurrentItem(currentpage++, true);
            }
        };

        // Cancelling the earlier timer stops a second load from running two timers that would each
        // advance the pager.
        if (timer != null) timer.cancel();
        timer = new Timer();

        // The first tick comes after 2500 ms, then one every 2500 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 2500, 2500);
    }

    /**
     * Passes the town from the launching Intent under Town and the marker two under the key ppage.
     */
    public void FamousPlace(View view) {
        Bundle b = new Bundle();
        b.putString("Town",mytown);
        b.putString("ppage","two");
        Intent i= new Intent(this,ff.class);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Passes the same town, but puts the marker two under the key Page.
     */
    public void Hotel(View view) {
        Bundle b = new Bundle();
        b.putString("Town",mytown);
        b.putString("Page","two");
        Intent i= new Intent(this,hh.class);
        i.putExtras(b);
        startActivity(i);
    }

    public void Emergency(View view) {
        Intent i= new Intent(this,emergency.class);
        startActivity(i);
    }

    /**
     * Stops the timer so it no longer posts page changes after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }

    /**
     * Hides the retry controls first. If there is still no connection, the else branch shows them
     * again; otherwise loadHotels runs as it does in onCreate.
     */
    public void TryAgain(View view) {
        fortry.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        Boolean isWifiConn = wifinet != null;
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Boolean isMobileConn = datac != null;
        isWifiConn = isWifiConn && wifinet.isConnected();
        isMobileConn = isMobileConn && datac.isConnected();
        if(isWifiConn | isMobileConn){
            loadHotels();
            progressBar.setVisibility(View.VISIBLE);

        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            fortry.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }
}
