/*
 * Supplies ViewPager pages for a hotel list using the hhmappageritem layout. Each page shows the
 * Base64-decoded name and location, a rating, an optional discount and the first image URL loaded
 * by Glide. Pages are their own key objects, attached at index 0 and removed on destroy. The
 * detail button sends the same 20 extras as SlidingImageAdapter to hh2, read from the entry
 * captured for that position.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;

import java.util.List;

public class SlidingImageAdapterforhhmap extends PagerAdapter {



    List<GetDataAdapterforhh>imageModelsArraylist;
    private Context context;
    private LayoutInflater inflater;
    ImageLoader loader;
    public SlidingImageAdapterforhhmap(Context contxt, List<GetDataAdapterforhh> imageModelsArraylist) {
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
        final View imageLayout = inflater.inflate(R.layout.hhmappageritem, view, false);
        assert imageLayout != null;
        // The entry is captured once per page, and both the discount check and the click handler
        // read from it.
        final GetDataAdapterforhh fff=imageModelsArraylist.get(position);

        final ImageView networkImageView = (ImageView) imageLayout.findViewById(R.id.MainViewPagerNetworkImage);
        RatingBar ratingBar=(RatingBar)imageLayout.findViewById(R.id.ratebar);
        // The rating text must parse as a float, or parseFloat throws before the page is added.
        ratingBar.setRating(Float.parseFloat(imageModelsArraylist.get(position).getRate()));
        // These are decoded once here and reused when the detail bundle is built.
        final byte[] bytesname= Base64.decode(String.valueOf(fff.getHotelname()),Base64.DEFAULT );
        final byte[] bytedes=Base64.decode(String.valueOf(fff.getHdes()),Base64.DEFAULT );
        final byte[] bytelocation=Base64.decode(String.valueOf(fff.getHotellocation()),Base64.DEFAULT );
        LinearLayout discountly=(LinearLayout)imageLayout.findViewById(R.id.abcly);

        TextView adtitle=(TextView)imageLayout.findViewById(R.id.adsName);
        TextView adLocation=(TextView)imageLayout.findViewById(R.id.adshotellocation);

        adtitle.setText(new String(bytesname));
        adLocation.setText(new String(bytelocation));


        TextView detail=(TextView)imageLayout.findViewById(R.id.detailbtn);


        TextView discount=(TextView)imageLayout.findViewById(R.id.discountpercent);
        // The typeface is loaded from assets for every page, then set on the title, location,
        // detail and discount views.
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"fonts/BAUHS93.TTF");


        adtitle.setTypeface(typeface);
        adLocation.setTypeface(typeface);
        detail.setTypeface(typeface);
        discount.setTypeface(typeface);

        // Both branches set visibility explicitly. With "false" the discount row is hidden;
        // otherwise a value like "10" shows as "10 %", without the trailing space
        // SlidingImageAdapter adds.
        if (fff.getDiscount().equals("false")){
            discountly.setVisibility(View.GONE);
        }
        else {
            discountly.setVisibility(View.VISIBLE);
            discount.setText(fff.getDiscount()+" %");
        }

        // The keys match the ones SlidingImageAdapter sends to hh2, so hh2 reads the same names
        // from either pager.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bbbb=new Bundle();
                bbbb.putString("id",fff.getHid());
                bbbb.putString("name",new String(bytesname));
                bbbb.putString("location",new String(bytelocation));
                bbbb.putString("phone",fff.getPhone());
                bbbb.putString("rate",String.valueOf(fff.getRate()));
                bbbb.putString("oprice",fff.getOneprice());
                bbbb.putString("tprice",fff.getTwoprice());
                bbbb.putString("bf",fff.getBreakfast());
                bbbb.putString("wifif",fff.getWifi());
                bbbb.putString("urll",fff.getUrl1());
                bbbb.putString("cp",fff.getCarpark());
                bbbb.putString("p",fff.getPets());
                bbbb.putString("bar",fff.getBar());
                bbbb.putString("discount",fff.getDiscount());
                bbbb.putString("city",fff.getHotelcity());
                bbbb.putString("latitude",fff.getHotellatitude());
                bbbb.putString("longitude",fff.getHotellongitude());
                bbbb.putString("view",fff.getViewcounthh());
                bbbb.putString("des",new String(bytedes));
                bbbb.putString("userid",fff.getUserid());
                Intent ii=new Intent(SlidingImageAdapterforhhmap.this.context,hh2.class);
                ii.putExtras(bbbb);
                context.startActivity(ii);

            }
        });









        // The image uses 758 by 432, the ffmap size, rather than the 858 by 532 of the main hotel
        // pager.
        Glide.with(context).load(imageModelsArraylist.get(position).getUrl1()).override(758,432).placeholder(R.drawable.beforeimaggg).into(networkImageView);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    public Parcelable SaveState() {
        return null;
    }

    /**
     * This override is empty, so saved pager state is dropped.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
