/*
 * Android screen that lists other apps in a grid and opens the store page of a tapped one. When
 * CC.testflag is set and the device is online, it clears the flag and starts GetApps. GetApps
 * fetches a JSON list in the background, filling the static moreId with package ids and CC.moreIMG
 * with logo URLs at matching indices. Later visits rebuild the grid from those cached lists. The
 * two image buttons either return to AndroidLauncher or just close the screen, and the back key is
 * ignored.
 */
package com.dalvebex.car.trcs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener {
    GridView gridView;

    private static String url = "http://moreapps.example/SpecialMoreapps/json.php?categoryName=com.appstore";
    private static final String TAG_APPS = "frontlink";
    private static final String ID = "link_path";
    private static final String IMG_URL = "logo";
    JSONArray apps = null;

    ProgressBar googleProgress;
    MoreApps_Adapter mAdapter;
    static ArrayList<String> moreId;
    ImageView iv_no, iv_yes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);
        iv_no=findViewById(R.id.iv_no);
        iv_yes=findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);
        googleProgress = findViewById(R.id.ss_progress);
        gridView = findViewById(R.id.ss_gridview);


        // Clearing the flag before the fetch keeps later openings from requesting again, even if
        // this fetch returns nothing.
        if (CC.testflag) {
            if (isOnline()) {

                CC.testflag = false;
                new GetApps().execute();

            }
        } else {
            googleProgress.setVisibility(View.INVISIBLE);
            // When offline with cached entries, the grid is filled straight from the lists kept
            // from an earlier fetch.
            if (!isOnline() && moreId.size() != 0) {
                    mAdapter = new MoreApps_Adapter(this, moreId, CC.moreIMG);
                    gridView.setAdapter(mAdapter);

            } else {
                if (CC.testflag) {
                    try {
                        CC.testflag = false;
                        new GetApps().execute();

                    } catch (Exception e) {
                    }

                } else {

                    try {
                        if(moreId.size() != 0) {
                            mAdapter = new MoreApps_Adapter(this, moreId, CC.moreIMG);
                            gridView.setAdapter(mAdapter);

                        }

                    } catch (Exception e) {
                    }

                }

            }
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // pos indexes moreId directly. This lines up because each kept entry was added to
                // moreId and CC.moreIMG together.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + moreId.get(pos)));
                startActivity(rateIntent);
            }
        });
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as online, and treats no active network as
        // offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void setGridData() {
        try {
            // An empty list leaves the grid without an adapter, and any exception while building
            // it is swallowed.
            if (moreId.size() > 0) {
                mAdapter = new MoreApps_Adapter(this, moreId, CC.moreIMG);
                gridView.setAdapter(mAdapter);
            }
        } catch (Exception e) {
        }

    }

    private class GetApps extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            googleProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

            Log.d("Response: ", "> " + jsonStr);

            // Both lists are replaced before the response is parsed, so a failed or empty response
            // leaves them empty rather than holding the old entries.
            moreId = new ArrayList<String>();
            CC.moreIMG = new ArrayList<String>();

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    apps = jsonObj.getJSONArray(TAG_APPS);

                    // looping through all apps
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject c = apps.getJSONObject(i);

                        String id = c.getString(ID);

                        String logo = c.getString(IMG_URL);
                        Log.e("hello", "" + id + "name=" + logo);
                        // Entries whose logo names comappstore.png are skipped. Kept entries get
                        // the service's base path prepended to their logo.
                        if (logo.indexOf("comappstore.png") == -1) {
                            moreId.add(id);
                            CC.moreIMG
                                    .add("http://moreapps.example/SpecialMoreapps/" + logo);
                        } else {
                            Log.e("ellssss", "esllllllllll");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the background work, so the grid is built only once the
            // lists are filled.
            googleProgress.setVisibility(View.GONE);
            setGridData();
        }

    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_no) {
            // iv_no opens AndroidLauncher before finishing; iv_yes only finishes, returning to the
            // activity beneath.
            Intent i=new Intent(getApplicationContext(),AndroidLauncher.class);
            startActivity(i);
            finish();
        }
        if (v.getId() == R.id.iv_yes) {
            finish();
        }
    }
    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed()
    {

    }
}
