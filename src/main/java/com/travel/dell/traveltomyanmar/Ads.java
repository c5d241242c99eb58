/*
 * Shows advertising packages for the listing whose id arrives in the "hhid" intent extra and lets
 * the user buy one. Picking a radio button fills the duration and price fields and reveals the Get
 * button. Confirming the dialog posts the id, the day count and the discounted price to the server
 * on a background task. A trimmed reply of exactly "success" swaps the package layout for the
 * success layout. Two text links also open a web page and place a phone call.
 */
package com.travel.dell.traveltomyanmar;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Ads extends AppCompatActivity {
    TextView callnowtxt,gofbtxt;
    Button getadbtn;
    RadioGroup radioGroup;
    RadioButton radioButton1,radioButton2,radioButton3,radioButton4;
    RadioButton radioButton1yr,radioButton5;
    TextView monthtv,pricetv,distv,disptv;
    /**
     * monthstr and pricecstr stay null until a package is picked; the Get button is hidden until
     * then, so the confirm dialog always sends values that a radio branch set.
     */
    String monthstr,pricecstr,disstr,dispstr,hhidforads="";
    LinearLayout adpackagelyy;
    LinearLayout successly;
     TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads);
        Intent getintent = getIntent();
        // Callers must start this activity with extras containing "hhid"; if there are no extras
        // at all, getExtras() returns null and this line throws.
        hhidforads = getintent.getExtras().getString("hhid");
        callnowtxt = (TextView)findViewById(R.id.callnowtv);
        gofbtxt = (TextView)findViewById(R.id.gofbtxt);
        adpackagelyy = (LinearLayout)findViewById(R.id.adpackagely);
        successly = (LinearLayout)findViewById(R.id.adssuccessly);
        textView1=(TextView)findViewById(R.id.tv1);
        textView2=(TextView)findViewById(R.id.tv2);
        textView3=(TextView)findViewById(R.id.tv3);
        textView4=(TextView)findViewById(R.id.tv4);
        textView5=(TextView)findViewById(R.id.tv5);
        textView6=(TextView)findViewById(R.id.tv6);
        textView7=(TextView)findViewById(R.id.tv7);
        textView8=(TextView)findViewById(R.id.tv8);
        textView9=(TextView)findViewById(R.id.tv9);
        Typeface myFont = Typeface.createFromAsset(getAssets(),"fonts/Zawgyi.ttf");
// setting font to the desired textview
        textView1.setTypeface(myFont);
        textView2.setTypeface(myFont);
        textView3.setTypeface(myFont);
        textView4.setTypeface(myFont);
        textView5.setTypeface(myFont);
        textView6.setTypeface(myFont);
        textView7.setTypeface(myFont);
        textView8.setTypeface(myFont);
        textView9.setTypeface(myFont);
        radioGroup = (RadioGroup)findViewById(R.id.radiogp);
        monthtv=(TextView)findViewById(R.id.monthtxt);
        pricetv=(TextView)findViewById(R.id.pricetxt);
        distv=(TextView)findViewById(R.id.discounttxt);
        disptv=(TextView)findViewById(R.id.discountptxt);
        getadbtn = (Button)findViewById(R.id.getbtn);
        // The success layout stays hidden until the server confirms, and the Get button stays
        // hidden until a package is chosen.
        successly.setVisibility(View.GONE);
getadbtn.setVisibility(View.GONE);
        gofbtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent fbintent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.facebook.com/sample-page-000000000000000/"));
                startActivity(fbintent);
            }
        });
