/*
 * Gathers the fields for the upload in Imageuploadactivity. rid, rname and ruserid come from the
 * starting intent, unlike the photo screens, which read the user id from preferences. The add
 * button sends nothing until both text fields hold text.
 */
package com.travel.dell.traveltomyanmar;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

//owner adds a menu item (name, price, photo) to a restaurant; rr2 lists it from restaurantitemall.php
public class rraddnewitem extends Imageuploadactivity {

    String rid, rname, ruserid, itemnamestr, pricestr;
    TextView rrnametxt;
    EditText itemnameet, priceet;
    Button toselectimage, addbtn;
    String ServerUploadPathforrritem = "http://travelapp.example/rriteminsert.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rraddnewitem);

        rrnametxt = (TextView) findViewById(R.id.rritemrrname);
        itemnameet = (EditText) findViewById(R.id.rrnewitemname);
        priceet = (EditText) findViewById(R.id.rrnewitemprice);
        toselectimage = (Button) findViewById(R.id.rritemselectbtn);
        addbtn = (Button) findViewById(R.id.rrnewitemaddbtn);
        pickimage(toselectimage, (ImageView) findViewById(R.id.rritemselected));

        Bundle bb = getIntent().getExtras();
        rid = bb.getString("rid");
        rname = bb.getString("rname");
        // ruserid is posted as userid, so the item is filed under the id passed in, not under the
        // stored login.
        ruserid = bb.getString("ruserid");
        rrnametxt.setText(rname);

        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //item names are stored Base64-encoded
                itemnamestr = new String(Base64.encode(String.valueOf(itemnameet.getText()).getBytes(), Base64.DEFAULT));
                // The price is posted as typed, with no parsing, so whatever the field allows
                // reaches the server.
                pricestr = String.valueOf(priceet.getText());
                // The check uses the raw typed name, not the encoded one; a name made only of
                // spaces is not "" and so passes.
                if (String.valueOf(itemnameet.getText()).equals("") || pricestr.equals("")) {
                    Toast.makeText(rraddnewitem.this, "fill item name and price", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> HashMapParams = new HashMap<String, String>();
                    HashMapParams.put("rid", rid);
                    HashMapParams.put("rname", rname);
                    HashMapParams.put("userid", ruserid);
                    HashMapParams.put("itemname", itemnamestr);
                    HashMapParams.put("price", pricestr);
                    // A photo is still required: if none was picked, the shared method only shows
                    // a prompt, even after this check passes.
                    ImageUploadToServerFunction(ServerUploadPathforrritem, HashMapParams, 40, "Item is Uploading");
                }
            }
        });
    }
}
