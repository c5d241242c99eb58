/*
 * Shows a town's page, with famous places, hotels, restaurants and emergency contacts in separate
 * horizontal lists. Each list is filled from a web service queried with the town name given in the
 * "Town" extra. Loading is a chain of one request at a time: famous places, then hotels, then
 * restaurants, then emergency contacts, and each step starts the next whether its own request
 * succeeded or failed. Each section clears its list and refills it from the JSON array it gets
 * back. Three progress bars and retry texts track the famous-place, hotel and emergency sections,
 * and each retry handler restarts the chain at its own step.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Towntwo extends AppCompatActivity {
    RecyclerView recyclerViewfamousplace;
    RecyclerView recyclerViewhotel;
    RecyclerView.Adapter recyclerAdapterfamousplace;
    RecyclerView.Adapter adapterhotel;
    RequestQueue requestQueuefamousplace;
    RequestQueue queuehotel;
    List<GetDataAdapterforff> GetDataAdapter1famousplace;
    List<GetDataAdapterforhh> hotellist;
    RecyclerView rvem;
    TextView hhseemore,ffseemore,ffseemoretext,rrseemore;
    RecyclerView.LayoutManager recyclerViewLayoutfamousplace,recyclerViewLayoutrr;
    RecyclerView.LayoutManager layoutManagerhotel,layoutManagerem;
    /**
     * Town name taken from the launching intent; it is appended as-is to every query and passed on
     * to the see-more screens.
     */
    String townstring="";
    /**
     * Both stay 0 and are handed to the famous-place, hotel and restaurant adapters.
     */
    int width,heigh;

    JsonArrayRequest
            jsonArrayRequestfamousplace,requesthotel,jsonArrayRequestem;
    /**
     * Base endpoints; each load method appends its own query, which carries the town and, except
     * for emergency contacts, fixed c, start and end values of 0.
     */
    String urlfamous="http://traveldata.example/famousplaceall.php?";
    /**
     * Keys that addFamousPlaces reads from each famous-place object.
     */
    String JSON_Name="name";
    String JSON_Location="location";
    String JSON_Description="description";
    String JSON_MainImage="main_image";
    String JSON_Image2="image2";
    String JSON_Image3="image3";
    TextView fortry,fortry2,fortry3,welcomere;
    String urlhotel="http://traveldata.example/hotelMon.php?";
    String urlem="http://traveldata.example/emphp.php?";
    String urlrr="http://traveldata.example/restaurantall.php?";
    /**
     * progressBar, progressBar2 and progressBar3 pair with fortry, fortry2 and fortry3 and belong
     * to the famous-place, hotel and emergency sections in that order; restaurants have neither.
     */
    ProgressBar progressBar,progressBar2,progressBar3;
    RecyclerView.Adapter rvadapterem;
    RequestQueue queueem;
    List<DataAdapterforemergency> emergencyContacts;
    /**
     * Static, so it refers to the list view of whichever Towntwo ran onCreate last.
     */
    public static RecyclerView recyclerViewrr;
    RecyclerView.Adapter recyclerAdapterrr;
    List<Getdataadapterforrr> GetDataAdapter1rr;
    RequestQueue requestQueuerr;
    JsonArrayRequest jsonArrayRequestrr;

    @Override
    public void onBackPressed() {
        // GetDataAdapter1rr is created before the try in onCreate, so it is always set here.
        GetDataAdapter1rr.clear();
        // emergencyContacts is assigned after the famous-place and hotel lists inside the try, so
        // a non-null value means those two exist as well; if the try stopped earlier, none of the
        // three is cleared.
        if (emergencyContacts != null) {
            emergencyContacts.clear();
            GetDataAdapter1famousplace.clear();
            hotellist.clear();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towntwo);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = 0;
        heigh = 0;
        recyclerViewfamousplace=(RecyclerView)findViewById(R.id.recyclerviewforff);

        welcomere=findViewById(R.id.welcomtregion);

        recyclerViewrr=(RecyclerView)findViewById(R.id.recyclerviewforrr);

        GetDataAdapter1rr = new ArrayList<>();
        GetDataAdapter1rr.clear();
        recyclerViewLayoutrr= new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewrr.setLayoutManager(recyclerViewLayoutrr);
        rrseemore=(TextView)findViewById(R.id.restaurantseemore);
        ffseemoretext=(TextView)findViewById(R.id.famousplaceseemore);
        hhseemore=(TextView)findViewById(R.id.hotelseemore);

        fortry=(TextView)findViewById(R.id.tryagain);
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        fortry2=(TextView)findViewById(R.id.tryagain1);
        progressBar2=(ProgressBar)findViewById(R.id.progressbar1);
        fortry3=(TextView)findViewById(R.id.tryagain2);
        progressBar3=(ProgressBar)findViewById(R.id.progressbar2);
        // Everything that needs the Town extra sits in this try. A missing extra throws, the empty
        // catch ends setup at that point, and no data is requested.
        try {
            Intent intent = getIntent();
            townstring = intent.getExtras().getString("Town").toString();
            welcomere.setText("Welcome to " + townstring);
            GetDataAdapter1famousplace = new ArrayList<>();
            recyclerViewLayoutfamousplace=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
            recyclerViewfamousplace.setLayoutManager(recyclerViewLayoutfamousplace);
            GetDataAdapter1famousplace.clear();
/*hotel*/
            recyclerViewhotel = (RecyclerView) findViewById(R.id.recyclerforHotel);
            hotellist = new ArrayList<>();
            hotellist.clear();
            layoutManagerhotel = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewhotel.setLayoutManager(layoutManagerhotel);
/*emergency*/
            rvem = (RecyclerView) findViewById(R.id.emrecycler);
            emergencyContacts = new ArrayList<>();
            emergencyContacts.clear();
            layoutManagerem = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvem.setLayoutManager(layoutManagerem);
/*restaurant*/
            recyclerAdapterrr = new recycleradapterforrr(GetDataAdapter1rr, this, "town", width, heigh);
            recyclerViewrr.setAdapter(recyclerAdapterrr);

            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either the Wi-Fi or the mobile network being connected counts as online.
            if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
                try {
                    // Starts the chain, which is the only way restaurants and emergency contacts
                    // load at first. Volley delivers responses on the main thread, so the bars are
                    // shown before any callback can hide them.
                    loadFamousPlaces();
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar2.setVisibility(View.VISIBLE);
                    progressBar3.setVisibility(View.VISIBLE);
                }catch (Exception e){

                }
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                // When offline, nothing is requested, and all three retry texts appear so each
                // section can be reloaded by hand.
                fortry.setVisibility(View.VISIBLE);
                fortry2.setVisibility(View.VISIBLE);
                fortry3.setVisibility(View.VISIBLE);
            }

            ffseemoretext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString("Town", townstring);
                    // Famous places and restaurants get the key "ppage" with "ttwo", while the
                    // hotel screen gets the key "Page" with "two".
                    b.putString("ppage","ttwo");
                    Intent iiff = new Intent(Towntwo.this, ff.class);
                    iiff.putExtras(b);
                    startActivity(iiff);
                }
            });
            hhseemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle hhbundle = new Bundle();
                    hhbundle.putString("Town", townstring);
                    hhbundle.putString("Page", "two");
                    Intent ihh = new Intent(Towntwo.this, hh.class);
                    ihh.putExtras(hhbundle);
                    startActivity(ihh);
                }
            });
            rrseemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle rrbundle = new Bundle();
                    rrbundle.putString("Town", townstring);
                    rrbundle.putString("ppage", "ttwo");
                    Intent irr = new Intent(Towntwo.this, rr.class);
                    irr.putExtras(rrbundle);
                    startActivity(irr);
                }
            });
        }catch (Exception ss){}


    }
    private void loadEmergencyContacts() {

        // Queries with the town as the id parameter. Success fills the list and hides the bar and
        // retry text, and failure shows the retry text. This is the last step, so neither callback
        // loads anything more.
        jsonArrayRequestem = new JsonArrayRequest(urlem+"id="+townstring, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                addEmergencyContacts(response);
                progressBar3.setVisibility(View.GONE);
                fortry3.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar3.setVisibility(View.GONE);
                fortry3.setVisibility(View.VISIBLE);

            }
        });

        // A new request queue is created on every call, here and in each of the other load
        // methods.
        queueem = Volley.newRequestQueue(this);

        queueem.add(jsonArrayRequestem);
    }
    private void addEmergencyContacts(JSONArray response) {
        // Clearing first means a reload replaces the contacts rather than adding to them.
        emergencyContacts.clear();

        for (int i = 0; i < response.length(); i++) {


            // An object that fails to parse is still added, holding whatever was set before the
            // failure, and the exception text is shown as a toast.
            DataAdapterforemergency da = new DataAdapterforemergency();
            try {
                JSONObject json = response.getJSONObject(i);

                da.setEmname(json.getString("ename"));
                da.setEmphone(json.getString("ephone"));

            } catch (Exception ret) {

                Toast.makeText(getApplicationContext(),ret.toString(), Toast.LENGTH_LONG).show();

            }
            emergencyContacts.add(da);
            // A new adapter is built and set after every item, so the last one holds the full
            // list. With an empty array, the list is cleared and no adapter is set.
            rvadapterem = new Recyclerforem(emergencyContacts,Towntwo.this,"town");
            rvem.setAdapter(rvadapterem);
        }


    }

    private void loadHotels(){
        // Success hides the bar and retry text before filling the list through addHotels, which
        // goes on to restaurants; failure shows the retry text and goes to restaurants directly.
        requesthotel=new JsonArrayRequest(urlhotel+"t="+townstring+"&c=0&start="+0+"&end="+0, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressBar2.setVisibility(View.GONE);
                fortry2.setVisibility(View.GONE);
                addHotels(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar2.setVisibility(View.GONE);
                fortry2.setVisibility(View.VISIBLE);

                loadRestaurants();
            }
        });
        queuehotel= Volley.newRequestQueue(this);
        queuehotel.add(requesthotel);
    }
    private void addHotels(JSONArray res) {
        hotellist.clear();
        for (int i = 0; i < res.length(); i++) {
            GetDataAdapterforhh hh = new GetDataAdapterforhh();
            JSONObject json = null;
            // Any exception is swallowed here, and the hotel is still added with the fields read
            // so far.
            try {
                json = res.getJSONObject(i);
                hh.setHid(json.getString("hotel_id"));
                hh.setViewcounthh(json.getString("view"));
                hh.setHotelname(json.getString("hotelname"));
                hh.setRate(json.getString("rate"));
                hh.setHotellocation(json.getString("hotellocation"));
                hh.setPhone(json.getString("phone"));
                hh.setOneprice(json.getString("oneprice"));
                hh.setTwoprice(json.getString("twiceprice"));
                hh.setBreakfast(json.getString("breakfast"));
                hh.setWifi(json.getString("wififree"));
                hh.setUrl1(json.getString("url1"));
                hh.setCarpark(json.getString("carpark"));
                hh.setPets(json.getString("pets"));
                hh.setBar(json.getString("bar"));
                hh.setDiscount(json.getString("discount"));
                hh.setHotellatitude(json.getString("hotellatitude"));
                hh.setHotellongitude(json.getString("hotellongitude"));
                hh.setHotelcity(json.getString("city"));
                hh.setHdes(json.getString("description"));
                hh.setUserid(json.getString("userid"));

            } catch (Exception e) {

            }
            hotellist.add(hh);
            // As with the other sections, a fresh adapter over the growing list is set after each
            // item.
            adapterhotel = new recyclerforhh(hotellist,Towntwo.this,"town",width,heigh);
            recyclerViewhotel.setAdapter(adapterhotel);

        }
        // Restaurants are requested after the loop, even for an empty array.
        loadRestaurants();
    }

    private void loadFamousPlaces() {
        // First step of the chain. Success hides the bar and retry text and fills the section, and
        // addFamousPlaces then requests hotels; failure shows the retry text and requests hotels
        // anyway.
        jsonArrayRequestfamousplace = new JsonArrayRequest(urlfamous+"t="+townstring+"&c=0&start="+0+"&end="+0,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        fortry.setVisibility(View.GONE);
                        addFamousPlaces(response);


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                fortry.setVisibility(View.VISIBLE);
                loadHotels();

            }
        });

        requestQueuefamousplace = Volley.newRequestQueue(this);
        requestQueuefamousplace.add(jsonArrayRequestfamousplace);
    }

    private void addFamousPlaces(JSONArray array){
        GetDataAdapter1famousplace.clear();
        for(int i = 0; i<array.length(); i++) {
            GetDataAdapterforff GetDataAdapter2 = new GetDataAdapterforff();
            JSONObject json = null;
            // A JSONException leaves the item partly filled; it is still added, and a short toast
            // appears for each failed object.
            try {
                json = array.getJSONObject(i);
                GetDataAdapter2.setId(json.getString("id"));
                GetDataAdapter2.setFfname(json.getString(JSON_Name));
                GetDataAdapter2.setLocation(json.getString(JSON_Location));
                GetDataAdapter2.setDescription(json.getString(JSON_Description));
                GetDataAdapter2.setMainImage(json.getString(JSON_MainImage));

                GetDataAdapter2.setLat(json.getString("fflatitude"));
                GetDataAdapter2.setLongg(json.getString("fflongitude"));
                GetDataAdapter2.setCity(json.getString("ffcity"));
                GetDataAdapter2.setViewcount(json.getString("view"));
                GetDataAdapter2.setUploaderid(json.getString("uploaderid"));
                GetDataAdapter2.setUploadernameff(json.getString("uploadername"));

            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
            }
            GetDataAdapter1famousplace.add(GetDataAdapter2);
            recyclerAdapterfamousplace = new recycleradabterforff(GetDataAdapter1famousplace, this,"town",width,heigh);
            recyclerViewfamousplace.setAdapter(recyclerAdapterfamousplace);

        }
        // Hotels are requested only after the whole array has been handled.
        loadHotels();
    }
    /**
     * Retrying from here reruns the whole chain. Hotels, restaurants and emergency contacts are
     * requested again and take the place of what their lists held.
     */
    public void TryAgain(View view) {
        // The retry text is hidden first and shown again if the device is still offline.
        fortry.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
            loadFamousPlaces();
            progressBar.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            fortry.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Starts the chain at hotels, so this retry also reloads restaurants and emergency contacts
     * but leaves famous places as they are.
     */
    public void TryAgain2(View view) {
        fortry2.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
            loadHotels();
            progressBar2.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            fortry2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reloads only the emergency contacts; as the last step, it requests nothing else.
     */
    public void TryAgain3(View view) {
        fortry3.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
            loadEmergencyContacts();
            progressBar3.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            fortry3.setVisibility(View.VISIBLE);
        }
    }


    public void gofamousplace(View view) {
    }

    private void loadRestaurants() {
        // Success goes through addRestaurants and failure goes straight to emergency contacts, so
        // either way the chain reaches its last step.
        jsonArrayRequestrr = new JsonArrayRequest(urlrr+"t="+townstring+"&c=0&start="+0+"&end="+0,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        addRestaurants(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                loadEmergencyContacts();

            }
        });

        requestQueuerr = Volley.newRequestQueue(this);

        requestQueuerr.add(jsonArrayRequestrr);
    }

    private void addRestaurants(JSONArray array){
        // Clears the same list the adapter was built over, which is why the adapter is notified as
        // items are added back.
        GetDataAdapter1rr.clear();
        for(int i = 0; i<array.length(); i++) {
            Getdataadapterforrr GetDataAdapter2 = new Getdataadapterforrr();
            JSONObject json = null;
            try {
                json = array.getJSONObject(i);
                GetDataAdapter2.setRid(json.getString("rrid"));
                GetDataAdapter2.setRname(json.getString("rrname"));
                GetDataAdapter2.setRlocation(json.getString("rrlocation"));
                GetDataAdapter2.setRurl(json.getString("rrurl"));
                GetDataAdapter2.setOpentime(json.getString("rropentime"));
                GetDataAdapter2.setClosetime(json.getString("rrclosetime"));
                GetDataAdapter2.setRlat(json.getString("rrlatitude"));
                GetDataAdapter2.setRlong(json.getString("rrlongitude"));
                GetDataAdapter2.setRdes(json.getString("rrdescription"));
                GetDataAdapter2.setRphone(json.getString("rrphone"));
                GetDataAdapter2.setRcity(json.getString("rrcity"));
                GetDataAdapter2.setRcityid(json.getString("rrcityid"));
                GetDataAdapter2.setRttid(json.getString("rrttid"));
                GetDataAdapter2.setUserid(json.getString("uid"));
                GetDataAdapter2.setUsername(json.getString("uname"));
                GetDataAdapter2.setViewamount(json.getString("view"));
                GetDataAdapter2.setBreakfast(json.getString("breakfast"));
                GetDataAdapter2.setLunch(json.getString("lunch"));
                GetDataAdapter2.setDinner(json.getString("dinner"));

            } catch (JSONException e) {

                Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
            }
            // A partly parsed object is still added, as in the other sections.
            GetDataAdapter1rr.add(GetDataAdapter2);
            recyclerAdapterrr.notifyDataSetChanged();
        }
        // Emergency contacts are requested after the loop, even for an empty array.
        loadEmergencyContacts();
    }
}