// RadioGroup keeps only one button checked, so only one branch below runs per change.
radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Each branch sets the day count (30 per month, 360 for a year), the list price, and the
        // discounted price that is actually sent, where discounted = list × (1 − discount); for
        // example, 3 months gives 150000 × 0.85 = 127500.
        if(radioGroup.getCheckedRadioButtonId()==R.id.onemonthrb) {
            monthtv.setText("1 month");
            monthstr = "30";
            distv.setText("0 %");
            pricetv.setText("50000 ks");
            pricecstr = "50000";
            disptv.setText("50000 ks");
            getadbtn.setVisibility(View.VISIBLE);
        }
        if(radioGroup.getCheckedRadioButtonId()==R.id.twomonthrb) {
            monthtv.setText("2 month");
            monthstr = "60";
            distv.setText("10 %");
            pricetv.setText("100000 ks");
            pricecstr = "90000";
            disptv.setText("90000 ks");
            getadbtn.setVisibility(View.VISIBLE);
        }
        if(radioGroup.getCheckedRadioButtonId()==R.id.threerb) {
            monthtv.setText("3 month");
            monthstr = "90";
            distv.setText("15 %");
            pricetv.setText("150000 ks");
            pricecstr = "127500";
            disptv.setText("127500 ks");
            getadbtn.setVisibility(View.VISIBLE);
        }
        if(radioGroup.getCheckedRadioButtonId()==R.id.fourrb) {
            monthtv.setText("4 month");
            monthstr = "120";
            distv.setText("20 %");
            pricetv.setText("200000 ks");
            pricecstr = "160000";
            disptv.setText("160000 ks");
            getadbtn.setVisibility(View.VISIBLE);
        }
        if(radioGroup.getCheckedRadioButtonId()==R.id.fiverb) {
            monthtv.setText("5 month");
            monthstr = "150";
            distv.setText("25 %");
            pricetv.setText("250000 ks");
            pricecstr = "187500";
            disptv.setText("187500 ks");
            getadbtn.setVisibility(View.VISIBLE);
        }
        // The year package uses 360 days and halves 300000 ks to 150000 ks.
        if(radioGroup.getCheckedRadioButtonId()==R.id.oneyrrb) {
            monthtv.setText("1 Year");
            monthstr = "360";
            distv.setText("50 %");
            pricetv.setText("300000 ks");
            pricecstr = "150000";
            disptv.setText("150000 ks");
            getadbtn.setVisibility(View.VISIBLE);
        }

    }
});
        callnowtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callintent= new Intent(Intent.ACTION_CALL);
                callintent.setData(Uri.parse("tel:09000000000"));
                // requestPermissions returns at once without waiting for the user, so on a first
                // tap the check below still fails and the toast shows; the call only starts on a
                // tap after permission has been granted.
                askpermission(Manifest.permission.CALL_PHONE,1);
                if(ActivityCompat.checkSelfPermission(Ads.this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(getApplicationContext(),"Please allow the permission to call",Toast.LENGTH_LONG).show();
                }
                else {
                    startActivity(callintent);
                }
            }
        });
        getadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes sends whatever month and price fields hold at that moment, and No just
                // closes the dialog with nothing sent.
                AlertDialog.Builder confirmalert = new AlertDialog.Builder(Ads.this);
                confirmalert.setMessage("Are you sure?");
                confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i){
                        GOADSCONFIRM(hhidforads,monthstr,pricecstr);
                    }
                });
                confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog alad = confirmalert.create();
                alad.show();
            }
        });


    }

    /**
     * Requests the permission only when it is not yet granted; both branches make the same
     * request, whether or not a rationale would be shown.
     */
    private void askpermission(String permission, Integer requestcode){
        if(ContextCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED)
        {
            if(ActivityCompat.shouldShowRequestPermissionRationale(Ads.this,permission)) {
                ActivityCompat.requestPermissions(Ads.this, new String[]{permission}, requestcode);
            }
            else
            {
                ActivityCompat.requestPermissions( Ads.this, new String[]{permission},requestcode);
            }

        }
    }
    /**
     * Wraps the upload in a local AsyncTask and runs it with the arguments in the order hhid,
     * month, price, which doInBackground reads back as params[0..2].
     */
    private void GOADSCONFIRM(String hhhidforads,String mmonthstr,String ppricecstr) {
        try {
            class Adasyn extends AsyncTask<String, Void, String> {
                private Dialog loadingDialog;
                @Override
                public void onPreExecute(){
                    super.onPreExecute();
                    // The progress dialog opens on the UI thread before the network work starts,
                    // and every path through onPostExecute dismisses it.
                    loadingDialog = ProgressDialog.show(Ads.this, "Please wait", "Loading");

                }
                @Override
                protected String doInBackground(String... params) {

                    String paramhhid = params[0];
                    String parammonth = params[1];
                    String paramprice = params[2];

                    // The server receives these three values as a URL-encoded form body with the
                    // keys hhid, month and price.
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("hhid", paramhhid));
                    nameValuePairs.add(new BasicNameValuePair("month", parammonth));
                    nameValuePairs.add(new BasicNameValuePair("price", paramprice));
                    InputStream is = null;
                    String result = null;
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost httpPost = new HttpPost("http://api.example/adsnewdatasent.php");
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpClient.execute(httpPost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                        BufferedReader bufferedReader = new BufferedReader
                                (new InputStreamReader(is, "UTF-8"), 8);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        bufferedReader.close();
                        result = sb.toString();
                        return result;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If any of the caught exceptions occurs, result is still null here;
                    // onPostExecute then throws on trim(), lands in its catch, and shows the
                    // generic error toast.
                    return result;
                }
                @Override
                public void onPostExecute(String result) {
                    try {
                        // trim() removes the newline added while reading, so a body of exactly
                        // "success" matches the check below.
                        String s=result.trim();
                        if(!s.equals("success")){
                            loadingDialog.dismiss();
                        }
                        // On success, the purchase UI is hidden and the confirmation layout is
                        // shown, so the same package cannot be sent again from this screen.
                        if (s.equals("success")){
                            loadingDialog.dismiss();
                            getadbtn.setVisibility(View.GONE);
                            successly.setVisibility(View.VISIBLE);
                            adpackagelyy.setVisibility(View.GONE);
                        }
                        // The raw reply, including its trailing newline, is shown for both success
                        // and failure.
                        Toast.makeText(getApplicationContext(),""+result,Toast.LENGTH_LONG).show();

                    }
                    catch (Exception e) {
                        loadingDialog.dismiss();
                        Toast.makeText(Ads.this, " Something wrong . Try again", Toast.LENGTH_LONG).show();
                    }
                }
            }
            Adasyn la = new Adasyn();
            la.execute(hhhidforads,mmonthstr,ppricecstr);
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),""+e,Toast.LENGTH_LONG).show();
        }

    }

}
