/*
 * Shows one image, loaded with Glide from the "url" extra behind a placeholder drawable, and the
 * text from the "des" extra beneath it. Any exception while reading extras or starting the load
 * appears as a toast instead of closing the screen.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;

public class singelphotoview extends AppCompatActivity {

    ImageView networkImageView;
    TextView textViewdes;
    ImageLoader loader;
    private String url="";
    private String des="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singelphotoview);
        networkImageView=(ImageView) findViewById(R.id.imageviewall);
        textViewdes=(TextView)findViewById(R.id.texttt);
        try {
            Intent ii=getIntent();
            Bundle bb= ii.getExtras();

            url = bb.getString("url");
            des=bb.getString("des");
            Glide.with(this).load(url).placeholder(R.drawable.beforeimaggg).into(networkImageView);
            textViewdes.setText(des);


        }catch (Exception e){
            Toast.makeText(this,""+e,Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Takes a View so it can be bound as a click handler; it only finishes the activity.
     */
    public void Closeform(View view) {
        finish();
    }
}
