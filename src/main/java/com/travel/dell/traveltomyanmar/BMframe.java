/*
 * Fragment step that asks which business types apply, through four checkboxes. Each checkbox
 * listener copies its state into a Boolean flag. On Next, the flags are joined in the fixed order
 * resort, hotel, restaurant, other and passed to Frame2, along with the incoming "usertype", which
 * then replaces this fragment in R.id.mainframe. Views are looked up in onStart through the
 * activity cached in onCreateView, so onCreateView must run first.
 */
package com.travel.dell.traveltomyanmar;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class BMframe extends Fragment {

    CheckBox resortcheck,hotelcheck,rescheck,othercheck;
    String btypestr ="";
    Button backbtn,nextbtn;
    Activity activity;
    /**
     * The flags start false and change only through the listeners, so an unchanged box counts as
     * false.
     */
    Boolean resortboo=false,hotelboo=false,resboo=false,otherboo=false;
    @Override
    public void onStart() {
        super.onStart();
        // The arguments bundle must be set by whoever creates this fragment; if it is null,
        // tapping Next throws on getString.
        final Bundle getbundle = getArguments();
         // Views are found through the activity's hierarchy, which by onStart contains this
         // fragment's inflated layout.
         nextbtn = (Button) activity.findViewById(R.id.bmnextbtn);
        resortcheck=(CheckBox)activity.findViewById(R.id.resortcb);
        hotelcheck=(CheckBox)activity.findViewById(R.id.hotelcb);
        rescheck=(CheckBox)activity.findViewById(R.id.restaurantcb);
        othercheck=(CheckBox)activity.findViewById(R.id.othercb);
        resortcheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                resortboo=b;
            }
        });
        hotelcheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hotelboo=b;
            }
        });
        rescheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                resboo=b;
            }
        });
        othercheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                otherboo=b;
            }
        });
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, resort and other checked gives "true&false&false&true".
                btypestr=resortboo+"&"+hotelboo+"&"+resboo+"&"+otherboo;
                Bundle sentbundle = new Bundle();
                sentbundle.putString("usertype",getbundle.getString("usertype"));
                sentbundle.putString("btype",btypestr);
                Fragment fragment2 = new Frame2();
                fragment2.setArguments(sentbundle);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.bb,R.anim.aa);
                // The transaction is not added to the back stack, so pressing Back does not return
                // to this step.
                transaction.replace(R.id.mainframe,fragment2);
                transaction.commit();
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached here because onStart uses it for every view lookup.
        activity = getActivity();
        return inflater.inflate(R.layout.activity_bmframe, container, false);
    }
}
