/*
 * Shows the detail screen for one famous place. Its name, location, description, view count,
 * distance and uploader arrive as intent extras, and the screen fetches the place's uploaded
 * photos, its comments, and nearby hotels and restaurants from a web API into RecyclerViews.
 * Loading runs as two callback chains started in onCreate when a network is connected: photos,
 * then comments, then the main image through Glide; and hotels, then restaurants, with restaurants
 * requested whether the hotel request succeeds or fails. Comments, view-count bumps and place
 * edits are sent as form-encoded POSTs from AsyncTasks, and comment text and edited fields are
 * Base64-encoded first. The bookmark button saves the place to a local database, and the edit icon
 * appears only when the stored user id matches the uploader id in the extras.
 */
package com.travel.dell.traveltomyanmar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, lists and place data live in fields because the Volley listeners and AsyncTask callbacks
 * below run after onCreate returns and need to reach them.
 */
public class ff2 extends AppCompatActivity {

    TextView title, description, location, bookmark;
    ImageView mainnetworkimage;
    Typeface typeface;

    @Override
    public void onBackPressed() {
        // Empties the comment and photo lists that the response handlers append to, then does the
        // normal back navigation.
        dataadapterforffcmt.clear();
        dataadapterforffimage.clear();
        super.onBackPressed();
    }

    ImageLoader loader1;
    SharedPreferences sharedPreferences;

    /**
     * Both base URLs end in '?' so JSONHotel and JSON_DATARR can append the query directly. For
     * example, latitude 16.8 and longitude 96.1 give nearhotel.php?lat=16.8&long=96.1.
     */
    String urlrr = "http://travelapi.example/nearrestaurant.php?";
    String urlhotel = "http://travelapi.example/nearhotel.php?";

    dbhforff db;
    /**
     * Set to mainUrl in onCreate. It is the URL that the full-screen viewer opens and that
     * loadMainImage loads.
     */
    private String url1 = "";
    private String placeId = "";
    private String placeName = "";
    private String placeLocation = "";
    private String placeDescription = "";
    private String mainUrl = "";
    private String viewstr = "";
    private String distancestr = "";
    private String latitude = "";
    private String longitude = "";
    private String city = "";
    /**
     * Uploader id taken from the extras. onCreate compares it with the stored user id to decide
     * whether the edit icon is shown.
     */
    private String ffuid = "";
    private String ffuname = "";

    List<GetDataAdapterforhh> hotellist;  // nearby(hotel)
    List<Getdataadapterforrr> restaurantlist;//nearby(restaurant)

    JsonArrayRequest jsonrequest, jsonArrayRequestcmt, requesthotel, jsonArrayRequestrr;

    RequestQueue queue, queuecmt, queuehotel, requestQueuerr;
    RecyclerView recyclerViewhotel; //nearby hotel
    RecyclerView.Adapter adapterhotel;//nearby hotel
    RecyclerView.LayoutManager layoutManagerhotel;//nearby hotel
    /**
     * Photo rows that JSONARRSENT appends one at a time. The list is created in onCreate and
     * cleared on back press.
     */
    private List<GetDataAdapterforffimage> dataadapterforffimage;

    /**
     * Comment rows that JSONARRCMT appends. After a comment is posted, the list is cleared before
     * the refetch so rows are not listed twice.
     */
    private List<GetDataAdapterforfamousplacecmt> dataadapterforffcmt;

    public static RecyclerView recyclerViewrr;//nearby restaurant
    RecyclerView.Adapter recyclerAdapterrr;//nearby restaurant
    RecyclerView.LayoutManager recyclerViewLayoutrr;  //nearby restaurant



