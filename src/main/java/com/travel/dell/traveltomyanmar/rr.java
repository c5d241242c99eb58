/*
 * Shows a paged list of restaurants for one region, fetched as JSON arrays from a web server with
 * Volley. The region id and an entry-page tag arrive as intent extras. For the "ttwo" tag,
 * onCreate checks connectivity and starts two requests: search suggestions, and the region's
 * cities for the action-bar spinner. Picking a city, submitting a search, scrolling to the bottom
 * or pressing the previous button all go through JSON_DATARR. Its response is parsed by
 * JSONDATA_AFTERRR into GetDataAdapter1rr, the list the RecyclerView adapter reads. The
 * readyToLoad, rrall, searchname and cityidstr fields carry state between these callbacks.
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
import android.util.Base64;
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

public class rr extends AppCompatActivity {
    public static RecyclerView recyclerViewrr;
    RecyclerView.Adapter recyclerAdapterrr;
    RecyclerView.LayoutManager recyclerViewLayoutrr;
    ImageView backimage;
    ProgressBar pb;
    ProgressBar locationload;

    double latitude;
    double longitude;
    ScrollView rrscrollview;
    LinearLayout linearLayoutforrefresh;
    LinearLayout mylli;
    String citystr = "";
    /**
     * Server id of the selected city, sent as the c parameter. Index 0 of the spinner maps it to
     * "0" for all cities.
     */
    String cityidstr = "";
    ProgressBar seemoreprogress;
    /**
     * Gate for scroll-triggered loading. It starts false, so no page loads from scrolling until a
     * first response or error handler sets it true.
     */
    Boolean readyToLoad = false;
    /**
     * Base64 text of the current search term, sent as the name parameter. It stays "" until a
     * search is made.
     */
    String searchname = "";
    TextView findingtext;
    TextView nearme;
    /**
     * Chooses the endpoint for further pages. True means the plain city listing (urlrr); false
     * means the name search (urlrrsearch).
     */
    Boolean rrall = true;
    String urlrrname = "http://travelapp.example/searchnamerr.php";
    String curl = "http://travelapp.example/ffcityfornewadd.php?";
    String urlrr = "http://travelapp.example/restaurantall.php?";
    String urlrrsearch = "http://travelapp.example/restaurantallSearch.php?";
    /**
     * Set from the layout manager before each page request and passed to JSON_DATARR as its end
     * argument.
     */
    int lastVisiblePosition = 0;
    int width, heigh;
    String fromPage = "";
    String regionId = "";
    TextView nearmebtn;
    /**
     * Parallel to ccnamemyan: the same index in both lists gives one city's id and display name.
     * Both get "0"/"all" at index 0 from Jsondataforcc.
     */
    List<String> ccid;
    TextView seemorebtn;
    TextView previousbtn;
    LinearLayout seemoreli;
    /**
     * Decoded restaurant names from Jsonrrname. The search box's suggestion adapter is built over
     * this list.
     */
    List<String> rrlist;
    /**
     * Item-count bookkeeping. The scroll listener adds the current item count to it each time, so
     * counts of 10 then 20 give 30. The previous button instead sets it to the current count.
     */
    int requestcount = 0;
    List<String> ccnamemyan;
    LocationManager locationManager;
    /**
     * Only when this is false does a failed page request show the refresh panel.
     */
    Boolean retrylinear = true;

    /**
     * Backing list shared with recyclerAdapterrr. Parsed rows are appended to it, and a new city
     * or search clears it first.
     */
    List<Getdataadapterforrr> GetDataAdapter1rr;

    String mainurl;

    Spinner rrcityspinnerr;
    RequestQueue queueregion, queuerrrname;
    JsonArrayRequest jsonArrayRequestregion, jsonArrayRequestrrname;
    JsonArrayRequest jsonArrayRequestrr;
    RequestQueue requestQueuerr;
    Handler handler;

    @Override
    public void onBackPressed() {
        // These lists are cleared before leaving. The back-arrow image calls
        // rr.super.onBackPressed() directly, so that path skips this clearing.
        GetDataAdapter1rr.clear();
        ccid.clear();
        ccnamemyan.clear();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rr);
        ccid = new ArrayList<>();

        rrlist = new ArrayList<>();
        ccnamemyan = new ArrayList<>();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        heigh = displayMetrics.heightPixels;

        // Sets up the action bar to host a custom spinner layout.
        ActionBar actionBar1 = getSupportActionBar();
        actionBar1.setTitle("Restaurants");
        actionBar1.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        // Passing only DISPLAY_SHOW_CUSTOM turns off the other display flags, so the bar shows the
        // inflated spinner layout rather than the title text.
        actionBar1.setDisplayOptions(actionBar1.DISPLAY_SHOW_CUSTOM);

        final LinearLayout actionbarlayout = (LinearLayout) getLayoutInflater().inflate(R.layout.spinnerlayout,null);

        rrcityspinnerr = (Spinner) actionbarlayout.findViewById(R.id.ffcityspinner);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT);


        actionBar1.setCustomView(actionbarlayout, params);

        backimage = (ImageView) findViewById(R.id.backarrow);

        rrscrollview = (ScrollView) findViewById(R.id.rrscroll);
       seemorebtn = (TextView) findViewById(R.id.seemore);
        previousbtn = (TextView) findViewById(R.id.previous);
        seemoreli = (LinearLayout) findViewById(R.id.seemorelinear);
        seemoreprogress = (ProgressBar) findViewById(R.id.seemoreprogress);
        recyclerViewrr = (RecyclerView) findViewById(R.id.recyclerviewforrr);
        pb = (ProgressBar) findViewById(R.id.rrprogress);
        locationload = (ProgressBar) findViewById(R.id.loadinglocation);
        linearLayoutforrefresh = (LinearLayout) findViewById(R.id.litorefresh);
        mylli = (LinearLayout) findViewById(R.id.myli);
        findingtext = (TextView) findViewById(R.id.finding);
        GetDataAdapter1rr = new ArrayList<>();

        // wide screens get a two-column grid
        if (width > 1080) {
            // For example, a 1440-pixel-wide display gets two columns. GridLayoutManager extends
            // LinearLayoutManager, so the LinearLayoutManager casts in the scroll and button
            // listeners work with either layout.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewrr.setLayoutManager(gridLayoutManager);
        } else {
            recyclerViewLayoutrr = new LinearLayoutManager(rr.this);
            recyclerViewrr.setLayoutManager(recyclerViewLayoutrr);
        }

        seemoreli.setVisibility(View.GONE);
        // Asks for coarse location at startup with request code 1. This happens before the intent
        // extras are read.
        rr.this.askpermission(Manifest.permission.ACCESS_COARSE_LOCATION, 1);
        seemoreprogress.setVisibility(View.GONE);
        try {
            Bundle forpagebundle = rr.this.getIntent().getExtras();
            // String.valueOf turns a missing "Town" extra into the text "null". A missing "ppage"
            // throws, which shows the toast and leaves fromPage as "", so neither page branch below
            // runs.
            regionId = String.valueOf(forpagebundle.getString("Town"));
            fromPage = forpagebundle.getString("ppage").toString();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        backimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rr.super.onBackPressed();
            }
        });
        nearme = (TextView) findViewById(R.id.nearmebtn);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/BAUHS93.TTF");
        nearme.setTypeface(typeface);
        nearme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Hands the region id, the "rr" tag and the selected city id to the map screen.
                bundle.putString("TownName", regionId);
                bundle.putString("Position", "rr");
                bundle.putString("cc", cityidstr);
                Intent ii = new Intent(rr.this, MapsActivity.class);
                ii.putExtras(bundle);
                startActivity(ii);
            }
        });
        // The adapter keeps a reference to GetDataAdapter1rr, so appending to that list and
        // calling notifyDataSetChanged is how rows appear.
        recyclerAdapterrr = new recycleradapterforrr(GetDataAdapter1rr, this, "alltown",width,heigh);
        recyclerViewrr.setAdapter(recyclerAdapterrr);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices scrolling
        // never loads more pages. There the previous button is the only listener in this file that
        // requests another page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rrscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    View lastChild = rrscrollview.getChildAt(rrscrollview.getChildCount() - 1);
                    int diff = (lastChild.getBottom() - (rrscrollview.getHeight() + rrscrollview.getScrollY()));
                    // diff is 0 only when the ScrollView's last child bottom lines up exactly with
                    // the visible bottom. readyToLoad stops a second request until the response or
                    // error handler sets it true again.
                    if (diff == 0 && readyToLoad) {
                        seemorebtn.setEnabled(false);
                        previousbtn.setEnabled(false);
                        readyToLoad = false;
                        seemoreprogress.setVisibility(View.VISIBLE);//progress bar
                        LinearLayoutManager lla = (LinearLayoutManager) recyclerViewrr.getLayoutManager();
                        // The current item count is added to requestcount here, and the last fully
                        // visible position becomes the end argument for the next request.
                        requestcount += lla.getItemCount();
                        lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();
                        // The rrall flag keeps paging on the same endpoint as the first page,
                        // either the city listing or the search results.
                        if (rrall) {
                            JSON_DATARR(requestcount, lastVisiblePosition, urlrr);//load json
                        } else {
                            JSON_DATARR(requestcount, lastVisiblePosition, urlrrsearch);//load json
                        }
                    }
                }
            });
        }
        seemorebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        previousbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled until the response or error handler enables them
                // again. This listener does not check or clear readyToLoad.
                seemorebtn.setEnabled(false);
                previousbtn.setEnabled(false);
                seemoreprogress.setVisibility(View.VISIBLE);
                LinearLayoutManager lla = (LinearLayoutManager) recyclerViewrr.getLayoutManager();
                // Unlike the scroll path, this replaces requestcount with the current item count
                // instead of adding to it.
                requestcount = lla.getItemCount();
                lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();
                if (rrall) {
                    JSON_DATARR(requestcount, lastVisiblePosition, urlrr);
                } else {
                    JSON_DATARR(requestcount, lastVisiblePosition, urlrrsearch);
                }

            }
        });
        // The non-short-circuit | evaluates both sides, but each side has its own null check, so
        // the result is the same as with ||. With no network info at all, or none connected, the
        // refresh panel is shown instead.
        if (fromPage.equals("ttwo")) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifinet != null | datac != null) {
                if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
                    pb.setVisibility(View.VISIBLE);
                    findingtext.setVisibility(View.VISIBLE);
                    // Both requests run asynchronously, so their order here does not decide which
                    // answers first. The first page of restaurants is not requested here: it loads
                    // when the city spinner gets its adapter and reports the initial selection.
                    Jsonrrname();
                    Jsondataforcc(regionId);
                    Toast.makeText(this, ""+regionId, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    pb.setVisibility(View.GONE);
                    findingtext.setVisibility(View.GONE);
                    linearLayoutforrefresh.setVisibility(View.VISIBLE);
                    seemoreli.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                pb.setVisibility(View.GONE);
                findingtext.setVisibility(View.GONE);
                linearLayoutforrefresh.setVisibility(View.VISIBLE);
                seemoreli.setVisibility(View.GONE);
            }
        }
        // The "one" entry hides the header area and the finding indicators and then calls GetData.
        if (fromPage.equals("one")) {
           mylli.setVisibility(View.GONE);
           findingtext.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            GetData();
        }

        rrcityspinnerr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // For an ArrayAdapter, the item id equals the position. So position 0 picks "all"
                // and id "0", and position 2 picks the second city returned by the server.
                long itemid = adapterView.getItemIdAtPosition(position);
                // Clearing first makes GetDataAdapter1rr.size() zero, so the request below asks
                // for the first page of the chosen city. rrall switches paging back to the plain
                // listing.
                GetDataAdapter1rr.clear();
                citystr = ccnamemyan.get((int) itemid);
                rrall = true;
                cityidstr = String.valueOf(ccid.get((int) itemid));
                JSON_DATARR(0, 0, urlrr);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fetches every restaurant name for the search suggestions. Each "rrname" field is
     * Base64-decoded with new String, which uses the platform default charset. A row that fails to
     * parse is skipped with a stack trace rather than ending the loop.
     */
    private void Jsonrrname() {
        try {
            jsonArrayRequestrrname = new JsonArrayRequest(urlrrname, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    rrlist.clear();
                    for (int ii = 0; ii < jsonArray.length(); ii++) {
                        try {
                            byte[] bytesname = Base64.decode(String.valueOf(jsonArray.getJSONObject(ii).getString("rrname")), Base64.DEFAULT);
                            rrlist.add(new String(bytesname));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(getApplicationContext(), volleyError + "", Toast.LENGTH_SHORT).show();
                }
            });
            // A new request queue is created on every call instead of reusing one.
            queuerrrname = Volley.newRequestQueue(rr.this);
            queuerrrname.add(jsonArrayRequestrrname);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the permission only when it is not already granted. Both branches make the same
     * request, and requestcode identifies it in the permission result callback.
     */
    private void askpermission(String permission, Integer requestcode) {
        if (ContextCompat.checkSelfPermission(rr.this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(rr.this, permission)) {
                //This is called if user has denied the permission before
                //In this case I am just asking the permission again
                ActivityCompat.requestPermissions(rr.this, new String[]{permission}, requestcode);

            } else {
                ActivityCompat.requestPermissions(rr.this, new String[]{permission}, requestcode);

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.searchmenu, menu);
        // Wires the toolbar search view. Picking a suggestion or submitting text both
        // Base64-encode the term, switch to search mode and reload from the first result.
        MenuItem menuItem = menu.findItem(R.id.app_bar_menu_search);

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        // search_src_text is the id of the support SearchView's inner AutoCompleteTextView.
        // Styling and suggestions are applied to that inner field.
        final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text); // get the reference of the AutoCompleteTextView
        searchAutoComplete.setTextColor(Color.BLACK);
        searchAutoComplete.setBackgroundColor(Color.WHITE);// white background for the search field

        searchView.setQueryHint("Search");
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
        // The suggestion adapter is built over rrlist, so it uses whatever names Jsonrrname has
        // put there.
        ArrayAdapter<String> searchresut = new ArrayAdapter<String>(rr.this, android.R.layout.simple_dropdown_item_1line, rrlist);
        searchAutoComplete.setAdapter(searchresut);
        searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String querystring = (String) adapterView.getItemAtPosition(position);
                searchAutoComplete.setText("" + querystring);// now the selected item is assigned to the search TextView
                // Base64.DEFAULT adds line breaks, including a trailing newline. JSON_DATARR
                // passes the text through Uri.encode, so the newline and any '+', '/' or '='
                // characters are percent-escaped in the URL.
                byte[] myname = Base64.encode(querystring.getBytes(), Base64.DEFAULT);
                searchname = new String(myname);
                rrall = false;
                // Clearing makes the start offset zero, so the search results replace the previous
                // list instead of being appended.
                GetDataAdapter1rr.clear();
                JSON_DATARR(0, 0, urlrrsearch);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                rrall = false;

                byte[] myname = Base64.encode(query.getBytes(), Base64.DEFAULT);

                searchname = new String(myname);
                GetDataAdapter1rr.clear();
                JSON_DATARR(0, 0, urlrrsearch);//load json
                // Returning false leaves default submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    private void GetData() {
    }

    /**
     * Loads the cities of a region and fills the spinner. Integer.parseInt needs town to be a
     * decimal integer string, and any other value throws NumberFormatException before a request is
     * made.
     */
    private void Jsondataforcc(String town) {

        jsonArrayRequestregion = new JsonArrayRequest(curl + "pid=" + Integer.parseInt(town),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        // The "all"/"0" entry is appended ahead of the server's cities, so spinner
                        // position 0 always means every city. The lists are appended to rather
                        // than replaced, and in this file only onBackPressed clears them.
                        ccnamemyan.add("all");
                        ccid.add("0");
                        for (int ii = 0; ii < jsonArray.length(); ii++) {
                            try {

                                JSONObject ob = jsonArray.getJSONObject(ii);
                                // A row missing "cname" or "cid" throws before either list is
                                // added to, which keeps both lists the same length. A row with
                                // "cname" but no "cid" throws only after its name is added,
                                // leaving the lists misaligned from that row on.
                                ccnamemyan.add(ob.getString("cname").toString());
                                ccid.add(ob.getString("cid").toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ArrayAdapter<String> tsad = new ArrayAdapter<String>(
                                rr.this,
                                android.R.layout.simple_spinner_dropdown_item,
                                ccnamemyan);
                        rrcityspinnerr.setAdapter(tsad);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure, the loading indicators are hidden and the refresh panel is shown so
                // that Refreshff can retry.
                pb.setVisibility(View.GONE);
                findingtext.setVisibility(View.GONE);
                linearLayoutforrefresh.setVisibility(View.VISIBLE);
            }
        });
        queueregion = Volley.newRequestQueue(this);
        queueregion.add(jsonArrayRequestregion);
    }

    /**
     * Requests one page of restaurants. The start value sent is the current list size, not the
     * start argument. For example, regionId "3", city "0", 20 rows already loaded and end 15 give
     * t=3&c=0&start=20&end=15&name= followed by the encoded search term.
     */
    private void JSON_DATARR(int start, int end, String myurl) {
        jsonArrayRequestrr = new JsonArrayRequest(myurl + "t=" + regionId + "&c=" + cityidstr + "&start=" + GetDataAdapter1rr.size() + "&end=" + end + "&name=" + android.net.Uri.encode(searchname), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A successful answer restores every control, hides every progress indicator and
                // re-arms scroll loading before the rows are parsed and appended.
                seemorebtn.setText("See more");
                seemorebtn.setEnabled(true);
                previousbtn.setEnabled(true);
                seemoreli.setVisibility(View.VISIBLE);
                seemoreprogress.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);
                readyToLoad = true;
                findingtext.setVisibility(View.GONE);
                linearLayoutforrefresh.setVisibility(View.GONE);
                JSONDATA_AFTERRR(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb.setVisibility(View.GONE);
                seemorebtn.setEnabled(true);
                previousbtn.setEnabled(true);
                seemoreprogress.setVisibility(View.GONE);

                findingtext.setVisibility(View.GONE);
                // Resetting readyToLoad lets the next scroll to the bottom try the request again.
                readyToLoad = true;
                if (retrylinear==false){
                    linearLayoutforrefresh.setVisibility(View.VISIBLE);
                }
            }
        });
        requestQueuerr = Volley.newRequestQueue(rr.this);
        // Caching is off so that the same page URL always goes to the server instead of being
        // answered from Volley's cache.
        jsonArrayRequestrr.setShouldCache(false);
        requestQueuerr.add(jsonArrayRequestrr);
    }

    /**
     * Turns each JSON object into a Getdataadapterforrr using the server's field names. If a field
     * is missing, a toast is shown and that object is still appended with only the fields set
     * before the failure. The adapter is notified after every row, not once at the end.
     */
    private void JSONDATA_AFTERRR(JSONArray array) {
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
                Toast.makeText(getApplicationContext(), "Error try again", Toast.LENGTH_SHORT).show();
            }
            GetDataAdapter1rr.add(GetDataAdapter2);
            recyclerAdapterrr.notifyDataSetChanged();
        }
    }

    /**
     * Retry handler for the refresh panel. It has the public void (View) form that android:onClick
     * layout attributes require. It resets the panel, repeats the onCreate connectivity check and
     * reloads cities and suggestions, which in turn leads to a fresh restaurant page through the
     * spinner.
     */
    public void Refreshff(View view) {
        linearLayoutforrefresh.setVisibility(View.GONE);
        findingtext.setVisibility(View.GONE);
        seemoreli.setVisibility(View.GONE);
        pb.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifinet != null | datac != null) {
            if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
                pb.setVisibility(View.VISIBLE);
                findingtext.setVisibility(View.VISIBLE);
                Jsondataforcc(regionId);
                Jsonrrname();
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                pb.setVisibility(View.GONE);
                findingtext.setVisibility(View.GONE);
                linearLayoutforrefresh.setVisibility(View.VISIBLE);
                seemoreli.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            pb.setVisibility(View.GONE);
            findingtext.setVisibility(View.GONE);
            linearLayoutforrefresh.setVisibility(View.VISIBLE);
            seemoreli.setVisibility(View.GONE);
        }
    }

    /**
     * Reports whether the list is within four items of its end. For example, 20 items with
     * position 16 fully visible gives 20 <= 20, which is true. An empty adapter returns false at
     * once. Calling it also overwrites requestcount and lastVisiblePosition.
     */
    private boolean isLastItemDisplay(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            LinearLayoutManager lla = (LinearLayoutManager) recyclerView.getLayoutManager();
            requestcount = lla.getItemCount();
            lastVisiblePosition = lla.findLastCompletelyVisibleItemPosition();
            if (requestcount <= (lastVisiblePosition + 4)) return true;
        }
        return false;
    }

}
