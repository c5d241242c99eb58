/*
 * Shows a paged list of famous places for one town, filtered by city or by a search name, and
 * loads every page from the travel-guide web service with Volley. onCreate reads the town id from
 * the intent, checks connectivity and starts two requests. One fills the action bar city spinner,
 * and selecting a spinner item loads the first page. The other fills the search autocomplete
 * names. JSON_DATA fetches a page using the current list size as its offset, and JSONDATA_AFTER
 * appends the parsed items to the list shared with the recycler adapter. Reaching the bottom of
 * the scroll view requests the next page in whichever mode, city or search, produced the current
 * list.
 */
package com.travel.dell.traveltomyanmar;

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
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class ff extends AppCompatActivity {

    public static RecyclerView recyclerViewfamousplace;
    RecyclerView.LayoutManager recyclerViewLayoutfamousplace;
    RecyclerView.Adapter recyclerAdapterfamousplace;
    JsonArrayRequest jsonArrayRequestfamousplace;
    RequestQueue requestQueuefamousplace;
    /**
     * Backing list of the recycler adapter. Its size is sent as the start offset of every page
     * request, so clearing it before a new query restarts paging at zero.
     */
    private List<GetDataAdapterforff> GetDataAdapter1famousplace;
    ProgressBar pb, locationload,seemoreprogress;
    ScrollView ffscroll;
    LinearLayout linearLayoutforrefresh, mylli;
    ImageView backbtn;
    TextView seemorebtn, nearme, nearmebtn, findingtext;
    TextView previoustxt;
    LinearLayout seemoreli ;
    //for spinner region
    Spinner ffcityspinner;
    String citystr = "";
    String cityidstr = "";
    Handler handler;
    JsonArrayRequest jsonArrayRequestregion, jsonArrayRequestffname;
    RequestQueue queueregion, queueffname;
    /**
     * Parallel lists: index i of ccnamemyan is the spinner label and ccid holds the matching city
     * id. Index 0 is always the "all" entry with id "0".
     */
    private List<String>  ccid, ccnamemyan;
    List<String> fflist;
    /**
     * Guards scroll paging. It stays false until the first page response or error arrives, and is
     * set false while a page request is in flight, so repeated bottom hits send only one request.
     */
    Boolean loadingbool = false;
    /**
     * Base64 text of the last search query. It is sent URL-encoded as the name parameter on every
     * page request, city listings included.
     */
    String searchname = "";
    String searchurl = "http://travel-guide.example/searchnametest.php";

    /**
     * True requests pages from urlfamous with the selected city id; false requests them from
     * urlfamousSearch with an empty city.
     */
    Boolean ffall = true;
    ///my regioncities url
    String curl = "http://travel-guide.example/ffcityfornewadd.php?";
    String urlfamousSearch = "http://travel-guide.example/famousplaceallSearch.php?";

    String mainurl ;
    String urlfamous = "http://travel-guide.example/famousplaceall2.php?";

    //for json
    String JSON_Name = "name",JSON_Location = "location",JSON_Description = "description",JSON_MainImage = "main_image";
    String JSON_Image2 = "image2";
    int lastVisiblePosition = 0;

    private List<GetDataAdapterforff> databaselist;
    String JSON_Image3 = "image3";

    int width,heigh;
    String  pagenoo = "", townname = "";

    //for location
    LocationManager locationManager;
    double longitude;
    double latitude;


    int requestcount = 0;
    /**
     * A failed page request shows the refresh panel only when this is false.
     */
    Boolean retrylinear = true;
    /**
     * Builds the UI, reads the town from the intent and, if online, starts the city and name
     * requests. Any exception or OutOfMemoryError thrown during setup is shown as a toast, and the
     * remaining setup steps are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_ff);
            ActionBar actionBar1 = getSupportActionBar();
            actionBar1.setTitle("Famous place");
            actionBar1.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            // setDisplayOptions replaces all display flags with custom view only, so the bar shows
            // the spinner layout set below instead of a title.
            actionBar1.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            LinearLayout actionbarlayout = (LinearLayout) getLayoutInflater().inflate(R.layout.spinnerlayout, null);
            ffcityspinner = (Spinner) actionbarlayout.findViewById(R.id.ffcityspinner);

            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT);
            actionBar1.setCustomView(actionbarlayout, params);


            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Pixel sizes pick the list layout below and are passed on to the adapter.
            width = displayMetrics.widthPixels; heigh = displayMetrics.heightPixels;

            Toast.makeText(this, width + " " + heigh, Toast.LENGTH_SHORT).show();
            ccid = new ArrayList<String>();
            ccnamemyan = new ArrayList<String>();
            fflist = new ArrayList<String>();
            ccid.clear();
            ccnamemyan.clear();

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);

            seemorebtn = (TextView) findViewById(R.id.seemore);

            seemorebtn.setVisibility(View.GONE);
            seemoreli = (LinearLayout)findViewById(R.id.seemorelinear);

            ffscroll = (ScrollView) findViewById(R.id.ffscrollview);
            backbtn = (ImageView) findViewById(R.id.backarrow);
            seemoreprogress = (ProgressBar)findViewById(R.id.seemoreprogress);
            recyclerViewfamousplace = (RecyclerView) findViewById(R.id.recyclerviewforff);
            pb = (ProgressBar) findViewById(R.id.ffprogress);

            locationload = (ProgressBar) findViewById(R.id.loadinglocation);
            linearLayoutforrefresh = (LinearLayout) findViewById(R.id.litorefresh);
            mylli = (LinearLayout)findViewById(R.id.myli);

            findingtext = (TextView) findViewById(R.id.finding);
            //recycler for ff
            GetDataAdapter1famousplace = new ArrayList<>();

            recyclerViewfamousplace.setHasFixedSize(true);

            // Screens wider than 1080 pixels get a two-column grid. For example, 1440 gets the
            // grid, while exactly 1080 gets the single-column list.
            if(width>1080){
                GridLayoutManager gridLayoutManager = new GridLayoutManager (this,2);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewfamousplace.setLayoutManager(gridLayoutManager);
            }
            else{
                recyclerViewLayoutfamousplace = new LinearLayoutManager(this);

                recyclerViewfamousplace.setLayoutManager(recyclerViewLayoutfamousplace);
            }

            seemoreli.setVisibility(View.GONE);

            seemoreprogress.setVisibility(View.GONE);

            backbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls AppCompatActivity's onBackPressed directly and skips this class's
                    // override, so the lists are not cleared on this path.
                    ff.super.onBackPressed();
                }
            });


            // get Town name and page no. from previous act.
            try {
                // If the extras are missing, the exception is toasted and townname stays "".
                // Jsondataforcc later parses townname as an integer, so it must hold a numeric id.
                Bundle forpagebundle = getIntent().getExtras();
                townname = String.valueOf(forpagebundle.getString("Town"));
                pagenoo = forpagebundle.getString("ppage").toString();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
            }
            //end for page nu. Of town



            nearme = (TextView)findViewById(R.id.nearmebtn);
            //for font type
            Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/BAUHS93.TTF");
            nearme.setTypeface(typeface);
            //end for font
            nearme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("TownName",townname);
                    // The map screen receives the town, the source tag "ff" and the selected city
                    // id, which is "" until the spinner reports a selection.
                    b.putString("Position","ff");
                    b.putString("cc",cityidstr);

                    Intent ii = new Intent(ff.this,MapsActivity.class);
                    ii.putExtras(b);
                    startActivity(ii);
                }
            });

            // This listener exists only on API 23 and later, so older devices get no scroll
            // paging.
            if(Build.VERSION.SDK_INT >= 23) {
                ffscroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The last child's bottom edge is compared with the viewport bottom. diff
                        // is 0 only when the scroll view sits exactly at its end.
                        View view = ffscroll.getChildAt(ffscroll.getChildCount() - 1);

                        // load the next page once the scroll view reaches its bottom
                        int diff = (view.getBottom() - (ffscroll.getHeight() + ffscroll.getScrollY()));

                        if (diff == 0 && loadingbool) {
                            seemorebtn.setEnabled(false);
                            loadingbool = false;
                            seemoreprogress.setVisibility(View.VISIBLE);

                            // The cast works for both layouts because GridLayoutManager extends
                            // LinearLayoutManager.
                            LinearLayoutManager lla = (LinearLayoutManager) recyclerViewfamousplace.getLayoutManager();
                            requestcount = lla.getItemCount();
                            lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();
                            // The next page keeps the current mode: city listing with the selected
                            // id, or search with no city.
                            if (ffall)
                            {
                                JSON_DATA(requestcount, lastVisiblePosition,cityidstr,urlfamous);
                            } else {
                                JSON_DATA(requestcount, lastVisiblePosition,"",urlfamousSearch);
                            }
                        }
                    }
                });
            }

            // The adapter is built over the shared list, and later changes to that list are shown
            // through notifyDataSetChanged.
            recyclerAdapterfamousplace = new recycleradabterforff(GetDataAdapter1famousplace, this,"alltown",width,heigh);
            recyclerViewfamousplace.setAdapter(recyclerAdapterfamousplace);

            //check connection

            ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nwinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo datainfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either network type being connected counts as online. Otherwise the refresh panel is shown.
            if(nwinfo != null | datainfo!= null ){
                if((nwinfo != null && nwinfo.isConnected()) | (datainfo != null && datainfo.isConnected())) {
                    pb.setVisibility(View.VISIBLE);
                    findingtext.setVisibility(View.VISIBLE);


                    // Two independent requests start here. The city list indirectly triggers the
                    // first page, and the name list feeds search suggestions.
                    Jsondataforcc(townname);
                    Jsonffname();
                }
                else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    pb.setVisibility(View.GONE);
                    findingtext.setVisibility(View.GONE);
                    linearLayoutforrefresh.setVisibility(View.VISIBLE);
                    seemoreli.setVisibility(View.GONE);
                }

            }
            else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                pb.setVisibility(View.GONE);
                findingtext.setVisibility(View.GONE);
                linearLayoutforrefresh.setVisibility(View.VISIBLE);
                seemoreli.setVisibility(View.GONE);
            }

        /*
        for spinner  click to show ff
        */
            ffcityspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // ArrayAdapter item ids equal positions, so itemid indexes the parallel lists
                    // directly. Position 0 gives the "all" entry with id "0".
                    long itemid = parent.getItemIdAtPosition(position);
                    // Clearing the list first makes JSON_DATA send start=0, so the chosen city is
                    // listed from its first item.
                    GetDataAdapter1famousplace.clear();

                    citystr = ccnamemyan.get((int) itemid);
                    ffall = true;

                    cityidstr = String.valueOf(ccid.get((int) itemid));
                    // Setting the spinner adapter selects position 0, which normally reaches this
                    // callback and loads the first page for "all".
                    JSON_DATA(0, 0,cityidstr,urlfamous);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " ",Toast.LENGTH_SHORT).show();
        }
        catch (OutOfMemoryError ee){
            Toast.makeText(getApplicationContext(), ee + " ",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches all place names for the search dropdown. Each name arrives Base64-encoded and is
     * stored decoded in fflist.
     */
    private void Jsonffname() {


        try{

            jsonArrayRequestffname = new JsonArrayRequest(searchurl, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The list is cleared before filling, so a refresh replaces the names rather
                    // than duplicating them.
                    fflist.clear();
                    for(int ii = 0;ii<response.length();ii++){
                        try {
                            // An entry without a "name" key is skipped and the remaining entries
                            // are still added.
                            byte[] bytesname  = android.util.Base64.decode(String.valueOf( response.getJSONObject(ii).getString("name")),android.util.Base64.DEFAULT);
                            fflist.add(new String(bytesname));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error + "", Toast.LENGTH_SHORT).show();
                }
            });

            // The queue is created lazily on the first call and reused after that; onDestroy stops
            // it.
            if (queueffname == null) queueffname = Volley.newRequestQueue(ff.this);
            queueffname.add(jsonArrayRequestffname);

        }

        catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests per5 only when it is not yet granted. The outcome arrives through the activity's
     * permission result callback with req as its request code.
     */
    private void askpermission(String per5,Integer req) {
        int permitcheck =    ContextCompat.checkSelfPermission(this,per5);
        if(permitcheck != PackageManager.PERMISSION_GRANTED)
        {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,per5))
            {
                ActivityCompat.requestPermissions(this,new String[]  {per5}, req);
            }
            else
            {
                ActivityCompat.requestPermissions(this,new String[]  {per5},req);
            }
        }

    }

    /**
     * Sets up the search action. A suggestion click or a submitted query switches to search mode
     * and reloads the list from offset zero.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.searchmenu, menu);
        MenuItem searchMenu =  menu.findItem(R.id.app_bar_menu_search);

        final SearchView  searchView= (SearchView) MenuItemCompat.getActionView(searchMenu);


        // The SearchView's inner text field is styled black on white and receives the suggestion
        // adapter.
        final SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete)
                searchView.findViewById(R.id.search_src_text);
        autoComplete.setTextColor(Color.BLACK);
        autoComplete.setBackgroundColor(Color.WHITE);

        searchView.setQueryHint("Search");
        autoComplete.setDropDownBackgroundResource(android.R.color.white);


        // The dropdown is built over fflist, which Jsonffname fills asynchronously.
        ArrayAdapter<String> searchresut = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,fflist);
        autoComplete.setAdapter(searchresut);
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String querystring = (String) parent.getItemAtPosition(position);
                autoComplete.setText(""+querystring);
                // Base64.DEFAULT appends a trailing newline. For example, "ab" becomes "YWI=\n",
                // which Uri.encode in JSON_DATA turns into "YWI%3D%0A".
                byte[] myname = android.util.Base64.encode(querystring.getBytes(),android.util.Base64.DEFAULT);
                searchname = new String(myname);
                // Search mode sends an empty city, so results are limited only by town and name.
                ffall = false;
                   GetDataAdapter1famousplace.clear();
                JSON_DATA(0,0,"",urlfamousSearch);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ffall = false;
                byte[] myname = android.util.Base64.encode(query.getBytes(),android.util.Base64.DEFAULT);
                searchname = new String(myname);
                GetDataAdapter1famousplace.clear();
                JSON_DATA(0,0,"",urlfamousSearch);
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });




        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Stops the dispatchers of each queue that was created; a queue never created is still null
     * and is skipped.
     */
    @Override
    protected void onDestroy() {
        if (requestQueuefamousplace != null) requestQueuefamousplace.stop();
        if (queueregion != null) queueregion.stop();
        if (queueffname != null) queueffname.stop();
        super.onDestroy();
    }

    /**
     * Clears the place and city lists before leaving the activity.
     */
    @Override
    public void onBackPressed() {
        GetDataAdapter1famousplace.clear();
        ccid.clear();
        ccnamemyan.clear();
        super.onBackPressed();
    }
    private void GetData(){


    }

    /*
    for toolbar spinner*/
    private void Jsondataforcc(String regionformycity){
        try{
            // Integer.parseInt throws on a non-numeric town, and the catch below shows a toast
            // without sending anything. For example, townname "12" gives curl + "pid=12".
            jsonArrayRequestregion = new JsonArrayRequest(curl+"pid="+Integer.parseInt(regionformycity), new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The "all" entry with id "0" is added ahead of the server's cities, keeping
                    // ccid and ccnamemyan aligned by index.
                    ccnamemyan.add("all");
                    ccid.add("0");
                    for(int ii = 0;ii<response.length();ii++){
                        try {
                            JSONObject ob= response.getJSONObject(ii);
                            // A city missing "cname" or "cid" is skipped; because the JSON lookups
                            // come before both adds, the two lists stay the same length.
                            ccnamemyan.add(ob.getString("cname").toString());
                            ccid.add(ob.getString("cid").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Installing the adapter leads to the initial spinner selection, which
                    // requests the first page.
                    ArrayAdapter<String> tsad = new ArrayAdapter<String>(ff.this, android.R.layout.simple_spinner_dropdown_item, ccnamemyan);
                    ffcityspinner.setAdapter(tsad);
                }
            }, new Response.ErrorListener() {
                // On failure the spinner gets no adapter, so no first page is requested; the refresh panel offers a retry.
                @Override
                public void onErrorResponse(VolleyError error) {
                    pb.setVisibility(View.GONE);
                    findingtext.setVisibility(View.GONE);
                    linearLayoutforrefresh.setVisibility(View.VISIBLE);
                }

            });
            if (queueregion == null) queueregion = Volley.newRequestQueue(ff.this);
            queueregion.add(jsonArrayRequestregion);
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests one page. The start offset comes from the current list size, not startlaoding, and
     * endloading is sent as end.
     */
    private void JSON_DATA(int startlaoding, int endloading, String cc,String url) {
        try {
            // Example: town "12", city "3", 10 items already listed and last visible index 9 give
            // "...t=12&c=3&start=10&end=9&name=" followed by the encoded search name.
            String requesturl = url+"t="+townname+"&c="+cc+"&start="+GetDataAdapter1famousplace.size()+"&end="+endloading+"&name="+android.net.Uri.encode(searchname);
            jsonArrayRequestfamousplace = new JsonArrayRequest(requesturl,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            seemorebtn.setText("Loading");
                            seemorebtn.setEnabled(true);
                            seemoreli.setVisibility(View.VISIBLE);
                            seemoreprogress.setVisibility(View.GONE);
                            pb.setVisibility(View.GONE);
                            findingtext.setVisibility(View.GONE);
                            linearLayoutforrefresh.setVisibility(View.GONE);
                            // Re-arms scroll paging only after the loading indicators have been
                            // reset.
                            loadingbool = true;
                            JSONDATA_AFTER(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Items already listed are kept. Setting loadingbool true lets the next bottom
                    // scroll retry the same offset.
                    pb.setVisibility(View.GONE);
                    loadingbool = true;
                    seemorebtn.setEnabled(true);
                    seemoreprogress.setVisibility(View.GONE);
                    findingtext.setVisibility(View.GONE);
                    if (!retrylinear)
                        linearLayoutforrefresh.setVisibility(View.VISIBLE);
                }

            });
            if (requestQueuefamousplace == null) requestQueuefamousplace = Volley.newRequestQueue(ff.this);
            requestQueuefamousplace.add(jsonArrayRequestfamousplace);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts each JSON object into a GetDataAdapterforff and appends it to the shared list in
     * response order.
     */
    private void JSONDATA_AFTER(JSONArray arrayafter) {

        try {
            for (int i = 0; i < arrayafter.length(); i++) {
                GetDataAdapterforff GetDataAdapter2 = new GetDataAdapterforff();
                JSONObject json = null;

                try {
                    json = arrayafter.getJSONObject(i);
                    // A missing key throws JSONException, so that one item is skipped with a toast
                    // while the others are still added.
                    GetDataAdapter2.setId(json.getString("id"));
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

                    GetDataAdapter1famousplace.add(GetDataAdapter2);
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
                }
            }
            // The adapter is notified once after the whole batch has been appended.
            recyclerAdapterfamousplace.notifyDataSetChanged();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + " ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides all status panels, then repeats onCreate's connectivity check and, if online, restarts
     * the city and name requests.
     */
    public void Refreshff(View view) {
        linearLayoutforrefresh.setVisibility(View.GONE);
        findingtext.setVisibility(View.GONE);
        seemoreli.setVisibility(View.GONE);
        pb.setVisibility(View.GONE);
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datainfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(nwinfo != null | datainfo!= null ){
            if((nwinfo != null && nwinfo.isConnected()) | (datainfo != null && datainfo.isConnected())) {
                pb.setVisibility(View.VISIBLE);
                findingtext.setVisibility(View.VISIBLE);

                Jsondataforcc(townname);
                Jsonffname();
            }
            else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                pb.setVisibility(View.GONE);
                findingtext.setVisibility(View.GONE);
                linearLayoutforrefresh.setVisibility(View.VISIBLE);
                seemoreli.setVisibility(View.GONE);
            }
        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            pb.setVisibility(View.GONE);
            findingtext.setVisibility(View.GONE);
            linearLayoutforrefresh.setVisibility(View.VISIBLE);
            seemoreli.setVisibility(View.GONE);
        }

    }
}
