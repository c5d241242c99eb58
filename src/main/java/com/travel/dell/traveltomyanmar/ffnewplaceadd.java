/*
 * Collects a new place from the user and posts it to the server. The map coordinates come from the
 * launching intent. A state list loads first, and choosing a state loads its cities. The user then
 * picks an image and fills in name and description. Three shared flags, set by the image picker
 * and the two spinner listeners, gate the upload button. When every check passes, the image and
 * fields are sent as a form POST on a background thread. The image must be picked before uploading
 * because the upload compresses the bitmap field.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the new-place form; the form state lives in the fields below until the upload
 * finishes or the user leaves.
 */
public class ffnewplaceadd extends AppCompatActivity {
    TextView toselectimagetext,longtext,lattext;
    ImageView pselectedimage;
    EditText placenameed;
    TextView uploadernamett;
    EditText placedesed;
    Button uploadbtn;
    Spinner tspinner,cspinner;
    SharedPreferences sharedPreferences;
    /**
     * Upload gates: imageboo is set in onActivityResult, ttboo and ccboo by the spinner listeners,
     * and all three must be true before ImageUploadToServerFunction runs.
     */
    Boolean imageboo=false,ccboo=false,ttboo=false;
    ProgressDialog pdialog;
    RequestQueue queueregion;
    JsonArrayRequest jsonArrayRequestregion;
    String uploadername,uploaderid;
    Bitmap bitmap;
    /**
     * Separator flag read by bufferedWriterDataFN: while true, the next pair is written without a
     * leading "&". It is a field of the activity, so its value is shared by every call.
     */
    boolean check = true;

    public void GoMapFromnewplaceadd(View o)
    {
    }
    //for back buttons
    AlertDialog ffalert;
    /**
     * Asks before leaving, because the typed text, chosen regions and picked image exist only in
     * this activity.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder  confirmalert=new AlertDialog.Builder(this);
        confirmalert.setMessage("This data will clear when you exit .Are you sure to exist?");
        confirmalert.setPositiveButton("Exist", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass method directly; calling this class's onBackPressed here
                // would open the dialog again.
                ffnewplaceadd.super.onBackPressed();
            }
        });
        confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ffalert is assigned before show(), so it is set whenever this button can be
                // tapped.
                ffalert.dismiss();
            }
        });
        ffalert=confirmalert.create();
        ffalert.show();
    }
    //end for back button





    //the array for spinner and list
    List<String> ttnameid;
    /**
     * Parallel lists: ttnamemyan holds "select" at index 0 followed by state names, while ttnameid
     * holds only ids, so name index n matches id index n-1.
     */
    List<String> ttnamemyan;
    List<String> ccid;
    /**
     * ccnamemyan and ccid both start with a "select"/"0" pair, so their indexes match one to one.
     */
    List<String> ccnamemyan;

    String ppname;

    /**
     * Coordinates from the launching intent, sent as plat and plongg.
     */
    String plat,plong;
    //end of the list and array

    //for vriable
    String placename,placedescription,taingstr,citystr,cityidstr,taingidstr;
    //end for variable
    List<String> ttid=new ArrayList<String>();

    String turl="";
    /**
     * City-list endpoint; Jsondataforcc appends "pid=" and the chosen state id.
     */
    String curl="http://travelapp.example/ffcityfornewadd.php?";


