/*
 * First sign-up step: the user picks a normal-user or business account, and Next moves on only
 * when Wi-Fi or mobile data is connected. The choice is passed on as Bundle arguments, to Frame2
 * for a normal user or to BMframe for a business user. Back returns to Loginpage. Each move
 * replaces the content of the activity's mainframe.
 */
package com.travel.dell.traveltomyanmar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class Usertype extends Fragment {
    Activity context;
    RadioButton radioButton1;
    Button nextbtn,backbtn;
    TextView titletext,notetext;
    RadioGroup radioGroup;

    @Override
    public void onStart() {
        super.onStart();

        // context is set in onCreateView, which the fragment lifecycle runs before onStart, so
        // these lookups through the activity find the inflated layout.
        titletext = (TextView)context.findViewById(R.id.tt1);
        notetext = (TextView)context.findViewById(R.id.tt2);
        radioButton1 = (RadioButton)context.findViewById(R.id.normaluserrb);
        radioGroup = (RadioGroup)context.findViewById(R.id.radiog);
        backbtn = (Button)context.findViewById(R.id.utbackbtn);
        nextbtn = (Button)context.findViewById(R.id.utnextbtn);


        // The title and the note use a font loaded from assets; a new Typeface is created on every
        // onStart.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/Zawgyi.ttf");
        titletext.setTypeface(typeface);
        notetext.setTypeface(typeface);
        // Checked on every onStart, so the screen always opens with the normal-user choice.
        radioButton1.setChecked(true);


        nextbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // getNetworkInfo may return null for a network type, so each result is checked for
                // null before isConnected.
                ConnectivityManager manager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                //for wifi
                NetworkInfo wifinetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                //for mobile data
                NetworkInfo mobilenetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                //continue only when wifi or mobile data is connected
                if((wifinetwork != null && wifinetwork.isConnected()) ||
                        (mobilenetwork != null && mobilenetwork.isConnected()))
                {
                    int key;
                    Fragment fragment=null;
                    Bundle bm = new Bundle();
                    // The checked button's id picks the next screen. Both branches set "usertype",
                    // and only the normal-user branch also sets "btype" to a fixed string.
                    key = radioGroup.getCheckedRadioButtonId();
                    if(key == R.id.normaluserrb){
                        fragment = new Frame2();
                        bm.putString("usertype","normal user");
                        bm.putString("btype","false&false&false&false");
                        fragment.setArguments(bm);
                    }
                    else if(key == R.id.bmrb){
                        fragment = new BMframe();
                        bm.putString("usertype","business man");
                        fragment.setArguments(bm);
                    }
                    // Replaces this fragment in mainframe; the transaction is not added to the
                    // back stack.
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.bb,R.anim.aa);
                    ft.replace(R.id.mainframe, fragment);
                    ft.commit();
                }
                else {
                    // With no connection the screen stays as it is, and a long toast gives the
                    // reason.
                    Toast.makeText(context, "No Internet Connection",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new Loginpage();
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The same two animations as Next, in the opposite order, for the move backwards.
                ft.setCustomAnimations(R.anim.aa,R.anim.bb);
                ft.replace(R.id.mainframe, fragment);
                ft.commit();
            }
        });



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for onStart, which resolves views, assets and the connectivity service through it.
        context = getActivity();
        View v = inflater.inflate(R.layout.activity_usertype,container,false);
        return v;
    }
}
