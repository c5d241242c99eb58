/*
 * Binds hotel records to RecyclerView cards whose layout depends on a mode string. Each card shows
 * a Glide-loaded image, a Base64-decoded name and location, the city, a single price, a star
 * rating, a view count, a discount badge, a list of services and a breakfast label. In "near" mode
 * the card also shows the record's distance. Two areas of each card, a LinearLayout and a
 * RelativeLayout, carry identical click handlers that pack the record into a Bundle, with name,
 * location and description decoded, and open the hh2 activity. Cards are narrowed to half the
 * given width when that width is above 1080.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

public class recyclerforhh extends RecyclerView.Adapter<recyclerforhh.ViewHolder> {
    /**
     * Scratch reference to the view most recently inflated in onCreateViewHolder.
     */
    View v;

    List<GetDataAdapterforhh> hotellist;
    Context context;

    DistanceLocationequation distanceLocation;
    double getlatt;double getLongg;
    /**
     * Compared against "town", "allTown", "db" and "near" to pick the layout, and against "near"
     * again to show the distance.
     */
    String mode;
    /**
     * Only width is read, in ViewHolder.
     */
    int width,heigh;

    public recyclerforhh(List<GetDataAdapterforhh> hotellist, Context hh,String mode,int width,int heigh) {

        super();
        this.hotellist=hotellist;
        context=hh;
        this.mode=mode;
        this.width=width;
        this.heigh=heigh;

    }
    @Override
    public com.travel.dell.traveltomyanmar.recyclerforhh.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Mode matching is case-sensitive, and "allTown" and "db" share one layout.
        if(mode.equals("town"))
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hhitem2, parent, false);}

        if(mode.equals("allTown")||mode.equals("db"))
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hhitem, parent, false);
        }
        if(mode.equals("near"))
        {
            v=LayoutInflater.from(parent.getContext()).inflate(R.layout.hhitemnearme,parent,false);
        }


        com.travel.dell.traveltomyanmar.recyclerforhh.ViewHolder viewholder = new com.travel.dell.traveltomyanmar.recyclerforhh.ViewHolder(v);

        return viewholder;
    }

    @Override
    public void onBindViewHolder( com.travel.dell.traveltomyanmar.recyclerforhh.ViewHolder holder, int position) {


    // The record is fetched outside the try, so a position outside the list throws from here
    // rather than being caught below.
    final   GetDataAdapterforhh hhh= hotellist.get(position);
        try
        {
            if(mode.equals("near"))
            {
                holder.distancetext.setVisibility(View.VISIBLE);
                holder.distancetext.setText(hhh.getDistance()+" Km");
            }


            // fitCenter scales the image to fit the view; the placeholder shows while loading and
            // the cloud drawable shows if loading fails.
            Glide.with(context).load(hhh.getUrl1()).fitCenter().placeholder(R.drawable.beforeimaggg).error(R.drawable.cloud).into(holder.im1);
            // Name, description and location arrive Base64-encoded; the decoded bytes are final so
            // both click listeners can reuse them.
            final byte[] bytesname = Base64.decode(String.valueOf(hhh.getHotelname()), Base64.DEFAULT);
            final byte[] bytedes = Base64.decode(String.valueOf(hhh.getHdes()), Base64.DEFAULT);
            final byte[] bytelocation= Base64.decode(String.valueOf(hhh.getHotellocation()), Base64.DEFAULT);

            holder.hname.setText(new String(bytesname));
            // The decoded location and the plain city are joined with " , ", so "Downtown" and
            // "Mandalay" give "Downtown , Mandalay".
            holder.hlocation.setText(new String(bytelocation)+" , "+hhh.getHotelcity());

            holder.h1price.setText(hhh.getOneprice());

            // The rate string is parsed as a float, so "3.5" fills three and a half stars; a
            // non-numeric value throws NumberFormatException, which the outer catch absorbs.
            holder.ratebarr.setRating(Float.parseFloat(hhh.getRate()));

            // The text "false" means no discount and hides the badge; any other value, such as
            // "15", shows the badge as "15%". Visibility is set both ways because a recycled
            // holder keeps the previous item's state.
            if(hhh.getDiscount().equals("false"))
            {holder.ally.setVisibility(View.GONE);}

            if(!hhh.getDiscount().equals("false")){
                holder.ally.setVisibility(View.VISIBLE);
                holder.discoutpercentage.setText(hhh.getDiscount()+"%");
            }


// Services are appended in the order wifi, car park, pets, bar, each with its own separator, so
// wifi and bar alone give "Wifi ,Bar".
String servicestring="";
            holder.viewertxt.setText(hhh.getViewcounthh());
            //wifi,cp,p,b

            Boolean wifiboo= Boolean.valueOf(hhh.getWifi());
           // Each flag comes from Boolean.valueOf, which is true only for "true" in any letter
           // case; null or any other text counts as false.
           if(wifiboo)
           { servicestring="Wifi ,"; }

            Boolean parkboo=Boolean.valueOf(hhh.getCarpark());
           if(parkboo)
           {servicestring+="Car Parking ,";
          }

            Boolean petboo=Boolean.valueOf(hhh.getPets());
            if(petboo)
            {   servicestring+="Pet allow,";
           }

            Boolean barboo=Boolean.valueOf(hhh.getBar());
            if(barboo)
            {servicestring+="Bar";}

            holder.servicetext.setText(servicestring);


            // Follows the same parsing rule, and the label is set to shown or gone in both
            // branches so a recycled holder does not keep the old item's state.
            Boolean breakfastboo=Boolean.valueOf(hhh.getBreakfast());

            if(!breakfastboo)
            {

            holder.BreakfastText.setVisibility(View.GONE);

            }
            else
            {
            holder.BreakfastText.setVisibility(View.VISIBLE);
            }

            // This listener and the one on relativeLayout build the same Bundle, so a tap on
            // either area opens the same hh2 screen.
            holder.hhonclicklayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   try
                   {
                       Bundle bbbb = new Bundle();
                       // Name, location and description are sent decoded, rate passes through
                       // String.valueOf, and getTwoprice is sent although the card shows only
                       // getOneprice.
                       bbbb.putString("id", hhh.getHid());
                       String namestring = new String(bytesname);
                       bbbb.putString("name", namestring);
                       String locationstring = new String(bytelocation);
                       bbbb.putString("location", locationstring);
                       bbbb.putString("phone",hhh.getPhone());
                       bbbb.putString("rate", String.valueOf(hhh.getRate()));
                       bbbb.putString("oprice", hhh.getOneprice());
                       bbbb.putString("tprice", hhh.getTwoprice());
                       bbbb.putString("bf",hhh.getBreakfast());
                       //wifi,cp,p,b
                       bbbb.putString("wifif",hhh.getWifi());
                       bbbb.putString("urll", hhh.getUrl1());
                       bbbb.putString("cp", hhh.getCarpark());
                       bbbb.putString("p",hhh.getPets());
                       bbbb.putString("bar",hhh.getBar());
                       bbbb.putString("discount", hhh.getDiscount());
                       bbbb.putString("city", hhh.getHotelcity());
                       bbbb.putString("latitude", hhh.getHotellatitude());
                       bbbb.putString("longitude", hhh.getHotellongitude());
                       bbbb.putString("view", hhh.getViewcounthh());
                       bbbb.putString("des", new String(bytedes));
                       bbbb.putString("userid", hhh.getUserid());

                       Intent ii = new Intent(context, hh2.class);
                       ii.putExtras(bbbb);
                       context.startActivity(ii);
                   }
                   catch(Exception ee)
                   {
                       // A failure while building or starting the intent shows a short toast with
                       // the exception text appended to "Try Again".
                       Toast.makeText(context, "Try Again"+ee, Toast.LENGTH_SHORT).show();
                   }


                }
            });
            // Same handler as above, attached to the RelativeLayout area of the card.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try
                    {
                        Bundle bbbb = new Bundle();
                        bbbb.putString("id", hhh.getHid());
                        String namestring = new String(bytesname);
                        bbbb.putString("name", namestring);
                        String locationstring = new String(bytelocation);
                        bbbb.putString("location", locationstring);
                        bbbb.putString("phone",hhh.getPhone());
                        bbbb.putString("rate", String.valueOf(hhh.getRate()));
                        bbbb.putString("oprice", hhh.getOneprice());
                        bbbb.putString("tprice", hhh.getTwoprice());
                        bbbb.putString("bf",hhh.getBreakfast());
                        //wifi,cp,p,b
                        bbbb.putString("wifif",hhh.getWifi());
                        bbbb.putString("urll", hhh.getUrl1());
                        bbbb.putString("cp", hhh.getCarpark());
                        bbbb.putString("p",hhh.getPets());
                        bbbb.putString("bar",hhh.getBar());
                        bbbb.putString("discount", hhh.getDiscount());
                        bbbb.putString("city", hhh.getHotelcity());
                        bbbb.putString("latitude", hhh.getHotellatitude());
                        bbbb.putString("longitude", hhh.getHotellongitude());
                        bbbb.putString("view", hhh.getViewcounthh());
                        bbbb.putString("des", new String(bytedes));
                        bbbb.putString("userid", hhh.getUserid());

                        Intent ii = new Intent(context, hh2.class);
                        ii.putExtras(bbbb);
                        context.startActivity(ii);
                    }
                    catch(Exception ee)
                    {
                        Toast.makeText(context, "Try Again"+ee, Toast.LENGTH_SHORT).show();
                    }


                }
            });


        }
        catch(Exception ee)
        {
        }
        catch (OutOfMemoryError ex)
        {

        }



    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it directly.
        return hotellist.size();
    }

    /**
     * Looks up all child views once per inflated card and applies the asset font to the name,
     * services, discount and location labels.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView hname;
        TextView hlocation;
        TextView h1price;
        ImageView im1;
        RatingBar ratebarr;
        LinearLayout  ally,hhonclicklayout;
        CardView mycard;
        TextView BreakfastText,servicetext,discoutpercentage;
        RelativeLayout relativeLayout;
        TextView viewertxt,distancetext;
        Typeface  typeface;


        public ViewHolder(View v) {
            super(v);

            ally=(LinearLayout)v.findViewById(R.id.aal) ;
            mycard=(CardView)v.findViewById(R.id.myhhcard);
            hname = (TextView) v.findViewById(R.id.hotelname);
            hlocation =(TextView) v.findViewById(R.id.hotellocation);
            h1price = (TextView) v.findViewById(R.id.oneprice);
            im1 =(ImageView) v.findViewById(R.id.networkimageforhotelmain);
            ratebarr=(RatingBar)v.findViewById(R.id.ratebar);
            hhonclicklayout=(LinearLayout)v.findViewById(R.id.hhnewlayout);
            BreakfastText=(TextView)v.findViewById(R.id.breakfastText);
            servicetext=(TextView)v.findViewById(R.id.servicetextview);
            discoutpercentage=(TextView)v.findViewById(R.id.discountpercent);
            relativeLayout=(RelativeLayout)v.findViewById(R.id.hhrelative);
            // These two are looked up through itemView, which super(v) set to v, so they come from
            // the same card as the rest.
            viewertxt=(TextView)itemView.findViewById(R.id.viewcount);
            distancetext=(TextView)itemView.findViewById(R.id.distancekm);

            // Loaded from assets again for every holder that is created.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BAUHS93.TTF");
            hname.setTypeface(typeface);
            servicetext.setTypeface(typeface);
            discoutpercentage.setTypeface(typeface);
            hlocation.setTypeface(typeface);

            // Above 1080 the card takes half the width, so 1440 gives 720, and requestLayout
            // applies the change.
            if(width>1080){
                mycard.getLayoutParams().width=width/2;
                mycard.requestLayout();
            }


        }

    }
}
