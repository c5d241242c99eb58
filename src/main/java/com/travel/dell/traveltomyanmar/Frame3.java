/*
 * Second registration step: reads what Frame2 put in the argument bundle, collects a phone number
 * and the password twice, and posts everything as a form to a registration endpoint. onCreateView
 * stores the activity in context before onStart uses it for view lookups. On a click, the next
 * button requires a connected Wi-Fi or mobile network and checks the inputs. insertToDatabase then
 * runs an AsyncTask that shows a progress dialog, sends the POST on a background thread and reads
 * the reply's first line. A reply of exactly "success" replaces this fragment with Loginpage, and
 * every reply is shown as a toast.
 */
package com.travel.dell.traveltomyanmar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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

public class Frame3 extends Fragment {
    Activity context;
    String usertype = "";
    String btype = "";
    /**
     * Holds "true" or "false" as a string, taken from Frame2's bundle.
     */
    String foreigner = "";
    String ttid = "";
    String ccid = "";
    String name = "";
    String phones="";
    String passs="", repasss="";
    EditText pedt,passedt,repassedt;
    Button backbtn,nextbtn;

    @Override
    public void onStart() {
        super.onStart();
        // The keys read here must match the ones Frame2 puts into its bundle, or the fields come
        // back null.
        Bundle getbundle = getArguments();
        usertype = getbundle.getString("usertype");
        btype = getbundle.getString("btype");
        foreigner = getbundle.getString("foreigner");
        ttid = getbundle.getString("ttid");
        ccid = getbundle.getString("ccid");
        name = getbundle.getString("name");

        nextbtn=(Button)context.findViewById(R.id.frame3nextbtn);
        pedt=(EditText)context.findViewById(R.id.phoneet);
        passedt=(EditText)context.findViewById(R.id.passet);
        repassedt=(EditText)context.findViewById(R.id.repasset);
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiinfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo datainfo=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // either network may be missing on the device; one connected network is enough
                if((wifiinfo !=null && wifiinfo.isConnected()) | (datainfo !=null && datainfo.isConnected())){
                    // The fields are read again on every click, so edits made after a failed
                    // attempt are picked up.
                    phones=String.valueOf(pedt.getText());
                    passs=String.valueOf(passedt.getText());
                    repasss=String.valueOf(repassedt.getText());
                    // Only an empty phone number stops here; the password checks below just warn
                    // and fall through to the match test.
                    if(phones.equals("")){
                        Toast.makeText(context, "Fill phone number", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(passs.equals("")){
                        Toast.makeText(context, "Fill Password ", Toast.LENGTH_LONG).show();
                    }
                    if(repasss.equals("")){
                        Toast.makeText(context, "Fill the same password", Toast.LENGTH_LONG).show();
                    }
                    // Submits only when both passwords match and are not empty. Example: both left
                    // empty shows "Fill Password ", "Fill the same password" and then "Not the
                    // same Password ".
                    if(passs.equals(repasss) && !passs.equals("")){
                        insertToDatabase(name,ccid,ttid,phones,passs,usertype,btype,foreigner);
                    }else{
                        Toast.makeText(context, "Not the same Password ", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(context, "No internet connection ", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_frame3, container, false);


    }
    /**
     * Runs the registration request in a local AsyncTask. execute passes the eight values as
     * varargs, and doInBackground reads them back by index 0 to 7, so the order in both places
     * must stay the same.
     */
    private void insertToDatabase(String username, String city, String town, String phone, String password,String type, String Business,String foreigner) {
        class SendPostReqAsyncTask extends AsyncTask<String,Void,String> {
            ProgressDialog loading;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
                loading = ProgressDialog.show(context,"Please wait...", "Registration",false,false);
            }
            @Override
            protected String doInBackground(String... params) {
                String uname = params[0];
                String ccity=params[1];
                String ttown=params[2];
                String pphone=params[3];
                String ppassword=params[4];
                String ttype=params[5];
                String bbusiness=params[6];
                String fforeigner=params[7];
                // These form field names are the keys the registration endpoint receives; the
                // values come from the indexed params above.
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("username", uname));
                nameValuePairs.add(new BasicNameValuePair("city",ccity ));
                nameValuePairs.add(new BasicNameValuePair("town",ttown));
                nameValuePairs.add(new BasicNameValuePair("phone",pphone));
                nameValuePairs.add(new BasicNameValuePair("password",ppassword));
                nameValuePairs.add(new BasicNameValuePair("type",ttype));
                nameValuePairs.add(new BasicNameValuePair("business",bbusiness));
                nameValuePairs.add(new BasicNameValuePair("foreigner",fforeigner));
                // line stays null if the request throws or the body is empty, and null + "" turns
                // it into the string "null", so onPostExecute always gets a non-null result to
                // compare.
                String line = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("https://travelapi.example/traveltomyanmarRegistration.php");
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                     BufferedReader bufferreader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                     // Only the first line of the response body is read; the whole reply is
                     // compared against "success".
                     line=bufferreader.readLine();


                } catch (ClientProtocolException e) {
                } catch (IOException e) {
                }

                return line + "";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                loading.dismiss();
                // Any other reply, including "null" from a failed request, keeps the user on this
                // screen.
                if (result.equals("success")) {
                    Fragment newsection = new Loginpage();
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.bb, R.anim.aa);
                    ft.replace(R.id.mainframe, newsection);
                    ft.commit();

                }
                // The reply text is shown whether or not registration succeeded.
                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(username,city,town,phone,password,type,Business,foreigner);
    }



}
