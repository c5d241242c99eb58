/*
 * Supplies ViewPager pages for a list of hotel entries. Each page is inflated from
 * mainviewpageritem and shows the Base64-decoded name and location, a rating, a view count, an
 * optional discount and a photo loaded by Glide. The page view itself is the key object:
 * instantiateItem adds it to the container, isViewFromObject compares by equality, and destroyItem
 * removes it. A detail button on each page packs the entry's fields into a bundle and opens hh2.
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

public class SlidingImageAdapter extends PagerAdapter {



    /**
     * The list is held by reference, so getCount reflects its current size.
     */
    List<GetDataAdapterforhh>imageModelsArraylist;
    private Context context;
    private LayoutInflater inflater;
    ImageLoader loader;
    public SlidingImageAdapter(Context contxt, List<GetDataAdapterforhh> imageModelsArraylist) {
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
    public Object instantiateItem(final ViewGroup view,final int position) {

        // attachToRoot is false because the page is attached later by addView at index 0.
        final View imageLayout = inflater.inflate(R.layout.mainviewpageritem, view, false);

        assert imageLayout != null;
        // Name, description and location arrive Base64-encoded. new String turns the decoded bytes
        // into text using the platform default charset. Decoding happens once here, and the final
        // arrays are reused by the click handler.
        final byte[] bytesname= Base64.decode(String.valueOf(imageModelsArraylist.get(position).getHotelname()),Base64.DEFAULT );
        final byte[] bytedes=Base64.decode(String.valueOf(imageModelsArraylist.get(position).getHdes()),Base64.DEFAULT );
        final byte[] bytelocation=Base64.decode(String.valueOf(imageModelsArraylist.get(position).getHotellocation()),Base64.DEFAULT );
        LinearLayout disly=(LinearLayout)imageLayout.findViewById(R.id.dislayout);
        // The discount row starts hidden and is shown below only when a discount exists.
        disly.setVisibility(View.GONE);

        TextView viewcount=(TextView)imageLayout.findViewById(R.id.viewcount);
        final ImageView networkImageView = (ImageView) imageLayout.findViewById(R.id.MainViewPagerNetworkImage);
        RatingBar ratingBar=(RatingBar)imageLayout.findViewById(R.id.ratebar);
        // The rating is stored as text, so a non-numeric or null value makes parseFloat throw and
        // the page is not built.
        ratingBar.setRating(Float.parseFloat(imageModelsArraylist.get(position).getRate()));
        TextView adtitle=(TextView)imageLayout.findViewById(R.id.adsName);
        TextView adLocation=(TextView)imageLayout.findViewById(R.id.adshotellocation);
        adtitle.setText(new String(bytesname));
        adLocation.setText(new String(bytelocation));


        TextView detail=(TextView)imageLayout.findViewById(R.id.detailbtn);


        TextView discount=(TextView)imageLayout.findViewById(R.id.discountpercent);
        // The typeface is loaded from assets each time a page is created and is applied to four
        // text views.
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"fonts/BAUHS93.TTF");


        adtitle.setTypeface(typeface);
        adLocation.setTypeface(typeface);
        detail.setTypeface(typeface);
        discount.setTypeface(typeface);




        // The literal "false" means no discount, and any other value, say "15", is shown as "15 %
        // ".
        if (!imageModelsArraylist.get(position).getDiscount().equals("false")) {

            disly.setVisibility(View.VISIBLE);
            discount.setText(imageModelsArraylist.get(position).getDiscount()+" % ");
        }
        viewcount.setText(imageModelsArraylist.get(position).getViewcounthh());

        // The handler copies 20 fields into the bundle. Name, location and description go in as
        // decoded text, the rest as stored, and rate passes through String.valueOf.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bbbb=new Bundle();
                bbbb.putString("id",imageModelsArraylist.get(position).getHid());
                bbbb.putString("name",new String(bytesname));
                bbbb.putString("location",new String(bytelocation));
                bbbb.putString("phone",imageModelsArraylist.get(position).getPhone());
                bbbb.putString("rate",String.valueOf(imageModelsArraylist.get(position).getRate()));
                bbbb.putString("oprice",imageModelsArraylist.get(position).getOneprice());
                bbbb.putString("tprice",imageModelsArraylist.get(position).getTwoprice());
                bbbb.putString("bf",imageModelsArraylist.get(position).getBreakfast());
                bbbb.putString("wifif",imageModelsArraylist.get(position).getWifi());
                bbbb.putString("urll",imageModelsArraylist.get(position).getUrl1());
                bbbb.putString("cp",imageModelsArraylist.get(position).getCarpark());
                bbbb.putString("p",imageModelsArraylist.get(position).getPets());
                bbbb.putString("bar",imageModelsArraylist.get(position).getBar());
                bbbb.putString("discount",imageModelsArraylist.get(position).getDiscount());
                bbbb.putString("city",imageModelsArraylist.get(position).getHotelcity());
                bbbb.putString("latitude",imageModelsArraylist.get(position).getHotellatitude());
                bbbb.putString("longitude",imageModelsArraylist.get(position).getHotellongitude());
                bbbb.putString("view",imageModelsArraylist.get(position).getViewcounthh());
                bbbb.putString("des",new String(bytedes));
                bbbb.putString("userid",imageModelsArraylist.get(position).getUserid());
                Intent ii=new Intent(SlidingImageAdapter.this.context,hh2.class);
                ii.putExtras(bbbb);
                context.startActivity(ii);

            }
        });

        // Glide resizes the image to 858 by 532 and shows the placeholder drawable until the URL
        // loads.
        Glide.with(context).load(imageModelsArraylist.get(position).getUrl1()).override(858,532).placeholder(R.drawable.beforeimaggg).into(networkImageView);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    public Parcelable SaveState() {
        return null;
    }

    /**
     * Any state the pager hands back is ignored, so nothing is restored.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
