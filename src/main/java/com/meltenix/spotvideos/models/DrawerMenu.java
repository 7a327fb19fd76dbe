/*
 * Model for the navigation drawer's entries and factory for their fixed list. getDrawerMenu builds
 * one header entry followed by five category items whose ids are the public constants.
 * SpotVideosFragment maps those ids to feed addresses, and DrawerMenuAdapter reads isDrawerMenuCat
 * to decide whether to draw a header or an item.
 */
package com.meltenix.spotvideos.models;

import android.content.Context;

import com.meltenix.spotvideos.R;

import java.util.ArrayList;

public class DrawerMenu {

    /**
     * Id of the header entry. It differs from all five category ids, so passing it to
     * SpotVideosFragment would select the default Sports feed.
     */
    private static final int VIDEOS_CATEGORIES = -2;
    public static final int SPORTS = 1;
    public static final int FUNNY = 2;
    public static final int NATURE = 3;
    public static final int TECHNOLOGY = 4;
    public static final int CITY = 5;

    private int drawerMenuId;
    private String drawerMenuTitle;
    private int drawerMenuIcon;
    private boolean drawerMenuCat;

    private DrawerMenu(int drawerMenuId, String drawerMenuTitle, int drawerMenuIcon, boolean drawerMenuCat) {
        this.drawerMenuId = drawerMenuId;
        this.drawerMenuTitle = drawerMenuTitle;
        this.drawerMenuIcon = drawerMenuIcon;
        this.drawerMenuCat = drawerMenuCat;
    }

    /**
     * Constructor for headers. No icon is given, so drawerMenuIcon stays 0.
     */
    private DrawerMenu(int drawerMenuId, String drawerMenuTitle, boolean drawerMenuCat) {
        this.drawerMenuId = drawerMenuId;
        this.drawerMenuTitle = drawerMenuTitle;
        this.drawerMenuCat = drawerMenuCat;
    }

    public int getDrawerMenuId() {
        return drawerMenuId;
    }

    public void setDrawerMenuId(int drawerMenuId) {
        this.drawerMenuId = drawerMenuId;
    }

    public String getDrawerMenuTitle() {
        return drawerMenuTitle;
    }

    public int getDrawerMenuIcon() {
        return drawerMenuIcon;
    }

    public boolean isDrawerMenuCat() {
        return drawerMenuCat;
    }

    /**
     * The header is at position 0 and Sports through City sit at positions 1 to 5, so each item's
     * position equals its id. If a resource lookup throws, the entries added so far are returned,
     * which may be an empty list.
     */
    public static ArrayList<DrawerMenu> getDrawerMenu(Context mContext) {
        ArrayList<DrawerMenu> drawerMenuArrayList = new ArrayList<>();
        try {
            drawerMenuArrayList.add(new DrawerMenu(VIDEOS_CATEGORIES, mContext.getResources().getString(R.string.app_name), true));
            drawerMenuArrayList.add(new DrawerMenu(SPORTS, mContext.getResources().getString(R.string.sports), R.drawable.ic_sports, false));
            drawerMenuArrayList.add(new DrawerMenu(FUNNY, mContext.getResources().getString(R.string.funny), R.drawable.ic_funny, false));
            drawerMenuArrayList.add(new DrawerMenu(NATURE, mContext.getResources().getString(R.string.nature), R.drawable.ic_nature, false));
            drawerMenuArrayList.add(new DrawerMenu(TECHNOLOGY, mContext.getResources().getString(R.string.technology), R.drawable.ic_technology, false));
            drawerMenuArrayList.add(new DrawerMenu(CITY, mContext.getResources().getString(R.string.city), R.drawable.ic_city, false));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return drawerMenuArrayList;
    }
}
