/*
 * Shows one hotel's detail screen, filled from values in the launching intent, and lets the
 * hotel's owner edit it while other users can call, comment and browse. onCreate binds the views
 * and reads the extras. It then compares the stored user id with the hotel's owner id to choose
 * owner or visitor controls, and starts a chain of Volley loads: images, then rooms, then services
 * and nearby places side by side, with comments after services and nearby restaurants after
 * places. Each step starts the next from both its success and its error callback, so one failed
 * request does not stop the later ones. AsyncTasks post edits, image replacements, comments, view
 * counts and owner status checks to PHP endpoints as form-encoded POST bodies.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in fields shared by onCreate, the click listeners, the Volley callbacks and the
 * AsyncTask onPostExecute methods, which all run on the main thread; only the doInBackground
 * bodies run on a worker thread.
 */
public class hh2 extends AppCompatActivity {

    //views


    Button upimagebtn;
    TextView addphototxt, calltextview, fbtextview;
    ImageView hheditiv;
    TextView textView7, textView8, textView9;
    TextView aboutadtv;

    /**
     * The recyclers list nearby places, the hotel's images, its services, its comments and its
     * rooms; each gets its layout manager in onCreate before any adapter is set.
     */
    RecyclerView recyclerViewfamousplace, hhrecycler, hhservicerecycler,
            hhcmtrecycler, roomrecycler;
    RecyclerView.LayoutManager recyclerViewLayoutfamousplace, recyclerViewLayoutrr,
            hhimagelayoutmanager, hhservicelayoutmanager, hhcmtlayoutmanager, roomlayoutmanager;
    RecyclerView.Adapter recyclerAdapterfamousplace, recyclerAdapterrr, hhrecycleradapter,
            hhservicerecycleradapter, hhcmt_recycleradapter, roomadapter;
    /**
     * Being static, this recycler is shared by every instance of the activity and can be reached
     * without one; JSONDATA_AFTERRR gives it a new adapter on each restaurant response.
     */
    public static RecyclerView recyclerViewrr;
    /**
     * These two links and their counterparts further down dial a fixed number or open a fixed web
     * page, unlike tvcallnow, which dials the hotel's own phone.
     */
    TextView textViewcallnotpay, textViewfbnotpay;
    TextView tvcallnow;
    TextView seeallphototxt;

    TextView distancetxt;

    /**
     * Both base URLs end in "?", so JSON_DATARR and JSON_DATAFamous append "lat=...&long=..."
     * directly; with latitude 16.8 and longitude 96.1 the restaurant request becomes
     * nearrestaurant.php?lat=16.8&long=96.1.
     */
    String urlrr = "http://travelguide.example/nearrestaurant.php?";
    String urlfamous = "http://travelguide.example/nearplace.php?";

    TextView viewertxt;

    NetworkImageView niv2;
    NetworkImageView niv3;
    NetworkImageView niv4;
    NetworkImageView niv5;


    LinearLayout waitads;
    RequestQueue requestQueuefamousplace, requestQueuerr;

    ImageLoader loader3;


    /**
     * Key names that JSONDATA_AFTER reads from each nearby-place object, next to the literal keys
     * used there for id, coordinates, city and views.
     */
    String JSON_Name = "name";
    String JSON_Location = "location";
    String JSON_Description = "description";
    String JSON_MainImage = "main_image";
    String JSON_Image2 = "image2";
    String JSON_Image3 = "image3";

    /**
     * Endpoint for Imageupdatetoserver, which posts a "path" and a Base64 "data" field to it.
     */
    String ServerUploadPathforhhupdateimage = "https://travelguide.example/hh2imageupdate.php";


    /**
     * Set by onActivityResult when an image is picked, then compressed and uploaded by
     * Imageupdatetoserver and shown in firstImageView once the server replies with non-empty text.
     */
    Bitmap bitmap;
    AlertDialog alertDialog;
    ProgressDialog pdialog;
    /**
     * Separator flag for bufferedWriterDataFN; it starts true and that method sets it to false.
     */
    Boolean check = true;
    ImageView selectedimg;
    /**
     * updaterate is reset to hotelRate each time the edit dialog opens and then follows that
     * dialog's rating bar; updatedis holds the discount text, or "false" when the discount box is
     * unchecked.
     */
    String updaterate = "";
    /**
     * Hotel id from the intent; it goes into every request URL or POST body and into the bundles
     * passed to other screens.
     */
    String id = "";
    String updatedis = "";

    EditText cmtedit;

    RatingBar ratingBar;
    /**
     * Set in onCreate from the owner comparison and handed to the room adapter in jsonarrroom.
     */
    Boolean isowner;

    /**
     * Filled from the intent extras in onCreate; Bundle.getString returns null for a missing key,
     * so after onCreate any of these may be null rather than "".
     */
    private String viewstr = "";
    private String hotelName = "";
    private String hotelAddress = "";
    private String hotelPhone = "";
    private String oneAdultPrice = "";
    private String twoAdultPrice = "";
    private String breakfastIncluded = "";
    private String wifiAvailable = "";
    private String hotelImageUrl = "";
    private String carParkingAvailable = "";
    private String petAllowed = "";
    private String barAvailable = "";
    private String discountRate = "";
    private String hotelCity = "";
    private String hotelLatitude = "";
    private String hotelLongitude = "";
    ImageView firstImageView;
    /**
     * Parsed with Float.parseFloat in onCreate and again in HHGOUPDATE, so it must be a number
     * string such as "3.5".
     */
    String hotelRate = "";
    TextView name, location;
    TextView phone;
    TextView oneprice;
    TextView twiceprice;
    TextView destext;
    String hhdes = "";
    TextView savetext, callnowout, fbnowout;

    /**
     * The "detail" preferences supply the logged-in user's name and id, read once in onCreate.
     */
    SharedPreferences sharedPreferences;

    String uploadername;
    /**
     * uploaderid is the logged-in user and ownerid the hotel's owner from the intent; their
     * equality decides owner mode.
     */
    String uploaderid, ownerid;
    TextView textView10, textView11, textView15;
    Button interestbutton, notinterestbutton, moreusebtn, outmoreadbutton, addservicebbtn;
    /**
     * Note panel shown only when CHECKPREMIT's reply is "failure".
     */
    LinearLayout hhnoteli;
    LinearLayout moreadli;
    TextView startdatetxt;
    TextView enddatetxt;
    /**
     * Advert status panels: haveadsli for a running advert, outdateli for an expired one,
     * havenoadsli when the status reply cannot be read, waitads for an unpaid one.
     */
    LinearLayout haveadsli, outdateli;
    LinearLayout havenoadsli;
    /**
     * Kept so UPDATEHH2's onPostExecute can dismiss the edit dialog after a successful save.
     */
    AlertDialog alHHUPD;

    Button getmoreadbutton;

    Button addroombtn;

    /**
     * Amenity flags mirroring the edit dialog's checkboxes; they are sent to the server as the
     * strings "true" or "false".
     */
    Boolean wboo = false;
    Boolean bfboo = false;
    Boolean carboo = false;
    Boolean pboo = false;
    Boolean barboo = false;
    Boolean disboo = false;


    /**
     * Base URLs to which the loaders append "hhid=" and the hotel id, e.g. hhservice.php?hhid=12.
     */
    String hhimageurl = "http://travelguide.example/hhimage.php?";
    String hhserviceurl = "http://travelguide.example/hhservice.php?";
    String hhcmturl = "http://travelguide.example/hhcmt.php?";
    String hhroomurl = "http://travelguide.example/roomall.php?";
    /**
     * Requests and queues are kept in fields, but each loader builds a fresh queue with
     * Volley.newRequestQueue on every call.
     */
    JsonArrayRequest hhimagejsonarrayrequest, hhservicejsonarrayrequest, hhcmtjsonarrayrequest,
            jsonArrayRequestfamousplace, jsonArrayRequestrr;
    RequestQueue hhimagequeue, hhservicerequestqueue, hhcmtrequestqueue;
    JsonArrayRequest hhroomjsonarrayrequest;
    RequestQueue hhroomrequestqueue;