    RecyclerView ffimage_recyclerview;
    RecyclerView.Adapter ffimage_recycleradapter;
    RecyclerView ffcmtrecycler;
    RecyclerView.Adapter ffcmt_recycleradapter;
    RecyclerView.LayoutManager layoutManager, layoutManagercmt;
    TextView addphoto;
    String updatename = "";
    String updatedes = "";
    EditText cmtedittext;
    AlertDialog alupdate;
    TextView cmtsent, seeallphototxt;
    TextView viewertxt, distancetxt;
    ImageView editiv;
    /**
     * JsonFFImage and Jsoncmt append their query parameters straight after the trailing '?'.
     */
    private String ffimageurl = "http://travelapi.example/famousplaceimage.php?";
    private String ffcmturl = "http://travelapi.example/famousplacecmt.php?";
    /**
     * Name and id of the signed-in user, read from the "detail" preferences in onCreate. Both
     * default to an empty string when the keys are absent, and both are sent with new comments and
     * edits.
     */
    String uploadername = "";
    String uploaderid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_ff2);
            // Intent.getExtras returns null when no extras were passed, so the first getString
            // would throw and land in the catch at the end of onCreate, leaving the screen mostly
            // unset.
            Bundle extras = getIntent().getExtras();
            placeId = extras.getString("id");
            placeName = extras.getString("Name");
            placeLocation = extras.getString("Location");
            placeDescription = extras.getString("Des");
            mainUrl = extras.getString("MainURL");
            latitude = extras.getString("lat");
            longitude = extras.getString("long");
            city = extras.getString("cit");
            viewstr = extras.getString("view");
            distancestr = extras.getString("km");
            ffuid = extras.getString("uid");
            ffuname = extras.getString("uname");


            // The same "detail" preferences file supplies the user for comments, edits and the
            // edit-icon check.
            sharedPreferences = getSharedPreferences("detail", MODE_PRIVATE);
            uploadername = sharedPreferences.getString("uname", "");
            uploaderid = sharedPreferences.getString("uid", "");

            recyclerViewhotel = (RecyclerView) findViewById(R.id.recyclerforHotel);
            hotellist = new ArrayList<>();
            layoutManagerhotel = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewhotel.setLayoutManager(layoutManagerhotel);


            recyclerViewrr = (RecyclerView) findViewById(R.id.recyclerviewforrr);
            restaurantlist = new ArrayList<>();
            recyclerViewLayoutrr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewrr.setLayoutManager(recyclerViewLayoutrr);


            cmtedittext = (EditText) findViewById(R.id.ffcmtedittext);
            cmtsent = (TextView) findViewById(R.id.ffcmtsenttext);
            ffimage_recyclerview = (RecyclerView) findViewById(R.id.ffimagerecycler);
            // Tells the RecyclerView that its own size does not change with adapter content, which
            // lets it skip relayout when JSONARRSENT swaps adapters.
            ffimage_recyclerview.setHasFixedSize(true);
            ffcmtrecycler = (RecyclerView) findViewById(R.id.ffrecyclercmt);
            editiv = (ImageView) findViewById(R.id.popupimg);
            seeallphototxt = (TextView) findViewById(R.id.seeallimage);
            viewertxt = (TextView) findViewById(R.id.viewcount);
            distancetxt = (TextView) findViewById(R.id.distancetext);
            layoutManagercmt = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

            ffimage_recyclerview.setLayoutManager(layoutManager);

            ffcmtrecycler.setLayoutManager(layoutManagercmt);


            typeface = Typeface.createFromAsset(getAssets(), "fonts/BAUHS93.TTF");
            title = (TextView) findViewById(R.id.titleid);
            description = (TextView) findViewById(R.id.descriptionid);
            location = (TextView) findViewById(R.id.locationid2);
            bookmark = (TextView) findViewById(R.id.tobookmark);
            mainnetworkimage = (ImageView) findViewById(R.id.firstimage);
            addphoto = (TextView) findViewById(R.id.addphototext);

            dataadapterforffimage = new ArrayList<>();
            dataadapterforffcmt = new ArrayList<>();

            dataadapterforffcmt.clear();
            dataadapterforffimage.clear();

            // Hidden by default, and shown below only for the place's uploader.
            editiv.setVisibility(View.GONE);
            title.setText(placeName);
            location.setText(placeLocation);
            description.setText(placeDescription);
            url1 = mainUrl;
            viewertxt.setText(viewstr);
            distancetxt.setText(distancestr);

            // set the button visibility
            if (uploaderid.equals(ffuid)) {
                // String.equals makes this true only for identical ids. An empty stored id matches
                // only an empty uid extra, and a null uid extra never matches.
                editiv.setVisibility(View.VISIBLE);
            } else {
                editiv.setVisibility(View.GONE);
            }


            addphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The photo-add screen receives the place id and name under the keys ffid and
                    // ffname.
                    Bundle b = new Bundle();
                    b.putString("ffid", placeId);
                    b.putString("ffname", placeName);
                    Intent intent = new Intent(ff2.this, ffphotoadd.class);
                    intent.putExtras(b);
                    startActivity(intent);

                }
            });
            bookmark.setEnabled(true);

            bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new helper is built on each click. The row id returned by insertff is
                    // shown in the toast, and disabling the button allows only one save per visit
                    // to this screen.
                    db = new dbhforff(getApplicationContext());
                    Long rowid = db.insertff(placeName, placeLocation, placeDescription, mainUrl, latitude, longitude, city);
                    bookmark.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Saved" + rowid, Toast.LENGTH_SHORT).show();
                }
            });


            editiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //creating a popup menu
                    PopupMenu popupMenu = new PopupMenu(ff2.this, editiv);
                    //inflating menu from xml resource
                    popupMenu.getMenuInflater().inflate(R.menu.ff2menu, popupMenu.getMenu());

                    //adding click listener

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The listener ignores which item was picked, so any entry in the
                            // ff2menu popup opens the edit dialog with the current name and
                            // description.
                            GOUPDATE(placeName, placeDescription);
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });


            seeallphototxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "from" tells Seeallphoto which screen opened it, alongside the place id.
                    Bundle bb = new Bundle();
                    bb.putString("ffid", placeId);
                    bb.putString("from", "ff2");
                    Intent i = new Intent(ff2.this, Seeallphoto.class);
                    i.putExtras(bb);
                    startActivity(i);
                }
            });

            // getNetworkInfo returns null for a network type the device lacks, which is why each
            // side is null-checked before isConnected.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The single '|' evaluates both operands. Loading starts if either Wi-Fi or mobile
            // data is connected; otherwise the same toast is shown in both else branches.
            if (wifinet != null | datac != null) {
                if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
                    // Both chains run in parallel on separate request queues. The comments and
                    // main image load only at the end of the photo chain.
                    JsonFFImage();
                    JSONHotel();  //nearby
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            }


            mainnetworkimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    bundle.putString("url", url1);
                    // The single-photo viewer receives the main image URL with an empty
                    // description.
                    bundle.putString("des","");

                    Intent ii = new Intent(ff2.this, singelphotoview.class);
                    ii.putExtras(bundle);
                    startActivity(ii);


                }
            });


                /*
                viewer count update is down here
             */
            viewercount(placeId);

        } catch (Exception e) {
            // Any exception in onCreate is caught here, including the null-extras case, and the
            // screen then stays partly initialised. The toast names the exception and the place
            // id.
            Toast.makeText(getApplicationContext(), e + " ff2 " + placeId, Toast.LENGTH_SHORT).show();
        } catch (OutOfMemoryError ee) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to keep
            // the activity alive.
            Toast.makeText(getApplicationContext(), ee + " " + placeId, Toast.LENGTH_SHORT).show();
        }
    }


    /*
        hotel nearby is down here
     */

    private void JSONHotel() {
        // Requests hotels near the place's coordinates. A success parses the rows and then fetches
        // restaurants; a failure skips straight to the restaurant fetch.
        requesthotel = new JsonArrayRequest(urlhotel + "lat=" + latitude + "&long=" + longitude,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSONARRAYHotel(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                JSON_DATARR();
            }
        });
        // Each call creates its own Volley queue rather than sharing one across the requests in
        // this class.
        queuehotel = Volley.newRequestQueue(this);
        queuehotel.add(requesthotel);

    }


    private void JSONARRAYHotel(JSONArray res) {
        // Each array element becomes one hotel row. Fields are read in order, so if a key is
        // missing, the fields before it stay set, the rest stay at their defaults, and the
        // exception is swallowed.
        for (int i = 0; i < res.length(); i++) {
            GetDataAdapterforhh hh = new GetDataAdapterforhh();
            JSONObject json = null;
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
                hh.setHotellatitude(json.getString("hotellatitude"));
                hh.setHotellongitude(json.getString("hotellongitude"));
                hh.setDiscount(json.getString("discount"));
                hh.setHdes(json.getString("description"));
                hh.setHotelcity(json.getString("city"));
                hh.setUserid(json.getString("userid"));
                // Distance is read as an int under key "D". A non-numeric value throws here and
                // leaves the distance unset, but the row is still added.
                hh.setDistance(json.getInt("D"));

            } catch (Exception e) {

            }
            // The row is added even when parsing failed part way, so the hotel list length always
            // equals the array length.
            hotellist.add(hh);
            // A new adapter is built and attached on every iteration; the one left after the loop
            // holds all rows. For an empty array no adapter is ever set.
            adapterhotel = new recyclerforhh(hotellist, this, "near",0,0);
            recyclerViewhotel.setAdapter(adapterhotel);
        }
        // Runs after all hotel rows are processed, so restaurants are fetched only once per hotel
        // response.
        JSON_DATARR();
    }


    /*
    nearbyrestaurant is down here and methods
 */
    private void JSON_DATARR() {
        // Requests restaurants near the same coordinates. It is reached either after hotel parsing
        // or directly from the hotel error listener, and restaurant errors are ignored.
        jsonArrayRequestrr = new JsonArrayRequest(urlrr + "lat=" + latitude + "&long=" + longitude,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The restaurant list is cleared before parsing each response, unlike the
                        // hotel list, so a repeat fetch replaces rather than appends.
                        restaurantlist.clear();
                        JSONDATA_AFTERRR(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueuerr = Volley.newRequestQueue(this);
        // Disables Volley's cache so each visit asks the server again instead of reusing an
        // earlier response.
        jsonArrayRequestrr.setShouldCache(false);
        requestQueuerr.add(jsonArrayRequestrr);

    }

    private void JSONDATA_AFTERRR(JSONArray array) {
        // Same pattern as the hotel parser. Each element yields a row even if a key is missing,
        // and each bad row shows its own "Error try again" toast.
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
                GetDataAdapter2.setDistance(json.getInt("D"));

            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
            }
            restaurantlist.add(GetDataAdapter2);
        }
        // The adapter is built once, after the loop, so an empty array still attaches an adapter
        // with no rows.
        recyclerAdapterrr = new recycleradapterforrr(restaurantlist, this, "near",0,0);
        recyclerViewrr.setAdapter(recyclerAdapterrr);

    }


    private void GOUPDATE(String name, String des) {
        // Builds the edit dialog from the ff2update layout. The fields are prefilled with the
        // values passed in, which come from the original extras, because nothing here updates
        // placeName or placeDescription after a save.
        View view = LayoutInflater.from(this).inflate(R.layout.ff2update, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText nameedit = (EditText) view.findViewById(R.id.placenamedt);
        final EditText desedit = (EditText) view.findViewById(R.id.ff2description);
        Button updbtn = (Button) view.findViewById(R.id.ffupdatebtn);

        nameedit.setText(name);
        desedit.setText(des);

        updbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatename = String.valueOf(nameedit.getText());
                // Android Base64 with DEFAULT wraps long output and ends it with a newline. For
                // example, "Hi" becomes "SGk=" followed by a newline, and that encoded text is
                // what the server receives as pname.
                byte[] namecode = Base64.encode(updatename.getBytes(), Base64.DEFAULT);
                String namestr = new String(namecode);

                updatedes = String.valueOf(desedit.getText());
                byte[] descode = Base64.encode(updatedes.getBytes(), Base64.DEFAULT);
                String desstr = new String(descode);

                // The stored user id is sent as puid together with the place id. The dialog stays
                // open until the task reports success.
                updatePlace(namestr, desstr, uploaderid, placeId);
            }
        });

        alert.setView(view);
        alupdate = alert.create();
        alupdate.show();
    }

    private void updatePlace(String name, String des, String uid, String ffid) {
        // AsyncTask runs doInBackground off the main thread and onPostExecute back on it, so the
        // dialog and toast are touched only in onPostExecute.
        class updateReqAsynTask extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                // Arguments arrive in the order passed to execute: name, description, user id,
                // place id.
                String paramname = strings[0];
                String paramdes = strings[1];
                String paramuid = strings[2];
                String paramffid = strings[3];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();

                namevaluepairs.add(new BasicNameValuePair("pname", paramname));
                namevaluepairs.add(new BasicNameValuePair("pdes", paramdes));
                namevaluepairs.add(new BasicNameValuePair("puid", paramuid));
                namevaluepairs.add(new BasicNameValuePair("pid", paramffid));

                try {

                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("http://travelapi.example/ff2update.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    // Any status other than 200 counts as failure. The response body is fetched
                    // but not read.
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    res.getEntity();

                } catch (Exception e) {
                    return "Failed";
                }
                return "Success";
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Only "Success" closes the edit dialog. A failure leaves it open for another try,
                // and either way a toast shows the result.
                if (s.equals("Success")) alupdate.dismiss();
                Toast.makeText(getApplicationContext(), s + " ", Toast.LENGTH_SHORT).show();
            }
        }
        updateReqAsynTask updReqAsynTask = new updateReqAsynTask();
        updReqAsynTask.execute(name, des, uid, ffid);
    }

    /*
    here is for get the famous place uploader image and comment
    */



    private void Jsoncmt(final String fid) {
        // Fetches comments for the place id. A success appends them and then loads the main image;
        // a failed request does neither, since the error listener is empty.
        try {
            jsonArrayRequestcmt = new JsonArrayRequest(ffcmturl + "ffid=" + fid,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray jsonArray) {
                            JSONARRCMT(jsonArray);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });

            queuecmt = Volley.newRequestQueue(this);
            queuecmt.add(jsonArrayRequestcmt);

        } catch (Exception e1) {

            // If building or queuing the request throws, the main image is still loaded so the
            // header is not left blank.
            loadMainImage(url1);

        }
    }

    private void viewercount(final String ffid) {
        try {

            // Posts the place id to the view-update endpoint once per onCreate, whether or not a
            // network was detected earlier.
            class viewcountReqAsynTask extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... strings) {
                    String paramffid = strings[0];
                    List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                    namevaluepairs.add(new BasicNameValuePair("id", paramffid));

                    try {

                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httpost = new HttpPost("http://travelapi.example/viewupdate.php");
                        httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                        HttpResponse res = httpclient.execute(httpost);
                        res.getEntity();

                    } catch (Exception e) {

                    }
                    // Returns "Success" even when the POST threw or got a non-200 status, and
                    // onPostExecute ignores the result, so no error is ever shown.
                    return "Success";
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                }
            }
            viewcountReqAsynTask sendPostReqAsynTask = new viewcountReqAsynTask();
            sendPostReqAsynTask.execute(ffid);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " " + placeId, Toast.LENGTH_SHORT).show();
        }
    }


    private void JSONARRCMT(JSONArray jsonArray) {

        try {
            // Each row is parsed in its own try, so one malformed comment is skipped (not added)
            // while the rest still load.
            for (int i = 0; i < jsonArray.length(); i++) {
                GetDataAdapterforfamousplacecmt ffcmt = new GetDataAdapterforfamousplacecmt();
                try {
                    JSONObject jsoncmt = jsonArray.getJSONObject(i);
                    ffcmt.setCmt_name(jsoncmt.getString("cmt_name"));
                    ffcmt.setCmttext(jsoncmt.getString("cmt"));
                    dataadapterforffcmt.add(ffcmt);
                    // The adapter is rebuilt and reattached after each appended comment, so the
                    // final adapter holds the whole list.
                    ffcmt_recycleradapter = new recycleradapterforffcmt(this, dataadapterforffcmt);
                    ffcmtrecycler.setAdapter(ffcmt_recycleradapter);

                } catch (Exception e) {

                }

            }
            // The main image is loaded only here, at the end of the photos-then-comments chain, or
            // from the fallback catch blocks in Jsoncmt and JsonFFImage.
            loadMainImage(url1);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " ff2 error", Toast.LENGTH_SHORT).show();
        }
    }

    /*
    here is for get four sent photo async download and
     */

    private void JsonFFImage() {
        try {
            // Requests the place's uploaded photos with start=0 and end=3 as query values. Caching
            // is turned off so new uploads show up.
            jsonrequest = new JsonArrayRequest(ffimageurl + "start=0&end=3&ffid=" + placeId,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray jsonArray) {
                            JSONARRSENT(jsonArray);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });

            queue = Volley.newRequestQueue(this);
            jsonrequest.setShouldCache(false);
            queue.add(jsonrequest);


        } catch (Exception e1) {
            // If the photo request cannot be built or queued, the chain continues straight to the
            // comments.
            Jsoncmt(placeId);
        }
    }

    private void JSONARRSENT(JSONArray jsonArray) {
        try {
            // A malformed photo row is skipped entirely, because the add comes after all field
            // reads inside the same try.
            for (int i = 0; i < jsonArray.length(); i++) {
                GetDataAdapterforffimage ffimage = new GetDataAdapterforffimage();
                try {
                    JSONObject json = jsonArray.getJSONObject(i);
                    ffimage.setFfname(json.getString("ffname"));
                    ffimage.setFfimage_uploaderid(json.getString("userid"));
                    ffimage.setFfimage_url(json.getString("uploadimg"));
                    ffimage.setFfdes(json.getString("description"));
                    ffimage.setFfid(json.getString("ffid"));
                    ffimage.setIusername(json.getString("username"));
                    dataadapterforffimage.add(ffimage);
                    // The "ff2" tag tells the image adapter which screen it is on. The adapter is
                    // replaced each time a row is added.
                    ffimage_recycleradapter = new ffimagerecycler(this, dataadapterforffimage, "ff2");
                    ffimage_recyclerview.setAdapter(ffimage_recycleradapter);
                } catch (Exception e) {

                }

            }
            // The comment fetch starts only after a successful photo response. A failed photo
            // request stops the chain, so comments and the main image are not loaded by it.
            Jsoncmt(placeId);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " " + placeId, Toast.LENGTH_SHORT).show();
        }
    }


    /*
    loads the main image
     */

    public void loadMainImage(String url) {
        try {
            // fitCenter scales the image to fit inside the view. The placeholder shows while
            // loading, and the cloud drawable replaces it if the load fails.
            Glide
                    .with(this)
              .load(url)
                    .fitCenter()
                    .error(R.drawable.cloud)
                    .placeholder(R.drawable.beforeimaggg)
                          .into(mainnetworkimage);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " ", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the map with the place's data. "Position" set to "f2" tells MapsActivity which screen
     * sent it; the other keys mirror those this screen received.
     */
    public void GotoMap(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("Position", "f2");
            bundle.putString("u1", mainUrl);
            bundle.putString("name", placeName);
            bundle.putString("lat", latitude);
            bundle.putString("long", longitude);
            bundle.putString("Location", placeLocation);
            bundle.putString("Des", placeDescription);
            bundle.putString("cit", city);
            Intent i = new Intent(ff2.this, MapsActivity.class);
            i.putExtras(bundle);
            startActivity(i);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " " + placeId, Toast.LENGTH_SHORT).show();
        }

    }

    public void Sentdatatowriteffcmt(View view) {

        try {
            // Encodes the typed comment the same way as place edits, so the server receives Base64
            // text ending in a newline. An empty box still sends an encoded empty string.
            byte[] cmtencode = Base64.encode(String.valueOf(cmtedittext.getText()).getBytes(), Base64.DEFAULT);
            String commentstring = new String(cmtencode);
            // The comment is attributed to the name and id from preferences, not to the place's
            // uploader.
            insertToDatabase(uploadername, commentstring, placeId, uploaderid);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " " + placeId, Toast.LENGTH_SHORT).show();
        }
    }

    private void insertToDatabase(String username, String commentstring, String ffid, String uid) {
        try {
            class SendPostReqAsynTask extends AsyncTask<String, Void, String> {


                /**
                 * Assigned in onPreExecute and dismissed in onPostExecute. Both run on the main
                 * thread, so the field is always set before it is dismissed.
                 */
                ProgressDialog dialog;

                @Override
                protected String doInBackground(String... strings) {
                    String paramUsername = strings[0];
                    String paramcomment = strings[1];
                    String paramffid = strings[2];
                    String paramuid = strings[3];

                    List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                    namevaluepairs.add(new BasicNameValuePair("cmt_name", paramUsername));
                    namevaluepairs.add(new BasicNameValuePair("cmt", paramcomment));
                    namevaluepairs.add(new BasicNameValuePair("ffid", paramffid));
                    namevaluepairs.add(new BasicNameValuePair("uid", paramuid));

                    try {

                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httpost = new HttpPost("http://travelapi.example/famousplacecmtinsert.php");
                        httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                        HttpResponse res = httpclient.execute(httpost);
                        // As in updatePlace, any non-200 status or thrown exception yields
                        // "Failed", and the body is not read.
                        if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                        res.getEntity();

                    } catch (Exception e) {
                        return "Failed";
                    }
                    return "Success";
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The last two arguments make the dialog indeterminate and not cancelable,
                    // blocking input until the POST finishes.
                    dialog = ProgressDialog.show(ff2.this, "Please wait....", "Sending", false, false);
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    try {
                        // On failure the toast shows "Failed". On success the comments are fetched
                        // again so the new one appears; both success branches end in a refetch,
                        // clearing first only when rows exist.
                        if (!s.equals("Success")) {
                            Toast.makeText(ff2.this, s, Toast.LENGTH_SHORT).show();
                        } else if (dataadapterforffcmt.size() == 0) {
                            Jsoncmt(placeId);
                        } else {
                            // Clearing before Jsoncmt keeps JSONARRCMT from appending a second
                            // copy of every existing comment.
                            dataadapterforffcmt.clear();
                            Jsoncmt(placeId);
                        }
                        // The input box is emptied only after a successful post, so a failed
                        // comment can be resent as typed.
                        if (s.equals("Success")) cmtedittext.setText(null);
                        dialog.dismiss();
                    } catch (Exception e) {
                        Toast.makeText(ff2.this, e + "", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            SendPostReqAsynTask sendPostReqAsynTask = new SendPostReqAsynTask();
            sendPostReqAsynTask.execute(username, commentstring, ffid, uid);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " " + placeId, Toast.LENGTH_SHORT).show();
        }
    }

}