    String ServerUploadPathforffnewplace ="http://travelapp.example/ffnewplaceinsert.php";
    @Override
    protected void onCreate(Bundle saved)
    {
        super.onCreate(saved);
        setContentView(R.layout.activity_ffnewplaceadd);

        ttnameid=new  ArrayList<String>();
        ttnamemyan=new ArrayList<String>();
        ccid=new ArrayList<String>();
        ccnamemyan=new ArrayList<String>();







        // Uploader name and id come from the "detail" preferences; a missing key yields an empty
        // string, which is sent as is.
        sharedPreferences=getSharedPreferences("detail",MODE_PRIVATE);
        uploadername= sharedPreferences.getString("uname","");
        uploaderid=sharedPreferences.getString("uid","");


        toselectimagetext=(TextView) findViewById(R.id.imageselecttext);
        pselectedimage=(ImageView) findViewById(R.id.pimage);
        placenameed=(EditText) findViewById(R.id.placename);
        uploadernamett=(TextView) findViewById(R.id.uploadernametxt);
        placedesed=(EditText) findViewById(R.id.placedes);
        uploadbtn=(Button) findViewById(R.id.placeupload);
        tspinner=(Spinner) findViewById(R.id.taingspinner);
        cspinner=(Spinner)findViewById(R.id.cityspinner);
        lattext=(TextView) findViewById(R.id.latitudetext);
        longtext=(TextView) findViewById(R.id.longitudetext);

        Typeface.createFromAsset(getAssets(),"fonts/Zawgyi.ttf");


        // getExtras() returns null when the intent carries no extras, and the getString calls
        // below would then throw, so this screen must be started with latitude and longitude
        // extras.
        Bundle bb=getIntent().getExtras();
        String lat=bb.getString("latitude");
        String longg=bb.getString("longitude");

        lattext.setText(lat);
        longtext.setText(longg);
        plat=lat;
        plong=longg;


        // Starts the async state-list load; the state spinner has no entries until the response
        // arrives.
        Jsondatatt();






        uploadernamett.setText(uploadername);




        toselectimagetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Without storage permission this only shows a toast and requests it; the
                    // chooser opens on a later tap once the permission is granted. Request code 1
                    // is used for both the permission request and the picker result.
                    if (ActivityCompat.checkSelfPermission(ffnewplaceadd.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(ffnewplaceadd.this,"Please allow the permission to file ",Toast.LENGTH_LONG).show();
                        askpermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,1);
                    }
                    else {
                        startActivityForResult(Intent.createChooser(intent, "Select image"), 1);
                    }
                }
                catch (Exception e)
                {

                }
            }
        });




        tspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Empties the city lists so the response for the newly chosen state starts again
                // from its own "select" entry.
                ccnamemyan.clear();
                ccid.clear();
                long index=adapterView.getItemIdAtPosition(i);
                // For an ArrayAdapter the item id equals the position. Tapping the third entry
                // gives index 2, so the name is ttnamemyan[2] and the id is ttnameid[1], because
                // the id list has no placeholder.
                if (ttnamemyan.get((int)index).equals("select"))
                {
                    ttboo=false;
                }
                else
                {
                    ttboo=true;
                    Jsondataforcc(ttnameid.get((int)index-1));

                    taingidstr=ttnameid.get((int)index-1);
                    taingstr=ttnamemyan.get((int)index);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                long index=adapterView.getItemIdAtPosition(i);
                // No offset is needed here because ccid carries the "0" placeholder; index 2 reads
                // ccnamemyan[2] and ccid[2].
                if (ccnamemyan.get((int)index).equals("select"))
                {
                    ccboo=false;
                }
                else
                {
                    ccboo=true;
                    citystr=ccnamemyan.get((int)index);
                    cityidstr=String.valueOf(ccid.get((int)index));

                    Toast.makeText(getApplicationContext(),ccid.get((int)index)+ccnamemyan.get((int)index),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        uploadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                byte[] bytesname;

                // Name and description are Base64-encoded from the platform default charset before
                // the checks, and the encoded strings are what gets sent.
                bytesname = Base64.encode(String.valueOf(placenameed.getText()).getBytes(), Base64.DEFAULT);
                placename= new String(bytesname);
            byte[] bytesdes;
                bytesdes = Base64.encode(String.valueOf(placedesed.getText()).getBytes(), Base64.DEFAULT);
                placedescription= new String(bytesdes);

                // Each check shows its own toast, so one tap can raise several messages; the
                // combined test below decides whether to upload.
                if (placename.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Please fill Place name !!",Toast.LENGTH_SHORT).show();
                }
                if (placedescription.equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Please fill Description (Review) !!",Toast.LENGTH_SHORT).show();
                }
                if (!ttboo)
                {
                    ttboo=false;
                    Toast.makeText(getApplicationContext(),"Please fill State /division!!",Toast.LENGTH_SHORT).show();
                }
                else
                {ttboo=true;}


                if (!ccboo)
                {
                    ccboo=false;
                    Toast.makeText(getApplicationContext(),"Please select township!!",Toast.LENGTH_SHORT).show();
                }
                else
                { ccboo=true;}
                if (!imageboo)
                {
                    Toast.makeText(getApplicationContext(),"Please select an image !!",Toast.LENGTH_SHORT).show();
                }

                // The upload starts only when every check passes; otherwise the toasts above are
                // the only response.
                if (placedescription.equals("") || !ccboo || !ttboo || placename.equals("")|| !imageboo)
                {}
                else {
                    ImageUploadToServerFunction();
                }



            }
        });




    }

    private void askpermission(String permission,int requestcode) {
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    permission)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestcode);
            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        requestcode);
            }
        }else{
            Toast.makeText(this,"Please permission",Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestcode);
        }
    }


    /**
     * Compresses the bitmap to JPEG at quality 60 and Base64-encodes it. It then runs the POST on
     * a local AsyncTask so the network call stays off the main thread. doInBackground reads the
     * form fields from activity state.
     */
    private void ImageUploadToServerFunction() {
        ByteArrayOutputStream byteArrayOutputStreamObject ;
        byteArrayOutputStreamObject = new ByteArrayOutputStream();
        // Converting bitmap image to jpeg format, so by default image will upload in jpeg format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStreamObject);
        byte[] byteArrayVar = byteArrayOutputStreamObject.toByteArray();
        final String ConvertImage = Base64.encodeToString(byteArrayVar, Base64.DEFAULT);
        class AsyncTaskUploadClass extends AsyncTask<Void,Void,String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Non-cancelable progress dialog, kept in pdialog so onPostExecute can dismiss it.
                pdialog = ProgressDialog.show(ffnewplaceadd.this,"New place is Uploading","Please Wait",false,false);
            }
            @Override
            protected void onPostExecute(String string1) {
                super.onPostExecute(string1);
                // Dismiss the progress dialog after done uploading.
                pdialog.dismiss();



                // ImageHttpRequest returns empty text on a non-200 status or any exception, so an
                // empty body means failure. Any non-empty reply counts as success whatever it
                // contains.
                if (!string1.equals(""))

                {
                    pselectedimage.setVisibility(View.GONE);


                    // finish() comes before opening the profile, so this screen is removed and
                    // Back from the profile does not return here.
                    finish();


                    Intent intent=new Intent(ffnewplaceadd.this,Userprofile.class);
                    startActivity(intent);
                    Toast.makeText(ffnewplaceadd.this,"You uploaded new place .please view at user profile place!!",Toast.LENGTH_LONG).show();

                   }
                else
                {
                    Toast.makeText(ffnewplaceadd.this,"Failed",Toast.LENGTH_LONG).show();
                }

            }
            @Override
            protected String doInBackground(Void... params) {
                ImageProcessClass imageProcessClass = new ImageProcessClass();
                HashMap<String,String> HashMapParams = new HashMap<String,String>();
                HashMapParams.put("placename", placename);
                // placelocation joins city and state with a space; city "A" and state "B" give "A
                // B".
                HashMapParams.put("placelocation",citystr+" "+taingstr);
                HashMapParams.put("placedes",placedescription);
                HashMapParams.put("imagepath", ConvertImage);
                HashMapParams.put("plat", plat);
                HashMapParams.put("plongg",plong);
                HashMapParams.put("fcity",citystr);
                HashMapParams.put("fcityid",cityidstr);
                HashMapParams.put("fttid",taingidstr);
                HashMapParams.put("uid",uploaderid);
                HashMapParams.put("uname",uploadername);

                return imageProcessClass.ImageHttpRequest(ServerUploadPathforffnewplace, HashMapParams);
            }
        }
        AsyncTaskUploadClass AsyncTaskUploadClassOBJ = new AsyncTaskUploadClass();
        AsyncTaskUploadClassOBJ.execute();
    }

    public class ImageProcessClass{

        /**
         * Opens a POST connection with 19-second connect and read timeouts and writes the map as a
         * UTF-8 form body. It reads the reply only when the status is 200. Lines are appended
         * without separators, so line breaks in the reply are dropped.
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
                RC = httpURLConnectionObject.getResponseCode();
                if (RC == HttpURLConnection.HTTP_OK) {
                    bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                    stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReaderObject.readLine()) != null){
                        stringBuilder.append(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }

        /**
         * Builds key=value pairs joined by "&", with each key and value URL-encoded; {a: "x y"}
         * gives "a=x+y". Pair order follows HashMap iteration order.
         */
        private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {

            StringBuilder stringBuilderObject;
            stringBuilderObject = new StringBuilder();
            for (Map.Entry<String, String> KEY : HashMapParams.entrySet()) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only a result for request code 1 with RESULT_OK and a content URI.
        if (requestCode ==1  && resultCode == RESULT_OK && data!= null && data.getData() != null) {
            Uri uri = data.getData();



            try {
                // Decodes the full image into memory. imageboo turns true only when decoding
                // succeeds, so an IOException leaves the earlier state unchanged.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                pselectedimage.setImageBitmap(bitmap);
                pselectedimage.setVisibility(View.VISIBLE);
                imageboo=true;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void Jsondataforcc(String pid)
    {

        // Each call creates a new Volley queue for this one request.
        jsonArrayRequestregion= new JsonArrayRequest(curl + "pid=" + pid, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The placeholder pair goes in first so the city spinner opens on "select" and
                // ccid stays aligned with the names.
                ccnamemyan.add("select");
                ccid.add("0");
                // Each entry supplies "cname" and "cid"; an entry that fails to parse is logged
                // and the loop continues.
                for(int i =0; i<response.length(); i++)
                {
                    try
                    {
                        JSONObject ob=response.getJSONObject(i);



                        ccnamemyan.add(ob.getString("cname").toString());
                        ccid.add(ob.getString("cid").toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ArrayAdapter<String> tsad=new ArrayAdapter<String>(ffnewplaceadd.this,android.R.layout.simple_spinner_dropdown_item,ccnamemyan);

                cspinner.setAdapter(tsad);
                // After every new city list the city must be chosen again before upload is
                // allowed.
                ccboo=false;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queueregion= Volley.newRequestQueue(this);
        queueregion.add(jsonArrayRequestregion);
    }

    private void Jsondatatt() {
        // Loads the state list from a fixed endpoint; each entry supplies "pnamemyann" and "pid".
        jsonArrayRequestregion= new JsonArrayRequest("http://travelapp.example/Pyinal.php", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Only the name list gets the "select" placeholder, which is why the state
                // listener subtracts one when reading ids.
                ttnamemyan.add("select");

                for(int i =0; i<response.length(); i++)
                {
                    try
                    {
                        JSONObject ob=response.getJSONObject(i);



                        ttnamemyan.add(ob.getString("pnamemyann").toString());
                        ttnameid.add(ob.getString("pid").toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ArrayAdapter<String> tsad=new ArrayAdapter<String>(ffnewplaceadd.this,android.R.layout.simple_spinner_dropdown_item,ttnamemyan);

                tspinner.setAdapter(tsad);
                // The spinner starts on "select", so no state counts as chosen until the user
                // picks one.
                ttboo=false;


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queueregion= Volley.newRequestQueue(this);
        queueregion.add(jsonArrayRequestregion);
    }

}
