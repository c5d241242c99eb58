/*
 * Runs one map screen in a mode picked by the "Position" intent extra. "f2", "h2" and "r2" mark a
 * single place, hotel or restaurant whose coordinates arrive as extras. "ff", "hh" and "rr" fetch
 * batches of records from a server into lists shown as ViewPager cards, and each selected card
 * moves the map to its marker. "newplaceadd", "newhhadd" and "newrestaurantadd" let the user tap
 * one point and pass its coordinates to an entry screen. onCreate wires the views, GPS updates and
 * the first batch request. onMapReady is called by the map and again from the pager, location and
 * load callbacks, and it re-applies the mode's icon, camera and listeners.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the map through OnMapReadyCallback and GPS fixes through LocationListener, which
 * onCreate registers and onDestroy removes.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener {

    /**
     * Stays null until the first onMapReady call and is reassigned on each later call; the pager,
     * addPlaces and the add-mode listeners all draw on it.
     */
    private GoogleMap mMap;
    /**
     * Place cards for "ff" mode; pagerAdapterff wraps this same list, and its size is the start
     * offset of the next batch request.
     */
    List<ImageModelforffmap> places;
    /**
     * Hotel cards for "hh" mode, shared with pagerAdapterhh in the same way.
     */
    List<GetDataAdapterforhh>getdataadapterhh;
    /**
     * Restaurant cards for "rr" mode, shared with pagerAdapterrr in the same way.
     */
    List<Getdataadapterforrr>getdataadapterrr;
    /**
     * Each load call replaces these request fields with a fresh request.
     */
    JsonArrayRequest jsonArrayRequest,jsonArrayRequestrr;
    RequestQueue requestQueue,requestQueuerr;
    JsonArrayRequest jsonarrrequesthh;
    RequestQueue requestqueuehh;
    RadioButton ffrb,hhrb,rrrb;
    /**
     * Filled from extras in "f2" mode and read by onMapReady for the marker title; addPlaces also
     * overwrites these fields with each record it parses.
     */
    String title ;
    String mainImageUrl;
    String image2Url;
    String image3Url;
    String description ;
    String location ;
    String cityName;
    String mainurl;
    RadioGroup nearrgb;
    TextView textView1;
    /**
     * Starts at 7.0 and is replaced on each onMapReady call by the camera's zoom at that moment;
     * the location button reuses it.
     */
    Float zoomlevel = 7.0f;
    Bundle intentExtras;
    ViewPager pager;
    LinearLayout smoreli;
    TextView smoretxt,nexttext;
    ProgressBar smorepb;
    /**
     * Target coordinate for the single-item modes, parsed from string extras in onCreate.
     */
    double latitude,longitude;
    ImageLoader loader;
    MapView mapView;
    ImageView showmylocation,clearimgbtn;
    CardView cardView;
    /**
     * Mode string from the "Position" extra; nearly every callback branches on it, and any null or
     * unknown value skips those branches.
     */
    String pos;
    PagerAdapter pagerAdapterff,pagerAdapterhh,pagerAdapterrr;
    /**
     * Marker icon, rebuilt on each onMapReady call, so markers added before the first call get a
     * null bitmap.
     */
    Bitmap bmp;
    String townname;
    /**
     * Last GPS fix; both stay 0 until onLocationChanged runs, which markMyLocation treats as no
     * fix.
     */
    double mylong,mylat;
    LocationManager locationManager;
    /**
     * Always assigned the same map object as mMap in onMapReady.
     */
    private GoogleMap myloationMap;
    LatLng latLngfornewadd;
    /**
     * Only permis is initialised (true); mlocationpermissiongranted starts as null. permis allows
     * a single selected point in add modes and is reset by clearing.
     */
    Boolean mlocationpermissiongranted,permis = true;
    @Override
    public void onLocationChanged(Location location) {
        mylat = location.getLatitude();
        mylong = location.getLongitude();
        showmylocation.setVisibility(View.VISIBLE);
        markMyLocation();
        onMapReady(mMap);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationManager stays null if onCreate failed before assigning it.
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    Context context = this;
    /**
     * Keys into each place record parsed by addPlaces.
     */
    String JSON_Name = "name";
    String JSON_Location = "location";
    String JSON_Description = "description";
    String JSON_MainImage = "main_image";
    String JSON_Image2 = "image2";
    String JSON_Image3 = "image3";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        // Any exception here, such as a null pos from missing extras, ends the rest of setup
        // silently.
        try {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // onMapReady arrives asynchronously after this call, so it reads pos and the other
            // mode fields set later in this method.
            mapFragment.getMapAsync(this);

            places = new ArrayList<>();
            getdataadapterhh = new ArrayList<>();
            getdataadapterrr = new ArrayList<>();

            places.clear();
            getdataadapterhh.clear();
            getdataadapterrr.clear();
            textView1 = (TextView) findViewById(R.id.tv1);
            nearrgb = (RadioGroup) findViewById(R.id.nearradgp);
            ffrb = (RadioButton) findViewById(R.id.placerad);
            hhrb = (RadioButton) findViewById(R.id.hotelrad);
            rrrb = (RadioButton) findViewById(R.id.resrad);
            pager = (ViewPager) findViewById(R.id.pagerforffmap);
            cardView = (CardView) findViewById(R.id.cardforpager);
            smoreli = (LinearLayout)findViewById(R.id.loadmoreli);
            smorepb =(ProgressBar) findViewById(R.id.seemorepb);
            smoretxt = (TextView) findViewById(R.id.seemoretxt);
            showmylocation =(ImageView)findViewById(R.id.mylocationbtn);
            nexttext =(TextView)findViewById(R.id.nexttext);
            clearimgbtn =(ImageView)findViewById(R.id.clearbtn);
            // The clear button, the see-more row and its spinner stay hidden until a tap in add
            // mode or the last card needs them.
            clearimgbtn.setVisibility(View.GONE);
            smorepb.setVisibility(View.GONE);
            smoreli.setVisibility(View.GONE);

            // Loads a font from assets for textView1, which is shown only in add modes.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Zawgyi.ttf");
            textView1.setTypeface(typeface);
            textView1.setVisibility(View.GONE);
            // With clipping off, 20 px left and 130 px right padding, the next card peeks in from
            // the right; 25 px separates cards.
            pager.setClipToPadding(false);
            pager.setPadding(20, 20, 130, 20);
            pager.setPageMargin(25);

            // Selecting a card re-centres the map on that record and shows its marker; reaching
            // the last card offers the next batch.
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Re-running onMapReady rebuilds bmp and the mode listeners; its animation to
                    // the starting view is superseded by the animateCamera call below.
                    if (pos.equals("ff")) {
                        MapsActivity.this.onMapReady(mMap);
                        int ii = position;
                        // Coordinates are stored as strings and parsed here; a non-numeric value
                        // throws out of the listener.
                        double lat = Double.parseDouble(places.get(ii).getLat());
                        double lng = Double.parseDouble(places.get(ii).getLongg());
                        LatLng pagerlattlong = new LatLng(lat, lng);
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(pagerlattlong).zoom(10.5f).build();
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        byte[] bytesname;
                        // Names are stored Base64-encoded; the decoded bytes become the marker
                        // title via the platform default charset.
                        bytesname = Base64.decode(String.valueOf(places.get(ii).getFfname()), Base64.DEFAULT);
                        mMap.addMarker(new MarkerOptions().title(new String(bytesname)).icon(BitmapDescriptorFactory.fromBitmap(bmp)).position(new LatLng(lat, lng))).showInfoWindow();
                        // A new adapter is set on each selection so the info window shows the
                        // marker title in the custom layout.
                        mMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
                        // Only the last card shows "See more": with 10 places loaded, selecting
                        // position 9 gives 9 + 1 == 10 and reveals the row.
                        if (ii + 1 == places.size()) {
                            smoreli.setVisibility(View.VISIBLE);
                            smoreli.setEnabled(true);
                            smoretxt.setText("See more");
                            smorepb.setVisibility(View.GONE);
                        } else {
                            smoreli.setVisibility(View.GONE);
                        }
                    }


                    // Same flow as "ff" for hotels, except the name is decoded before the
                    // coordinates are parsed.
                    if (pos.equals("hh")) {
                        MapsActivity.this.onMapReady(mMap);
                        int iii = position;
                        byte[] bytesname;
                        bytesname = Base64.decode(String.valueOf(getdataadapterhh.get(iii).getHotelname()), Base64.DEFAULT);
                        double lat = Double.parseDouble(getdataadapterhh.get(iii).getHotellatitude());
                        double lng = Double.parseDouble(getdataadapterhh.get(iii).getHotellongitude());
                        LatLng pagerlattlong = new LatLng(lat, lng);
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(pagerlattlong).zoom(10.5f).build();
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        mMap.addMarker(new MarkerOptions().title(new String(bytesname)).icon(BitmapDescriptorFactory.fromBitmap(bmp)).position(new LatLng(lat, lng))).showInfoWindow();
                        mMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
                        if (iii + 1 == getdataadapterhh.size()) {
                            smoreli.setVisibility(View.VISIBLE);
                            smoreli.setEnabled(true);
                            smoretxt.setText("See more");
                            smorepb.setVisibility(View.GONE);
                        } else {
                            smoreli.setVisibility(View.GONE);
                        }
                    }

                    // Restaurant branch; unlike the other two it does not re-run onMapReady first,
                    // so the icon and listeners from the last call are reused.
                    if (pos.equals("rr")) {
                        int iii = position;
                        byte[] bytesname;
                        bytesname = Base64.decode(String.valueOf(getdataadapterrr.get(iii).getRname()), Base64.DEFAULT);
                        double lat = Double.parseDouble(getdataadapterrr.get(iii).getRlat());
                        double lng = Double.parseDouble(getdataadapterrr.get(iii).getRlong());
                        LatLng pagerlattlong = new LatLng(lat, lng);
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(pagerlattlong).zoom(10.5f).build();
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        mMap.addMarker(new MarkerOptions().title(new String(bytesname)).icon(BitmapDescriptorFactory.fromBitmap(bmp)).position(new LatLng(lat, lng))).showInfoWindow();
                        mMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
                        if (iii + 1 == getdataadapterrr.size()) {
                            smoreli.setVisibility(View.VISIBLE);
                            smoreli.setEnabled(true);
                            smoretxt.setText("See more");
                            smorepb.setVisibility(View.GONE);
                        } else {
                            smoreli.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            showmylocation.setVisibility(View.GONE);
            // GPS updates start below only if both location permissions are already granted at
            // this point.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            //request permission
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(MapsActivity.this, new String[]
                            {Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    Toast.makeText(this, "Please permission to know you current location!!", Toast.LENGTH_SHORT).show();
                }
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Updates come from GPS at most every 50 ms and only after at least 10 m of
                // movement.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, (long) 50, (float) 10, this);
            }
            // Jumps to the last fix, which is (0, 0) if no fix has arrived yet.
            showmylocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onMapReady runs first so zoomlevel holds the current camera zoom; for
                    // example, after a card at 10.5 the jump keeps zoom 10.5.
                    MapsActivity.this.onMapReady(mMap);
                    LatLng mylo = new LatLng(mylat, mylong);
                    myloationMap.addMarker(new MarkerOptions().position(mylo).title("Your Current Location"));
                    myloationMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylo, zoomlevel));
                }
            });

            // A missing extras bundle throws here and is swallowed, leaving pos null.
            try {
                Intent iii = getIntent();
                intentExtras = iii.getExtras();
                pos = intentExtras.getString("Position");
                townname = intentExtras.getString("TownName");
                cityid = intentExtras.getString("cc");
            } catch (Exception ev) {
            }

            // Add modes hide the card pager and show the instruction text instead.
            if (pos.equals("newplaceadd")|| pos.equals("newhhadd")) {
                cardView.setVisibility(View.GONE);
                textView1.setVisibility(View.VISIBLE);
            }
            if (pos.equals("newrestaurantadd")) {
                cardView.setVisibility(View.GONE);
                textView1.setVisibility(View.VISIBLE);
            }
            // Single-place view: details come from extras; latitude and longitude are sent as
            // strings and parsed.
            if (pos.equals("f2")) {
                cardView.setVisibility(View.GONE);
                title = intentExtras.getString("name");
                mainImageUrl = intentExtras.getString("u1");
                location = intentExtras.getString("Location");
                description = intentExtras.getString("Des");
                cityName = intentExtras.getString("cit");
                latitude = Double.parseDouble(intentExtras.getString("lat"));
                longitude = Double.parseDouble(intentExtras.getString("long"));
            }
            // Restaurant single view reads only the name and the coordinates.
            if (pos.equals("r2")) {
                cardView.setVisibility(View.GONE);
                title = intentExtras.getString("name");
                latitude = Double.parseDouble(intentExtras.getString("lat"));
                longitude = Double.parseDouble(intentExtras.getString("long"));
            }
            // Hotel single view uses the "hhname", "latt" and "longg" keys, unlike the other two
            // modes.
            if (pos.equals("h2")) {
                cardView.setVisibility(View.GONE);
                title = intentExtras.getString("hhname");
                latitude = Double.parseDouble(intentExtras.getString("latt"));
                longitude = Double.parseDouble(intentExtras.getString("longg"));
            }
            // The adapter wraps the shared list, so later appends plus notifyDataSetChanged add
            // cards without a new adapter.
            if (pos.equals("ff")) {
                pagerAdapterff = new SlidingImageAdapterforffmap(MapsActivity.this, places);
                pager.setAdapter(pagerAdapterff);
                // The first batch starts at offset 0.
                loadPlaces(0, 0, townname, cityid);

            }
            if (pos.equals("hh")) {
                pagerAdapterhh = new SlidingImageAdapterforhhmap(MapsActivity.this, getdataadapterhh);
                pager.setAdapter(pagerAdapterhh);
                loadHotels(0, 0, cityid);
            }
            if (pos.equals("rr")) {

                pagerAdapterrr = new SlidingImageAdapterforrrmap(MapsActivity.this, getdataadapterrr);
                pager.setAdapter(pagerAdapterrr);
                loadRestaurants(0, 0, cityid);
            }

            // The see-more row fetches the next batch at the current list size; with 10 hotels
            // loaded it requests start=10.
            smoreli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pos.equals("ff")) {
                        // The row is disabled and the spinner shown until the response or error
                        // listener re-enables or hides it.
                        loadPlaces(places.size(), 0, townname, cityid);
                        smorepb.setVisibility(View.VISIBLE);
                        smoreli.setEnabled(false);
                    } else if (pos.equals("hh")) {
                        loadHotels(getdataadapterhh.size(), 0, cityid);
                        smorepb.setVisibility(View.VISIBLE);
                        smoreli.setEnabled(false);
                    } else if (pos.equals("rr")) {
                        loadRestaurants(getdataadapterrr.size(), 0, cityid);
                        smorepb.setVisibility(View.VISIBLE);
                        smoreli.setEnabled(false);
                    }
                }
            });
        }catch (Exception ev)
        {

        }


    }

    //For restaurant
    private void loadRestaurants(int start, int end, String cc) {
        // The t parameter comes from the townname field, not from an argument. The town is
        // URL-encoded; the other values are concatenated into the query as they are.
        jsonArrayRequestrr = new JsonArrayRequest(urlrr + "t=" + Uri.encode(townname) + "&c=" + cc+ "&start=" + start + "&end=" + end,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Hides the row before appending; it reappears only when the user selects
                        // the new last card.
                        smoreli.setVisibility(View.GONE);
                        addRestaurants(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the row becomes "Retry"; since the list size is unchanged, tapping it
                // reissues the same offset.
                smoreli.setVisibility(View.VISIBLE);
                smoretxt.setText("  Retry  ");
                smorepb.setVisibility(View.GONE);
                smoreli.setEnabled(true);
            }
        });

        // A new Volley queue is created per call, and caching is off so every batch comes from the
        // server.
        requestQueuerr = Volley.newRequestQueue(this);
        jsonArrayRequestrr.setShouldCache(false);
        requestQueuerr.add(jsonArrayRequestrr);

    }
    /**
     * Turns each array element into a restaurant model and appends it, notifying the pager after
     * each item.
     */
    private void addRestaurants(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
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
                // The model is still appended after a parse failure, carrying whichever fields
                // were set before the missing key.
                Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
            }
            getdataadapterrr.add(GetDataAdapter2);
            pagerAdapterrr.notifyDataSetChanged();
        }
    }
    /**
     * Base endpoints; each load method appends the query string t, c, start and end.
     */
    String urlforfamous = "http://travelguide.example/famousplaceall.php?";
    String urlforhh = "http://travelguide.example/hotelMon.php?";
    String urlrr = "http://travelguide.example/restaurantall.php?";

    //end
    String cityid ="";
    //For Hotel
    private void loadHotels(int start, int end, String cc) {
        // Uses the townname field for t and always sends end=0, whatever the end argument is.
        jsonarrrequesthh = new JsonArrayRequest(urlforhh +"t="+Uri.encode(townname) +"&c=" + cc+"&start=" + start + "&end=0",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Records are appended before the row is hidden.
                        addHotels(response);
                        smoreli.setVisibility(View.GONE);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                smoreli.setVisibility(View.VISIBLE);
                smoretxt.setText("  Retry  ");
                smorepb.setVisibility(View.GONE);
                smoreli.setEnabled(true);
            }
        });
        requestqueuehh = Volley.newRequestQueue(MapsActivity.this);
        jsonarrrequesthh.setShouldCache(false);
        requestqueuehh.add(jsonarrrequesthh);
    }

    /**
     * Turns each hotel record into a model; any exception is swallowed and the partly filled model
     * is still appended.
     */
    private void addHotels(JSONArray res) {
        for (int i = 0; i < res.length(); i++) {
            GetDataAdapterforhh hh = new GetDataAdapterforhh();
            try {
                JSONObject json = res.getJSONObject(i);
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
                hh.setHotellatitude(json.getString("hotellatitude"));
                hh.setHotellongitude(json.getString("hotellongitude"));
                hh.setDiscount(json.getString("discount"));
                hh.setHotelcity(json.getString("city"));
                hh.setHdes(json.getString("description"));
                hh.setUserid(json.getString("userid"));
            } catch (Exception e) {

            }
            getdataadapterhh.add(hh);
            pagerAdapterhh.notifyDataSetChanged();
        }
    }

    //end
    //For FF

    private void loadPlaces(int start, int end, String town, String cityid) {
        // The town and end arguments are not used: t comes from the townname field and end is
        // always 0.
        jsonArrayRequest = new JsonArrayRequest(urlforfamous + "t=" + Uri.encode(townname) + "&c=" + cityid + "&start=" + start + "&end=0",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        smoreli.setVisibility(View.GONE);
                        addPlaces(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                smoreli.setVisibility(View.VISIBLE);
                smoretxt.setText("  Retry  ");
                smorepb.setVisibility(View.GONE);
                smoreli.setEnabled(true);
            }
        });
        requestQueue = Volley.newRequestQueue(this);
        jsonArrayRequest.setShouldCache(false);
        requestQueue.add(jsonArrayRequest);

    }

    /**
     * For each place record it builds a card model, animates the camera to it, adds its marker and
     * re-runs onMapReady, then appends the card.
     */
    private void addPlaces(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            ImageModelforffmap GetDataAdapter2 = new ImageModelforffmap();
            JSONObject json = null;
            try {
                json = response.getJSONObject(i);
                // These assignments overwrite the shared fields read by the "f2" branch of
                // onMapReady.
                title = json.getString(JSON_Name);
                mainImageUrl = json.getString(JSON_MainImage);
                location = json.getString(JSON_Location);
                description = json.getString(JSON_Description);
                cityName = json.getString("ffcity");
                // A coordinate string that is not a number throws NumberFormatException: that
                // place cannot be placed on the map, so it gets no card.
                latitude = Double.parseDouble(json.getString("fflatitude"));
                longitude = Double.parseDouble(json.getString("fflongitude"));
                GetDataAdapter2.setIdd(json.getString("id"));
                GetDataAdapter2.setFfname(json.getString(JSON_Name));
                GetDataAdapter2.setLocation(json.getString(JSON_Location));
                GetDataAdapter2.setDescription(json.getString(JSON_Description));
                GetDataAdapter2.setMainImage(json.getString(JSON_MainImage));
                GetDataAdapter2.setLat(json.getString("fflatitude"));
                GetDataAdapter2.setLongg(json.getString("fflongitude"));
                GetDataAdapter2.setCity(json.getString("ffcity"));
                GetDataAdapter2.setUploaderid(json.getString("uploaderid"));
                GetDataAdapter2.setViewcount(json.getString("view"));
                GetDataAdapter2.setUploadernameff(json.getString("uploadername"));
                // Parsed again for the marker position; the stored model keeps the original
                // strings.
                double lat = Double.parseDouble(json.getString("fflatitude"));
                double lng = Double.parseDouble(json.getString("fflongitude"));
                LatLng pagerlattlong = new LatLng(lat, lng);
                CameraPosition cameraPosition = new CameraPosition.Builder().target(pagerlattlong).zoom(10.5f).build();
                // Each record starts a 2000 ms animation that the next camera call in the loop
                // replaces.
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                byte[] bytesname;
                bytesname = Base64.decode(String.valueOf(json.getString(JSON_Name)), Base64.DEFAULT);
                // Adds a marker per record with the decoded name and opens its info window.
                mMap.addMarker(new MarkerOptions().title(new String(bytesname)).icon(BitmapDescriptorFactory.fromBitmap(bmp)).position(new LatLng(lat, lng))).showInfoWindow();
                mMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
                // Called last in each iteration, so the final camera move of a batch is the
                // animation to the fixed starting view at zoom 5.5.
                onMapReady(mMap);
            } catch (JSONException ev) {
            } catch (NumberFormatException ev) {
                continue;
            }
            // Reached after a JSONException too, so a record with a missing key still becomes a
            // card.
            places.add(GetDataAdapter2);
            pagerAdapterff.notifyDataSetChanged();
        }
    }

    //end
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // Both map fields get the same instance.
            mMap = googleMap;
            myloationMap = googleMap;
            // Read before any animation starts, so it keeps the zoom the camera had when this call
            // began.
            zoomlevel = mMap.getCameraPosition().zoom;
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            // A 160x209 ARGB bitmap with the mode's icon drawn at its top-left corner becomes the
            // marker icon.
            bmp = Bitmap.createBitmap(160, 209, conf);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            paint.setTextSize(35);
            paint.setColor(Color.BLACK);
            // Each of the three mode groups picks its own icon and animates to the same fixed
            // starting view at zoom 5.5.
            if (pos.equals("f2") || pos.equals("ff") || pos.equals("newplaceadd")) {
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.placee), 0, 0, paint);
                LatLng initiallatlong = new LatLng(20.0271842, 96.28554);
                CameraPosition cameraPosition = new CameraPosition.Builder().target(initiallatlong).zoom(5.5f).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (pos.equals("h2") || pos.equals("hh") || pos.equals("newhhadd")) {
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hotelicon), 0, 0, paint);
                LatLng initiallatlong = new LatLng(20.0271842, 96.28554);
                CameraPosition cameraPosition = new CameraPosition.Builder().target(initiallatlong).zoom(5.5f).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (pos.equals("newrestaurantadd") || pos.equals("r2") || pos.equals("rr")) {
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.restaurantt), 0, 0, paint);
                LatLng initiallatlong = new LatLng(20.0271842, 96.28554);
                CameraPosition cameraPosition = new CameraPosition.Builder().target(initiallatlong).zoom(5.5f).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            // Single-item modes jump straight to the passed coordinate at zoom 12 and add one
            // marker.
            if (pos.equals("f2") || pos.equals("h2") || pos.equals("r2")) {
                mMap.setOnInfoWindowClickListener(
                        new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker arg0) {
                            }

                        });
                // moveCamera takes effect at once, replacing the animation started above.
                LatLng latLng = new LatLng(latitude, longitude);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));

                // The title is used as given from the extras, without the Base64 decoding done in
                // list modes.
                mMap.addMarker(new MarkerOptions().title(title).icon(BitmapDescriptorFactory.fromBitmap(bmp)).position(new LatLng(latitude, longitude))).showInfoWindow();
                mMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
            }
            // List modes register a click listener that does nothing.
            if (pos.equals("ff") || pos.equals("hh") || pos.equals("rr")) {
                mMap.setOnInfoWindowClickListener(
                        new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker arg0) {
                            }

                        });
            }
            // Add modes allow one selected point at a time; the clear button or a long press
            // resets it.
            if (pos.equals("newplaceadd") || pos.equals("newrestaurantadd") || pos.equals("newhhadd")) {
                cardView.setVisibility(View.GONE);
                mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(final LatLng latLngfornewadd) {
                        // The first tap sets permis false, so later taps only show the toast until
                        // a reset.
                        if (permis == true) {
                            permis = false;
                            clearimgbtn.setVisibility(View.VISIBLE);
                            // Clearing removes every marker on the map, including the
                            // current-location marker, and hides the next button.
                            clearimgbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mMap.clear();
                                    clearimgbtn.setVisibility(View.GONE);
                                    permis = true;
                                    nexttext.setVisibility(View.GONE);
                                }
                            });
                            nexttext.setVisibility(View.VISIBLE);
                            // The next button uses the tap's coordinates captured by this
                            // listener's parameter, which hides the field of the same name.
                            nexttext.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Shows the picked coordinates before they are sent on.
                                    Toast.makeText(getApplicationContext(), latLngfornewadd.latitude + " " + latLngfornewadd.longitude, Toast.LENGTH_SHORT).show();
                                    Bundle bbb = new Bundle();
                                    // Sent as strings under "latitude" and "longitude" to the
                                    // entry screen chosen by mode.
                                    bbb.putString("latitude", String.valueOf(latLngfornewadd.latitude));
                                    bbb.putString("longitude", String.valueOf(latLngfornewadd.longitude));
                                    if (pos.equals("newplaceadd")) {
                                        Intent ii = new Intent(MapsActivity.this, ffnewplaceadd.class);
                                        ii.putExtras(bbb);
                                        startActivity(ii);
                                    } else if (pos.equals("newrestaurantadd")) {
                                        Intent ii = new Intent(MapsActivity.this, rrnewinsert.class);
                                        ii.putExtras(bbb);
                                        startActivity(ii);
                                    } else if (pos.equals("newhhadd")) {
                                        Intent ii = new Intent(MapsActivity.this, hhnewinsert.class);
                                        ii.putExtras(bbb);
                                        startActivity(ii);
                                    }
                                }
                            });
                            // Marks the tapped point with the mode icon.
                            LatLng ll = new LatLng(latLngfornewadd.latitude, latLngfornewadd.longitude);
                            mMap.addMarker(new MarkerOptions().position(ll).title("Your selected place").icon(BitmapDescriptorFactory.fromBitmap(bmp)));
                        }
                        // Shown on every tap, including the ones ignored while a point is already
                        // selected.
                        Toast.makeText(getApplicationContext(), "Please click long to clear", Toast.LENGTH_SHORT).show();
                    }
                });
                // A long press clears the map and re-enables selection, like the clear button.
                mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
                    @Override
                    public void onMapLongClick(LatLng latLng) {
                        mMap.clear();
                        permis = true;
                        clearimgbtn.setVisibility(View.GONE);
                        nexttext.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception ev) {

        }

    }

    /**
     * Adds a current-location marker only once a fix and the map both exist.
     */
    public void markMyLocation() {
        // Both coordinates default to 0 until a fix arrives, so a zero value is treated as "no fix
        // yet". A real fix with a coordinate of exactly 0 is not marked, nor a fix before the map is ready.
        if (mylat != 0 && mylong != 0 && myloationMap != null) {
            LatLng mylo = new LatLng(mylat, mylong);
            myloationMap.addMarker(new MarkerOptions().position(mylo).title("Your Current Location"));

        }
    }
    /**
     * Supplies a custom body for marker info windows while the map keeps its default frame.
     */
    class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        /**
         * One view is inflated per adapter instance and reused; its title is overwritten for each
         * marker shown.
         */
        private final View myContentsView = getLayoutInflater().inflate(R.layout.custom_info_contents, null);

        /**
         * Returning null keeps the default window frame and asks getInfoContents for the body.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        /**
         * Writes the marker's title into the reused view.
         */
        @Override
        public View getInfoContents(Marker marker) {
            TextView tvTitle = ((TextView) myContentsView.findViewById(R.id.title));

            tvTitle.setText(marker.getTitle());
            return myContentsView;
        }

    }
}
