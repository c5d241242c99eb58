/*
 * Presents a login form as a fragment, posts the typed phone and password to a remote login
 * script, and on success stores the returned user details and opens the main activity.
 * onCreateView inflates the layout and keeps the host activity, onStart finds views through it and
 * wires both buttons, and login runs a local AsyncTask whose pre and post steps show and dismiss a
 * progress dialog on the UI thread while the background step performs the POST. The reply is split
 * on hyphens into the private "detail" preferences.
 */
package com.travel.dell.traveltomyanmar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class Loginpage extends Fragment
{

    Button loginbutton,registerbutton;
    EditText pedt,passedt;
    String phonestr,passstr;
    Activity activity;
    SharedPreferences prefs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The activity is cached here because onStart and the async task use it for view lookup,
        // toasts, the dialog and preferences.
        activity = getActivity();
        return inflater.inflate(R.layout.activity_loginpage,container,false);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Views are found through the activity; by onStart the fragment's layout is attached to
        // it, so the lookup succeeds. Listeners are set again on every onStart.
        loginbutton = (Button)activity.findViewById(R.id.loginbtn);
        pedt = (EditText) activity.findViewById(R.id.phoneeditext);
        passedt = (EditText) activity.findViewById(R.id.passeditext);

        registerbutton = (Button) activity.findViewById(R.id.registerbtn);
        registerbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the mainframe container's content for a Usertype fragment with custom
                // animations; no back-stack entry is added, so back does not undo this
                // transaction.
                Fragment registerpage = new Usertype();
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.bb, R.anim.aa);
                ft.replace(R.id.mainframe, registerpage);
                ft.commit();
            }
        });

        loginbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                phonestr= String.valueOf(pedt.getText());
                passstr= String.valueOf(passedt.getText());
                // Either field empty stops the request with a toast; whitespace-only input still
                // counts as filled and is sent as is.
                if(phonestr.equals("") || passstr.equals(""))
                {
                    Toast.makeText(activity,"Please fill all" ,Toast.LENGTH_SHORT).show();
                }
               else
                {
                    login(phonestr,passstr);
                }
            }
        });
    }
        /**
         * Defines and starts a one-shot task per call, so each tap issues its own request and
         * shows its own dialog.
         */
        public void login(String phone,String password)
        {
            class LoginAsync extends AsyncTask<String,Void,String> {
                private Dialog loadingDialog;
                String phoneparam,passwordparam;
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    loadingDialog = ProgressDialog.show(activity, "Please wait", "Loading");
                }

                @Override
                protected String doInBackground(String... params)
                {

                    // The params arrive in the order passed to execute: phone first, then
                    // password.
                    phoneparam = params[0];
                    passwordparam = params[1];
                    BufferedReader bf;
                    String result = null;
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("phone", phoneparam));
                    nameValuePairs.add(new BasicNameValuePair("password", passwordparam));

                    try {
                        HttpClient client = new DefaultHttpClient();
                        HttpPost post = new HttpPost("https://travelapp.example/traveltomyanmarlogin.php");
                        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = client.execute(post);
                        HttpEntity entity = response.getEntity();
                        InputStream is = entity.getContent();
                        // Each line is appended with a newline, so even a one-line reply ends with
                        // "\n"; the trimming in onPostExecute removes it.
                        bf = new BufferedReader(new InputStreamReader(is, "UTF-8"),8);
                        StringBuilder builder = new StringBuilder();
                        String line;
                        while ((line = bf.readLine()) != null)
                        {
                            builder.append(line + "\n");
                        }
                        result = builder.toString();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Stays null when any of the caught exceptions occurs, which onPostExecute
                    // then meets as an exception on split.
                    return result;
                }
                @Override
                public void onPostExecute(String result) {
                    try {
                        // response: status-uid-name-phone-type-business-foreigner-pic
                        String[] sp = result.split("-");
                        // Expects at least eight hyphen-separated parts; a null reply or fewer
                        // parts throws into the catch below. For
                        // "success-7-Ann-0912-user-no-no-a.jpg\n", sp[1] is "7" and sp[7] is
                        // "a.jpg\n" before trimming. No value may contain a hyphen, since that
                        // shifts every later part.
                        String sOrF = sp[0];
                        String UID = sp[1];
                        String NAME = sp[2];
                        String PHONE = sp[3];
                        String TYPE = sp[4];
                        String BUSINESS = sp[5];
                        String FOREIGNER = sp[6];
                        String PICTURE = sp[7];
                        // The dialog is closed before the status check, so both the success and
                        // failure branches run without it.
                        loadingDialog.dismiss();
                        // Trimming and ignoring case mean " SUCCESS" also passes; any other status
                        // text shows the invalid-credentials toast.
                        if (sOrF.trim().equalsIgnoreCase("success")) {
                            prefs = activity.getSharedPreferences("detail", Context.MODE_PRIVATE);
                            SharedPreferences.Editor et = prefs.edit();
                            et.putString("uid", UID.trim());
                            et.putString("uname", NAME.trim());
                            et.putString("phone", PHONE.trim());
                            et.putString("type", TYPE.trim());
                            et.putString("business", BUSINESS.trim());
                            et.putString("foreigner", FOREIGNER.trim());
                            et.putString("pic", PICTURE.trim());

                            // commit writes synchronously, so the values are stored before
                            // MainActivity is started below.
                            et.commit();

                            Toast.makeText(activity, "Hello " + NAME.trim() + " Welcome to Myanmar", Toast.LENGTH_LONG).show();
                            Intent myIntent = new Intent(activity, MainActivity.class);
                            // Finishing the host activity first keeps the login screen off the
                            // back stack once the main screen opens.
                            activity.finish();
                            startActivity(myIntent);
                        } else {
                            Toast.makeText(activity, "Invalid User Name or Password ", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any parse or runtime failure above ends here with the generic retry
                        // toast.
                        loadingDialog.dismiss();
                        Toast.makeText(activity, " Something wrong . Try again", Toast.LENGTH_LONG).show();
                    }
                }
            }
            LoginAsync la = new LoginAsync();
            la.execute(phone, password);
        }
    }
