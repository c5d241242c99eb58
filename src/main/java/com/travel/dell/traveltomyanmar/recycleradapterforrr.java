/*
 * Binds restaurant records to RecyclerView cards, choosing the card layout from a mode string and
 * filling each card with a Glide-loaded image, a Base64-decoded name, opening and closing times, a
 * view count, a location and a list of meals served. The mode also decides whether the distance
 * label is shown. Tapping a card copies the record's fields, with the name and description
 * decoded, into a Bundle and starts the rr2 activity with it. When the given width is above 1080,
 * each card is sized to half of it.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class recycleradapterforrr extends RecyclerView.Adapter<recycleradapterforrr.ViewHolder> {
    double getLongg;
    Date timeopen,timeclose;


    Context context;
    /**
     * Holds the view most recently inflated; onCreateViewHolder reassigns it on each call before
     * wrapping it in a holder.
     */
    View v;

    DistanceLocationequation distanceLocation;
    double getlatt;
     ImageLoader imageLoader1 ;
    List<Getdataadapterforrr> getDataAdapter;
    /**
     * Picks the item layout and decides whether distances are shown; the code here checks for
     * "town", "near", "alltown" and "db".
     */
    String mode;
    /**
     * Shared across binds as scratch space for the meal list, so it is reset to empty before each
     * item is built.
     */
    String foravaliable="";
    /**
     * Only width is read, in ViewHolder, to halve the card width above 1080.
     */
    int width,heigh;

    public recycleradapterforrr(List<Getdataadapterforrr> getDataAdapter1, Context context,String mode,int width,int heigh){
        super();

        this.getDataAdapter=getDataAdapter1;
        this.context=context;
        this.mode=mode;
        this.width=width;
        this.heigh=heigh;

    }

    @Override
    public recycleradapterforrr.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each mode string maps to one item layout, and "alltown" and "db" share the same one.
        if(mode.equals("town"))
        {
             v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rritem2, parent, false);
        }
        if(mode.equals("near")){

            v=LayoutInflater.from(parent.getContext()).inflate(R.layout.rrnearitem,parent,false);

        }
        if(mode.equals("alltown") || mode.equals("db")){
            v=LayoutInflater.from(parent.getContext()).inflate(R.layout.rritem,parent,false);
        }

        recycleradapterforrr.ViewHolder viewholder = new recycleradapterforrr.ViewHolder(v);

        return viewholder;
    }





    @Override
    public void onBindViewHolder(recycleradapterforrr.ViewHolder holder, int position) {

        try {


            final Getdataadapterforrr getAadapter =  getDataAdapter.get(position);
            // Only the near-me list makes the distance label visible; its text is the record's
            // distance followed by " Km".
            if (mode.equals("near"))
            {
                holder.distancetext.setVisibility(View.VISIBLE);
                holder.distancetext.setText(getAadapter.getDistance()+" Km");
            }
            // The image is resized to 758 by 432, and the placeholder drawable shows until loading
            // finishes.
            Glide.with(context).load(getAadapter.getRurl())
                    .override(758,432)
                    .placeholder(R.drawable.beforeimaggg)
                    .into(holder.mainimage);
            SimpleDateFormat dateFormat=new SimpleDateFormat("HH:mm");
            // The name and description are stored Base64-encoded; the decoded bytes are kept final
            // so the click listener below can reuse them.
            final byte[] bytesname = Base64.decode(String.valueOf(getAadapter.getRname()), Base64.DEFAULT);
            final byte[] bytedes = Base64.decode(String.valueOf(getAadapter.getRdes()), Base64.DEFAULT);
            holder.titlenametext.setText(new String(bytesname));
            // Times are parsed as 24-hour HH:mm; a value that does not match throws
            // ParseException, which is caught at the end, and the rest of this card is left
            // unbound.
            timeopen=dateFormat.parse(String.valueOf(getAadapter.getOpentime()));
            timeclose=dateFormat.parse(String.valueOf(getAadapter.getClosetime()));

            // Hours and minutes are printed without zero padding, so an opening time of "09:05"
            // shows as "9 : 5".
            holder.opentimetext.setText(timeopen.getHours()+" : "+timeopen.getMinutes());
            holder.closetimetext.setText(timeclose.getHours() + " : " + timeclose.getMinutes());
            holder.viewtxt.setText(getAadapter.getViewamount());
            holder.locationtext.setText(getAadapter.getRlocation());

            // Boolean.valueOf gives true only for the text "true" in any letter case; any other
            // text, and null, counts as false.
            Boolean br=Boolean.valueOf(getAadapter.getBreakfast());
            Boolean lu=Boolean.valueOf(getAadapter.getLunch());
            Boolean dinn=Boolean.valueOf(getAadapter.getDinner());
            // Meals are appended in a fixed order, each with its own spaces, so breakfast and
            // lunch without dinner gives "Breakfast  Lunch ".
            foravaliable="";
            if(br)
            {
                foravaliable+="Breakfast ";
            }
            if(lu)
            {
                foravaliable+=" Lunch ";
            }
            if(dinn)
            {
                foravaliable+=" Dinner ";
            }
            holder.avaliabletextt.setText(foravaliable);


           // A new listener is set on every bind, replacing the one left from the card's previous
           // item when the holder is recycled.
           holder.rrlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try
                    {        Bundle bbb = new Bundle();
                        // The decoded name and description are sent in place of the encoded
                        // fields; every other value is passed through unchanged as a string.
                        bbb.putString("resname", new String(bytesname));
                        bbb.putString("rid", getAadapter.getRid());
                        bbb.putString("rlocation",getAadapter.getRlocation());
                        bbb.putString("rurl", getAadapter.getRurl());
                        bbb.putString("opentime",getAadapter.getOpentime());
                        bbb.putString("closetime",getAadapter.getClosetime());
                        bbb.putString("rlat", getAadapter.getRlat());
                        bbb.putString("rlong", getAadapter.getRlong());
                        bbb.putString("rdes", new String(bytedes));
                        bbb.putString("rphone",getAadapter.getRphone());
                        bbb.putString("rcity",getAadapter.getRcity());
                        bbb.putString("rcityid",getAadapter.getRcityid());
                        bbb.putString("rttid",getAadapter.getRttid());
                        bbb.putString("userid",getAadapter.getUserid());
                        bbb.putString("username",getAadapter.getUsername());
                        bbb.putString("viewamount",getAadapter.getViewamount());
                        bbb.putString("breakfast",getAadapter.getBreakfast());
                        bbb.putString("lunch",getAadapter.getLunch());
                        bbb.putString("dinner",getAadapter.getDinner());
                        // The activity is started from the adapter's context; any exception here
                        // is swallowed, so the tap does nothing.
                        Intent intent=new Intent(context, rr2.class);
                        intent.putExtras(bbb);
                        context.startActivity(intent);

                    }
                    catch(Exception ee)
                    {
                    }

                }
            });





        } catch (ParseException e) {
            e.printStackTrace();
        }
        catch(Exception ee)
        {

        }



    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return getDataAdapter == null ? 0 : getDataAdapter.size();
    }

    /**
     * Looks up each child view once per inflated card; findViewById returns null for any id that
     * the inflated layout does not contain.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relativelayout;
        public ImageView mainimage;
        public TextView titlenametext, locationtext;

        CardView rrlayout;
        TextView opentimetext,closetimetext,viewdetail;
        TextView viewtxt,avaliabletextt,distancetext;

        public ViewHolder(View itemView) {
            super(itemView);


            rrlayout = (CardView) itemView.findViewById(R.id.rrlayout);
            titlenametext = (TextView) itemView.findViewById(R.id.resname);
            locationtext=(TextView)itemView.findViewById(R.id.locationrr);
            viewtxt=(TextView)itemView.findViewById(R.id.viewer);
            mainimage = (ImageView) itemView.findViewById(R.id.rrmainimage);
            opentimetext=(TextView)itemView.findViewById(R.id.opentimetextv);
            closetimetext=(TextView)itemView.findViewById(R.id.closetimetextv);
            viewdetail=(TextView)itemView.findViewById(R.id.viewdetialrr);
            avaliabletextt=(TextView)itemView.findViewById(R.id.avaliabletext);
            distancetext=(TextView)itemView.findViewById(R.id.distancekm);


            // The font is loaded from the app's assets every time a holder is created, and it is
            // applied only to the two time labels.
            Typeface  font = Typeface.createFromAsset(context.getAssets(), "fonts/BAUHS93.TTF");
            opentimetext.setTypeface(font);
            closetimetext.setTypeface(font);

            // Above 1080 the card is set to half the width, so 1440 gives 720; requestLayout makes
            // the new width take effect.
            if(width>1080) {
                rrlayout.getLayoutParams().width=width/2;
                rrlayout.requestLayout();
            }

        }
    }



}
