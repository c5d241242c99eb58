/*
 * Shows a list of GetDataAdapterforffimage entries as pager pages. Each page inflates one layout,
 * fills in the description and loads the image with Glide; destroyItem removes the page when the
 * pager drops it. The inflated view is the key object returned for each page, so isViewFromObject
 * compares by equality.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pager adapter for Seeallphoto: one page per photo, with its image and description.
 */
public class recycleradapterforseeallphoto extends PagerAdapter {

    /**
     * Held by reference; after the list changes, notifyDataSetChanged must be called before the
     * pager sees the new count.
     */
    List<GetDataAdapterforffimage> getdataadapterforffimage;
    private Context context;
    private LayoutInflater inflater;

    public recycleradapterforseeallphoto(Context context, List<GetDataAdapterforffimage> getdataadapterforffimage) {
        this.context = context;
        this.getdataadapterforffimage = getdataadapterforffimage;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return getdataadapterforffimage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the page is added explicitly below; passing the container
        // still gives the layout its params.
        View imageLayout = inflater.inflate(R.layout.seeallphotoitem, view, false);
        GetDataAdapterforffimage getAdapter = getdataadapterforffimage.get(position);

        ImageView photo = (ImageView) imageLayout.findViewById(R.id.seephotoimage);
        TextView des = (TextView) imageLayout.findViewById(R.id.seephotodes);

        des.setText(getAdapter.getFfdes());
        // The placeholder shows until Glide finishes; fitCenter scales the whole photo into the
        // view without cropping.
        Glide.with(context).load(getAdapter.getFfimage_url()).fitCenter().placeholder(R.drawable.beforeimaggg).into(photo);
        view.addView(imageLayout, 0);

        return imageLayout;
    }
}
