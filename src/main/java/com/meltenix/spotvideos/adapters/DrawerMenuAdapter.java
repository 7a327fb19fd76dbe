/*
 * Binds a list of DrawerMenu entries to drawer rows, reusing each inflated row through a
 * ViewHolder stored as the row's tag. A row shows either a category header with only its title, or
 * a menu item with an icon and a title. The item whose position equals the static
 * MainActivity.menuItemSelect is tinted with the primary colour, and every other row gets the
 * default menu colour. The list passed in is held by reference, so changes to it appear the next
 * time the drawer is redrawn.
 */
package com.meltenix.spotvideos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltenix.spotvideos.R;
import com.meltenix.spotvideos.activities.MainActivity;
import com.meltenix.spotvideos.models.DrawerMenu;

import java.util.ArrayList;

public class DrawerMenuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference. getCount, getItem and getView all index into it, so adapter positions map
     * one-to-one onto list entries.
     */
    private ArrayList<DrawerMenu> drawerMenuArrayList;

    public DrawerMenuAdapter(Context context, ArrayList<DrawerMenu> drawerMenuArrayList) {
        this.context = context;
        this.drawerMenuArrayList = drawerMenuArrayList;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return drawerMenuArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerMenuArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names the same entry only while the list order
        // stays unchanged.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a fresh row. A recycled row reuses the holder
        // cached in its tag and skips findViewById.
        if (convertView == null) {
            // Inflated with no parent, so layout parameters on the XML root element are not
            // applied to the row.
            convertView = mInflater.inflate(R.layout.list_item_drawer_menu, null);
            holder = new ViewHolder();
            try {
                holder.txtDrawerMenu = convertView.findViewById(R.id.txtDrawerMenu);
                holder.drawerMenuCat = convertView.findViewById(R.id.drawerMenuCat);
                holder.imgDrawerMenu = convertView.findViewById(R.id.imgDrawerMenu);
                holder.layoutDrawerMenu = convertView.findViewById(R.id.layoutDrawerMenu);
                holder.relativeDrawerMenu = convertView.findViewById(R.id.relativeDrawerMenu);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.txtDrawerMenu.setText(drawerMenuArrayList.get(position).getDrawerMenuTitle());
            // Header entries are built without an icon, so they pass resource 0 here.
            holder.imgDrawerMenu.setImageResource(drawerMenuArrayList.get(position).getDrawerMenuIcon());
            // The selection is read from MainActivity's static field on every bind, so a change
            // shows only after the list is redrawn. With the list from DrawerMenu.getDrawerMenu
            // and menuItemSelect set to 2, the Funny row is tinted primary and every other row
            // gets the default colour.
            if (MainActivity.menuItemSelect == position) {
                holder.imgDrawerMenu.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.txtDrawerMenu.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.imgDrawerMenu.setColorFilter(ContextCompat.getColor(context, R.color.defaultMenuColor));
                holder.txtDrawerMenu.setTextColor(context.getResources().getColor(R.color.defaultMenuColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both branches set visibility on both views, because a recycled row may last have
            // shown the other kind. Header rows are also disabled and lose their click listener,
            // which leaves them clickable; item rows undo both.
            if (drawerMenuArrayList.get(position).isDrawerMenuCat()) {
                holder.relativeDrawerMenu.setVisibility(View.GONE
                );
                holder.drawerMenuCat.setVisibility(View.VISIBLE);
                holder.drawerMenuCat.setText(drawerMenuArrayList.get(position).getDrawerMenuTitle());
                convertView.setEnabled(false);
                convertView.setOnClickListener(null);
            } else {
                holder.relativeDrawerMenu.setVisibility(View.VISIBLE);
                holder.drawerMenuCat.setVisibility(View.GONE);
                convertView.setEnabled(true);
                convertView.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches a row's child views, found once per inflated row, so later binds reach them without
     * searching the view tree.
     */
    public static class ViewHolder {
        LinearLayout layoutDrawerMenu;
        RelativeLayout relativeDrawerMenu;
        ImageView imgDrawerMenu;
        TextView txtDrawerMenu, drawerMenuCat;
    }
}
