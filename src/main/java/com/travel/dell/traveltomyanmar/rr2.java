/*
 * Shows one restaurant's detail screen, built from intent extras, and loads its related data from
 * the server. Restaurant items load a page at a time. Each item page, whether it succeeds or
 * fails, starts the nearby-places request, and that request in turn, success or failure, starts
 * the nearby-hotels request, so both horizontal lists reload after every page. Photos and comments
 * load on their own from onCreate, and a posted comment clears and reloads the comment list. When
 * the stored login id equals the owner id from the extras, editing opens up: a detail-update
 * dialog and a main-image replacement dialog, each posting from an AsyncTask; other viewers
 * instead post a view count. Fields hold the state these steps share: the lists behind the
 * adapters, the chosen bitmap, the dialog handles and the values the dialogs fill in before
 * upload.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class rr2 extends AppCompatActivity {

    /**
     * Base URL for nearby places; it ends with "?" so the lat and long query pairs are appended
     * directly.
     */
    String urlfamous="http://travelapp.example/nearplace.php?";

    JsonArrayRequest jsonArrayRequestfamousplace;

    RequestQueue requestQueuefamousplace;

    /**
     * Meal flags from the extras, compared against the literal string "true" both when building
     * the availability text and when pre-checking the update dialog.
     */
    String lunch,dinner,breakfast;

    private List<GetDataAdapterforfamousplacecmt> rrcmtlist;

    RecyclerView.Adapter recyclerAdapterfamousplace;

    SharedPreferences sharedPreferences;

    RecyclerView recyclerViewfamousplace;
    RecyclerView.LayoutManager recyclerViewLayoutfamousplace;

    /**
     * Backing list for the nearby-places row; it is cleared on each response, so a new response
     * replaces the old content.
     */
    List<GetDataAdapterforff> GetDataAdapter1famousplace;

    String JSON_Name="name";

    String JSON_Location="location";

    String JSON_Description="description";

    String JSON_MainImage="main_image";

    String JSON_Image2="image2";

    String JSON_Image3="image3";

    TextView nametext,locationtxt,opentxt,closetxt,distancekmtxt,welcometxt,availabletxt,textView9,textView12,textView13,calltextview,fbtextview,seemorebtn,addphotorr,seemorephoto,viewcounttxt;

    LinearLayout seemoreli,rrnoteli;

    RecyclerView recyclerViewhotel;
    RecyclerView.LayoutManager layoutManagerhotel;

    String urlhotel="http://travelapp.example/nearhotel.php?";

    Button moreusebtn,addnewitembtn;

    ImageView mainimage,mapview,popupimg;

    AlertDialog aldetail,al,altime;
    /**
     * Built once in onCreate by appending a label for each meal flag that is "true".
     */
    String avail="";

    /**
     * ownerId comes from the extras and is compared with the stored login id to decide between
     * owner editing and a viewer count; viewamount is only displayed.
     */
    String ownerId,ownerName,viewamount;

    String ServerUploadPathforrrupdateimage="https://travelapp.example/rr2imageupdate.php";

    Bitmap bitmap;

    /**
     * Values sent by the detail update; the name and description hold Base64 text, and the times
     * hold either the received strings or picker output such as "9:5".
     */
    String updateresname="",updateopentext="",updateclosetext="",updatedes="",updatephone="";

    EditText cmtedt;

    /**
     * Meal checkbox states, sent as "true" or "false" through String.valueOf when the update is
     * posted.
     */
    Boolean upbf=false,uplu=false,updinn=false;

    /**
     * Time picked in the time dialog, shared between the picker's change listener and its OK
     * button.
     */
    int hour,min;

    String rid,rname,rlocation,rdes,rurl,rcityid,rcity,rphone,opentime,closetime,rlat,rlong,loginName,loginId,rttid;

    /**
     * Set when the image-update dialog is built and used later by onActivityResult, so a picked
     * image can only be shown once that dialog exists.
     */
    ImageView selectedimg;

    TextView distancettext,rrcmtsent;

    TextView updateopentxt,updateclosetxt;

    Button upimagebtn;

    ProgressDialog pdialog;

    ProgressBar pb;

    ImageLoader loader;

    Boolean retrylinear;

    Boolean firstParam = true;

    String rrimageurl="http://travelapp.example/rrimage.php?";

    JsonArrayRequest rrimagejsonarrrequest;

    RecyclerView rrimagerecycler,rrcmtrecycler;

    /**
     * Parsed opening and closing times, used only to show hours and minutes.
     */
    Date timeopen,timeclose;


    RequestQueue rrimagerequestqueue;

    /**
     * Photo rows, appended to by JsontoArraylist and cleared on back press.
     */
    private List<GetDataAdapterforffimage> rrimagelist;

    RecyclerView.Adapter rrimageadapter;

    private String rrcmturl="http://travelapp.example/rrcmt.php?";

    JsonArrayRequest rrcmtarrayrequest;

    RequestQueue rrcmtrequestqueue;

    RecyclerView.Adapter rrcmtadapter;

    /**
     * Item rows, accumulated across See-more pages; the item adapter wraps this same list and is
     * notified on each append.
     */
    private List<Getdataadapterforrritem> GetDataAdapter1rritem;

   public static RecyclerView recyclerViewrritem;

    /**
     * Number of items already loaded, used as the start offset of the next page.
     */
    int requestcount;

    String urlrritem="http://travelapp.example/restaurantitemall.php?";

    JsonArrayRequest jsonArrayRequestrritem;

    RequestQueue requestQueuerritem;

    RecyclerView.Adapter recyclerAdapterrritem;

    RecyclerView.LayoutManager recyclerViewLayoutrritem;

    int lastVisiblePosition;

    ProgressBar seemoreprogress;

    @Override
    public void onBackPressed() {
        // The photo, comment and item lists are appended to rather than replaced when they load,
        // and they are emptied here before the default back handling finishes the activity.
        rrimagelist.clear();
        rrcmtlist.clear();
        GetDataAdapter1rritem.clear();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try: a missing extra or a time that does not parse stops setup
        // at that line, so later views and listeners stay unset, and the exception text is shown
        // as a toast.
        try{
            setContentView(R.layout.rr2);
            rrimagelist=new ArrayList<>();
            rrcmtsent=(TextView)findViewById(R.id.rrcmtsenttext) ;
            cmtedt=(EditText)findViewById(R.id.rrcmtedittext);
            rrcmtlist=new ArrayList<>();
            rrcmtlist.clear();
            rrimagelist.clear();
            GetDataAdapter1famousplace = new ArrayList<>();
            // Opening and closing times must be in 24-hour "HH:mm" form; "18:30" parses to a Date
            // whose hour is 18 and minute is 30.
            SimpleDateFormat dateFormat=new SimpleDateFormat("HH:mm");
            sharedPreferences=getSharedPreferences("detail", Context.MODE_PRIVATE);
            loginName=sharedPreferences.getString("uname","");
            loginId=sharedPreferences.getString("uid","");
            rrnoteli=(LinearLayout)findViewById(R.id.rrnotely);
            viewcounttxt = (TextView) findViewById(R.id.viewcount);
            recyclerViewfamousplace=(RecyclerView)findViewById(R.id.recyclerviewforff);
            // Nearby places scroll horizontally, like the hotel and photo rows set up below.
            recyclerViewLayoutfamousplace=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            recyclerViewfamousplace.setLayoutManager(recyclerViewLayoutfamousplace);
            distancekmtxt=(TextView)findViewById(R.id.distancekm);
            textView9=(TextView)findViewById(R.id.tv9);
            calltextview=(TextView)findViewById(R.id.callnowtv);
            fbtextview=(TextView)findViewById(R.id.gofbtxt);
            moreusebtn=(Button)findViewById(R.id.moreuseablebtn);
            addnewitembtn=(Button)findViewById(R.id.addnewitem);
            // Adding items and photos stays disabled until the owner check further down enables
            // it.
            addnewitembtn.setEnabled(false);
            recyclerViewhotel=(RecyclerView)findViewById(R.id.recyclerforHotel);
            hotellist = new ArrayList<>();
            layoutManagerhotel=new LinearLayoutManager(rr2.this,LinearLayoutManager.HORIZONTAL,false);
            recyclerViewhotel.setLayoutManager(layoutManagerhotel);
            popupimg=(ImageView)findViewById(R.id.rrpopupmenu);
            rrcmtrecycler=(RecyclerView)findViewById(R.id.rrrecyclercmt);
            rrimagerecycler=(RecyclerView)findViewById(R.id.rrimagerecycler);
            rrcmtrecycler.setLayoutManager(new LinearLayoutManager(this));
            rrimagerecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
            addphotorr=(TextView)findViewById(R.id.addphototext);
            seemorephoto=(TextView)findViewById(R.id.seemorephoto);
            addphotorr.setEnabled(false);
            popupimg.setVisibility(View.GONE);
            seemorebtn=(TextView) findViewById(R.id.seemore);
            seemoreli=(LinearLayout)findViewById(R.id.seemorelinear);
            seemoreprogress=(ProgressBar)findViewById(R.id.seemoreprogress);
            recyclerViewrritem=(RecyclerView)findViewById(R.id.recyclerviewforrritem);
            GetDataAdapter1rritem = new ArrayList<>();
            GetDataAdapter1rritem.clear();
            recyclerViewLayoutrritem=new LinearLayoutManager(this);
            recyclerViewrritem.setLayoutManager(recyclerViewLayoutrritem);
            // The See-more row stays hidden until the first item page comes back.
            seemoreli.setVisibility(View.GONE);
            distancettext=(TextView)findViewById(R.id.distancekm);
            mainimage=(ImageView)findViewById(R.id.mainphotorr);
            nametext=(TextView)findViewById(R.id.rrname);
            welcometxt=(TextView)findViewById(R.id.welcometxt);
            availabletxt=(TextView)findViewById(R.id.avaliabletext);
            locationtxt=(TextView)findViewById(R.id.locationtext);
            opentxt=(TextView)findViewById(R.id.opentext);
            closetxt=(TextView)findViewById(R.id.closetext);
            mapview=(ImageView)findViewById(R.id.viewmap);
            textView12=(TextView)findViewById(R.id.tv12);
            textView13=(TextView)findViewById(R.id.tv13);
            seemoreprogress.setVisibility(View.GONE);
            // Every value is read from the extras as a string; a missing bundle makes the next
            // line throw, which the surrounding catch reports.
            Intent intent=getIntent();
            Bundle bundle=intent.getExtras();
            rid=bundle.getString("rid");
            rname=bundle.getString("resname");
            rlocation=bundle.getString("rlocation");
            rurl=bundle.getString("rurl");
            opentime=bundle.getString("opentime");
            closetime=bundle.getString("closetime");
            rlat=bundle.getString("rlat");
            rlong=bundle.getString("rlong");
            rdes=bundle.getString("rdes");
            rphone=bundle.getString("rphone");
            rcity=bundle.getString("rcity");
            rcityid=bundle.getString("rcityid");
            rttid=bundle.getString("rttid");
            ownerId=bundle.getString("userid");
            ownerName=bundle.getString("username");
            viewamount=bundle.getString("viewamount");
            breakfast=bundle.getString("breakfast");
            lunch=bundle.getString("lunch");
            dinner=bundle.getString("dinner");
            // A time that is not in "HH:mm" form throws ParseException here, and onCreate skips
            // everything after it.
            timeopen=dateFormat.parse(opentime);
            timeclose=dateFormat.parse(closetime);
            // The item adapter is created once over the shared list and is only notified
            // afterwards, while the other rows get a new adapter on each load.
            recyclerAdapterrritem = new recycleradapterforritem(GetDataAdapter1rritem , this);
            recyclerViewrritem.setAdapter(recyclerAdapterrritem);
            // Loads the first item page from offset 0; its callbacks then start the nearby-places
            // and hotel requests in turn.
            JSON_DATARR(0,0,rid);
            // Loads the first few restaurant photos for the horizontal photo row.
            JSON_DATERRIMAGE();
            seemoreli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Disabling the row blocks duplicate page requests until the success or error
                    // callback turns it back on.
                    seemoreli.setEnabled(false);
                    seemoreprogress.setVisibility(View.VISIBLE);
                    LinearLayoutManager lla=(LinearLayoutManager)recyclerViewrritem.getLayoutManager();
                    // The loaded item count becomes the next start offset: with 10 items shown,
                    // the next request asks for start=10.
                    requestcount=lla.getItemCount();
                    lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();
                    JSON_DATARR(requestcount,lastVisiblePosition,rid);
                }
            });
            // Loads a bundled font from assets and applies it to the labels and button below.
            Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/Zawgyi.ttf");
            textView12.setTypeface(typeface);
            textView13.setTypeface(typeface);
            moreusebtn.setTypeface(typeface);
            textView9.setTypeface(typeface);
            welcometxt.setTypeface(typeface);
            nametext.setTypeface(typeface);
            locationtxt.setTypeface(typeface);
            // Glide loads the main image resized to 758 by 432 and shows the placeholder drawable
            // until it arrives.
            Glide.with(this).load(rurl).override(758, 432)
                    .placeholder(R.drawable.beforeimaggg)
                    .into(mainimage);
            viewcounttxt.setText(viewamount);
            locationtxt.setText(rlocation);
            // Hours and minutes are shown without zero padding, so an opening time of "09:05"
            // displays as "9 : 5".
            opentxt.setText(timeopen.getHours()+" : "+timeopen.getMinutes());
            closetxt.setText(timeclose.getHours()+" : "+timeclose.getMinutes());
            welcometxt.setText(rdes);
            // Comments load alongside the items and photos; the response appends them to
            // rrcmtlist.
            Jsoncmt(rid);
            // Each true flag appends its label with spaces around it: breakfast and dinner true
            // gives " Breakfast  Dinner ".
            if (breakfast.equals("true")){
                avail=avail+" Breakfast ";
            }
            if (lunch.equals("true")){
                avail=avail+" Lunch ";
            }
            if (dinner.equals("true")){
                avail=avail+" Dinner ";
            }
            // The owner note and the contact links start hidden; the permit check or the more
            // button reveals them.
            rrnoteli.setVisibility(View.GONE);
            textView9.setVisibility(View.GONE);
            calltextview.setVisibility(View.GONE);
            fbtextview.setVisibility(View.GONE);
            // The logged-in user owns this restaurant: enable editing
            if (ownerId.equals(loginId)){
                // The owner sees the id next to the name: rname "Cafe" with rid "12" displays
                // "Cafe ( id12 )".
                nametext.setText(rname+" ( id"+rid+" )");
                // Asks the server whether this restaurant is permitted, which may reveal the note
                // layout, and then unlocks the owner-only controls.
                CHECKPREMIT(rid);
                addphotorr.setEnabled(true);
                addnewitembtn.setEnabled(true);
                popupimg.setVisibility(View.VISIBLE);
            }
            // Only non-owners post a view count, so the owner's own visits do not raise it.
            if (!ownerId.equals(loginId)){
                nametext.setText(rname);
                viewercountRR(rid);
            }
            moreusebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reveals the call and page links that were hidden during setup.
                    textView9.setVisibility(View.VISIBLE);
                    calltextview.setVisibility(View.VISIBLE);
                    fbtextview.setVisibility(View.VISIBLE);
                }
            });
            calltextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_CALL dials directly, so CALL_PHONE must be granted at runtime before
                    // the activity starts.
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:0900000000"));
                    // The permission request is asynchronous and the check below runs at once, so
                    // the first tap before granting shows the toast; a tap after granting starts
                    // the call.
                    askpermission(Manifest.permission.CALL_PHONE, 1);
                    if (ActivityCompat.checkSelfPermission(rr2.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), "Please allow the permission to call", Toast.LENGTH_LONG).show();
                    } else {
                        startActivity(callintent);
                    }
                }
            });
            fbtextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the page URL in whatever app handles it, usually a browser.
                    Intent fbintent= new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/example-page/"));
                    startActivity(fbintent);
                }
            });
            addnewitembtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the restaurant id, name and owner id to the item-adding screen.
                    Bundle bundle=new Bundle();
                    bundle.putString("rid",rid);
                    bundle.putString("rname",rname);
                    bundle.putString("ruserid",ownerId);
                    Intent itemIntent=new Intent(rr2.this,rraddnewitem.class);
                    itemIntent.putExtras(bundle);
                    startActivity(itemIntent);
                }
            });
            // Sets the availability text built earlier from the meal flags.
            availabletxt.setText(avail);
            popupimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is anchored to the edit icon, which only the owner can see.
                    PopupMenu popupMenu=new PopupMenu(rr2.this,popupimg);
                    popupMenu.getMenuInflater().inflate(R.menu.rr2imgupdate,popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId()==R.id.rreditdetail){
                                RRGOUPDATE();
                            }
                            if (item.getItemId()==R.id.changeimage){
                                // The image path is the part of rurl after "Image/Restaurant/": a
                                // URL ending ".../Image/Restaurant/abc.jpg" gives "abc.jpg", which
                                // is sent as the path of the image to replace.
                                String[] arrpath=rurl.split("Image/Restaurant/");
                                String path=arrpath[1];
                                RRIMAGEUPDATE(path);
                                Toast.makeText(getApplicationContext(),path,Toast.LENGTH_SHORT).show();
                            }
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });
            addphotorr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The photo screen uses the keys "rrid" and "rrname", unlike the item screen's
                    // "rid" and "rname".
                    Bundle b=new Bundle();
                    b.putString("rrid",rid);
                    b.putString("rrname",rname);
                    Intent photoIntent=new Intent(rr2.this,rrphotoadd.class);
                    photoIntent.putExtras(b);
                    startActivity(photoIntent);
                }
            });
            seemorephoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bb=new Bundle();
                    bb.putString("rrid",rid);
                    bb.putString("from","rr2");
                    Intent i=new Intent(rr2.this,Seeallphoto.class);
                    i.putExtras(bb);
                    startActivity(i);
                }
            });
            mainimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle=new Bundle();
                    // The single-photo viewer gets the main image URL and an empty description.
                    bundle.putString("url",rurl);
                    bundle.putString("des","");
                    Intent ii=new Intent(rr2.this,singelphotoview.class);
                    ii.putExtras(bundle);
                    startActivity(ii);


                }
            });
            mapview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    // The map screen receives the tag "r2", the name and the coordinates, all as
                    // strings.
                    bundle.putString("Position","r2");
                    bundle.putString("name",rname);
                    bundle.putString("lat",rlat);
                    bundle.putString("long",rlong);
                    Intent i=new Intent(rr2.this,MapsActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            });
        }catch (Exception e){
            // Any exception during setup ends up here and only its text is shown.
            Toast.makeText(getApplicationContext(),e+" ",Toast.LENGTH_SHORT).show();
        }
    }
    private void JSONHotel(){
        // Requests hotels near the restaurant's coordinates; this is the last step of the load
        // chain.
        requesthotel=new JsonArrayRequest(urlhotel+"lat="+rlat+"&long="+rlong, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONARRAYHotel(response);
            }
        }, new Response.ErrorListener() {
            // A hotel error is ignored, so the hotel row keeps whatever it last showed.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Each call creates a new Volley request queue for this single request.
        queuehotel= Volley.newRequestQueue(this);
        queuehotel.add(requesthotel);}

    private void JSON_DATAFamous(){
        jsonArrayRequestfamousplace= new JsonArrayRequest(urlfamous+"lat="+rlat+"&long="+rlong,new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSONDATA_AFTERFamous(response);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the chain still moves on to hotels, so a failure here does not stop the
                // hotel row from loading.
                JSONHotel();
            }
        });
        requestQueuefamousplace= Volley.newRequestQueue(this);
        requestQueuefamousplace.add(jsonArrayRequestfamousplace);
    }

    private void JSONDATA_AFTERFamous(JSONArray array){
        // Clearing first makes each response replace the nearby-places list instead of adding to
        // it.
        GetDataAdapter1famousplace.clear();
        for(int i = 0; i<array.length(); i++) {
            GetDataAdapterforff GetDataAdapter2 = new GetDataAdapterforff();
            try {
                JSONObject json = array.getJSONObject(i);
                GetDataAdapter2.setId(json.getString("id"));
                GetDataAdapter2.setFfname(json.getString(JSON_Name));
                GetDataAdapter2.setLocation(json.getString(JSON_Location));
                GetDataAdapter2.setDescription(json.getString(JSON_Description));
                GetDataAdapter2.setMainImage(json.getString(JSON_MainImage));
                GetDataAdapter2.setLat(json.getString("fflatitude"));
                GetDataAdapter2.setLongg(json.getString("fflongitude"));
                GetDataAdapter2.setCity(json.getString("ffcity"));
                GetDataAdapter2.setViewcount(json.getString("view"));
                // "D" is read as an int distance; if any field is missing, the JSONException shows
                // a toast and the partly filled object is still added below.
                GetDataAdapter2.setDistance(json.getInt("D"));
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(),"Error try again",Toast.LENGTH_SHORT).show();
            }
            GetDataAdapter1famousplace.add(GetDataAdapter2);
            // A new adapter is built and set for every element; the adapter left in place after
            // the loop covers the whole list.
            recyclerAdapterfamousplace = new recycleradabterforff(GetDataAdapter1famousplace,this,"near",0,0);
            recyclerViewfamousplace.setAdapter(recyclerAdapterfamousplace);
        }
        // Hotels load after the nearby places have been parsed.
        JSONHotel();
    }

    List<GetDataAdapterforhh> hotellist;

    RequestQueue queuehotel;

    JsonArrayRequest requesthotel;

    RecyclerView.Adapter adapterhotel;

    /**
     * Same replace-and-fill pattern as the places list, but parse errors are swallowed and a
     * partly filled hotel object is still added.
     */
    private void JSONARRAYHotel(JSONArray res){
        hotellist.clear();
        for (int i=0;i<res.length();i++){
            GetDataAdapterforhh hh=new GetDataAdapterforhh();
            try {
                JSONObject json=res.getJSONObject(i);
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
                hh.setDistance(json.getInt("D"));
            }catch (Exception e){

            }
            hotellist.add(hh);
            adapterhotel=new recyclerforhh(hotellist,this,"near",0,0);
            recyclerViewhotel.setAdapter(adapterhotel);
        }
    }

        /**
         * Posts the restaurant id to the permit endpoint on a background thread and updates the
         * owner note from the reply text.
         */
        private void CHECKPREMIT(String rid){
            class checkpermitasyn extends AsyncTask<String , Void , String>{

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {
                    // The only parameter is the restaurant id, sent as the form field "rrid".
                    String paramrrid = params[0];
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("rrid", paramrrid));
                    String result = null;
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost httpPost = new HttpPost("http://travelapp.example/rruseablepermit.php");
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpClient.execute(httpPost);
                        HttpEntity entity = response.getEntity();
                        //read the response
                        InputStream is = entity.getContent();
                        // Reads the reply as UTF-8 with an 8-character buffer and joins its lines
                        // with "\n"; trailing whitespace is trimmed in onPostExecute.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                        StringBuilder sb = new StringBuilder();

                        String line = null;
                        while ((line = bufferedReader.readLine()) != null) {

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

                    // result stays null when any of the caught exceptions happens.
                    return result;
                }
                @Override
                public void onPostExecute(String result) {

                    try {
                        // A null result from a failed request throws NullPointerException on trim,
                        // which the catch turns into the retry toast.
                        String s = result.trim();
                        // "success" leaves the note hidden, "failure" shows it, and any other
                        // reply changes nothing.
                        if (s.equals("success")) {

                        }
                        else if(s.equals("failure")) {
                            rrnoteli.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        Toast.makeText(rr2.this," Something wrong . Try again",Toast.LENGTH_LONG).show();
                    }
                }
            }
            checkpermitasyn la = new checkpermitasyn();
            la.execute(rid);
        }

        /**
         * Requests the given permission only when it is not granted yet, using i as the request
         * code; both branches make the same request and no rationale is shown.
         */
        private void askpermission(String callPhone, int i) {


            if (ContextCompat.checkSelfPermission(this, callPhone) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, callPhone)) {

                    ActivityCompat.requestPermissions(this, new String[]{callPhone}, i);
                } else {

                    ActivityCompat.requestPermissions(this, new String[]{callPhone}, i);
                }
            }

        }


        /**
         * Starts a background post that counts one view for the restaurant.
         */
        private void viewercountRR(String rrid){
            viewcountRRReqAsynTask viewcountTask = new viewcountRRReqAsynTask();
            viewcountTask.execute(rrid);}
        private class viewcountRRReqAsynTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... strings) {
                String rrid=strings[0];
                List<NameValuePair> namevaluepairs=new ArrayList<NameValuePair>();
                namevaluepairs.add(new BasicNameValuePair("id",rrid));
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost=new HttpPost("http://travelapp.example/viewupdaterr.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    // The reply is neither read nor checked, and the task returns "Success" even
                    // when the post throws.
                    HttpResponse res=httpclient.execute(httpost);
                    HttpEntity entity=res.getEntity();
                }catch (Exception e){
                }
                // onPostExecute does nothing with this value.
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
        /**
         * Builds the owner's detail dialog, pre-filled with the current values, and posts the
         * edited fields when its upload button is pressed.
         */
        private void RRGOUPDATE(){

            View view= LayoutInflater.from(this).inflate(R.layout.rr2updatedetail,null);
            AlertDialog.Builder alert=new AlertDialog.Builder(this);
            final EditText resnameedt=(EditText)view.findViewById(R.id.restaurantname);
            CheckBox bfcb=(CheckBox)view.findViewById(R.id.breakfastcb);
            CheckBox lunchcb=(CheckBox)view.findViewById(R.id.lunchcb);
            CheckBox dinnercb=(CheckBox)view.findViewById(R.id.dinnercb);
            updateopentxt=(TextView)view.findViewById(R.id.opentimetext);
            updateclosetxt=(TextView)view.findViewById(R.id.closetimetext);
            final EditText resphoneedt=(EditText)view.findViewById(R.id.rphoneed);
            final EditText resdes=(EditText)view.findViewById(R.id.placedes);
            Button updresbtn=(Button)view.findViewById(R.id.rrupload);
            resnameedt.setText(rname);
            resphoneedt.setText(rphone);
            resdes.setText(rdes);
            updateopentxt.setText(opentime);
            updateclosetxt.setText(closetime);
            // Seeding the update times with the received values means times left untouched in the
            // dialog are sent back unchanged.
            updateopentext=opentime;
            updateclosetext=closetime;
            // The listeners are attached before the setChecked calls below, so pre-checking a box
            // also sets its flag; the explicit assignments set the same flags as well.
            bfcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    upbf=isChecked;
                }
            });
            lunchcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    uplu=isChecked;
                }
            });
            dinnercb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    updinn=isChecked;
                }
            });
            if (breakfast.equals("true")){
                bfcb.setChecked(true);
                upbf=true;
            }
            if (lunch.equals("true")){
                lunchcb.setChecked(true);
                uplu=true;
            }
            if (dinner.equals("true")){
                dinnercb.setChecked(true);
                updinn=true;
            }
            updateopentxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the time picker labelled "OpenTime"; its OK button writes back into
                    // updateopentxt and updateopentext.
                    GoTimedialog("OpenTime");
                }
            });
            updateclosetxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoTimedialog("CloseTime");
                }
            });
            updresbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The phone is sent as typed, while the name and description are
                    // Base64-encoded with the DEFAULT flag, which adds line breaks: "Cafe" becomes
                    // "Q2FmZQ==\n".
                    updatephone=String.valueOf(resphoneedt.getText());
                    byte[] bytename=Base64.encode(String.valueOf(resnameedt.getText()).getBytes(),Base64.DEFAULT);
                    updateresname=new String(bytename);
                    byte[] bytedes=Base64.encode(String.valueOf(resdes.getText()).getBytes(),Base64.DEFAULT);
                    updatedes=new String(bytedes);
                    // Meal flags are sent as "true" or "false"; the times are the seeded or picked
                    // strings.
                    UPDATERR2(updateresname,updatedes,updatephone,updateopentext,updateclosetext,String.valueOf(upbf),String.valueOf(uplu),String.valueOf(updinn));

                }
            });
            alert.setView(view);
            // The dialog handle is kept in a field so the update task can close it when the post
            // succeeds.
            aldetail=alert.create();
            aldetail.show();
        }
        /**
         * Passes the eight values to the task in the fixed order that doInBackground unpacks by
         * index.
         */
        private void UPDATERR2(String updateresname,String updatedes,String updatephone,String updateopentext,String updateclosetext,String breakfastFlag,String lunchFlag,String dinnerFlag){
            updateReqAsynTask updReqAsynTask = new updateReqAsynTask();
            updReqAsynTask.execute(updateresname,updatedes,updatephone,updateopentext,updateclosetext,breakfastFlag,lunchFlag,dinnerFlag);
        }

        private class updateReqAsynTask extends AsyncTask<String,Void,String> {

            @Override
            protected String doInBackground(String... strings) {
                String paramname=strings[0];
                String paramdes=strings[1];
                String paramphone=strings[2];
                String paramopen=strings[3];
                String paramclose=strings[4];
                String parambf=strings[5];
                String paramlu=strings[6];
                String paramdi=strings[7];
                List<NameValuePair> namevaluepairs=new ArrayList<NameValuePair>();
                namevaluepairs.add(new BasicNameValuePair("rname",paramname));
                namevaluepairs.add(new BasicNameValuePair("rredes",paramdes));
                namevaluepairs.add(new BasicNameValuePair("phone",paramphone));
                namevaluepairs.add(new BasicNameValuePair("open",paramopen));
                namevaluepairs.add(new BasicNameValuePair("close",paramclose));
                namevaluepairs.add(new BasicNameValuePair("breakfast",parambf));
                namevaluepairs.add(new BasicNameValuePair("lunch",paramlu));
                namevaluepairs.add(new BasicNameValuePair("dinner",paramdi));
                // The restaurant id and the logged-in user id come from activity fields instead of
                // the task arguments.
                namevaluepairs.add(new BasicNameValuePair("rrid",rid));
                namevaluepairs.add(new BasicNameValuePair("uid",loginId));
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost=new HttpPost("https://travelapp.example/rr2update.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res=httpclient.execute(httpost);
                    // Any status other than 200, or any exception, yields "Failed"; the reply body
                    // is not read.
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    HttpEntity entity=res.getEntity();
                }catch (Exception e){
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
                // The dialog closes only on success; either way the toast shows the result with a
                // trailing space.
                if (s.equals("Success")) aldetail.dismiss();
                Toast.makeText(getApplicationContext(),s+" ",Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shows a time picker dialog; openclosetime picks which field the OK button fills and is
         * also shown as the dialog title text.
         */
        private void GoTimedialog(final String openclosetime){
            View promt=LayoutInflater.from(this).inflate(R.layout.timepicker,null);
            AlertDialog.Builder alert=new AlertDialog.Builder(this);
            TextView displaytxt=(TextView)promt.findViewById(R.id.timedisplay);
            TimePicker tpicker=(TimePicker)promt.findViewById(R.id.timepicker);
            // Seeding from the picker's current time means pressing OK without moving the picker
            // still stores a time.
            hour=tpicker.getCurrentHour(); min=tpicker.getCurrentMinute();
            Button okbtn=(Button)promt.findViewById(R.id.gettimebtn);
            alert.setView(promt);
            altime=alert.create();
            altime.show();
            displaytxt.setText(openclosetime);
            tpicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                // getHour and getMinute are newer platform calls, and the annotation silences
                // lint's warning about them.
                @SuppressLint("NewApi")
                @Override
                public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                    hour=timePicker.getHour();
                    min=timePicker.getMinute();
                }
            });
            okbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Values are stored without zero padding: hour 9 and minute 5 display as "9 :
                    // 5" and are stored as "9:5".
                    if (openclosetime.equals("OpenTime")){
                        updateopentxt.setText(hour+" : "+min);
                        updateopentext=hour+":"+min;
                        altime.cancel();
                    }
                    else if (openclosetime.equals("CloseTime")){
                        updateclosetxt.setText(hour+" : "+min);
                        updateclosetext=hour+":"+min;
                        altime.cancel();
                    }
                }
            });
        }
        /**
         * Builds the image-replacement dialog on the hotel image-update layout; path names the
         * server image to overwrite.
         */
        private void RRIMAGEUPDATE(final String path){
            View view=LayoutInflater.from(this).inflate(R.layout.hh2imageupdate,null);
            AlertDialog.Builder alert=new AlertDialog.Builder(this);
            Button selectbtn=(Button)view.findViewById(R.id.selectphotobtnforhhupdate);
            upimagebtn=(Button)view.findViewById(R.id.hhupload);
            selectedimg=(ImageView)view.findViewById(R.id.hhselectedphotoupdate);
            // The upload button stays hidden until onActivityResult has a picked bitmap.
            upimagebtn.setVisibility(View.INVISIBLE);
            selectbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectimage();
                }
            });
            upimagebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uploads the picked bitmap under the path taken from the main image URL.
                    RRImageupdatetoserver(path);

                }
            });
            alert.setView(view);
            al=alert.create();
            al.show();
        }
        /**
         * Needs bitmap already set by onActivityResult, which is also the only place that shows
         * the button that leads here.
         */
        private void RRImageupdatetoserver(final String path){
            ByteArrayOutputStream byteArrayOutputStreamObject ;
            byteArrayOutputStreamObject = new ByteArrayOutputStream();
            // Re-encodes the picked image as JPEG at quality 50 before upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStreamObject);
            byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
            // Base64 DEFAULT output contains line breaks; URLEncoder escapes them, along with '+',
            // '/' and '=', when the body is built.
            final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);

            class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The progress dialog cannot be cancelled and stays up until onPostExecute
                    // dismisses it.
                    pdialog = ProgressDialog.show(rr2.this,"Image is Uploading","Please Wait",false,false);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    try {
                        // An empty result means the server answered with a status other than 200
                        // or the request threw inside ImageHttpRequest.
                        if (result.equals("")) {
                            pdialog.dismiss();
                            Toast.makeText(rr2.this, "Try again", Toast.LENGTH_SHORT).show();
                        }else {
                            pdialog.dismiss();
                            al.dismiss();
                            // On success the main image shows the local bitmap directly instead of
                            // reloading it from the server.
                            mainimage.setImageBitmap(bitmap);
                            Toast.makeText(rr2.this, result, Toast.LENGTH_SHORT).show();
                            selectedimg.setVisibility(View.GONE);
                        }}catch (Exception e){
                        Toast.makeText(rr2.this,"Try again",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected String doInBackground(Void... params) {
                    ImageProcessClass imageProcessClass = new ImageProcessClass();

                    HashMap<String,String> HashMapParams = new HashMap<String,String>();

                    // The form fields are "path" and "data"; their order in the body follows
                    // HashMap iteration.
                    HashMapParams.put("path", path);
                    HashMapParams.put("data", ConvertImage);
                    String FinalData = imageProcessClass.ImageHttpRequest(ServerUploadPathforrrupdateimage, HashMapParams);
                    return FinalData;
                }
            }
            AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
            AsyncTaskUploadClassOBJ.execute();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 matches the image chooser started in selectimage; a cancelled pick or
            // empty data is ignored.
            if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null)
            {
                Uri uri = data.getData();
                try {

                    // Loads the picked image at full size; an IOException is only logged, and the
                    // dialog then keeps its upload button hidden.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    selectedimg.setImageBitmap(bitmap);
                    selectedimg.setVisibility(View.VISIBLE);
                    upimagebtn.setVisibility(View.VISIBLE);

                }
                catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }

        /**
         * Opens a chooser for any image type and waits for the result in onActivityResult with
         * request code 1.
         */
        public void selectimage(){
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Any exception while starting the chooser is swallowed, so nothing visible
                // happens.
                startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
            }catch (Exception e){}
        }

        public class ImageProcessClass{

            /**
             * Posts the map as a form-encoded body and returns the reply text on status 200, or an
             * empty string otherwise.
             */
            public String ImageHttpRequest(String requestURL,HashMap<String, String> PData) {

                StringBuilder stringBuilder = new StringBuilder();

                try {
                    URL url;
                    HttpURLConnection httpURLConnectionObject ;
                    OutputStream OutPutStream;
                    BufferedWriter bufferedWriterObject ;
                    BufferedReader bufferedReaderObject ;
                    int RC ;

                    url = new URL(requestURL);

                    httpURLConnectionObject = (HttpURLConnection) url.openConnection();

                    // Both the read and connect timeouts are 19 seconds.
                    httpURLConnectionObject.setReadTimeout(19000);

                    httpURLConnectionObject.setConnectTimeout(19000);

                    httpURLConnectionObject.setRequestMethod("POST");

                    httpURLConnectionObject.setDoInput(true);

                    httpURLConnectionObject.setDoOutput(true);

                    OutPutStream = httpURLConnectionObject.getOutputStream();

                    bufferedWriterObject = new BufferedWriter(new OutputStreamWriter(OutPutStream, "UTF-8"));

                    bufferedWriterObject.write(bufferedWriterDataFN(PData));

                    bufferedWriterObject.flush();

                    bufferedWriterObject.close();

                    OutPutStream.close();

                    // Reading the response code finishes the request after the body has been
                    // written and closed.
                    RC = httpURLConnectionObject.getResponseCode();

                    // Any status other than 200 skips reading, so the method returns an empty
                    // string.
                    if (RC == HttpURLConnection.HTTP_OK) {

                        bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));

                        stringBuilder = new StringBuilder();

                        String line;

                        while ((line = bufferedReaderObject.readLine()) != null){

                            // Reply lines are joined with no separator between them.
                            stringBuilder.append(line);
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                 }

                // If reading fails partway, the text read so far is returned.
                return stringBuilder.toString();
            }

            private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

                StringBuilder stringBuilderObject;

                stringBuilderObject = new StringBuilder();

                // Builds a form-encoded body; the activity-wide flag skips the first '&'
                for (Map.Entry<String, String> KEY : HashMapParams.entrySet()) {

                    if (firstParam)

                        firstParam = false;
                    else
                        stringBuilderObject.append("&");

                    // Keys and values are form-encoded as UTF-8: "a b+c" becomes "a+b%2Bc".
                    stringBuilderObject.append(URLEncoder.encode(KEY.getKey(), "UTF-8"));

                    stringBuilderObject.append("=");

                    stringBuilderObject.append(URLEncoder.encode(KEY.getValue(), "UTF-8"));
                }

                return stringBuilderObject.toString();
            }

        }

        private void JSON_DATERRIMAGE() {
            // Requests the restaurant's photos with start=0 and end=3 for the preview row.
            rrimagejsonarrrequest= new JsonArrayRequest(rrimageurl+"rrid="+rid+"&start=0&end=3",new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    JsontoArraylist(jsonArray);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            rrimagerequestqueue= Volley.newRequestQueue(this);
            // Caching is off, so each call fetches fresh photo data.
            rrimagejsonarrrequest.setShouldCache(false);
            rrimagerequestqueue.add(rrimagejsonarrrequest);}

        private void JsontoArraylist(JSONArray array){
            // Appends to rrimagelist without clearing it and rebuilds the adapter after each
            // photo.
            for (int i=0;i<array.length();i++){
                GetDataAdapterforffimage rrimagead=new GetDataAdapterforffimage();
                try {
                    JSONObject json=array.getJSONObject(i);
                    rrimagead.setImgid(json.getString("img_id"));
                    rrimagead.setFfname(json.getString("rrname"));
                    rrimagead.setFfimage_uploaderid(json.getString("userid"));
                    rrimagead.setFfimage_url(json.getString("uploadimg"));
                    rrimagead.setFfdes(json.getString("description"));
                    rrimagead.setFfid(json.getString("rrid"));
                    // The add sits inside the try, so an entry with a missing field is skipped
                    // instead of being added half filled.
                    rrimagelist.add(rrimagead);
                    rrimageadapter=new ffimagerecycler(this,rrimagelist,"rr2");
                    rrimagerecycler.setAdapter(rrimageadapter);
                }catch (Exception e){}
            }
        }

        /**
         * Loads one page of restaurant items from the start offset and then starts the
         * nearby-places load on success or error.
         */
        private void JSON_DATARR(int start,int end,String rrid){
            // Only start goes into the URL; the end argument is not part of the request.
            jsonArrayRequestrritem= new JsonArrayRequest(urlrritem+"rid="+rrid+"&start="+start ,new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // A reply puts the See-more row back into its ready state before the items are
                    // appended.
                    seemorebtn.setText("See more");
                    seemoreli.setEnabled(true);
                    seemoreli.setVisibility(View.VISIBLE);
                    seemoreprogress.setVisibility(View.GONE);
                    seemorebtn.setVisibility(View.VISIBLE);
                    JSONDATA_AFTER(response);
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    seemoreli.setEnabled(true);
                    seemoreprogress.setVisibility(View.GONE);
                    // After an error the row reads "Retry"; tapping it requests again with the
                    // current item count as offset.
                    seemorebtn.setText("Retry");
                    JSON_DATAFamous();
                }
            });
            requestQueuerritem= Volley.newRequestQueue(this);
            // Caching is off so that every page request reaches the server.
            jsonArrayRequestrritem.setShouldCache(false);
            requestQueuerritem.add(jsonArrayRequestrritem);
        }

        /**
         * Appends each item to the shared list; an empty page adds nothing but still starts the
         * nearby-places load.
         */
        private void JSONDATA_AFTER(JSONArray array){
            for(int i = 0; i<array.length(); i++) {
                Getdataadapterforrritem GetDataAdapter2 = new Getdataadapterforrritem();
                try {
                    JSONObject json = array.getJSONObject(i);
                    GetDataAdapter2.setUseridforrritem(json.getString("userid"));
                    GetDataAdapter2.setRritemname(json.getString("rritemname"));
                    GetDataAdapter2.setRritemprice(json.getString("rritemprice"));
                    GetDataAdapter2.setRritemurl(json.getString("rritemurl"));
                    GetDataAdapter2.setRridd(json.getString("rrid"));
                    GetDataAdapter2.setRritemid(json.getString("rritemid"));
                    GetDataAdapter2.setRrrname(json.getString("rrname"));
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
                }
                // The item is added even when parsing failed, so a bad entry shows up with
                // whatever fields were set.
                GetDataAdapter1rritem.add(GetDataAdapter2);
                recyclerAdapterrritem.notifyDataSetChanged();
            }
            JSON_DATAFamous();
        }

        /**
         * Base64-encodes the typed comment and posts it with the stored login name and id for this
         * restaurant.
         */
        public void Sentdatatowriterrcmt(View view){
            byte[] cmtencode= Base64.encode(String.valueOf(cmtedt.getText()).getBytes(),Base64.DEFAULT);
            String commentstring=new String(cmtencode);
            insertToDatabase(loginName,commentstring,rid,loginId);
        }
        private void insertToDatabase(String username,String commentstring,String rrid,String uid){
            SendPostReqAsynTask sendPostReqAsynTask = new SendPostReqAsynTask();
            sendPostReqAsynTask.execute(username,commentstring,rrid,uid);}

        private class SendPostReqAsynTask extends AsyncTask<String, Void, String> {
            /**
             * Progress dialog shown while the comment is being posted.
             */
            ProgressDialog dialog;
            @Override
            protected String doInBackground(String... strings) {
                String paramUsername = strings[0];
                String paramcomment = strings[1];
                String paramrrid = strings[2];
                String paramuid = strings[3];

                List<NameValuePair> namevaluepairs = new ArrayList<NameValuePair>();

                namevaluepairs.add(new BasicNameValuePair("cmt_name", paramUsername));
                namevaluepairs.add(new BasicNameValuePair("cmt", paramcomment));
                namevaluepairs.add(new BasicNameValuePair("cmtrrid", paramrrid));
                namevaluepairs.add(new BasicNameValuePair("uid", paramuid));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httpost = new HttpPost("http://travelapp.example/rrcmtinsert.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    HttpResponse res = httpclient.execute(httpost);
                    // A status other than 200, or any exception, gives "Failed".
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    HttpEntity entity = res.getEntity();

                } catch (Exception e) {
                    return "Failed";
                }

                return "Success";
            }
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog=ProgressDialog.show(rr2.this,"Please wait....","Sending",false,false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s.equals("Success")) {
                    // JSONARRCMT appends, so the list is cleared before the reload: with 3
                    // comments shown, posting a fourth reloads 4 rows instead of 7.
                    if (rrcmtlist.size()==0){
                        Jsoncmt(rid);
                    }else {
                        rrcmtlist.clear();
                        Jsoncmt(rid);
                    }

                    // The input is cleared only after a successful post, so a failed comment stays
                    // in the box.
                    cmtedt.setText(null);
                }
                // The progress dialog is dismissed whatever the result was.
                dialog.dismiss();
                Toast.makeText(rr2.this,s,Toast.LENGTH_SHORT).show();}
        }
        private void Jsoncmt(String rrid){
            // Fetches every comment for the restaurant; errors are ignored and the list stays as
            // it was.
            rrcmtarrayrequest=new JsonArrayRequest(rrcmturl+"rrid="+rrid, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    JSONARRCMT(jsonArray);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            rrcmtrequestqueue= Volley.newRequestQueue(this);
            rrcmtrequestqueue.add(rrcmtarrayrequest);}

        /**
         * Appends each comment and rebuilds the adapter after every one; a bad entry shows a toast
         * and is skipped.
         */
        private void JSONARRCMT(JSONArray jsonArray){
            for (int i=0;i<jsonArray.length();i++){
                GetDataAdapterforfamousplacecmt rrcmt=new GetDataAdapterforfamousplacecmt();
                try {
                    JSONObject jsoncmt=jsonArray.getJSONObject(i);
                    rrcmt.setCmt_name(jsoncmt.getString("cmt_name"));
                    rrcmt.setCmttext(jsoncmt.getString("cmt"));
                    rrcmtlist.add(rrcmt);
                    rrcmtadapter=new recycleradapterforffcmt(this,rrcmtlist);
                    rrcmtrecycler.setAdapter(rrcmtadapter);
                } catch (Exception e) {
                    Toast.makeText(this,""+e,Toast.LENGTH_SHORT).show();
                }
            }
        }

}
