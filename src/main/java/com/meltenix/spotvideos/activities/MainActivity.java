/*
 * Builds a navigation drawer from DrawerMenu.getDrawerMenu and shows one SpotVideosFragment at a
 * time in frameSpotVideo for the chosen entry. onCreate calls setSpotVideoLayout, which wires the
 * drawer toggle and then calls setSpotVideoDrawerMenu; that method loads the list, so
 * getSpotVideosList can only run after it. Clicking an entry closes the drawer, swaps the fragment
 * and records the entry's title. The toggle's close callback puts that title back in the action
 * bar, and its open callback shows the app name. Back and the home button close or toggle the
 * drawer before doing anything else.
 */
package com.meltenix.spotvideos.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.meltenix.spotvideos.R;
import com.meltenix.spotvideos.adapters.DrawerMenuAdapter;
import com.meltenix.spotvideos.fragments.SpotVideosFragment;
import com.meltenix.spotvideos.models.DrawerMenu;

import java.util.ArrayList;

/**
 * Hosts the navigation drawer and swaps a SpotVideosFragment into frameSpotVideo for the chosen
 * drawer entry. The current title and selected index are static, so they outlive this instance.
 */
public class MainActivity extends AppCompatActivity {

    public DrawerLayout layoutDrawerMenu;
    public static String drawerMenuTitle="";
    public static int menuItemSelect;
    ActionBarDrawerToggle actionBarDrawerToggle;
    public DrawerMenuAdapter drawerMenuAdapter;
    private ArrayList<DrawerMenu> drawerMenuArrayList;
    public ListView lvDrawerMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setSpotVideoLayout();

    }

    public void setSpotVideoLayout() {
        setDrawerMenuTitle(getResources().getString(R.string.app_name),true);

        layoutDrawerMenu = findViewById(R.id.layoutDrawerMenu);
        layoutDrawerMenu.setDrawerShadow(R.drawable.ic_drawer_menu, GravityCompat.START);
        // The toggle keeps the action bar title in step with the drawer: it shows the app name
        // while the drawer is open and restores the last chosen entry's title once it closes.
        actionBarDrawerToggle = new ActionBarDrawerToggle(MainActivity.this, layoutDrawerMenu, R.string.drawerMenuOpen, R.string.drawerMenuClose) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                setDrawerMenuTitle(drawerMenuTitle,true);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setDrawerMenuTitle(getResources().getString(R.string.app_name),true);
            }
        };

        layoutDrawerMenu.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        // Syncs the indicator icon with the drawer's current open or closed state, which the
        // toggle cannot know until it is attached.
        actionBarDrawerToggle.syncState();

        setSpotVideoDrawerMenu();
    }

    public void setDrawerMenuTitle(String title, boolean isDisplayHomeAsUpEnabled) {

        ActionBar actionBar =getSupportActionBar();
        String strTitle="";
        // A null or empty title falls back to the app name, so the bar is never left blank.
        if(title==null || title.equals("")){
            strTitle=getResources().getString(R.string.app_name);
        }else{
            strTitle=title;
        }

        // A fresh custom view is inflated on every call and replaces the previous one, so the
        // title text lives only in the newest view.
        View view = getLayoutInflater().inflate(R.layout.layout_actionbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        TextView txtDrawerMenuTitle = view.findViewById(R.id.drawerMenuTitle);
        txtDrawerMenuTitle.setText(strTitle);
        actionBar.setCustomView(view, layoutParams);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Passing false only skips these calls; it does not turn off an up button that an earlier
        // call enabled.
        if(isDisplayHomeAsUpEnabled){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

    }

    public void setSpotVideoDrawerMenu(){

        lvDrawerMenu=findViewById(R.id.lvDrawerMenu);
        // The adapter and getSpotVideosList both read the list returned here.
        drawerMenuArrayList=DrawerMenu.getDrawerMenu(MainActivity.this);
        drawerMenuAdapter =new DrawerMenuAdapter(MainActivity.this,drawerMenuArrayList);
        lvDrawerMenu.setAdapter(drawerMenuAdapter);

        lvDrawerMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicks pass true so that the drawer, which must be open to be clicked, gets
                // closed.
                getSpotVideosList(position,true);
            }
        });

        // Starts on the entry at list index 1 without toggling the drawer; a list with fewer than
        // two entries would make get throw.
        getSpotVideosList(1,false);
    }

    public void getSpotVideosList(int dItem,boolean isDrawerMenuClose){
        // dItem is a list position, while the switch below matches the entry's own id, so
        // reordering the list changes what each position opens.
        DrawerMenu drawerMenuItem=drawerMenuArrayList.get(dItem);

        if(isDrawerMenuClose) {
            toggleDrawerItem();
        }

        // Recorded before the switch, so it changes even when the id matches no case and the
        // fragment stays as it was.
        menuItemSelect=dItem;
        FragmentManager fmManager=getSupportFragmentManager();

        switch (drawerMenuItem.getDrawerMenuId()){

            case DrawerMenu.SPORTS:
                //Sports Videos
                drawerMenuTitle=getResources().getString(R.string.sports);
                // replace drops any fragment already in frameSpotVideo; commit only schedules the
                // swap, so the new fragment appears after this method returns.
                fmManager.beginTransaction().replace(R.id.frameSpotVideo, SpotVideosFragment.getInstance(drawerMenuItem.getDrawerMenuId(),MainActivity.this)).commit();
                setDrawerMenuTitle(getResources().getString(R.string.sports),true);
                break;
            case DrawerMenu.FUNNY:
                //Funny Videos
                drawerMenuTitle=getResources().getString(R.string.funny);
                fmManager.beginTransaction().replace(R.id.frameSpotVideo, SpotVideosFragment.getInstance(drawerMenuItem.getDrawerMenuId(),MainActivity.this)).commit();
                setDrawerMenuTitle(getResources().getString(R.string.funny),true);
                break;
            case DrawerMenu.NATURE:
                //Nature Videos
                drawerMenuTitle=getResources().getString(R.string.nature);
                fmManager.beginTransaction().replace(R.id.frameSpotVideo, SpotVideosFragment.getInstance(drawerMenuItem.getDrawerMenuId(),MainActivity.this)).commit();
                setDrawerMenuTitle(getResources().getString(R.string.nature),true);
                break;

            case DrawerMenu.TECHNOLOGY:
                //Technology Videos
                drawerMenuTitle=getResources().getString(R.string.technology);
                fmManager.beginTransaction().replace(R.id.frameSpotVideo, SpotVideosFragment.getInstance(drawerMenuItem.getDrawerMenuId(),MainActivity.this)).commit();
                setDrawerMenuTitle(getResources().getString(R.string.technology),true);
                break;

            case DrawerMenu.CITY:
                //City Videos
                drawerMenuTitle=getResources().getString(R.string.city);
                fmManager.beginTransaction().replace(R.id.frameSpotVideo, SpotVideosFragment.getInstance(drawerMenuItem.getDrawerMenuId(),MainActivity.this)).commit();
                setDrawerMenuTitle(getResources().getString(R.string.city),true);
                break;

        }

        // Redraws the drawer rows after menuItemSelect has changed.
        drawerMenuAdapter.notifyDataSetChanged();

    }


    private void toggleDrawerItem() {
        try {
            // Toggles rather than always closing, so the same method serves both the home button
            // and item clicks.
            if (!layoutDrawerMenu.isDrawerOpen(lvDrawerMenu)) {
                layoutDrawerMenu.openDrawer(lvDrawerMenu);
            } else {
                layoutDrawerMenu.closeDrawer(lvDrawerMenu);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // An open drawer takes Back first; only a closed drawer lets the activity handle Back
        // normally.
        if(layoutDrawerMenu.isDrawerOpen(lvDrawerMenu)) {
            layoutDrawerMenu.closeDrawer(lvDrawerMenu);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            // The home button toggles the drawer directly instead of going through the toggle's
            // own onOptionsItemSelected.
            case android.R.id.home:
                toggleDrawerItem();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }




}
