/*
 * Splash screen: fades in the welcome text, then closes itself when the fade ends. It opens
 * Mainlogin if no user id is stored under "uid" in "detail", or MainActivity otherwise. Both
 * starts use a scene transition, with the exit transition loaded in onCreate.
 */
package com.travel.dell.traveltomyanmar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class Welcome extends AppCompatActivity {
    TextView mtext;
    ImageView wel;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        mtext = findViewById(R.id.welcometext);
        wel = findViewById(R.id.img);
        Transition t = TransitionInflater.from(this).inflateTransition(R.transition.mytransition);
        // The inflated transition runs when this window exits for the next activity.
        getWindow().setExitTransition(t);
        Typeface tyy = Typeface.createFromAsset(Welcome.this.getAssets(),"fonts/BAUHS93.TTF");
        mtext.setTypeface(tyy);
        Animation animation = AnimationUtils.loadAnimation(getBaseContext(),R.anim.fade);
        mtext.startAnimation(animation);

        // Only onAnimationEnd does work, so navigation waits until the fade has finished.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationEnd(Animation animation) {
                try{
                   // finish is called first so that this screen is not left behind the next one;
                   // the method still runs to the end and starts the next activity.
                   finish();
                    // Passing null for shared elements gives a window transition with no shared
                    // views.
                    ActivityOptionsCompat oc2 = ActivityOptionsCompat.makeSceneTransitionAnimation(Welcome.this,
                            null);
                   SharedPreferences pp = getSharedPreferences("detail",MODE_PRIVATE);

                                   // An empty "uid", which includes a missing key, means no user
                                   // is signed in.
                                   if(pp.getString("uid","").equals("")){
                                       Intent ii = new Intent(Welcome.this,Mainlogin.class);
                                       startActivity(ii,oc2.toBundle());}
                                   else {
                                       Intent ii = new Intent(Welcome.this,MainActivity.class);
                                       startActivity(ii,oc2.toBundle());
                                   }


                }
                catch (Exception e){

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


}
