/*
 * Shows one card per room record, with its image, type, price, beds, view and guest capacity. When
 * a discount percentage is set, the card also shows the discounted price and strikes through the
 * normal price. Each bind sends a Volley JSON array request for that room's services and fills a
 * nested horizontal grid with recycleradapterforroomservice. If the request fails, owners see an
 * add-service link instead. Owners also get a popup menu that opens the service insert screen or,
 * after confirmation, posts a delete request on an AsyncTask and toasts the result. A room-detail
 * dialog keeps its current selections in adapter fields shared with its listeners.
 */
package com.travel.dell.traveltomyanmar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class recycleradapterforroom extends RecyclerView.Adapter<recycleradapterforroom.ViewHolder> {
    /**
     * Backing rows, one card per element, kept by reference rather than copied. A null list makes
     * getItemCount report zero.
     */
    List<Getdataadapterforroom> getDataAdapter;
    RecyclerView.Adapter roomad;
    Context context;
    /**
     * Boxed Boolean that is unboxed in onBindViewHolder and in the service error listener, so it
     * must not be null.
     */
    Boolean isowner;
    DistanceLocationequation distanceLocation;
    /**
     * Mirrors the discount checkbox in the detail dialog. The dialog's Next button reads it to
     * choose between the typed discount and the text false.
     */
    Boolean disboo = false;
    CheckBox discountchb;
    LinearLayout dislayout;
    Spinner childsp,adaultsp,roomtypesp,bedsp,viewsp;
    List<String> roomtype,roomview,bedcount,childcount,adultcount;
    Button nextbt;
    EditText discoutet,roomnumberet,priceet;
    /**
     * Current dialog selections. They are seeded from the room's values, then overwritten by the
     * spinner listeners and the Next button.
     */
    private  String roomtypestr,viewstr,bedstr,childstr,adultstr,discountstr,pricestr,roomnumberstr;
    /**
     * Holds only the most recently inflated item view; each onCreateViewHolder call replaces it.
     */
    View v;
    ImageLoader imageLoader1;
    String towntext;
    double getlatt,getLongg;
    /**
     * Set to the service adapter built last by any card's response listener, so this field is
     * shared by every card.
     */
    RecyclerView.Adapter roomserviceadapter;
    /**
     * The request field is reassigned on every bind. The queue is created once, on the first bind,
     * and reused afterwards.
     */
    JsonArrayRequest hhservicejsonarrayrequest;
    RequestQueue hhservicerequestqueue;
    /**
     * Replaced with a new empty list by each ViewHolder constructor. onBindViewHolder fills a
     * local list of the same name instead.
     */
    List<GetDataadapterforRoomservice> roomservices;
    /**
     * Base of the service lookup. onBindViewHolder appends hhid=<id>&roomid=<id> to it.
     */
    String hhroomserviceurl = "http://rooms.example/hhroomservice.php?";
    /**
     * Number of rows in each card's horizontally scrolling service grid.
     */
    int servicespancount = 2;
    /**
     * Keeps the caller's list itself, so later changes to it appear only after the adapter is
     * notified.
     */
    public recycleradapterforroom(List<Getdataadapterforroom> getDataAdapter1,Context context,Boolean isowner) {
        super();
        this.getDataAdapter = getDataAdapter1;
        this.context = context;
        this.isowner = isowner;

    }
    @Override
    public recycleradapterforroom.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The view is
        // also kept in the shared field v.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hhroomitem,parent,false);
        ViewHolder viewholder = new ViewHolder(v);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(final recycleradapterforroom.ViewHolder holder, int position) {
        final Getdataadapterforroom getAadapter = getDataAdapter.get(position);
        distanceLocation = new DistanceLocationequation();

        // Glide shows the placeholder drawable until the room image from the record's URL has
        // loaded.
        Glide.with(context)
                .load(getAadapter.getUrll())
                .fitCenter()
                .placeholder(R.drawable.beforeimaggg)
                .into(holder.roomimg);
        holder.roomtype.setText(getAadapter.getRoomtype()+ " Room");
        holder.normalprice.setText(getAadapter.getPrice());
        holder.roombed.setText(getAadapter.getBed());
        holder.roomview.setText(getAadapter.getRoomview());
        holder.adultroom.setText(getAadapter.getAdult());
        holder.childroom.setText(getAadapter.getChild());
        // The discount is the literal string false when there is none. Otherwise it is a
        // whole-number percentage, and Integer.parseInt below throws on any non-numeric price or
        // discount.
        if(getAadapter.getDiscount().equals("false")){

            holder.disrately.setVisibility(View.GONE);
            holder.dispricely.setVisibility(View.GONE);

        }else{

            holder.disrately.setVisibility(View.VISIBLE);
            holder.dispricely.setVisibility(View.VISIBLE);
            // Integer arithmetic: price*discount/100 is computed first and truncated, then
            // subtracted from the price. For example, price 25000 with discount 15 gives 25000 -
            // 375000/100 = 21250, and price 999 with discount 10 gives 999 - 9990/100 = 999 - 99 =
            // 900.
            int disint = Integer.parseInt(getAadapter.getPrice())-Integer.parseInt(getAadapter.getPrice())*Integer.parseInt(getAadapter.getDiscount())/100;
            holder.discountprice.setText(disint+"");
            holder.roomdiscount.setText(getAadapter.getDiscount()+ " %");
            // ORs the strike-through flag into the existing paint flags, so the normal price shows
            // crossed out beside the discounted one.
            holder.normalprice.setPaintFlags(holder.normalprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        // Only owners can reach the edit and delete menu.
        if (isowner){
            holder.popupimageview.setVisibility(View.VISIBLE);
        }else if (!isowner){
            holder.popupimageview.setVisibility(View.GONE);
        }
        holder.popupimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(context,holder.popupimageview);
                popupMenu.getMenuInflater().inflate(R.menu.hhroommenu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // This item is matched by its visible title, while the other two are
                        // matched by id. It opens hhserviceinsert with from=roomservice plus the
                        // room and hotel ids, the same bundle the add-service link sends.
                        if (item.getTitle().equals("Update Service")){
                            Bundle bb = new Bundle();
                            bb.putString("from","roomservice");
                            bb.putString("roomid",getAadapter.getRoomid());
                            bb.putString("hhid",getAadapter.getHhid());
                            Intent i = new Intent(context,hhserviceinsert.class);
                            i.putExtras(bb);
                            context.startActivity(i);
                            Toast.makeText(context, ""+getAadapter.getHhid(), Toast.LENGTH_SHORT).show();
                        }
                        if (item.getItemId()==R.id.updateother){
                            Toast.makeText(context, "This feature will include next version !!!", Toast.LENGTH_SHORT).show();
                        }
                        if (item.getItemId()==R.id.delete){
                            AlertDialog.Builder confirmalert;
                            confirmalert = new AlertDialog.Builder(context);
                            confirmalert.setMessage("Delete this room ?");

                            confirmalert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The server path is the part of the image URL after
                                    // Image/Room/. For example, a URL ending in Image/Room/abc.jpg
                                    // gives abc.jpg. Without that marker, split returns a single
                                    // element and index 1 throws ArrayIndexOutOfBoundsException.
                                    String path = getAadapter.getUrll().split("Image/Room/")[1];
                                    // Deletion runs in the background. The displayed list and the
                                    // adapter are not changed here.
                                    GOROOMDELETE(getAadapter.getRoomid(),getAadapter.getHhid(),path);
                                }
                            });
                            confirmalert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            });
                            AlertDialog alad = confirmalert.create();
                            alad.show();
                        }
                        // Every click is reported as handled, whichever branch ran.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        // A new list per bind, captured by the response listener. It shadows the field of the same
        // name.
        final List<GetDataadapterforRoomservice> roomservices = new ArrayList<GetDataadapterforRoomservice>();
        // The request is keyed by this row's hotel id and room id.
        hhservicejsonarrayrequest = new JsonArrayRequest(hhroomserviceurl+"hhid="+getAadapter.getHhid()+"&roomid="+getAadapter.getRoomid(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArrayservice) {
                // Any successful response, even an empty array, installs an adapter on the cleared
                // list, shows the grid and hides the add-service link. An empty array therefore
                // leaves an empty grid visible.
                roomservices.clear();
                holder.servicerecycler.setAdapter(new recycleradapterforroomservice(context, roomservices));
                holder.servicerecycler.setVisibility(View.VISIBLE);
                holder.addroomservice.setVisibility(View.GONE);
                if (jsonArrayservice.length()!=0) {
                    // Each parsed service is appended and a new adapter is set on every pass, so
                    // after the loop the grid shows all entries that parsed. An element without a
                    // service key throws inside the try; the error is toasted and only that
                    // element is skipped.
                    for(int i = 0;i<jsonArrayservice.length()  ; i++){
                        GetDataadapterforRoomservice hhservicead = new GetDataadapterforRoomservice();
                        try{
                            hhservicead.setServicename(jsonArrayservice.getJSONObject(i).getString("service"));
                            roomservices.add(hhservicead);
                            roomserviceadapter = new recycleradapterforroomservice(context, roomservices);
                            holder.servicerecycler.setAdapter(roomserviceadapter);
                        }catch (Exception e){
                            Toast.makeText(context, ""+e, Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure hides the grid, including a network error, a non-success
                // status or a body that is not a JSON array. Only owners then see the add-service
                // link.
                holder.servicerecycler.setVisibility(View.GONE);
                if (isowner){
                    holder.addroomservice.setVisibility(View.VISIBLE);
                }else if (!isowner){
                    holder.addroomservice.setVisibility(View.GONE);
                }

            }
        });
        if (hhservicerequestqueue == null) hhservicerequestqueue = Volley.newRequestQueue(context);
        // A request is enqueued on every bind, including when a recycled holder is rebound. The
        // listeners write into the holder they captured.
        hhservicerequestqueue.add(hhservicejsonarrayrequest);

        // Sends the same bundle as the Update Service menu item: from=roomservice, roomid and
        // hhid.
        holder.addroomservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bb = new Bundle();
                bb.putString("from","roomservice");
                bb.putString("roomid",getAadapter.getRoomid());
                bb.putString("hhid",getAadapter.getHhid());
                Intent i = new Intent(context,hhserviceinsert.class);
                i.putExtras(bb);
                context.startActivity(i);
                Toast.makeText(context, ""+getAadapter.getHhid(), Toast.LENGTH_SHORT).show();
            }
        });
        // The booking button only shows a notice.
        holder.bookingbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Booking feature will include next version !!!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends the delete form from a local AsyncTask: the request runs on a worker thread and the
     * resulting message is toasted on the UI thread.
     */
    private void GOROOMDELETE(String roomid, String hhid,String path) {
        class deleteRoomReqAsynTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... strings) {
                // Arguments arrive in the order passed to execute: room id, hotel id, image path.
                String paramroomid = strings[0];
                String paramhid = strings[1];
                String parampath = strings[2];
                HttpClient httpclient;
                List<NameValuePair> namevaluepairs;
                HttpPost httpost;
                HttpResponse res;
                namevaluepairs = new ArrayList<NameValuePair>();
                // Sent as URL-encoded form fields named roomid, hid and path.
                namevaluepairs.add(new BasicNameValuePair("roomid", paramroomid));
                namevaluepairs.add(new BasicNameValuePair("hid", paramhid));
                namevaluepairs.add(new BasicNameValuePair("path", parampath));
                try {
                    httpclient = new DefaultHttpClient();
                    httpost = new HttpPost("http://rooms.example/hhroomdelete.php");
                    httpost.setEntity(new UrlEncodedFormEntity(namevaluepairs));
                    res = httpclient.execute(httpost);
                    // A status other than 200, or any exception while building or executing the
                    // request, gives the text Failed. Otherwise the success message is returned
                    // without reading the response body.
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return "Failed";
                    res.getEntity();
                } catch (Exception e) {
                    return "Failed";
                }
                return "Room is deleted .Please come back !" ;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Shows whichever message doInBackground returned.
                Toast.makeText(context, s+" ", Toast.LENGTH_SHORT).show();
            }


        }
        deleteRoomReqAsynTask delReqAsynTask = new deleteRoomReqAsynTask();
        delReqAsynTask.execute(roomid,hhid,path);

    }

    // Shows a dialog prefilled with the room's details; the entered values are only echoed in a toast.
    private void GOROOMDETAILUPDATE(String getAadapterRoomid, String getAadapterHhid, String price, String discount,
                                    String adult, String bed, String child, String roomty, String roomvi) {
        // Inflated with a null parent because the dialog supplies the container. The lookups below
        // are stored in adapter fields, so opening another dialog replaces them.
        View view = LayoutInflater.from(context).inflate(R.layout.roomdetailupdate, null);
        AlertDialog.Builder albuilder = new AlertDialog.Builder(context);
        nextbt = (Button) view.findViewById(R.id.hhroomnext);
        discoutet = (EditText) view.findViewById(R.id.discountet);
        discountchb = (CheckBox) view.findViewById(R.id.discountcheck);
        roomnumberet = (EditText) view.findViewById(R.id.roomnumber);
        priceet = (EditText) view.findViewById(R.id.priceedt);
        roomtypesp = (Spinner) view.findViewById(R.id.roomtyptspi);
        childsp = (Spinner) view.findViewById(R.id.childspi);
        adaultsp = (Spinner) view.findViewById(R.id.adultspi);
        viewsp = (Spinner) view.findViewById(R.id.viewspi);
        bedsp = (Spinner) view.findViewById(R.id.bedspi);
        dislayout = (LinearLayout) view.findViewById(R.id.disli);
        roomtypestr = roomty;
        viewstr = roomvi;
        bedstr = bed;
        adultstr = adult;
        childstr = child;
        pricestr = price;
        discountstr = discount;
        // The box is checked before its change listener is attached, so this call shows the
        // discount row and prefills it without changing disboo.
        if (!discount.equals("false")){
            discountchb.setChecked(true);
            dislayout.setVisibility(View.VISIBLE);
            discoutet.setText(discount);
        }
        // The option lists are rebuilt on every call. Position 0 of the room types is a prompt
        // rather than a type.
        roomtype = new ArrayList<String>();
        roomtype.add("Select room type");
        roomtype.add("Single");
        roomtype.add("Double");
        roomtype.add("Triple");
        roomtype.add("Quad");
        roomtype.add("Queen");
        roomtype.add("King");
        roomtype.add("Twin");
        roomtype.add("Bungalow");
        roomtype.add("Hollywood Twin");
        roomtype.add("Double-Double");
        roomtype.add("Suite/Executive suite");
        roomtype.add("Mini / Junior Suite");
        roomtype.add("Presidential Suite");
        roomtype.add("Studio");
        roomtype.add("Apartments");
        roomtype.add("Connecting");
        roomtype.add("Murphy");
        roomtype.add("Accessible");
        roomtype.add("Cabana");
        roomtype.add("Adjoining");
        roomtype.add("Adjacent");
        roomtype.add("Villa");
        roomtype.add("Triple");
        roomtype.add("Premier");
        roomtype.add("Deluxe");
        ArrayAdapter<String> roomtypearr = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, roomtype);
        roomtypesp.setAdapter(roomtypearr);
        bedcount = new ArrayList<String>();
        int iii;
        // Bed choices run from 1 to 5.
        for (iii = 1; iii <= 5; iii++){
            bedcount.add(""+iii);
        }
        ArrayAdapter<String> bedarr = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, bedcount);
        bedsp.setAdapter(bedarr);
        roomview = new ArrayList<String>();
        roomview.add("No view");
        roomview.add("Sea view");
        roomview.add("River view");
        roomview.add("Lake view");
        roomview.add("Garden view");
        ArrayAdapter<String> roomviewarr = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, roomview);
        viewsp.setAdapter(roomviewarr);
        childcount = new ArrayList<String>();
        // Child counts run from 0 to 10 and adult counts from 1 to 10.
        for (int ii = 0; ii <= 10; ii++){
            childcount.add(""+ii);
        }
        adultcount = new ArrayList<String>();
        for (iii = 1; iii <= 10; iii++){
            adultcount.add(""+iii);
        }
        ArrayAdapter<String> childarr = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, childcount);
        childsp.setAdapter(childarr);
        ArrayAdapter<String> adultarrr = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, adultcount);
        adaultsp.setAdapter(adultarrr);
        // Shows or hides the discount row and records the checkbox state in disboo for the Next
        // button.
        discountchb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    dislayout.setVisibility(View.VISIBLE);
                    disboo = b;
                }else{
                    dislayout.setVisibility(View.GONE);
                    disboo = b;
                }
            }
        });
        // Each spinner listener copies the selected text into its field. Spinners normally also
        // report their initial selection, so a seeded value can be replaced by that spinner's
        // first option.
        childsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                childstr = String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        adaultsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                adultstr = String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        roomtypesp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                roomtypestr = String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        bedsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                bedstr = String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        viewsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                viewstr = String.valueOf(adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Reads the price and room number from their text fields. discountstr becomes the typed
        // text when disboo is true, otherwise the string false, the same marker onBindViewHolder
        // tests for.
        nextbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pricestr = String.valueOf(priceet.getText());
                if (disboo){
                    discountstr = String.valueOf(discoutet.getText());
                }else{
                    discountstr = String.valueOf(disboo);
                }
                roomnumberstr = String.valueOf(roomnumberet.getText());
                Toast.makeText(context, roomtypestr+" "+viewstr+" "+bedstr+" "+adultstr+" "+childstr+" "+pricestr+" "+discountstr+" "+roomnumberstr+" ", Toast.LENGTH_SHORT).show();
            }
        });
        albuilder.setView(view);
        AlertDialog alertdia = albuilder.create();
        alertdia.show();
    }

    /**
     * Caches one card's views. Each holder also gets its own layout manager for the nested service
     * grid.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView addroomservice;
        TextView roomtype,roomdiscount,adultroom,childroom,roomview,roombed,discountprice,normalprice;
        ImageView roomimg,popupimageview;
        LinearLayout disrately,dispricely;
        public RecyclerView servicerecycler;
        Button bookingbtn;
        public ViewHolder(View itemView) {
            super(itemView);
            // Resets the adapter-wide roomservices field every time a holder is created.
            roomservices = new ArrayList<GetDataadapterforRoomservice>();
            addroomservice = (TextView) itemView.findViewById(R.id.addroomservice);
            roomtype = (TextView) itemView.findViewById(R.id.roomtype);
            roomimg = (ImageView) itemView.findViewById(R.id.roommainimage);
            roomdiscount = (TextView) itemView.findViewById(R.id.discountpercent);
            adultroom = (TextView) itemView.findViewById(R.id.roomcapacityadult);
            childroom = (TextView) itemView.findViewById(R.id.roomcapacitychild);
            roomview = (TextView) itemView.findViewById(R.id.roomview);
            roombed = (TextView) itemView.findViewById(R.id.bedcount);
            normalprice = (TextView) itemView.findViewById(R.id.price);
            disrately = (LinearLayout) itemView.findViewById(R.id.discountratelayout);
            dispricely = (LinearLayout) itemView.findViewById(R.id.discountpricelayout);
            discountprice = (TextView) itemView.findViewById(R.id.disprice);
            popupimageview = (ImageView) itemView.findViewById(R.id.popupimg);
            servicerecycler = (RecyclerView)itemView.findViewById(R.id.roomservicerecylcerview);
            // With HORIZONTAL orientation the span count is the number of rows, filled column by
            // column. For example, five services give columns of 2, 2 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, servicespancount);
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            servicerecycler.setLayoutManager(gridLayoutManager);
            // Hidden at first. Only a failed service request for an owner reveals it.
            addroomservice.setVisibility(View.GONE);
            bookingbtn = (Button) itemView.findViewById(R.id.bookingroombtn);

        }
    }
   @Override
    public int getItemCount() {
        return (getDataAdapter == null) ? 0 : getDataAdapter.size() ;
    }
}
