/*
 * Starts the login flow: it sets the activity_mainlogin layout and adds a Loginpage fragment to
 * the mainframe container in one transaction.
 */
package com.travel.dell.traveltomyanmar;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class Mainlogin extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainlogin);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.mainframe, new Loginpage());
        // commit is asynchronous, so the fragment's views exist only after the pending transaction
        // has run.
        ft.commit();
    }
}
