/*
 * Supplies the pages of a view pager, one per restaurant record in the list given to the
 * constructor. Each page is inflated from a layout and filled from its record: a Base64-decoded
 * name, an image loaded by Glide, opening and closing times, the location and the meals served.
 * Tapping the detail text opens rr2 with the record's fields packed into extras. Pages are created
 * in instantiateItem, matched back to their key by identity and removed in destroyItem, while
 * getCount reads the list size directly.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SlidingImageAdapterforrrmap extends PagerAdapter {
    ImageLoader loader;
    List<Getdataadapterforrr>imageModelsArraylist;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch text for the meal summary; instantiateItem resets it before building each page, so
     * nothing carries over from one page to the next.
     */
    String foravaliable="";


    /**
     * Keeps the caller's list reference, so getCount follows whatever that list holds.
     */
    public SlidingImageAdapterforrrmap(Context contxt, List<Getdataadapterforrr> imageModelsArraylist) {
        this.context = contxt;
        this.imageModelsArraylist = imageModelsArraylist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned as the key for this position.
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // Inflated with attachToRoot false; the view is added to the container only at the end of
        // the method, once it is filled.
        View itemView = inflater.inflate(R.layout.rrmapitem, view, false);

        assert itemView != null;
        final TextView titlenametext = (TextView) itemView.findViewById(R.id.resname);
        TextView locationtext = (TextView) itemView.findViewById(R.id.locationrr);
        final ImageView mainimage = (ImageView) itemView.findViewById(R.id.rrmainimage);
        TextView opentimetext = itemView.findViewById(R.id.opentimetextv);
        TextView closetimetext = itemView.findViewById(R.id.closetimetextv);
        final TextView viewdetail = (TextView) itemView.findViewById(R.id.viewdetialrr);
        TextView availabletext=itemView.findViewById(R.id.avaliabletext);
        TextView distancetext=itemView.findViewById(R.id.distancekm);
        // The font asset is loaded again for every page, and only the two time fields use it.
        Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/BAUHS93.TTF");

        opentimetext.setTypeface(typeface1);
        closetimetext.setTypeface(typeface1);
        final Getdataadapterforrr getAadapter=imageModelsArraylist.get(position);
        // Name and description are stored Base64-encoded and are turned back into text with the
        // platform default charset; the byte arrays are final so the click listener can reuse
        // them, and the description is used only there.
        final byte[] bytesname = Base64.decode(String.valueOf(getAadapter.getRname()), Base64.DEFAULT);
        final byte[] bytedes = Base64.decode(String.valueOf(getAadapter.getRdes()), Base64.DEFAULT);
        titlenametext.setText(new String(bytesname));



        // Glide scales the image to 758 by 432 pixels and shows the placeholder drawable until it
        // is loaded.
        Glide.with(context).load(imageModelsArraylist.get(position).getRurl())
                .override(758,432)
                .placeholder(R.drawable.beforeimaggg)
                .into(mainimage);



        // Times are read as 24-hour HH:mm:ss. For example, "09:05:00" shows as "9 : 5", because
        // getHours and getMinutes return unpadded ints. Both strings are parsed before either is
        // set, so if one fails, both fields keep their layout text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date timeopen = dateFormat.parse(String.valueOf(getAadapter.getOpentime()));
            Date timeclose = dateFormat.parse(String.valueOf(getAadapter.getClosetime()));
            opentimetext.setText(timeopen.getHours()+" : "+timeopen.getMinutes());
            closetimetext.setText(timeclose.getHours()+" : "+timeclose.getMinutes());
        }
        catch (ParseException e1){
            e1.printStackTrace();
        }
        locationtext.setText(getAadapter.getRlocation());
        // Boolean.valueOf is true only for the text "true" in any letter case, so values such as
        // "1" leave that meal out. With breakfast and dinner true and lunch false, the summary
        // reads "Breakfast  Dinner ", with two spaces in the middle.
        Boolean br=Boolean.valueOf(getAadapter.getBreakfast());
        Boolean lu=Boolean.valueOf(getAadapter.getLunch());
        Boolean dinn=Boolean.valueOf(getAadapter.getDinner());
        foravaliable="";
        if(br){
            foravaliable+="Breakfast ";
        }
        if(lu){
            foravaliable+=" Lunch ";
        }
        if(dinn){
            foravaliable+=" Dinner ";
        }
        availabletext.setText(foravaliable);
        viewdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bbb=new Bundle();
                // The extras carry the decoded name and description, and every other field exactly
                // as stored in the record.
                bbb.putString("resname",new String(bytesname));
                bbb.putString("rid",getAadapter.getRid());
                bbb.putString("rlocation",getAadapter.getRlocation());
                bbb.putString("rurl",getAadapter.getRurl());
                bbb.putString("opentime",getAadapter.getOpentime());
                bbb.putString("closetime",getAadapter.getClosetime());
                bbb.putString("rlat",getAadapter.getRlat());
                bbb.putString("rlong",getAadapter.getRlong());
                bbb.putString("rdes",new String(bytedes));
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
                Intent iii=new Intent(context,rr2.class);
                iii.putExtras(bbb);
                context.startActivity(iii);
            }
        });
        // Adds the page at child index 0, then returns it as the key that isViewFromObject and
        // destroyItem receive.
        view.addView(itemView, 0);

        return itemView;
    }

    @Override
    public int getCount() {
        return imageModelsArraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when both are the same view object.
        return view.equals(object);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    public Parcelable SaveState() {
        return null;
    }
}