    //objects
    List<GetDataAdapterforff> GetDataAdapter1famousplace;
    /**
     * Restaurant rows; JSON_DATARR clears this list on each response before refilling it.
     */
    List<Getdataadapterforrr> GetDataAdapter1rr;


    dbhforhh db;

    /**
     * Row lists filled by the Volley callbacks; the image, service, comment and room lists are
     * appended to on each response and emptied only in onBackPressed, or for comments in
     * insertToDatabase.
     */
    List<GetDataAdforhhimage> getDataAdforhhimages;
    List<Getdataadapterhhservice> getdataadapterhhservices;
    List<Getdataadforhhcmt> getDataAdforhhcmt;
    List<Getdataadapterforroom> Getadapterforroom;

    ViewPager viewPagerimage;
    List<Adapterforhhimageitem> imageadapter;


    /**
     * Empties the four detail lists before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Getadapterforroom.clear();
        getDataAdforhhimages.clear();
        getDataAdforhhcmt.clear();
        getdataadapterhhservices.clear();
        super.onBackPressed();
    }


    /**
     * Binds views and hides the optional panels, reads the extras, chooses owner or visitor
     * controls, wires every click listener and then starts the load chain with Jsonforhhimage;
     * setContentView must run first or every findViewById returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_hh2);

            // Lists are created before anything that could fail, so onBackPressed can clear them
            // even if later setup throws.
            getDataAdforhhimages = new ArrayList<>();
            getdataadapterhhservices = new ArrayList<>();
            getDataAdforhhcmt = new ArrayList<>();
            Getadapterforroom = new ArrayList<>();



            GetDataAdapter1famousplace = new ArrayList<>();

            // "uname" and "uid" default to "" when nothing is stored, so a user who is not logged
            // in matches no non-empty owner id.
            sharedPreferences = getSharedPreferences("detail", Context.MODE_PRIVATE);
            uploadername = sharedPreferences.getString("uname", "");
            uploaderid = sharedPreferences.getString("uid", "");
            outdateli = (LinearLayout) findViewById(R.id.outdately);
            // The expired-advert panel and its contact links start hidden; GOADSUI and
            // outmoreadbutton reveal them.
            outdateli.setVisibility(View.GONE);
            txtout = (TextView) findViewById(R.id.tvout);
            txtout1 = (TextView) findViewById(R.id.tvout1);
            txtout2 = (TextView) findViewById(R.id.tvout2);
            outmoreadbutton = (Button) findViewById(R.id.outmoreadbtn);
            tvcallnow = (TextView) findViewById(R.id.textView2);
            callnowout = (TextView) findViewById(R.id.callnowtvvout);
            fbnowout = (TextView) findViewById(R.id.gofbtxtout);
            textViewcallnotpay = (TextView) findViewById(R.id.callnowtv);
            textViewfbnotpay = (TextView) findViewById(R.id.fbnowtv);
            callnowout.setVisibility(View.GONE);
            fbnowout.setVisibility(View.GONE);
            txtout2.setVisibility(View.GONE);
            textView15 = (TextView) findViewById(R.id.tv15);
            addservicebbtn = (Button) findViewById(R.id.addservicebtn);
            calltextview = (TextView) findViewById(R.id.callnowtvv);
            fbtextview = (TextView) findViewById(R.id.gofbtxt);
            moreusebtn = (Button) findViewById(R.id.moreuseablebtn);
            hhnoteli = (LinearLayout) findViewById(R.id.hhnotely);
            startdatetxt = (TextView) findViewById(R.id.startdatetv);
            enddatetxt = (TextView) findViewById(R.id.enddatetv);
            haveadsli = (LinearLayout) findViewById(R.id.haveadsly);
            havenoadsli = (LinearLayout) findViewById(R.id.havenotadsly);
            waitads = (LinearLayout) findViewById(R.id.adssuccessly);
            // All three advert panels start hidden; GOADSUI, or the GOCHECKADS error path, shows
            // the right one for owners only.
            haveadsli.setVisibility(View.GONE);
            havenoadsli.setVisibility(View.GONE);
            waitads.setVisibility(View.GONE);

            textView10 = (TextView) findViewById(R.id.tv10);
            interestbutton = (Button) findViewById(R.id.interestbtn);

            notinterestbutton = (Button) findViewById(R.id.notinterestbtn);
            destext = (TextView) findViewById(R.id.hhdestext);


            addroombtn = (Button) findViewById(R.id.addroom);
            roomrecycler = (RecyclerView) findViewById(R.id.roomrecyclerview);

            addphototxt = (TextView) findViewById(R.id.hhaddphoto);
            hheditiv = (ImageView) findViewById(R.id.popupimg);




            textView7 = (TextView) findViewById(R.id.tv7);
            textView8 = (TextView) findViewById(R.id.tv8);
            textView9 = (TextView) findViewById(R.id.tv9);




            //recycler for famousplace and restaurant
            recyclerViewfamousplace = (RecyclerView) findViewById(R.id.recyclerviewforff);
            recyclerViewLayoutfamousplace = new LinearLayoutManager(hh2.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewfamousplace.setLayoutManager(recyclerViewLayoutfamousplace);

            recyclerViewrr = (RecyclerView) findViewById(R.id.recyclerviewforrr);
            GetDataAdapter1rr = new ArrayList<>();

            recyclerViewLayoutrr = new LinearLayoutManager(hh2.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewrr.setLayoutManager(recyclerViewLayoutrr);


            hhservicerecycler = (RecyclerView) findViewById(R.id.hhservicerecycler);
            // With horizontal orientation the span count of 3 sets the number of rows, so services
            // fill columns of three and scroll sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(hh2.this, 3);

            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hhservicerecycler.setLayoutManager(gridLayoutManager)
            ;

            viewertxt = (TextView) findViewById(R.id.viewcount);
            distancetxt = (TextView) findViewById(R.id.distancetext);



            //cmt
            hhcmtrecycler = (RecyclerView) findViewById(R.id.hhrecyclercmt);
            hhcmtlayoutmanager = new LinearLayoutManager(this);
            hhcmtrecycler.setLayoutManager(hhcmtlayoutmanager);
            seeallphototxt = (TextView) findViewById(R.id.seeallphoto);


            hhrecycler = (RecyclerView) findViewById(R.id.hhimagerecycler);
            hhimagelayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            hhrecycler.setLayoutManager(hhimagelayoutmanager);
            // Rooms use a plain vertical list, unlike the sideways image and nearby lists above.
            roomrecycler.setLayoutManager(new LinearLayoutManager(this));


            savetext = (TextView) findViewById(R.id.savehoteltext);
            name = (TextView) findViewById(R.id.titleid);
            location = (TextView) findViewById(R.id.locationhh2);
            phone = (TextView) findViewById(R.id.phonenumber);
            oneprice = (TextView) findViewById(R.id.forOnceprice);
            twiceprice = (TextView) findViewById(R.id.forTwicePrice);
            ratingBar = (RatingBar) findViewById(R.id.ratebar2);
            firstImageView = (ImageView) findViewById(R.id.firstimage);

            // createFromAsset throws if the font asset is missing, which lands in the outer catch
            // and shows "Error".
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Zawgyi.ttf");
            textView10.setTypeface(typeface);
            interestbutton.setTypeface(typeface);
            notinterestbutton.setTypeface(typeface);
            moreusebtn.setTypeface(typeface);
            textView15.setTypeface(typeface);

            cmtedit = (EditText) findViewById(R.id.hhcmtedittext);

            // failures from here on are ignored without a message
            try {
                // If the intent carries no extras, getExtras returns null and the next line
                // throws, so everything below, including all listeners and the data loads, is
                // skipped.
                Intent ia = getIntent();
                Bundle aa = ia.getExtras();
                id = aa.getString("id");
                ownerid = aa.getString("userid");
                viewstr = aa.getString("view");
                hotelName = aa.getString("name");
                hotelRate = aa.getString("rate");

                hotelAddress = aa.getString("location");
                hotelPhone = aa.getString("phone");
                oneAdultPrice = aa.getString("oprice");
                twoAdultPrice = aa.getString("tprice");
                breakfastIncluded = aa.getString("bf");
                wifiAvailable = aa.getString("wifif");
                hotelImageUrl = aa.getString("urll");
                carParkingAvailable = aa.getString("cp");
                petAllowed = aa.getString("p");
                barAvailable = aa.getString("bar");
                discountRate = aa.getString("discount");
                hotelCity = aa.getString("city");
                hotelLatitude = aa.getString("latitude");
                hotelLongitude = aa.getString("longitude");
                hhdes = aa.getString("des");
                // Joins address and city with a bare comma, e.g. "12 Main Road" and "Town" give
                // "12 Main Road,Town".
                location.setText(hotelAddress + "," + hotelCity);
                phone.setText(hotelPhone);
                // Throws NumberFormatException on a null or non-numeric rate, which skips the
                // owner check, every listener and the load chain below.
                ratingBar.setRating(Float.parseFloat(hotelRate));

                oneprice.setText(oneAdultPrice);
                twiceprice.setText(twoAdultPrice);
                viewertxt.setText(viewstr);
                destext.setText(hhdes);

                textView7.setTypeface(typeface);
                textView8.setTypeface(typeface);
                textView9.setTypeface(typeface);

                //Caching image
                Glide.with(this).load(hotelImageUrl).error(R.drawable.cloud).placeholder(R.drawable.beforeimaggg).fitCenter().into(firstImageView);


                // Owner-only controls are hidden or disabled by default; only the owner branch
                // below turns them back on.
                hhnoteli.setVisibility(View.GONE);
                textView15.setVisibility(View.GONE);
                calltextview.setVisibility(View.GONE);
                fbtextview.setVisibility(View.GONE);
                addphototxt.setEnabled(false);
                addroombtn.setEnabled(false);
                hheditiv.setVisibility(View.GONE);
                addservicebbtn.setVisibility(View.GONE);
                // A null ownerid makes equals return false, so a missing owner id falls into the
                // visitor branch.
                if (uploaderid.equals(ownerid)) {

                    // Owners see the id in the title, e.g. "River Inn" with id 12 becomes "River
                    // Inn (id12)".
                    name.setText(hotelName + " (id" + id + ")");
                    // Advert and permit checks run only for the owner, each in its own AsyncTask,
                    // and update their panels when the replies arrive.
                    GOCHECKADS(id);
                    CHECKPREMIT(id);
                    hheditiv.setVisibility(View.VISIBLE);
                    addservicebbtn.setVisibility(View.VISIBLE);
                    addroombtn.setEnabled(true);
                    addphototxt.setEnabled(true);
                    isowner = true;
                } else if (!uploaderid.equals(ownerid)) {


                    // Visitors see the plain name, and each visitor open posts one view-count
                    // update for this hotel.
                    name.setText(hotelName);
                    viewercount(id);
                    isowner = false;
                    hheditiv.setVisibility(View.GONE);

                }

                // ACTION_CALL needs CALL_PHONE; askpermission only requests it asynchronously, so
                // the check right after still fails on the first tap and shows the toast, and the
                // call starts on a later tap once the user has granted the permission.
                textViewcallnotpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callintent = new Intent(Intent.ACTION_CALL);
                        callintent.setData(Uri.parse("tel:0900000000"));
                        askpermission(Manifest.permission.CALL_PHONE, 1);

                        if (ActivityCompat.checkSelfPermission(hh2.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(getApplicationContext(), "Please allow the permission to call", Toast.LENGTH_LONG).show();
                        } else {
                            startActivity(callintent);
                        }
                    }
                });
                textViewfbnotpay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a fixed web page in whatever app handles ACTION_VIEW for that URL.
                        Intent fbintent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/example-travel-page/"));
                        startActivity(fbintent);
                    }
                });
                // Same permission flow as the fixed-number links, but dials the hotel's phone from
                // the extras as "tel:" plus the number.
                tvcallnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callintent = new Intent(Intent.ACTION_CALL);
                        callintent.setData(Uri.parse("tel:" + hotelPhone));
                        askpermission(Manifest.permission.CALL_PHONE, 1);

                        if (ActivityCompat.checkSelfPermission(hh2.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(getApplicationContext(), "Please allow the permission to call", Toast.LENGTH_LONG).show();
                        } else {
                            startActivity(callintent);
                        }
                    }
                });

                // Reveals the call and web-page links inside the expired-advert panel.
                outmoreadbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callnowout.setVisibility(View.VISIBLE);
                        fbnowout.setVisibility(View.VISIBLE);

                    }
                });
                callnowout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callintent = new Intent(Intent.ACTION_CALL);
                        callintent.setData(Uri.parse("tel:0900000000"));
                        askpermission(Manifest.permission.CALL_PHONE, 1);

                        if (ActivityCompat.checkSelfPermission(hh2.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(getApplicationContext(), "Please allow the permission to call", Toast.LENGTH_LONG).show();
                        } else {
                            startActivity(callintent);
                        }
                    }
                });
                fbnowout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent fbintent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/example-travel-page/"));
                        startActivity(fbintent);
                    }
                });
                calltextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callintent = new Intent(Intent.ACTION_CALL);
                        callintent.setData(Uri.parse("tel:0900000000"));
                        askpermission(Manifest.permission.CALL_PHONE, 1);

                        if (ActivityCompat.checkSelfPermission(hh2.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(getApplicationContext(), "Please allow the permission to call", Toast.LENGTH_LONG).show();
                        } else {
                            startActivity(callintent);
                        }
                    }
                });
                fbtextview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent fbintent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/example-travel-page/"));
                        startActivity(fbintent);
                    }
                });

                // Reveals the hidden label and its two contact links inside the permit note panel.
                moreusebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textView15.setVisibility(View.VISIBLE);
                        calltextview.setVisibility(View.VISIBLE);
                        fbtextview.setVisibility(View.VISIBLE);

                    }
                });

                // Opens the service editor for the whole hotel: from="hh2", an empty roomid and
                // the hotel id.
                addservicebbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bb = new Bundle();
                        bb.putString("from", "hh2");
                        bb.putString("roomid", "");
                        bb.putString("hhid", id);


                        Intent i = new Intent(hh2.this, hhserviceinsert.class);
                        i.putExtras(bb);
                        startActivity(i);
                    }
                });

                // Enabled only in owner mode; passes the hotel id to the room editor.
                addroombtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("hhid",id);
                        Intent intent=new Intent(hh2.this,hhroominsert.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                });


                // Enabled only in owner mode; passes the hotel id and name to the photo-add
                // screen.
                addphototxt.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       Bundle b = new Bundle();
                                                       b.putString("hhid", id);
                                                       b.putString("hhname", hotelName);

                                                       Intent adddintent = new Intent(hh2.this, hhphotoadd.class);
                                                       adddintent.putExtras(b);
                                                       startActivity(adddintent);
                                                   }
                                               }
                );


                // Opens the advert screen for this hotel; any exception while starting it is shown
                // as a toast instead of ending the activity.
                interestbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Bundle adbundle = new Bundle();
                            adbundle.putString("hhid", id);
                            Intent adintent = new Intent(hh2.this, Ads.class);
                            adintent.putExtras(adbundle);
                            startActivity(adintent);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e + " ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                // Visible only to the owner; the popup's item ids are checked one by one, so each
                // choice runs exactly one matching branch.
                hheditiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popupMenu = new PopupMenu(hh2.this, hheditiv);
                        popupMenu.getMenuInflater().inflate(R.menu.hh2updatemenu, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.hheditdetail) {
                                    HHGOUPDATE();
                                }
                                if (item.getItemId() == R.id.changeimage) {
                                    // Takes the part after the marker, e.g.
                                    // ".../Image/Hotel/h12.jpg" gives "h12.jpg"; a URL without the
                                    // marker yields a one-element array and indexing [1] throws.
                                    String[] arrpath = hotelImageUrl.split("Image/Hotel/");
                                    String path = arrpath[1];
                                    // The relative path is captured by HHIMAGEUPDATE's dialog and
                                    // later sent as the "path" field of the upload.
                                    HHIMAGEUPDATE(path);
                                    Toast.makeText(getApplicationContext(), path, Toast.LENGTH_SHORT).show();
                                }
                                // Same service editor as addservicebbtn, reached from the owner
                                // menu.
                                if (item.getItemId()==R.id.hheditservice){
                                    Bundle bb=new Bundle();
                                    bb.putString("from","hh2");
                                    bb.putString("roomid","");
                                    bb.putString("hhid",id);


                                    Intent i=new Intent(hh2.this,hhserviceinsert.class);
                                    i.putExtras(bb);
                                    startActivity(i);
                                }


                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
                savetext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving is not offered; the tap only shows a notice.
                        Toast.makeText(getApplicationContext(), "Not available", Toast.LENGTH_SHORT).show();
                    }
                });


                // Passes the hotel id and from="hh2" to the full photo list.
                seeallphototxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bb=new Bundle();
                        bb.putString("hhid",id);
                        bb.putString("from","hh2");

                        Intent i=new Intent(hh2.this,Seeallphoto.class);
                        i.putExtras(bb);
                        startActivity(i);
                    }
                });


                //Open singlephotoview
                firstImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the main image URL with an empty description to the single-photo
                        // viewer.
                        Bundle bundle = new Bundle();
                        bundle.putString("url",hotelImageUrl);
                        bundle.putString("des", "");
                        Intent ii = new Intent(hh2.this, singelphotoview.class);
                        ii.putExtras(bundle);
                        startActivity(ii);
                    }
                });

                //json
                Jsonforhhimage();
            } catch (Exception e) {
            }
        } catch (Exception e) {Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
        catch (OutOfMemoryError error){}
    }



    //JSONDATAforRestaurant
    private void JSON_DATARR() {


        // Requests restaurants near the hotel's coordinates; the coordinates are appended
        // unencoded, so null values become the text "null" in the URL.
        jsonArrayRequestrr = new JsonArrayRequest(urlrr + "lat=" + hotelLatitude + "&long=" + hotelLongitude,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Clearing first means a repeated call replaces the restaurant list
                        // instead of appending to it.
                        GetDataAdapter1rr.clear();


                        JSONDATA_AFTERRR(response);

                    }
                },
                new Response.ErrorListener() {
                    // Failures are ignored; this is the last step of its branch of the load chain,
                    // so nothing further is started.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // A new queue per call; the previous queue and request fields are simply replaced.
        requestQueuerr = Volley.newRequestQueue(hh2.this);

        // With caching off, Volley always fetches this list from the network rather than reusing a
        // stored response.
        jsonArrayRequestrr.setShouldCache(false);

        requestQueuerr.add(jsonArrayRequestrr);

    }

    /**
     * Turns each restaurant object into a row; the row is added even when a key is missing,
     * keeping the fields set before the failing key, and a toast is shown for that row.
     */
    private void JSONDATA_AFTERRR(JSONArray response) {

        for (int i = 0; i < response.length(); i++) {

            Getdataadapterforrr GetDataAdapter2 = new Getdataadapterforrr();
            try {
                JSONObject json = response.getJSONObject(i);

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

                // The distance comes from key "D", read as an integer rather than a string like
                // the other fields.
                GetDataAdapter2.setDistance(json.getInt("D"));

            } catch (JSONException e) {

                Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
            }
            GetDataAdapter1rr.add(GetDataAdapter2);

        }

        // The adapter is built once after the loop with mode "near" and both numeric arguments 0,
        // then replaces any previous one.
        recyclerAdapterrr = new recycleradapterforrr(GetDataAdapter1rr, hh2.this, "near",0,0);


        recyclerViewrr.setAdapter(recyclerAdapterrr);

    }

