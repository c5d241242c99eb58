/*
 * Shows a home screen with an auto-scrolling pager of advertised hotels and a vertical list of
 * regions, both fetched as JSON arrays over Volley once a Wi-Fi or mobile connection is found,
 * plus a navigation drawer on the right edge. onCreate and TryAgain run the same connectivity
 * check and then start loadAds and loadRegions. Each request's listener hides its progress bar and
 * then either fills the views through showAds or showRegions or shows a retry control. showAds
 * also starts a Timer whose ticks are posted to the main thread to page the ViewPager, and
 * onDestroy cancels that Timer. Drawer items open dialogs or other activities, or clear the saved
 * login details.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import org.json.JSONObject;

/**
 * Activity that is also its own drawer item listener, so every drawer tap arrives in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Endpoint for the JSON array of advertised hotels that loadAds requests.
     */
    String adsUrl = "http://api.example/getads.php";
    JsonArrayRequest jsonArrayRequest;
    RequestQueue requestQueue;
    /**
     * Parsed ad entries. showAds refills this list and hands it to a new SlidingImageAdapter, and
     * the Yes button of the back confirmation clears it.
     */
    List<GetDataAdapterforhh> adHotels;
    ViewPager myviewpager;
    TextView fortry;
    ProgressBar progressBar;
    /**
     * Page count at which the auto-scroll wraps, set from the ad response length in showAds. It is
     * static, so all instances of this activity share it.
     */
    private static int NumPage = 0;
    /**
     * Next page index the auto-scroll moves to. Like NumPage it is static, so its count carries
     * over from one instance to the next.
     */
    private static int currentPage = 0;
    Button fortry2;
    ProgressBar progressBar2;
    RecyclerView recyclerViewofregion;
    List<GetdataAdapterforRegion> regions;
    JsonArrayRequest jsonArrayRequestregion;
    RequestQueue queueregion;
    RecyclerView.Adapter adapterregion;
    LinearLayout showhidelinear;
    /**
     * Records whether showhidelinear is visible. It starts false, so the first ShowHideContact
     * call shows the layout.
     */
    boolean showhideboolean;
    /**
     * Timer that drives the ad auto-scroll. It is kept in a field so that a new schedule or
     * onDestroy can cancel the old one.
     */
    Timer swiptimer;
    LocationManager locationManager;
    /**
     * Most recently created owner-notice dialog. Its own Yes and No buttons read this field to
     * dismiss it.
     */
    AlertDialog noticeDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main);
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            adHotels = new ArrayList<GetDataAdapterforhh>();
            adHotels.clear();

            myviewpager = (ViewPager) findViewById(R.id.MainViewPager);
            fortry = (TextView) findViewById(R.id.tryagain);
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            fortry2 = (Button) findViewById(R.id.tryagain1);
            progressBar2 = (ProgressBar) findViewById(R.id.progressbar1);
            showhidelinear = (LinearLayout) findViewById(R.id.showhidelinear);

            recyclerViewofregion = (RecyclerView) findViewById(R.id.recyclerRegion);
            regions = new ArrayList<GetdataAdapterforRegion>();
            regions.clear();
            // Regions stack vertically. The adapter is attached later, in showRegions, once data
            // arrives.
            recyclerViewofregion.setLayoutManager(new LinearLayoutManager(this));

            // With clipToPadding off, the wider right padding (120 px against 20 px on the left)
            // leaves the next ad page partly in view. The 20 px page margin keeps a gap between
            // pages.
            myviewpager.setClipToPadding(false);
            myviewpager.setPadding(20, 30, 120, 30);
            myviewpager.setPageMargin(20);
            // getNetworkInfo can return null for a network type the device does not have, which is
            // why each result is null-checked before isConnected.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either network type being connected counts as online.
            if (wifinet != null | datac != null) {
                // The non-short-circuit | evaluates both sides, and each side guards its own null.
                // For example, Wi-Fi info null with mobile data connected still loads.
                if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
                    // Both requests are asynchronous. The progress bars shown just after are
                    // hidden again by each request's response or error listener.
                    loadAds();
                    loadRegions();
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar2.setVisibility(View.VISIBLE);
                } else {
                    // Offline case: show both retry controls instead of loading. TryAgain repeats
                    // this same check.
                    Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                    fortry.setVisibility(View.VISIBLE);
                    fortry2.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                fortry.setVisibility(View.VISIBLE);
                fortry2.setVisibility(View.VISIBLE);
            }

            final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // The toggle ties the toolbar's drawer icon to the drawer's state, and syncState
            // matches the icon to whether the drawer is currently open.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            setSupportActionBar(toolbar);

            // The navigation icon's clicks toggle the drawer on the right edge. The floating
            // button and onNavigationItemSelected work on that same side.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                        drawer.closeDrawer(Gravity.RIGHT);
                    } else {
                        drawer.openDrawer(Gravity.RIGHT);
                    }
                }
            });
            // The floating button toggles the same right-edge drawer as the toolbar icon.
            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                        drawer.closeDrawer(Gravity.RIGHT);
                    } else {
                        drawer.openDrawer(Gravity.RIGHT);
                    }
                }
            });

            // Page changes get no handling. A manual swipe therefore does not move currentPage,
            // and the next auto-scroll goes to the page the timer would have chosen anyway.
            myviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {

        }
    }

    private void init() {
    }

    /**
     * Fetches the region array without using the cache. On success it hides the spinner and retry
     * button and passes the array to showRegions. On any Volley error it shows the retry button
     * again.
     */
    private void loadRegions() {

        jsonArrayRequestregion = new JsonArrayRequest("http://api.example/Pyinal.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar2.setVisibility(View.GONE);
                        fortry2.setVisibility(View.GONE);
                        showRegions(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar2.setVisibility(View.GONE);
                        fortry2.setVisibility(View.VISIBLE);
                    }
                });
        // Each call creates its own request queue, so every retry builds a fresh one.
        queueregion = Volley.newRequestQueue(this);
        // With caching off, each load asks the server again instead of reusing a stored response.
        jsonArrayRequestregion.setShouldCache(false);
        queueregion.add(jsonArrayRequestregion);
    }

    /**
     * Rebuilds regions from the array. Each element's pid, purl and pnamemyann go into one
     * GetdataAdapterforRegion.
     */
    private void showRegions(JSONArray response) {
        // Clearing first stops a retry from appending a second copy after the earlier result.
        regions.clear();
        for (int i = 0; i < response.length(); i++) {
            GetdataAdapterforRegion region = new GetdataAdapterforRegion();
            try {
                JSONObject job = response.getJSONObject(i);
                region.setRegionid(job.getInt("pid"));
                region.setRegionurl(job.getString("purl"));
                region.setMyanmarname(job.getString("pnamemyann"));
            } catch (Exception e) {

            }
            // The region is added even when parsing failed partway, so such an entry holds only
            // the fields set before the exception.
            regions.add(region);
            // The adapter is recreated and attached on every pass, so when the loop ends the list
            // shows all regions. For an empty array this call attaches no adapter.
            adapterregion = new recycleradapterforRegion(regions, this);
            recyclerViewofregion.setAdapter(adapterregion);
        }

    }

    /**
     * super is never called, so back leaves only through the Yes button, which empties both lists
     * before finish.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder confirmalert = new AlertDialog.Builder(this);
        confirmalert.setMessage("Are you sure ?");
        confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                adHotels.clear();
                regions.clear();
                finish();
            }
        });
        confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alad = confirmalert.create();
        alad.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each branch handles one drawer item. Whichever branch runs, the drawer is then closed and
     * true reports the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Both save entries only show a toast.
        if (id == R.id.saveplace) {
            Toast.makeText(getApplicationContext(),"Not available !",Toast.LENGTH_LONG).show();
        } else if (id == R.id.savehotel) {
            Toast.makeText(getApplicationContext(),"Not available !",Toast.LENGTH_LONG).show();
        } else if (id == R.id.aboutus) {
            // About dialog built from the contact layout. The BAUHS93 font from assets is applied
            // to its title.
            LayoutInflater inflater = LayoutInflater.from(this);
            View prompt = inflater.inflate(R.layout.contact, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            TextView titletrav = (TextView) prompt.findViewById(R.id.titletravel);
            TextView callt = (TextView) prompt.findViewById(R.id.call);
            TextView fbt = (TextView) prompt.findViewById(R.id.fb);
            Typeface tyy = Typeface.createFromAsset(getAssets(), "fonts/BAUHS93.TTF");
            titletrav.setTypeface(tyy);
            callt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callintent = new Intent(Intent.ACTION_CALL);
                    callintent.setData(Uri.parse("tel:0900000000"));
                    // requestPermissions returns before the user answers. The check below
                    // therefore sees the permission state at the time of the tap, and once the
                    // permission is granted a later tap places the call.
                    askpermission(Manifest.permission.CALL_PHONE, 1);
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), "Please allow the permission to call", Toast.LENGTH_LONG).show();
                    } else {
                        startActivity(callintent);
                    }
                }
            });
            fbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the page in whatever app handles ACTION_VIEW for this URL.
                    Intent fbintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/sample-page-000000000000000/"));
                    startActivity(fbintent);
                }
            });

            alert.setView(prompt);
            alert.create().show();

        } else if (id == R.id.logout) {
            // Logout asks for confirmation. Yes blanks each saved profile key in the private
            // "detail" preferences, closes this screen and opens Welcome.
            final AlertDialog.Builder confirmalert = new AlertDialog.Builder(this);
            confirmalert.setMessage("Logout?");
            confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SharedPreferences sharedPreferences=getSharedPreferences("detail",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("uid","");
                    editor.putString("uname","");
                    editor.putString("phone","");
                    editor.putString("type","");
                    editor.putString("business","");
                    editor.putString("foreigner","");
                    editor.putString("pic","");
                    // commit writes synchronously, so the blank values are stored before Welcome
                    // is started.
                    editor.commit();
                    finish();
                    Intent intent=new Intent(MainActivity.this,Welcome.class);
                    startActivity(intent);
                }
            });
            confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            confirmalert.create().show();

        } else if (id == R.id.addfamousplace) {
            try {
                // MapsActivity gets an empty TownName and the Position "newplaceadd". Gorrnotice
                // and Gohhnotice launch the same activity with "newrestaurantadd" and "newhhadd".
                Bundle bbb = new Bundle();
                bbb.putString("TownName", "");
                bbb.putString("Position", "newplaceadd");
                Intent ii = new Intent(this, MapsActivity.class);
                ii.putExtras(bbb);
                startActivity(ii);

            }
            catch(Exception e){
                // Any exception while building or starting the intent is reported only as this
                // toast.
                Toast.makeText(getApplicationContext(),"Gps error",Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.addrestaurant) {
            // Only owners continue: Yes opens the restaurant rules notice through Gorrnotice, and
            // No cancels and shows a refusal toast.
            AlertDialog.Builder confirmalert = new AlertDialog.Builder(this);
            confirmalert.setMessage("Are you the owner of restaurant ?");
            confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Gorrnotice();
                }
            });
            confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    Toast.makeText(getApplicationContext(),"Sorry you can't add new restaurant",Toast.LENGTH_LONG).show();
                }
            });
            confirmalert.create().show();

        } else if (id == R.id.addhotel) {
            // Same owner check as for restaurants, leading to Gohhnotice for hotels.
            AlertDialog.Builder confirmalert = new AlertDialog.Builder(this);
            confirmalert.setMessage("Are you the owner of Hotel ?");
            confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Gohhnotice();
                }
            });
            confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    Toast.makeText(getApplicationContext(),"Sorry you can't add new hotel",Toast.LENGTH_LONG).show();
                }
            });
            confirmalert.create().show();

        }
        else if(id==R.id.profile){

            Intent ii=new Intent(this,Userprofile.class);
            startActivity(ii);
        }

        // Closes on GravityCompat.END, which is the right edge in left-to-right layouts and so the
        // side where the drawer opens.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.END);
        return true;
    }

    /**
     * Shows the restaurant rules notice. Yes dismisses it and opens MapsActivity with Position
     * "newrestaurantadd", and No dismisses it with a toast.
     */
    private void Gorrnotice() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View prompt = inflater.inflate(R.layout.rrnotice, null);
        AlertDialog.Builder alertrrnotice = new AlertDialog.Builder(this);
        TextView rrdestv = (TextView) prompt.findViewById(R.id.ttv1);
        Button rryesbtn = (Button) prompt.findViewById(R.id.yesbtn);
        Button rrnobtn = (Button) prompt.findViewById(R.id.nobtn);
        // The Zawgyi font from assets is applied to the notice text and both buttons.
        Typeface tyy = Typeface.createFromAsset(getAssets(), "fonts/Zawgyi.ttf");
        rrdestv.setTypeface(tyy);
        rryesbtn.setTypeface(tyy);
        rrnobtn.setTypeface(tyy);
        rryesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // noticeDialog is shared with Gohhnotice and always refers to the most recently
                // created notice dialog.
                noticeDialog.dismiss();
                Bundle bbb = new Bundle();
                bbb.putString("TownName", "");
                bbb.putString("Position", "newrestaurantadd");
                Intent ii = new Intent(MainActivity.this, MapsActivity.class);
                ii.putExtras(bbb);
                startActivity(ii);
            }
        });
        rrnobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                Toast.makeText(getApplicationContext(),"You need to allow our rules !",Toast.LENGTH_LONG).show();
            }
        });
        alertrrnotice.setView(prompt);
        // The dialog is stored in the field before it is shown, because the button listeners run
        // later and dismiss it through the field.
        noticeDialog = alertrrnotice.create();
        noticeDialog.show();
    }

    /**
     * Hotel counterpart of Gorrnotice. It inflates hhnotice and sends Position "newhhadd" to
     * MapsActivity.
     */
    private void Gohhnotice() {
        LayoutInflater inflatehh = LayoutInflater.from(this);
        View prompt = inflatehh.inflate(R.layout.hhnotice, null);
        AlertDialog.Builder alerthhnotice = new AlertDialog.Builder(this);
        TextView hhdestv = (TextView) prompt.findViewById(R.id.ttv1);
        Button hhyesbtn = (Button) prompt.findViewById(R.id.yesbtn);
        Button hhnobtn = (Button) prompt.findViewById(R.id.nobtn);
        Typeface tyy = Typeface.createFromAsset(getAssets(), "fonts/Zawgyi.ttf");
        hhdestv.setTypeface(tyy);
        hhyesbtn.setTypeface(tyy);
        hhnobtn.setTypeface(tyy);
        hhyesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                Bundle bbb = new Bundle();
                bbb.putString("TownName", "");
                bbb.putString("Position", "newhhadd");
                Intent ii = new Intent(MainActivity.this, MapsActivity.class);
                ii.putExtras(bbb);
                startActivity(ii);
            }
        });
        hhnobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                Toast.makeText(getApplicationContext(),"You need to allow our rules !",Toast.LENGTH_LONG).show();
            }
        });
        alerthhnotice.setView(prompt);
        // This assignment replaces any earlier notice dialog in the shared field.
        noticeDialog = alerthhnotice.create();
        noticeDialog.show();
    }

    /**
     * Requests the permission under request code i only when it is not yet granted. Both rationale
     * branches issue the same request. The user's answer arrives later through the activity's
     * permission callback, not as a return value here.
     */
    private void askpermission(String callPhone, int i) {
        if (ContextCompat.checkSelfPermission(this,
                callPhone)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    callPhone)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{callPhone},
                        i);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{callPhone},
                        i);
            }
        }
    }


    /**
     * Requests the ad hotels from adsUrl without using the cache. On success it hides the spinner
     * and retry text, shows the pager and calls showAds. On any error it hides the pager, shows
     * the retry text and a short "No Ads" toast.
     */
    private void loadAds() {
        jsonArrayRequest = new JsonArrayRequest(adsUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        fortry.setVisibility(View.GONE);
                        myviewpager.setVisibility(View.VISIBLE);
                        showAds(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        fortry.setVisibility(View.VISIBLE);
                        myviewpager.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No Ads", Toast.LENGTH_SHORT).show();
                    }
                });
        requestQueue = Volley.newRequestQueue(this);
        jsonArrayRequest.setShouldCache(false);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Parses each ad into a GetDataAdapterforhh, gives the pager a new adapter, and restarts the
     * auto-scroll timer.
     */
    private void showAds(JSONArray response) {
        // Clearing first keeps a retry from stacking a second copy of the ads.
        adHotels.clear();
        for (int i = 0; i < response.length(); i++) {
            GetDataAdapterforhh hh = new GetDataAdapterforhh();
            try {
                // add is the last step in the try, so an element with any missing key is skipped
                // entirely rather than added half-filled.
                JSONObject json = response.getJSONObject(i);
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
                adHotels.add(hh);
            } catch (Exception e) {

            }
            // The pager gets a fresh adapter on each pass. After the last pass that adapter covers
            // every parsed ad.
            myviewpager.setAdapter(new SlidingImageAdapter(MainActivity.this
                    , adHotels));
        }
        // The wrap point comes from the response length, so any skipped elements are counted too.
        NumPage = response.length();
        // The Handler is created here on the main thread, because Volley delivers responses there.
        // Updates posted to it can therefore change the pager.
        final Handler handler = new Handler();
        // Auto-advances the ad pager, wrapping back to the first page
        final Runnable update = new Runnable() {
            public void run() {
                // Example with NumPage 3: ticks show pages 0, 1 and 2. Then currentPage reaches 3
                // and resets to 0, so page 0 comes next.
                if (currentPage == NumPage) {
                    currentPage = 0;
                }
                // Post-increment moves to currentPage and then advances it, and true animates the
                // move.
                myviewpager.setCurrentItem(currentPage++, true);

            }
        };
        // Cancelling the previous timer keeps a retry from leaving two timers paging at once.
        if (swiptimer != null) swiptimer.cancel();
        swiptimer = new Timer();
        // The first tick comes after 5000 ms and the rest every 6000 ms. The timer thread only
        // posts, because views must be changed on the main thread.
        swiptimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(update);
            }
        }, 5000, 6000);
    }

    /**
     * Retry handler. It hides both retry controls, repeats onCreate's connectivity check, and then
     * either reloads both lists or shows the controls again. Its public (View) signature is the
     * form Android needs for an onClick handler named in a layout.
     */
    public void TryAgain(View view) {
        fortry.setVisibility(View.GONE);
        fortry2.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo datac = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifinet != null | datac != null) {
            if ((wifinet != null && wifinet.isConnected()) | (datac != null && datac.isConnected())) {
                loadAds();
                loadRegions();
                progressBar.setVisibility(View.VISIBLE);
                progressBar2.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
                fortry.setVisibility(View.VISIBLE);
                fortry2.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
            fortry.setVisibility(View.VISIBLE);
            fortry2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its thread no longer posts page changes once the activity is
        // destroyed.
        if (swiptimer != null) swiptimer.cancel();
    }

    /**
     * Toggles showhidelinear between visible and gone, flipping showhideboolean to match. Like
     * TryAgain, it has the signature of a layout onClick handler.
     */
    public void ShowHideContact(View view) {
        if(showhideboolean){
            showhidelinear.setVisibility(View.GONE);
            showhideboolean=false;
        }
        else {
            showhidelinear.setVisibility(View.VISIBLE);
            showhideboolean=true;
        }
    }
}
