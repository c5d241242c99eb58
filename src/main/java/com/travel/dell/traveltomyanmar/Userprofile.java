/*
 * Shows the signed-in user's name and type from the "detail" preferences and switches one frame
 * between three upload lists: Uploadff, Uploadhh and uploadrr. Three text views act as tabs: the
 * active one is painted cyan and disabled, and the other two are painted white and enabled again.
 * Uploadff is shown first without animation. Each tab click builds a new fragment and replaces the
 * frame's content with the bb/aa animations.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Userprofile extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    TextView namet,usertypet,mmorfort,ffbtn,hhhbtn,rrrbtn;
    String uploaderid="";
    /**
     * Holds the most recently created tab fragment; each click overwrites it before the replace.
     */
    Fragment fragment = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprofile);
        // Any exception thrown during setup is caught and dropped without a message, and whatever
        // was set up before it stays in place.
        try {
            sharedPreferences = getSharedPreferences("detail", Context.MODE_PRIVATE);

            namet = (TextView) findViewById(R.id.usernametxt);
            usertypet = (TextView) findViewById(R.id.usertypetxt);
            mmorfort = (TextView) findViewById(R.id.mmorforetxt);
            rrrbtn = findViewById(R.id.rrrbtn);

            // Both fall back to an empty string when the key was never stored.
            namet.setText(sharedPreferences.getString("uname", ""));
            usertypet.setText(sharedPreferences.getString("type", ""));
            uploaderid = sharedPreferences.getString("uid", "");

            ffbtn = (TextView) findViewById(R.id.ffplacebtn);
            hhhbtn = (TextView) findViewById(R.id.hhbtn);
            // The Uploadff tab starts selected and disabled, to match the fragment committed just
            // below.
            fragment = new Uploadff();
            ffbtn.setBackgroundColor(Color.CYAN);
            ffbtn.setEnabled(false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.uploaderframe, fragment);
            ft.commit();

            ffbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new instance each time, so the list loads again from its first page.
                    fragment = new Uploadff();
                    ffbtn.setEnabled(false);
                    ffbtn.setBackgroundColor(Color.CYAN);

                    hhhbtn.setEnabled(true);
                    rrrbtn.setEnabled(true);
                    hhhbtn.setBackgroundColor(Color.WHITE);
                    rrrbtn.setBackgroundColor(Color.WHITE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Every tab uses the same enter and exit animations; only the first commit in
                    // onCreate has none.
                    ft.setCustomAnimations(R.anim.bb, R.anim.aa);
                    ft.replace(R.id.uploaderframe, fragment);
                    ft.commit();

                }
            });
            hhhbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ffbtn.setEnabled(true);
                    hhhbtn.setEnabled(false);
                    hhhbtn.setBackgroundColor(Color.CYAN);
                    rrrbtn.setEnabled(true);
                    fragment = new Uploadhh();
                    ffbtn.setBackgroundColor(Color.WHITE);
                    rrrbtn.setBackgroundColor(Color.WHITE);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.bb, R.anim.aa);
                    ft.replace(R.id.uploaderframe, fragment);
                    ft.commit();
                }
            });
            // Selecting this tab disables it and resets the other two, the same pattern as the two
            // tabs above.
            rrrbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ffbtn.setEnabled(true);
                    rrrbtn.setEnabled(false);
                    rrrbtn.setBackgroundColor(Color.CYAN);
                    hhhbtn.setEnabled(true);

                    ffbtn.setBackgroundColor(Color.WHITE);
                    hhhbtn.setBackgroundColor(Color.WHITE);

                    fragment = new uploadrr();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.bb, R.anim.aa);
                    ft.replace(R.id.uploaderframe, fragment);
                    ft.commit();

                }
            });


        }
        catch (Exception e){

        }
    }


}
