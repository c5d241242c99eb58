/*
 * Builds ViewPager pages from ImageModelforffmap entries using the ffmappageritem layout. Each
 * page shows a Base64-decoded name, the plain location text and the main image loaded by Glide.
 * Pages are keyed by their own view, added in instantiateItem and removed in destroyItem. Clicking
 * a page's relativeads layout opens ff2 with the entry's fields in a bundle.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;

import java.util.List;

public class SlidingImageAdapterforffmap extends PagerAdapter {



    List<ImageModelforffmap>imageModelsArraylist;
    private Context context;
    private LayoutInflater inflater;
    ImageLoader loader;
    public SlidingImageAdapterforffmap(Context contxt, List<ImageModelforffmap> imageModelsArraylist) {
        this.context = contxt;
        this.imageModelsArraylist = imageModelsArraylist;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return imageModelsArraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
    @Override
    public Object instantiateItem(final  ViewGroup view, final int position) {
        final View imageLayout = inflater.inflate(R.layout.ffmappageritem, view, false);
        assert imageLayout != null;
        // The entry is captured once so the click handler reads the same item the page was built
        // from.
        final ImageModelforffmap fff=imageModelsArraylist.get(position);

        final ImageView networkImageView = (ImageView) imageLayout.findViewById(R.id.MainViewPagerNetworkImage);
        // Name and description are Base64-decoded here, while location is shown as stored.
        final byte[] bytesname= Base64.decode(String.valueOf(fff.getFfname()),Base64.DEFAULT );
        final byte[] bytedes=Base64.decode(String.valueOf(fff.getDescription()),Base64.DEFAULT );

        TextView adtitle=(TextView)imageLayout.findViewById(R.id.adsName);
        TextView adLocation=(TextView)imageLayout.findViewById(R.id.adshotellocation);

        adtitle.setText(new String(bytesname));
        adLocation.setText(imageModelsArraylist.get(position).getLocation());






        RelativeLayout relativeLayout=(RelativeLayout)imageLayout.findViewById(R.id.relativeads);
        // Twelve extras are sent, under capitalised keys such as "Name", "Location" and "Des" that
        // differ from the lower-case keys the hotel adapters use.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bb=new Bundle();
                bb.putString("id",fff.getIdd());
                bb.putString("Name",new String(bytesname));
                bb.putString("Location",fff.getLocation());

                bb.putString("MainURL",fff.getMainImage());

                bb.putString("Des",new String(bytedes));
                bb.putString("lat",fff.getLat());
                bb.putString("long",fff.getLongg());
                bb.putString("cit",fff.getCity());
                bb.putString("view",String.valueOf(fff.getViewcount()));
                // km is always the fixed text "10", not a value taken from the entry.
                bb.putString("km","10");
                bb.putString("uid",String.valueOf(fff.getUploaderid()));
                bb.putString("uname",String.valueOf(fff.getUploadernameff()));
                Intent ii=new Intent(SlidingImageAdapterforffmap.this.context,ff2.class);
                ii.putExtras(bb);
                context.startActivity(ii);


            }
        });
        // The image is resized to 758 by 432, with the same placeholder drawable the other pagers
        // use.
        Glide.with(context).load(imageModelsArraylist.get(position).getMainImage()).override(758,432).placeholder(R.drawable.beforeimaggg).into(networkImageView);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    public Parcelable SaveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
