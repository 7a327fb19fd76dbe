/*
 * Shows a two-column grid of spot videos for one drawer category, loaded as JSON from a feed
 * chosen by that category's id. getInstance stores the id in the arguments bundle, and
 * onCreateView reads it back, picks the feed and calls initGlobalSpotVideos. That method either
 * starts the background task or shows the no-connection layout. The task fetches the JSON off the
 * main thread, appends the parsed videos to the shared list, closes its progress dialog and then
 * has SpotVideosList bind the list to a new adapter. onDestroy closes a dialog the task left open.
 */
package com.meltenix.spotvideos.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenix.spotvideos.R;
import com.meltenix.spotvideos.adapters.SpotVideosAdapter;
import com.meltenix.spotvideos.models.DrawerMenu;
import com.meltenix.spotvideos.models.SpotVideos;
import com.meltenix.spotvideos.utilities.ClientGetPost;
import com.meltenix.spotvideos.utilities.GlobalString;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpotVideosFragment extends Fragment {
    private RecyclerView rvSpotVideos;
    /**
     * Defaults used when the fragment has no arguments; an id matching none of the five categories
     * also keeps the Sports feed.
     */
    private int drawerMenuId = DrawerMenu.SPORTS;
    private String drawerMenuUrl = "https://content.example/JsonFiles/SpotVideo/Sports.json";
    private Context context;
    /**
     * Only ever appended to, by onPostExecute, and handed as is to each new adapter.
     */
    private ArrayList<SpotVideos> spotVideosArrayList = new ArrayList<>();
    private getSpotVideoData spotVideoData;

    public static SpotVideosFragment getInstance(int drawerMenuId, Context context) {
        SpotVideosFragment spotVideosFragment = new SpotVideosFragment();
        Bundle bundle = new Bundle();
        // The bundle key is a string resource, so the same resource must be resolved in
        // onCreateView to read the id back.
        bundle.putInt(context.getString(R.string.drawerMenuCat), drawerMenuId);
        spotVideosFragment.setArguments(bundle);
        return spotVideosFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_spot_videos, viewGroup, false);
        // Set before the arguments are read, because resolving the bundle key needs a Context.
        context = getActivity();
        if (getArguments() != null) {
            drawerMenuId = getArguments().getInt(context.getString(R.string.drawerMenuCat));
        }
        // Each drawer category has its own video list feed
        if (drawerMenuId == DrawerMenu.SPORTS) {
            drawerMenuUrl = "https://content.example/JsonFiles/SpotVideo/Sports.json";
        } else if (drawerMenuId == DrawerMenu.FUNNY) {
            drawerMenuUrl = "https://content.example/JsonFiles/SpotVideo/Funny.json";
        } else if (drawerMenuId == DrawerMenu.NATURE) {
            drawerMenuUrl = "https://content.example/JsonFiles/SpotVideo/Nature.json";
        } else if (drawerMenuId == DrawerMenu.TECHNOLOGY) {
            drawerMenuUrl = "https://content.example/JsonFiles/SpotVideo/Technology.json";
        } else if (drawerMenuId == DrawerMenu.CITY) {
            drawerMenuUrl = "https://content.example/JsonFiles/SpotVideo/City.json";
        }

        initGlobalSpotVideos(view);
        return view;
    }

    private void initGlobalSpotVideos(View view) {
        LinearLayout layoutNoConnection = view.findViewById(R.id.layoutNoConnection);
        rvSpotVideos = view.findViewById(R.id.rvSpotVideos);
        // Two items per row.
        GridLayoutManager rvLayoutManager = new GridLayoutManager(context, 2);
        rvSpotVideos.setLayoutManager(rvLayoutManager);

        // When offline the task is never created and spotVideoData stays null, which onDestroy
        // checks for.
        if (GlobalString.isInternetAvailable(context)) {
            spotVideoData = new getSpotVideoData();
            spotVideoData.execute();
        } else {
            layoutNoConnection.setVisibility(View.VISIBLE);
            rvSpotVideos.setVisibility(View.GONE);
        }
    }

    private void SpotVideosList() {
        // A fresh adapter is built on each call rather than updating an existing one.
        SpotVideosAdapter adapter = new SpotVideosAdapter(spotVideosArrayList, context);
        rvSpotVideos.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * An inner class, so it reads the fragment's feed address, context and list directly; it is
     * started with no arguments and ignores params.
     */
    public class getSpotVideoData extends AsyncTask<String, Integer, JSONObject> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If creating or showing the dialog throws, progressDialog may stay null, so the later
            // dismiss checks it first.
            try {
                progressDialog = new ProgressDialog(context);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            JSONObject jsonObject = null;

            try {
                // Any failure to fetch or parse is swallowed and null is returned, which
                // onPostExecute treats as an error.
                jsonObject = ClientGetPost.getPostClient(drawerMenuUrl);
            } catch (Exception e) {
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try {
                // A null result throws here and is caught, which shows an error. The list then
                // stays empty, the dialog is dismissed and an empty grid shown.
                if (jsonObject.has("Videos") && !jsonObject.isNull("Videos")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("Videos");
                    // A response without a "Videos" key, or with it set to null, adds nothing and
                    // shows no error.
                    spotVideosArrayList.addAll(SpotVideos.getSpotVideosData(jsonArray));
                }
            } catch (Exception e) {
                // The toast has its own guard so that a failure while showing it still lets the
                // dialog be dismissed and the list bound.
                try {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.errorOccurred), Toast.LENGTH_LONG).show();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

            try {
                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on success and on failure alike, so the grid always gets an adapter, even an
            // empty one.
            SpotVideosList();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing would outlive the activity's window.
        if (spotVideoData != null && spotVideoData.progressDialog != null) {
            spotVideoData.progressDialog.dismiss();
        }
    }
}
