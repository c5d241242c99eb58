/*
 * Lists regions, each row showing the region's Myanmar name, four item counts fetched from a
 * server, and buttons that open other screens. Every bind starts a background POST of the region
 * id. When it finishes, the reply is split on '&' into four counts written into the captured
 * holder. The visit button and three section layouts each start a different activity with the
 * region id under the "Town" key.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;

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

/**
 * The ImageLoader field is never assigned or read in this adapter.
 */
public class recycleradapterforRegion extends RecyclerView.Adapter<recycleradapterforRegion.ViewHolder> {


    ImageLoader loader;
    Context contextt;
    List<GetdataAdapterforRegion> regions;


    /**
     * Besides finding views, the holder sets the visit button's font and uses the Zawgyi font for
     * region names, which come as Myanmar text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView regionname;
        TextView visit;
        RelativeLayout ffrelativeLayout,hhrelative,rrrelative;
        TextView ffcount,hhcount,rrcount,eecount;
        ImageView ffi,hhi,rri,eei;
        public ViewHolder(View itemView) {
            super(itemView);

            ffrelativeLayout=(RelativeLayout)itemView.findViewById(R.id.fflayout);
            hhrelative=(RelativeLayout)itemView.findViewById(R.id.hhlayout);
            rrrelative=(RelativeLayout)itemView.findViewById(R.id.rrlayout);

            regionname = (TextView) itemView.findViewById(R.id.regionname);
            visit=(TextView)itemView.findViewById(R.id.visitbtn);

            Typeface typeface1 = Typeface.createFromAsset(contextt.getAssets(), "fonts/BAUHS93.TTF");
            visit.setTypeface(typeface1);

            Typeface typeface2 = Typeface.createFromAsset(contextt.getAssets(), "fonts/Zawgyi.ttf");

            regionname.setTypeface(typeface2);

            ffi=(ImageView)itemView.findViewById(R.id.ffimg);
            hhi=(ImageView)itemView.findViewById(R.id.hhimg);
            rri=(ImageView)itemView.findViewById(R.id.rrimg);
            eei=(ImageView)itemView.findViewById(R.id.eeimg);

            ffcount=(TextView)itemView.findViewById(R.id.ffcounttxt);
            hhcount=(TextView)itemView.findViewById(R.id.hhcounttxt);
            rrcount=(TextView)itemView.findViewById(R.id.rrcounttxt);
            eecount=(TextView)itemView.findViewById(R.id.eecounttxt);

        }
    }


    /**
     * The context is used for font assets, toasts and starting activities, so it must be able to
     * start activities.
     */
    public recycleradapterforRegion(List<GetdataAdapterforRegion> regions, Context context) {

        super();
        this.regions = regions;
        this.contextt = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.region2, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GetdataAdapterforRegion region = regions.get(position);

        // toString() on the name means a null Myanmar name throws here, before the try below.
        holder.regionname.setText(region.getMyanmarname().toString());
        try{
            // A new task is declared and run for every bind, so scrolling back to a row fetches
            // its counts again.
            class CountAsyn extends AsyncTask<String,Void,String>{

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                protected String doInBackground(String... params) {
                    // Stays null if the request throws, and onPostExecute then fails inside its
                    // own try.
                    String result = null;
                    String paramid = params[0];

                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    // The region id is sent as a form field named "id".
                    nameValuePairs.add(new BasicNameValuePair("id", paramid));
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost httpPost = new HttpPost("http://travelapp.example/rowcount.php");
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpClient.execute(httpPost);
                        HttpEntity entity = response.getEntity();
                        InputStream is = entity.getContent();
                        // Each line is appended with "\n", so the result carries a trailing
                        // newline, which the per-part trim removes.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        result = sb.toString();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
                @Override
                public void onPostExecute(String result) {
                    try {

                    result.trim();
                    // Response holds four counts separated by '&'
                    String []strings=result.split("&");

                    // For a reply such as "12&5&3&0\n", the parts trim to "12", "5", "3" and "0".
                    // A reply with fewer than four parts throws, and the counts are not set.
                    String ff=(strings[0].trim());
                    String hh=(strings[1].trim());
                    String rr=(strings[2].trim());
                    String ee=(strings[3].trim());
                    holder.ffcount.setText((ff));
                    holder.hhcount.setText((hh));
                    holder.rrcount.setText((rr));
                    holder.eecount.setText((ee));
                    }
                    catch (Exception e){

                    }

                }
            }
            CountAsyn la=new CountAsyn();
            // The region id goes in as params[0] of doInBackground.
            la.execute(String.valueOf(region.getRegionid()));
        }
        catch (Exception e){
            Toast.makeText(contextt,""+e,Toast.LENGTH_LONG).show();
        }
        // The visit button opens Towntwo with only the region id.
        holder.visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle b = new Bundle();
                Intent ireg = new Intent(contextt, Towntwo.class);

                b.putString("Town", String.valueOf(region.getRegionid()));
                ireg.putExtras(b);
                contextt.startActivity(ireg);

            }
        });

        holder.ffrelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("Town", String.valueOf(region.getRegionid()));



                // The ff and rr screens get "ppage" set to "ttwo", while hh gets a different key,
                // "Page", with "two". The receiving screens read these exact keys.
                b.putString("ppage","ttwo");
                Intent iiff = new Intent(contextt, ff.class);
                iiff.putExtras(b);
                contextt.startActivity(iiff);
            }
        });
        holder.hhrelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle hhbundle = new Bundle();
                hhbundle.putString("Town", String.valueOf(region.getRegionid()));
                hhbundle.putString("Page","two");
                Intent ihh=new Intent(contextt,hh.class);
                ihh.putExtras(hhbundle);
                contextt.startActivity(ihh);
            }
        });
        holder.rrrelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle rrbundle = new Bundle();
                rrbundle.putString("Town", String.valueOf(region.getRegionid()));
                rrbundle.putString("ppage","ttwo");
                Intent irr=new Intent(contextt,rr.class);
                irr.putExtras(rrbundle);
                contextt.startActivity(irr);
            }
        });

    }
    private void GOCOUNT(String s) {

    }

    @Override
    public int getItemCount() {

        // Unlike the list check in recycleradabterforff, a null list here throws.
        return regions.size();
    }

}
