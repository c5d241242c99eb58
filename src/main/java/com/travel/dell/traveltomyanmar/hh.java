/*
 * Shows a town's hotels in a RecyclerView, filled page by page from JSON arrays fetched with
 * Volley. The town id and a page mode arrive as intent extras. onCreate fills an action-bar city
 * spinner from a city request, and choosing a city restarts the list from the first page. A search
 * menu offers hotel names from a separate request; picking or submitting a name Base64-encodes it
 * and switches loads to the search URL. On API 23 and newer, reaching the bottom of the ScrollView
 * asks for the next page, gated by loadingbool, which each hotel reply or error sets back to true.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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

public class hh extends AppCompatActivity {
    RecyclerView  recyclerViewhotel;
    RecyclerView.LayoutManager layoutManagerhotel;
    RecyclerView.Adapter  adapterhotel ;
    /**
     * Each queue is created on first use by its request method and stopped in onDestroy.
     */
    RequestQueue queueregion , queuerhhname,queuehotel;

    /**
     * Rows shown by adapterhotel. Its size is the start offset of every hotel request, so clearing
     * it restarts paging at zero.
     */
    private List<GetDataAdapterforhh > hotellist ;
    /**
     * ccid and ccnamemyan are parallel lists: index 0 is "all" with id "0", then each city in
     * reply order, so one spinner position indexes both.
     */
    private List<String> ccid;
    private List<String> ccnamemyan;
    TextView nearme;
    /**
     * cityidstr is the c parameter of every hotel request and is handed to the map screen; it
     * stays empty until a spinner item is chosen.
     */
    String citystr="",cityidstr="";
    String hhnamesearch = "http://travel-app.example/searchnamehh.php";
    JsonArrayRequest jsonArrayRequesthhname;
    List<String> hhlist;
    String urll = "http://travel-app.example/hotelMon.php?";
    String urllsearch="http://travel-app.example/hotelMonSearch.php?";
    String curl="http://travel-app.example/ffcityfornewadd.php?";
    dbhforhh databaseHelper ;
    /**
     * True sends loads to urll and false sends them to urllsearch. Spinner choices set it true and
     * searches set it false, and the scroll listener reads it so later pages come from the same
     * source.
     */
    Boolean hhall=true;
    int width ,heigh;
    ScrollView hhscroll;
    /**
     * Base64 text of the last search. It is sent URI-encoded with every hotel request, including
     * requests to urll.
     */
    String searchname="";

    /**
     * Only while this is false does a hotel request error show the refresh row.
     */
    Boolean retrylinear=true;

    TextView seemorebtn,previoustxt;
    LinearLayout linearLayoutforrefresh,seemoreli;
    RelativeLayout relative;
    ProgressBar progressBar,seemoreprogress;
    LocationManager manager;
    double latitude,longitude;
    Spinner hhcityspinner;
    ImageView backimage;
    /**
     * townname must parse as an integer for the city request; pageno selects the "one" or "two"
     * setup in onCreate.
     */
    String townname="",pageno="";
    JsonArrayRequest jsonArrayRequestregion,requesthotel;
    int requestcount=0,lastVisiblePosition=0;
    /**
     * Gate for scroll-triggered loads. It is false until the first hotel reply or error, and it is
     * reset when a page is requested, so one arrival at the bottom sends one request.
     */
    Boolean loadingbool = false;

    @Override
    public void onBackPressed() {
        // The lists are emptied before the activity finishes.
        hotellist.clear();
        ccid.clear();
        ccnamemyan.clear();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queues ends request dispatch once the activity is destroyed.
        if (queueregion != null) queueregion.stop();
        if (queuerhhname != null) queuerhhname.stop();
        if (queuehotel != null) queuehotel.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here ends this block with a toast, and the second try block still runs.
        try{
            setContentView(R.layout.activity_hh);
            Intent forpagehh=getIntent();

            ActionBar actionBar1 = getSupportActionBar();
            actionBar1.setTitle("Famous place");
            actionBar1.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            // With only DISPLAY_SHOW_CUSTOM set, the bar shows the custom spinner layout that is
            // attached below.
            actionBar1.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            LinearLayout actionbarlayout=(LinearLayout) getLayoutInflater().inflate(R.layout.spinnerlayout,null);
            hhcityspinner=(Spinner) actionbarlayout.findViewById(R.id.ffcityspinner);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT);
            actionBar1.setCustomView(actionbarlayout,params);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width decides between grid and list below, and both sizes are passed to the adapter.
            width = displayMetrics.widthPixels;
            heigh = displayMetrics.heightPixels;

            Bundle forpagebundle=forpagehh.getExtras();

            // A missing extra leaves pageno null, so pageno.equals later throws and the second try
            // block shows a toast.
            pageno=forpagebundle.getString("Page");
            townname=forpagebundle.getString("Town");


            ccid = new ArrayList<>();
            ccnamemyan = new ArrayList<>();
            hotellist  = new ArrayList<>();
            hhlist = new ArrayList<String>();
            hotellist.clear();
            ccid.clear();
            ccnamemyan.clear();

            hhscroll=(ScrollView) findViewById(R.id.hhscrollview);
            seemorebtn=(TextView) findViewById(R.id.seemore);
            seemoreli=(LinearLayout)findViewById(R.id.seemorelinear);
            seemoreprogress=(ProgressBar) findViewById(R.id.seemoreprogress);
            backimage=(ImageView) findViewById(R.id.backarrow);



            recyclerViewhotel=(RecyclerView) findViewById(R.id.recyclerforHotel);
            progressBar=(ProgressBar) findViewById(R.id.ffprogress);
            linearLayoutforrefresh=(LinearLayout) findViewById(R.id.litorefresh);
            relative=(RelativeLayout) findViewById(R.id.rehh);
            nearme=(TextView) findViewById(R.id.nearmebtn);
            // Asks for coarse location with request code 1, and only if it is not already granted.
            askpermission( Manifest.permission.ACCESS_COARSE_LOCATION,1);

            seemoreprogress.setVisibility(View.GONE);
            seemoreli.setVisibility(View.GONE);
            seemorebtn.setVisibility(View.GONE);
            Typeface tyy = Typeface.createFromAsset(getAssets(), "fonts/BAUHS93.TTF");
            nearme.setTypeface(tyy);

            // Opens MapsActivity with the town, the tag "hh" and the current city id, which is
            // empty before any spinner choice.
            nearme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("TownName",townname);
                    bundle.putString("Position","hh");
                    bundle.putString("cc",cityidstr);
                    Intent ii=new Intent(hh.this,MapsActivity.class);
                    ii.putExtras(bundle);
                    startActivity(ii);

                }
            });
            backimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the superclass back handling directly, so unlike the back key this
                    // path does not clear the lists.
                    hh.super.onBackPressed();
                }
            });

            // View.setOnScrollChangeListener exists only from API 23, so older devices never page
            // by scrolling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                hhscroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                        // The last child is the scrolled content. diff is how far its bottom lies
                        // below the visible bottom, so for a child bottom of 2400, a height of
                        // 1600 and scrollY 800, diff is 0 and a load starts.
                        View view2 = hhscroll.getChildAt(hhscroll.getChildCount() - 1);
                        int diff = (view2.getBottom() - (hhscroll.getHeight() + hhscroll
                                .getScrollY()));
                        if (diff == 0 && loadingbool) {
                            loadingbool=false;
                            seemorebtn.setEnabled(false);
                            seemoreprogress.setVisibility(View.VISIBLE);
                            // The cast also holds for the grid, because GridLayoutManager extends
                            // LinearLayoutManager.
                            LinearLayoutManager lla = (LinearLayoutManager) recyclerViewhotel.getLayoutManager();
                            requestcount = lla.getItemCount();
                            lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();

                            // Later pages come from the same source as the first: the full list or
                            // the search.
                            if (hhall){

                                JSONHotel(requestcount,lastVisiblePosition,urll);
                            }

                            else {
                                JSONHotel(requestcount,lastVisiblePosition,urllsearch);
                            }

                        }
                    }
                });

            }


        }catch (Exception ex){

            Toast.makeText(getApplicationContext(), ""+ex, Toast.LENGTH_SHORT).show(); }
        try{


            recyclerViewhotel.setHasFixedSize(true) ;
            // A width of 1440 px gives two grid columns; 1080 px gives a single vertical list.
            if (width>1080) {//gridview
                GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerViewhotel.setLayoutManager(gridLayoutManager);
            }
            else{
                layoutManagerhotel = new LinearLayoutManager(this);
                recyclerViewhotel.setLayoutManager(layoutManagerhotel);
            }


            // The adapter keeps this same list, so every clear() and add() on hotellist
            // changes what is displayed.
            adapterhotel  = new recyclerforhh(hotellist, hh.this,"allTown",width,heigh );
            recyclerViewhotel.setAdapter(adapterhotel);
            // Starts the city request. The spinner gets an adapter only when the reply contains at
            // least one city.
            Jsondataforcc(townname);

            hhcityspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // ArrayAdapter reports an item's position as its id, so itemid indexes
                        // both parallel lists directly.
                        long itemid = adapterView.getItemIdAtPosition(i);
                        hotellist.clear();
                        citystr = ccnamemyan.get((int) itemid);
                        hhall=true;
                        cityidstr = ccid.get((int) itemid);

                        // Loading starts at offset 0 because the list was cleared just above.
                        JSONHotel(0,0,urll);

                    }catch (Exception ex){}

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // "two" checks connectivity and loads search names, "one" hides the near-me button,
            // and any other value does neither.
            if(pageno.equals("two")){

                ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // The first test is true when both NetworkInfo objects are null. The second is
                // true when neither existing network is connected.
                if (!(datac != null | wifinet != null)
                        || !((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected()))) { // neither Wi-Fi nor mobile data is connected

                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                    linearLayoutforrefresh.setVisibility(View.VISIBLE);
                    seemoreli.setVisibility(View.GONE);

                } else {
                    progressBar.setVisibility(View.VISIBLE);

                    // Only the search names are requested here; hotel rows load through the
                    // spinner, search, scroll and refresh paths.
                    Jsonhhname();

                }

            }
            else if (pageno.equals("one")){
                try{

                    nearme.setVisibility(View.GONE);

                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception e){ Toast.makeText(getApplicationContext(), ""+e, Toast.LENGTH_SHORT).show(); }

    }

    private void askpermission(String permission, Integer requestcode){
        if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED ){

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestcode);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestcode);

            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.searchmenu, menu);
        MenuItem menuItem = menu.findItem(R.id.app_bar_menu_search);
        // The cast expects the menu item's action view to be the support SearchView.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        // search_src_text is the text field inside the support SearchView; giving it an adapter
        // turns the search box into a dropdown of names.
        final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);

        searchAutoComplete.setTextColor(Color.BLACK);
        searchAutoComplete.setBackgroundColor(Color.WHITE);
        searchView.setQueryHint("Search");
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

        // The dropdown reads hhlist, which is filled only when pageno is "two" or Refreshhh runs.
        ArrayAdapter<String> searchresut= new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, hhlist);
        searchAutoComplete.setAdapter(searchresut);




        // Picking a suggestion stores its Base64 form as searchname, switches to the search URL,
        // clears the rows and loads from offset 0.
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String querystring = (String) adapterView.getItemAtPosition(i);
                searchAutoComplete.setText("" + querystring);
                // Base64.DEFAULT wraps lines and ends with a newline, so "abc" becomes "YWJj\n".
                // getBytes() uses the platform charset.
                byte[] myname= Base64.encode(querystring.getBytes(), Base64.DEFAULT);
                searchname=new String(myname);
                hhall=false;
                hotellist.clear();
                JSONHotel(0,0,urllsearch);



            }
        });

        // Submitting typed text does the same as picking a suggestion, using the typed text.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s)
            {

                hhall=false;

                byte[] myname= Base64.encode(s.getBytes(), Base64.DEFAULT);
                searchname=new String(myname);
                hotellist.clear();
                JSONHotel(0,0,urllsearch);



                // Returning false lets SearchView carry out its default submit action as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s)
            {
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * After this runs, hotellist points to the database list, so later clears, appends and
     * paging offsets apply to that list.
     */
    private void GetDatahh(){
        try {
            databaseHelper=  new dbhforhh(getApplicationContext());
            hotellist  = new ArrayList<>();
            hotellist = databaseHelper.getdataofhh();
            adapterhotel  = new recyclerforhh(hotellist, hh.this,"db",width,heigh );

            recyclerViewhotel.setAdapter(adapterhotel);

        }catch (Exception e){
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Integer.parseInt throws for a non-numeric town id; the exception is shown as a toast and no
     * request is sent.
     */
    private void Jsondataforcc(String s){
        try{

            jsonArrayRequestregion = new JsonArrayRequest(curl+"pid="+Integer.parseInt(s),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // "all" goes in before the cities, so it sits at spinner position 0
                            // with id "0".
                            ccnamemyan.add("all");
                            ccid.add("0");

                            for (int ii = 0; ii < response.length(); ii++) {


                                JSONObject ob = null;
                                try {
                                    ob = response.getJSONObject(ii);


                                    ccnamemyan.add(ob.getString("cname").toString());
                                    ccid.add(ob.getString("cid").toString());

                                    // A new adapter is set after each city row. An empty reply
                                    // therefore leaves the spinner without one, even though "all"
                                    // was added.
                                    ArrayAdapter<String> tsad = new ArrayAdapter<String>(hh.this, android.R.layout.simple_spinner_dropdown_item, ccnamemyan);
                                    hhcityspinner.setAdapter(tsad);

                                } catch (JSONException e) {
                                    // A bad row is skipped, and the rows after it still load.
                                    e.printStackTrace();
                                }

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed city request hides the progress bar and offers the refresh row.
                    progressBar.setVisibility(View.GONE);
                    linearLayoutforrefresh.setVisibility(View.VISIBLE);
                }
            });
            // The queue is made once and stopped in onDestroy.
            if (queueregion == null) queueregion = Volley.newRequestQueue(this);
            queueregion.add(jsonArrayRequestregion);
        }catch (Exception ex) { Toast.makeText(getApplicationContext(), ""+ex, Toast.LENGTH_SHORT).show();}
    }

    /**
     * Loads every hotel name for the search dropdown.
     */
    private void Jsonhhname(){
        try{

            jsonArrayRequesthhname = new JsonArrayRequest(hhnamesearch,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The list is emptied first, so repeated calls replace the names
                            // instead of adding to them.
                            hhlist.clear();
                            for (int ii = 0; ii < response.length(); ii++) {
                                try {
                                    String names = response.getJSONObject(ii).getString("hotelname");

                                    // Each name arrives Base64-encoded and is decoded, then turned
                                    // into a String with the platform charset.
                                    byte[] bytesname = Base64.decode(String.valueOf(names), Base64.DEFAULT);
                                    hhlist.add(new String(bytesname));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), ""+error, Toast.LENGTH_SHORT).show();

                }
            });

            if (queuerhhname == null) queuerhhname = Volley.newRequestQueue(this);
            queuerhhname.add(jsonArrayRequesthhname);
        }catch (Exception ex) { Toast.makeText(getApplicationContext(), ""+ex, Toast.LENGTH_SHORT).show();}
    }


    /**
     * Builds the query from shared state. With 10 rows held, last visible row 9 and city "3", the
     * query carries c=3, start=10 and end=9. After a clear, start is 0.
     */
    private void JSONHotel(int c,int lastVisiblePosition,String url) {
        try{
            // A new load replaces one still pending, so two replies never fill the list twice.
            if (requesthotel != null) requesthotel.cancel();
            requesthotel = new JsonArrayRequest(url+"t="+townname+"&c="+cityidstr+"&start="+hotellist.size()+"&end="+lastVisiblePosition+"&name="+android.net.Uri.encode(searchname),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // On success the loading widgets reset and the "See more" row appears
                            // before the new rows are added.
                            progressBar.setVisibility(View.GONE);
                            seemorebtn.setText("See more"); seemorebtn.setEnabled(true);
                            seemoreli.setVisibility(View.VISIBLE);
                            seemoreprogress.setVisibility(View.GONE);
                            linearLayoutforrefresh.setVisibility(View.GONE);
                            // Reopens scroll paging for the next arrival at the bottom.
                            loadingbool=true;

                            JSONARRAYHotel(response);
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    seemorebtn.setEnabled(true);
                    // Setting the gate again after an error lets a later scroll to the bottom
                    // retry the page.
                    loadingbool=true;

                    seemoreprogress.setVisibility(View.GONE);
                    if (!retrylinear){
                        linearLayoutforrefresh.setVisibility(View.VISIBLE);
                    }


                }
            });
            if (queuehotel == null) queuehotel = Volley.newRequestQueue(this);
            queuehotel.add(requesthotel);


        }catch (Exception ex) { Toast.makeText(getApplicationContext(), ""+ex, Toast.LENGTH_SHORT).show();}

    }

    /**
     * Turns each JSON object into a GetDataAdapterforhh and appends it to hotellist.
     */
    private void JSONARRAYHotel(JSONArray res){
        try{
            for (int ii = 0; ii < res.length(); ii++){
                GetDataAdapterforhh hh=new GetDataAdapterforhh();
                JSONObject json = res.getJSONObject(ii);
                // getString throws JSONException when a key is missing. The loop then stops, rows
                // already added stay, and the notify below is skipped.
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
                hotellist.add(hh);
            }

            // One notify after the whole batch redraws the list.
            adapterhotel.notifyDataSetChanged();

        }catch (Exception ex) { Toast.makeText(getApplicationContext(), ""+ex, Toast.LENGTH_SHORT).show();}
    }


    /**
     * Retry action: hides the refresh row, checks connectivity again and, if a network is
     * connected, sends the hotel, city and name requests again.
     */
    public void Refreshhh(View view) {
        linearLayoutforrefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (!(datac != null | wifinet != null)
                || !((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected()))) { // neither Wi-Fi nor mobile data is connected

            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            linearLayoutforrefresh.setVisibility(View.VISIBLE);

        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The list is not cleared here, so the start offset continues from the rows already
            // loaded. The city call appends to its lists again; the name call refills its list.
            JSONHotel(0,0,urll);
            Jsondataforcc(townname);
            Jsonhhname();

        }
    }


}