    /**
     * Requests the permission only when it is not already granted; both branches make the same
     * request, and the result arrives later, not before this method returns.
     */
    private void askpermission(String callPhone, int i) {
        if (ContextCompat.checkSelfPermission(this, callPhone) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, callPhone)) {
                ActivityCompat.requestPermissions(this, new String[]{callPhone}, i);

            } else
                ActivityCompat.requestPermissions(this, new String[]{callPhone}, i);

        }
    }


//JSONDATAforFamousplace

    private void JSON_DATAFamous() {


        // Requests nearby places; on error it still moves on to restaurants so that branch of the
        // chain continues.
        jsonArrayRequestfamousplace = new JsonArrayRequest(urlfamous + "lat=" + hotelLatitude + "&long=" + hotelLongitude,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        JSONDATA_AFTER(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        JSON_DATARR();

                    }
                });

        // Unlike the restaurant request, this one keeps Volley's default caching.
        requestQueuefamousplace = Volley.newRequestQueue(hh2.this);

        requestQueuefamousplace.add(jsonArrayRequestfamousplace);

    }

    /**
     * Appends each place to GetDataAdapter1famousplace without clearing it first, rebuilding and
     * resetting the adapter after every row, and adds a partly filled row with a toast when a key
     * is missing.
     */
    private void JSONDATA_AFTER(JSONArray response) {

        for (int i = 0; i < response.length(); i++) {

            GetDataAdapterforff GetDataAdapter2 = new GetDataAdapterforff();
            try {
                JSONObject json = response.getJSONObject(i);

                GetDataAdapter2.setId(json.getString("id"));
                GetDataAdapter2.setFfname(json.getString(JSON_Name));
                GetDataAdapter2.setLocation(json.getString(JSON_Location));
                GetDataAdapter2.setDescription(json.getString(JSON_Description));
                GetDataAdapter2.setMainImage(json.getString(JSON_MainImage));
                GetDataAdapter2.setLat(json.getString("fflatitude"));
                GetDataAdapter2.setLongg(json.getString("fflongitude"));
                GetDataAdapter2.setCity(json.getString("ffcity"));
                GetDataAdapter2.setViewcount(json.getString("view"));
                GetDataAdapter2.setDistance(json.getInt("D"));

            } catch (JSONException e) {

                Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
            }
            GetDataAdapter1famousplace.add(GetDataAdapter2);

            recyclerAdapterfamousplace = new recycleradabterforff(GetDataAdapter1famousplace, hh2.this, "near",0,0);


            recyclerViewfamousplace.setAdapter(recyclerAdapterfamousplace);


        }
        // Restaurants load only after the place reply or its error, so the two nearby lists are
        // fetched one after the other.
        JSON_DATARR();

    }

    /**
     * Owner-only permit check: posts the hotel id and shows the note panel when the server answers
     * "failure".
     */
    private void CHECKPREMIT(String id) {
        class checkpermithhasyn extends AsyncTask<String, Void, String> {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(final String... params) {

                // The hotel id arrives as the first execute argument rather than being read from
                // the id field.
                String paramrrid = params[0];
                String Url = "http://travelguide.example/hhuseablepermit.php";

                String result = null;
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("hhid", paramrrid));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(Url);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    InputStream is = httpEntity.getContent();
                    // Reads the whole body line by line, adding "\n" after each line; any
                    // encoding, protocol or I/O error leaves result null.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            public void onPostExecute(String result) {
                try {

                    // A null result throws here and reaches the catch, which shows the retry
                    // toast; "success" changes nothing, and any other text is ignored.
                    result = result.trim();
                    if (result.equals("success")) {

                    } else if (result.equals("failure")) {

                        hhnoteli.setVisibility(View.VISIBLE);


                    }
                } catch (Exception e) {

                    Toast.makeText(hh2.this, " Something wrong . Try again", Toast.LENGTH_LONG).show();
                }

            }
        }

        checkpermithhasyn la = new checkpermithhasyn();
        la.execute(id);
    }

    /**
     * Owner-only advert status check: posts the hotel id, then parses an "&"-separated reply and
     * passes its fields to GOADSUI.
     */
    private void GOCHECKADS(String id) {
        try {
            class Adcheckasyn extends AsyncTask<String, Void, String> {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(final String... params) {

                    // Same request pattern as CHECKPREMIT, against the advert check endpoint.
                    String paramhhid = params[0];
                    String Url = "http://travelguide.example/checkads.php";

                    String result = null;
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                    nameValuePairs.add(new BasicNameValuePair("hhid", paramhhid));

                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost httpPost = new HttpPost(Url);
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        HttpEntity httpEntity = httpResponse.getEntity();
                        InputStream is = httpEntity.getContent();
                        // Reads the reply with a tiny 8-character buffer, joining lines with "\n";
                        // on any error result stays null.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        result = sb.toString();

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    try {

                        result.trim();
                        // The reply needs at least seven "&"-separated fields, e.g.
                        // "success&5&S&E&P&R&running" gives status "success", dates S and E and
                        // run state "running"; fewer fields or a null reply throws, and the catch
                        // shows the no-advert panel.
                        String[] strings = result.split("&");
                        String sorf = strings[0].trim();
                        String adhid = strings[1].trim();
                        String startdate = strings[2].trim();
                        String enddate = strings[3].trim();
                        String permit = strings[4].trim();
                        String rnd = strings[5].trim();
                        String runnornot = strings[6].trim();


                        // Only the status, the dates and the run state affect the screen; the
                        // other fields are parsed and passed along or dropped.
                        GOADSUI(sorf, adhid, startdate, enddate, permit, runnornot);
                    } catch (Exception e) {
                        havenoadsli.setVisibility(View.VISIBLE);

                        Toast.makeText(hh2.this, " Something wrong . Try again", Toast.LENGTH_LONG).show();
                    }

                }
            }

            Adcheckasyn la = new Adcheckasyn();
            la.execute(id);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_LONG).show();
        }
    }

    TextView txtout, txtout1,txtout2;

    /**
     * Shows the advert panel for the run state, "out", "running" or "notpay", and a "failure"
     * status then hides the running and unpaid panels again, e.g. "failure" with "running" ends
     * with both hidden and a "Failure" toast; the expired panel is not hidden by a failure.
     */
    private void GOADSUI(String sorf, String adhid, String startdate, String enddate, String permit, String runnornot) {
        if (runnornot.trim().equals("out")) {
            outdateli.setVisibility(View.VISIBLE);
        } else if (runnornot.trim().equals("running")) {
            startdatetxt.setText(startdate.trim());
            enddatetxt.setText(enddate.trim());
            haveadsli.setVisibility(View.VISIBLE);
        }

        if (runnornot.trim().equals("notpay")) {
            waitads.setVisibility(View.VISIBLE);

        }


        if (sorf.trim().equals("failure")) {
            waitads.setVisibility(View.GONE);

            haveadsli.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Builds the image-replace dialog and stores its upload button and preview in fields, because
     * onActivityResult, not this method, shows them after a pick.
     */
    private void HHIMAGEUPDATE(final String path) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View dView = inflater.inflate(R.layout.hh2imageupdate, null);

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);


        Button selectbtn = (Button) dView.findViewById(R.id.selectphotobtnforhhupdate);
        upimagebtn = (Button) dView.findViewById(R.id.hhupload);
        selectedimg = (ImageView) dView.findViewById(R.id.hhselectedphotoupdate);
        // Kept invisible until onActivityResult has a bitmap, so upload cannot be tapped before an
        // image is picked in this dialog.
        upimagebtn.setVisibility(View.INVISIBLE);


        selectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectimage();
            }
        });

        upimagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The relative path from the owner menu is captured here and sent with the upload.
                Imageupdatetoserver(path);
            }
        });


        alert.setView(dView);

        // Stored in a field so a successful upload can dismiss the dialog from onPostExecute.
        alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Compresses the picked bitmap to JPEG at quality 50, Base64-encodes it on the main thread,
     * then posts it with the target path from an AsyncTask; it expects bitmap to have been set by
     * onActivityResult.
     */
    private void Imageupdatetoserver(final String path) {
        ByteArrayOutputStream byteArrayOutputStreamObject;

        byteArrayOutputStreamObject = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStreamObject);

        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();

        // Base64.DEFAULT inserts line breaks into the output; bufferedWriterDataFN later
        // URL-encodes them along with the rest.
        final String ConvertImage = android.util.Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

        class AsyncTaskUploadClass extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {

                super.onPreExecute();

                // The non-cancellable progress dialog blocks the screen until onPostExecute
                // dismisses it.
                pdialog = ProgressDialog.show(hh2.this, "Image is Uploading", "Please Wait", false, false);
            }

            @Override
            protected void onPostExecute(String string1) {

                super.onPostExecute(string1);

                try {
                    // An empty reply means failure, because ImageHttpRequest returns "" for a
                    // non-200 status or any exception; any non-empty text counts as success and is
                    // shown as the toast.
                    if (string1.equals("")) {

                        pdialog.dismiss();
                        Toast.makeText(hh2.this, "Try again", Toast.LENGTH_SHORT).show();

                    } else {
                        pdialog.dismiss();
                        alertDialog.dismiss();
                        // Only the on-screen image changes; hotelImageUrl keeps the old URL, which
                        // the photo viewer and later menu choices still use.
                        firstImageView.setImageBitmap(bitmap);

                        Toast.makeText(hh2.this, string1, Toast.LENGTH_SHORT).show();
                        selectedimg.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    Toast.makeText(hh2.this, "Try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            protected String doInBackground(Void... params) {

                // Runs on the worker thread; ImageProcessClass is an inner class, so it shares the
                // activity's check field.
                ImageProcessClass imageProcessClass = new ImageProcessClass();

                HashMap<String, String> HashMapParams = new HashMap<String, String>();

                HashMapParams.put("path", path);

                HashMapParams.put("data", ConvertImage);

                String FinalData = imageProcessClass.ImageHttpRequest(ServerUploadPathforhhupdateimage, HashMapParams);

                return FinalData;
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();

        AsyncTaskUploadClassOBJ.execute();
    }

    /**
     * Handles the result of selectimage's chooser, request code 1; selectedimg and upimagebtn come
     * from HHIMAGEUPDATE, so a pick started elsewhere would find them unset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // Loads the picked image at full size; on IOException the stack trace is printed
                // and the dialog stays unchanged, with upload still hidden.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                selectedimg.setImageBitmap(bitmap);
                selectedimg.setVisibility(View.VISIBLE);
                upimagebtn.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();


            }

        }
    }

    /**
     * Opens a chooser for any image type; the result comes back through onActivityResult with code
     * 1, and any exception here is swallowed.
     */
    public void selectimage() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
        } catch (Exception e) {

        }
    }

    public class ImageProcessClass {

        /**
         * Sends the params as a form body by POST with 19-second connect and read timeouts and
         * returns the reply lines joined without separators, or "" when the status is not 200 or
         * anything throws.
         */
        public String ImageHttpRequest(String requestURL, HashMap<String, String> PData) {

            StringBuilder stringBuilder = new StringBuilder();

            try {
                URL url;
                HttpURLConnection httpURLConnectionObject;
                OutputStream OutPutStream;
                BufferedWriter bufferedWriterObject;
                BufferedReader bufferedReaderObject;
                int RC;

                url = new URL(requestURL);

                httpURLConnectionObject = (HttpURLConnection) url.openConnection();

                httpURLConnectionObject.setReadTimeout(19000);

                httpURLConnectionObject.setConnectTimeout(19000);

                httpURLConnectionObject.setRequestMethod("POST");

                httpURLConnectionObject.setDoInput(true);

                httpURLConnectionObject.setDoOutput(true);

                OutPutStream = httpURLConnectionObject.getOutputStream();

                // The body is written as UTF-8 text; closing the writer and stream finishes the
                // request body before the response is read.
                bufferedWriterObject = new BufferedWriter(

                        new OutputStreamWriter(OutPutStream, "UTF-8"));

                bufferedWriterObject.write(bufferedWriterDataFN(PData));

                bufferedWriterObject.flush();

                bufferedWriterObject.close();

                OutPutStream.close();

                // getResponseCode waits for the server's reply; only HTTP 200 leads to the body
                // being read.
                RC = httpURLConnectionObject.getResponseCode();

                if (RC == HttpURLConnection.HTTP_OK) {

                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                    stringBuilder = new StringBuilder();

                    String RC2;

                    while ((RC2 = bufferedReaderObject.readLine()) != null) {

                        // Lines are joined with no separator, so a multi-line reply such as "ok"
                        // and "done" becomes "okdone".
                        stringBuilder.append(RC2);
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return stringBuilder.toString();
        }

        /**
         * Encodes each key and value with URLEncoder in UTF-8, joined as key=value, in HashMap
         * iteration order rather than insertion order; e.g. path "a b.jpg" becomes "path=a+b.jpg".
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

            StringBuilder stringBuilderObject;

            stringBuilderObject = new StringBuilder();

            for (Map.Entry<String, String> KEY : HashMapParams.entrySet()) {

                // The activity's check field decides whether the "&" separator is written, and is
                // set to false here.
                if (check)

                    check = false;
                else
                    stringBuilderObject.append("&");

                stringBuilderObject.append(URLEncoder.encode(KEY.getKey(), "UTF-8"));

                stringBuilderObject.append("=");

                stringBuilderObject.append(URLEncoder.encode(KEY.getValue(), "UTF-8"));
            }

            return stringBuilderObject.toString();
        }

    }

    //update

    private void HHGOUPDATE() {
        // Builds the owner's edit dialog, prefilled from the values read in onCreate, and sends
        // the edited values through UPDATEHH2 when its button is tapped.
        LayoutInflater inflater = LayoutInflater.from(this);
        View dView = inflater.inflate(R.layout.hh2update, null);

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final Button updbtn = (Button) dView.findViewById(R.id.hhupload);


        EditText hhupdatenameedt = (EditText) dView.findViewById(R.id.hhupdatename);

        RatingBar hhupdaterate = (RatingBar) dView.findViewById(R.id.hhratingbar);
        final EditText hhupdatephoneedt = (EditText) dView.findViewById(R.id.hhupdatephone);
        EditText hhupdateaddressedt = (EditText) dView.findViewById(R.id.hhupdateaddress);
        EditText hhupdateone = (EditText) dView.findViewById(R.id.oneadault);
        EditText hhupdatetwo = (EditText) dView.findViewById(R.id.twoadult);
        CheckBox bfcb = (CheckBox) dView.findViewById(R.id.breakfastcb);
        CheckBox wificb = (CheckBox) dView.findViewById(R.id.wfcb);
        CheckBox carcb = (CheckBox) dView.findViewById(R.id.cpcb);
        CheckBox pcb = (CheckBox) dView.findViewById(R.id.petallowcb);
        CheckBox bcb = (CheckBox) dView.findViewById(R.id.barcb);
        CheckBox discb = (CheckBox) dView.findViewById(R.id.discoutcb);
        final EditText disedt = (EditText) dView.findViewById(R.id.hhdiscountrate);
        final EditText hhdesedt = (EditText) dView.findViewById(R.id.hhdes);
        final TextView hupdateratetv = (TextView) dView.findViewById(R.id.hratedisplaytext);
        final LinearLayout dislayout = (LinearLayout) dView.findViewById(R.id.discoutlayout);
        // The discount field starts hidden and is shown only when a discount is active or the
        // discount box is checked.
        dislayout.setVisibility(View.GONE);

        hhupdatenameedt.setText(hotelName);
        hhupdateaddressedt.setText(hotelAddress);
        hhupdatephoneedt.setText(hotelPhone);
        hhupdateone.setText(oneAdultPrice);
        hhupdatetwo.setText(twoAdultPrice);
        hhdesedt.setText(hhdes);
        // Resetting here means an unchanged rating bar still sends the current rate.
        updaterate = hotelRate;
        // The stored text "false" means no discount; any other value, e.g. "10", fills the
        // discount field.
        if (!discountRate.equals("false")) {
            disedt.setText(discountRate);
        }

        // Checkboxes are set before their listeners are attached, so those listeners do not fire;
        // the flags are therefore set by hand to match.
        if (breakfastIncluded.equals("true")) {
            bfcb.setChecked(true);
            bfboo = true;
        }
        if (wifiAvailable.equals("true")) {
            wificb.setChecked(true);
            wboo = true;
        }
        if (carParkingAvailable.equals("true")) {
            carcb.setChecked(true);
            carboo = true;
        }
        if (petAllowed.equals("true")) {
            pcb.setChecked(true);
            pboo = true;
        }
        if (barAvailable.equals("true")) {
            bcb.setChecked(true);
            barboo = true;
        }
        if (!discountRate.equals("false")) {
            discb.setChecked(true);
            disboo = true;
            dislayout.setVisibility(View.VISIBLE);
            disedt.setText(discountRate);
        }


        // Parses the rate again, so a non-numeric rate throws here while the dialog is being
        // built.
        hhupdaterate.setRating(Float.parseFloat(hotelRate));
        hhupdaterate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float becomes text such as "4.0" or "3.5", which is both shown and sent as
                // the new rate.
                updaterate = String.valueOf(v);
                hupdateratetv.setText(v + "");

            }
        });
        bfcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bfboo = b;
            }
        });
        wificb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                wboo = b;
            }
        });
        carcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                carboo = b;
            }
        });
        pcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                pboo = b;
            }
        });
        bcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                barboo = b;
            }
        });
        // Also shows or hides the discount field, so the field is visible exactly while the box is
        // checked.
        discb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                disboo = b;
                if (disboo) {
                    dislayout.setVisibility(View.VISIBLE);
                } else {
                    dislayout.setVisibility(View.GONE);
                }
            }
        });


        updbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked box sends the typed text, e.g. "15"; an unchecked one sends "false",
                // the same marker that HHGOUPDATE reads as no discount.
                if (disboo) {
                    updatedis = String.valueOf(disedt.getText());
                } else {
                    updatedis = String.valueOf(disboo);
                }

                // name, address and description are sent Base64-encoded
                String updatename= String.valueOf(hhupdatenameedt.getText());//get name
                // getBytes uses the platform default charset, and Base64.DEFAULT adds line breaks,
                // so the sent text ends with a newline.
                byte[] namecode=Base64.encode(updatename.getBytes(), Base64.DEFAULT);
                String namestr=new String(namecode);




                // Phone and both prices are sent as typed, without encoding.
                String updatephone = String.valueOf(hhupdatephoneedt.getText());
                String updateaddress = String.valueOf(hhupdateaddressedt.getText());
                byte[] addcode=Base64.encode(updateaddress.getBytes(), Base64.DEFAULT);
                String updateone = String.valueOf(hhupdateone.getText());
                String updatetwo = String.valueOf(hhupdatetwo.getText());
                String updatedes = String.valueOf(hhdesedt.getText());
                byte[] descode=Base64.encode(updatedes.getBytes(), Base64.DEFAULT);
                String desstr=new String(descode);
                // The thirteen strings must keep this order, because doInBackground reads them by
                // position from strings[0] to strings[12].
                UPDATEHH2(namestr, updatephone, new String(addcode), updateone, updatetwo, desstr, updaterate, bfboo
                        + "",
                        wboo + "", carboo + "", pboo + "", barboo + "", updatedis);
            }
        });


        alert.setView(dView);

        alHHUPD = alert.create();
        alHHUPD.show();

    }

    /**
     * Posts the edited hotel fields, plus the hotel id and owner id from fields, and reports
     * "Success" or "Failed".
     */
    private void UPDATEHH2(String namestr,String updatephone, String addressStr, String updateone, String updatetwo, String desstr,
                           String updaterate, final String breakfastStr, final String wifiStr, final String carStr
            , final String petStr, final String barStr, final String updatedis) {


        class updateReqAsynTask extends AsyncTask<String, Void, String> {


            @Override
            protected String doInBackground(String... strings) {

                // Each index matches the position used in the execute call below.
                String paramname = strings[0];
                String paramphone = strings[1];
                String paramadd = strings[2];
                String paramone = strings[3];
                String paramtwo = strings[4];
                String paramdes = strings[5];
                String paramrate = strings[6];
                String parambf = strings[7];
                String paramwifi = strings[8];
                String paramcar = strings[9];
                String parampet = strings[10];
                String parambar = strings[11];
                String paramdis = strings[12];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                // hname takes the enclosing namestr, the same value that arrives as strings[0].
                namevaluepairs.add(new BasicNameValuePair("hname", namestr));
                namevaluepairs.add(new BasicNameValuePair("phone", paramphone));
                namevaluepairs.add(new BasicNameValuePair("location", paramadd));
                namevaluepairs.add(new BasicNameValuePair("one", paramone));
                namevaluepairs.add(new BasicNameValuePair("two", paramtwo));
                namevaluepairs.add(new BasicNameValuePair("hdes", paramdes));
                namevaluepairs.add(new BasicNameValuePair("rate", paramrate));
                namevaluepairs.add(new BasicNameValuePair("breakfast", parambf));
                namevaluepairs.add(new BasicNameValuePair("wifi", paramwifi));
                namevaluepairs.add(new BasicNameValuePair("car", paramcar));
                namevaluepairs.add(new BasicNameValuePair("pet", parampet));
                namevaluepairs.add(new BasicNameValuePair("bar", parambar));
                namevaluepairs.add(new BasicNameValuePair("dis", paramdis));
                // The hotel id and owner id come from the activity fields, not from the execute
                // arguments.
                namevaluepairs.add(new BasicNameValuePair("hhid", id));
                namevaluepairs.add(new BasicNameValuePair("uid", ownerid));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("http://travelguide.example/hh2update.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    //Execute HTTP Post Request
                    HttpResponse response = httpclient.execute(httpost);
                    // Any status other than 200 returns "Failed" without reading the body, and so
                    // does any exception below.
                    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    HttpEntity entity = response.getEntity();
                } catch (Exception e) {
                    return "Failed";
                }
                return "Success";
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String s) {

                super.onPostExecute(s);
                // Only success closes the dialog; the toast reads "SuccessYou updated.please
                // refresh", and the screen keeps its old values because the fields from onCreate
                // are not updated.
                if (s.equals("Success")) alHHUPD.dismiss();
                Toast.makeText(getApplicationContext(), s.equals("Success") ? s + "You updated.please refresh" : s, Toast.LENGTH_SHORT).show();
            }
        }

        updateReqAsynTask updReqAsynTask = new updateReqAsynTask();
        updReqAsynTask.execute(namestr, updatephone, addressStr, updateone, updatetwo, desstr, updaterate, breakfastStr,
                wifiStr, carStr, petStr, barStr, updatedis);
    }

    /**
     * Posts the hotel id to the view counter; errors are swallowed and the task always returns
     * "Success", which onPostExecute ignores.
     */
    private void viewercount(String hhid) {
        class viewcountReqAsynTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... strings) {
                String paramid = strings[0];
                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                namevaluepairs.add(new BasicNameValuePair("id", paramid));
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("http://travelguide.example/viewupdatehh.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    //Execute HTTP Post Request
                    HttpResponse res = httpclient.execute(httpost);
                    HttpEntity en = res.getEntity();
                } catch (Exception e) {

                }
                return "Success";
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

            }
        }
        viewcountReqAsynTask sendPostReqAsynTask = new viewcountReqAsynTask();
        sendPostReqAsynTask.execute(hhid);
    }

    /**
     * Loads this hotel's comments and appends them to getDataAdforhhcmt; errors are ignored, and
     * insertToDatabase clears the list before calling this again.
     */
    private void Jsoncmthh(final String hhid) {

        hhcmtjsonarrayrequest = new JsonArrayRequest(hhcmturl + "hhid=" + hhid,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        JSONARRCMT(jsonArray);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {


                    }
                });

        hhcmtrequestqueue = Volley.newRequestQueue(this);
        hhcmtrequestqueue.add(hhcmtjsonarrayrequest);
    }

    /**
     * An object missing "cmtname" or "cmt" throws before the add, so that row is skipped silently;
     * the adapter is rebuilt and reset after every added row.
     */
    private void JSONARRCMT(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            Getdataadforhhcmt hhcmt = new Getdataadforhhcmt();
            try {
                JSONObject jsoncmt = jsonArray.getJSONObject(i);
                hhcmt.setCmt_name(jsoncmt.getString("cmtname"));
                hhcmt.setHhcmttext(jsoncmt.getString("cmt"));
                getDataAdforhhcmt.add(hhcmt);

                hhcmt_recycleradapter = new hhcmtrecycler(this, getDataAdforhhcmt);
                hhcmtrecycler.setAdapter(hhcmt_recycleradapter);

            } catch (Exception e) {

            }
        }

    }

    /**
     * First step of the load chain; the query asks for start=0 and end=3, and both the success
     * path and the error callback go on to jsonroom.
     */
    private void Jsonforhhimage() {
        //Volley
        hhimagejsonarrayrequest = new JsonArrayRequest(hhimageurl + "hhid=" + id + "&start=0&end=3",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        JsontoArraylist(jsonArray);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        jsonroom();
                    }
                });

        hhimagequeue = Volley.newRequestQueue(this);
        //no cache
        hhimagejsonarrayrequest.setShouldCache(false);

        hhimagequeue.add(hhimagejsonarrayrequest);
    }

    /**
     * Rows missing any of the six keys are skipped silently; each added row rebuilds and resets
     * the image adapter, then jsonroom continues the chain.
     */
    private void JsontoArraylist(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            GetDataAdforhhimage hhimagead = new GetDataAdforhhimage();
            try {
                JSONObject jsonhh = jsonArray.getJSONObject(i);
                hhimagead.setHhname(jsonhh.getString("hhname"));
                hhimagead.setUploadimageurl(jsonhh.getString("uploadimage"));
                hhimagead.setShorttext(jsonhh.getString("shorttext"));
                hhimagead.setImgid(jsonhh.getString("img_id"));
                hhimagead.setImghhid(jsonhh.getString("hh_id"));
                hhimagead.setImguid(jsonhh.getString("userid"));
                getDataAdforhhimages.add(hhimagead);
                hhrecycleradapter = new hhimagerecylcer(this, getDataAdforhhimages);
                hhrecycler.setAdapter(hhrecycleradapter);
            } catch (Exception e) {

            }

        }

        jsonroom();
    }


    /**
     * Opens the map with marker "h2", the hotel name and its coordinates; the View parameter lets
     * it serve as a click handler.
     */
    public void GotoMapforhotel(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("Position", "h2");
            bundle.putString("hhname", hotelName);
            bundle.putString("latt", hotelLatitude);
            bundle.putString("longg", hotelLongitude);
            Intent oo = new Intent(hh2.this, MapsActivity.class);
            oo.putExtras(bundle);
            startActivity(oo);
        } catch (Exception e) {
            Toast.makeText(this, "Try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads this hotel's services without caching; on error it goes straight on to comments.
     */
    private void Jsonforhhservice() {
        hhservicejsonarrayrequest = new JsonArrayRequest(hhserviceurl + "hhid=" + id,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArrayservice) {
                        JsontoArraylistforservice(jsonArrayservice);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Jsoncmthh(id);
                    }
                });

        hhservicerequestqueue = Volley.newRequestQueue(this);
        //no cache
        hhservicejsonarrayrequest.setShouldCache(false);

        hhservicerequestqueue.add(hhservicejsonarrayrequest);
    }

    /**
     * A row missing "service" also calls Jsoncmthh, and the call after the loop runs regardless,
     * so comments may be requested more than once, each reply appending to the comment list.
     */
    private void JsontoArraylistforservice(JSONArray jsonArrayss) {
        for (int i = 0; i < jsonArrayss.length(); i++) {
            Getdataadapterhhservice hhservicead = new Getdataadapterhhservice();
            try {
                JSONObject jsonarr = jsonArrayss.getJSONObject(i);
                hhservicead.setHhservice_service(jsonarr.getString("service"));
                getdataadapterhhservices.add(hhservicead);
                hhservicerecycleradapter = new hhservicerecycler(this, getdataadapterhhservices);
                hhservicerecycler.setAdapter(hhservicerecycleradapter);

            } catch (Exception e) {
                Jsoncmthh(id);
            }
        }
        Jsoncmthh(id);
    }

    /**
     * Base64-encodes the typed comment with platform default bytes and posts it with the logged-in
     * name and id; an empty box is still sent.
     */
    public void Sentdatatowritehhcmt(View view) {
        byte[] cmtencode=Base64.encode(String.valueOf(cmtedit.getText()).getBytes(), Base64.DEFAULT);
        String commentstring=new String(cmtencode);


        insertToDatabase(uploadername, commentstring, id, uploaderid);
    }

    /**
     * Posts one comment; on success it clears the comment list, reloads it through Jsoncmthh and
     * empties the input box.
     */
    private void insertToDatabase(String username, String commentstring, String hhid, String uid) {
        class SendPostReqAsynTask extends AsyncTask<String, Void, String> {
            ProgressDialog dialog;

            @Override
            protected String doInBackground(String... strings) {
                // Arguments are read by position in the same order as the execute call below.
                String paramUsername = strings[0];
                String paramcomment = strings[1];
                String paramhhid = strings[2];
                String paramuid = strings[3];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();
                namevaluepairs.add(new BasicNameValuePair("cmt_name", paramUsername));
                namevaluepairs.add(new BasicNameValuePair("cmt", paramcomment));
                namevaluepairs.add(new BasicNameValuePair("hhid", paramhhid));
                namevaluepairs.add(new BasicNameValuePair("uid", paramuid));
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("http://travelguide.example/hhcmtinsert.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    //Execute HTTP Post Request
                    HttpResponse res = httpclient.execute(httpost);
                    // A non-200 status or any exception reports "Failed"; the reply body is not
                    // read.
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    HttpEntity en = res.getEntity();
                } catch (Exception e) {
                    return "Failed";
                }
                return "Success";
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The non-cancellable progress dialog stays up until onPostExecute.
                dialog = ProgressDialog.show(hh2.this, "Please wait....", "Sending", false, false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Clearing before the reload keeps earlier comments from appearing twice, since
                // Jsoncmthh only appends.
                if (s.equals("Success")) {
                    getDataAdforhhcmt.clear();
                    Jsoncmthh(id);
                    cmtedit.setText(null);
                }
                // The dialog closes and the outcome text is shown in both cases.
                dialog.dismiss();
                Toast.makeText(hh2.this, s, Toast.LENGTH_SHORT).show();
            }
        }
        SendPostReqAsynTask sendPostReqAsynTask = new SendPostReqAsynTask();
        sendPostReqAsynTask.execute(username, commentstring, hhid, uid);
    }

    public void GotoBooking(View view) {

    }



    /**
     * Loads this hotel's rooms; on success or error the chain moves on to services and nearby
     * places.
     */
    private void jsonroom() {
        try {
            hhroomjsonarrayrequest = new JsonArrayRequest(hhroomurl + "hhid=" + id,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray jsonArray) {
                            jsonarrroom(jsonArray);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Services and places start together and run independently; comments
                            // follow services and restaurants follow places.
                            Jsonforhhservice();

                            JSON_DATAFamous();
                        }
                    });

            hhroomrequestqueue = Volley.newRequestQueue(this);
            hhroomrequestqueue.add(hhroomjsonarrayrequest);
        } catch (Exception e) {
            // Only exceptions while building the request land here; request failures go to the
            // error callback above.
            Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds each room to Getadapterforroom and rebuilds the adapter after every row; a row missing
     * a key also starts services and places, and the calls after the loop start them again.
     */
    private void jsonarrroom(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            Getdataadapterforroom room = new Getdataadapterforroom();
            try {
                JSONObject roomjson = jsonArray.getJSONObject(i);
                room.setAdult(roomjson.getString("roomadult"));
                room.setBed(roomjson.getString("beds"));
                room.setChild(roomjson.getString("roomchild"));
                room.setDiscount(roomjson.getString("discount"));
                room.setHhid(roomjson.getString("hhid"));
                room.setPrice(roomjson.getString("roomprice"));
                room.setRoomid(roomjson.getString("roomid"));
                room.setRoomtype(roomjson.getString("roomtype"));
                room.setRoomview(roomjson.getString("roomview"));
                room.setUrll(roomjson.getString("roomurl"));
                Getadapterforroom.add(room);

                // isowner lets the room adapter tell owner from visitor; it is set in onCreate
                // before the load chain starts.
                roomadapter = new recycleradapterforroom(Getadapterforroom, this, isowner);
                roomrecycler.setAdapter(roomadapter);

            } catch (Exception e) {

                Jsonforhhservice();

                JSON_DATAFamous();
            }
        }
        // Runs even for an empty array, so services and places always follow a room reply.
        Jsonforhhservice();

        JSON_DATAFamous();
    }
}
