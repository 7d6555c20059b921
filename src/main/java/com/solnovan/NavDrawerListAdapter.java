/*
 * Feeds the navigation drawer's expandable list. Groups come from the NavDrawerItem list and show
 * its icon and title. Children come from Childtem, whose entry at each group position is an
 * ArrayList<String> of that group's child labels. getGroup and getChild return null and all ids
 * are 0, so each row carries its data in its view tag: the NavDrawerItem for a group and the label
 * for a child. Childtem needs an entry for every group, because counting children casts and reads
 * it.
 */
package com.solnovan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final ArrayList<NavDrawerItem> navDrawerItems;
    /**
     * Holds one ArrayList<String> per group position, stored as Object and cast back whenever it
     * is read.
     */
    public ArrayList<Object> Childtem;
    /**
     * Scratch reference to the child list of the group being drawn.
     */
    public ArrayList<String> tempChild;
    public LayoutInflater minflater;
    public Activity activity;
    /**
     * Points at the badge image of the group row bound most recently.
     */
    public ImageView newitem = null;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems, ArrayList<Object> childItem) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        this.Childtem = childItem;
    }

    @Override
    public int getGroupCount() {
        return navDrawerItems.size();
    }

    @Override
    public boolean hasStableIds() {
        // False, to match the constant zero ids below.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View con, ViewGroup viewGroup) {
        // Reuses a recycled row when one is passed in and inflates drawer_list_item only when none
        // is.
        View convertView = con;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.drawer_list_item, null);
        }
        newitem = (ImageView) convertView.findViewById(R.id.iconnew);
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);

        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);

        View v = convertView.findViewById(R.id.explist_indicator);
        if (v != null) {

            ImageView indicator = (ImageView) v;
            final int childCount = getChildrenCount(groupPosition);

            // A group without children hides the arrow but keeps its space (INVISIBLE). Other
            // groups show ic_next when collapsed and ic_down_arrow when expanded.
            if (childCount == 0) {
                indicator.setVisibility(View.INVISIBLE);
                final int resId = isExpanded ? R.drawable.ic_next
                        : R.drawable.ic_down_arrow;
                indicator.setImageResource(resId);
            } else {
                indicator.setVisibility(View.VISIBLE);
                final int resId = !isExpanded ? R.drawable.ic_next
                        : R.drawable.ic_down_arrow;
                indicator.setImageResource(resId);
            }
        }

        // Gives the icon a width of 50 raw pixels and full height, with margins of 20 on the left
        // and 12 on the right.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                50,
                LinearLayout.LayoutParams.FILL_PARENT);
        layoutParam.setMargins(20, 0, 12, 0);
        imgIcon.setLayoutParams(layoutParam);

        imgIcon.setImageResource(navDrawerItems.get(groupPosition).getIcon());
        txtTitle.setText(navDrawerItems.get(groupPosition).getTitle());

        // DRAWABLE NEW ITEM
        newitem.setBackgroundResource(0);

        // Resets the title to normal weight for the same reason.
        txtTitle.setTypeface(null, Typeface.NORMAL);

        // The item is kept as the tag because getGroup returns null.
        convertView.setTag(navDrawerItems.get(groupPosition));
        return convertView;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // From API 23 the child row is the texto TextView from activity_item_menu; below that, a
        // plain TextView is built in code. Both paths set 17sp white text and tag the row with its
        // label.
        if (Build.VERSION.SDK_INT >= 23) {
            tempChild = (ArrayList<String>) Childtem.get(groupPosition);
            TextView text;
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.activity_item_menu, null).findViewById(R.id.texto);
            }
            text = (TextView) convertView;

            text.setTextSize(17);

            text.setText(tempChild.get(childPosition));
            text.setTextColor(Color.parseColor("#ffffff"));
            convertView.setTag(tempChild.get(childPosition));
        } else {
            tempChild = (ArrayList<String>) Childtem.get(groupPosition);
            TextView text;
            if (convertView == null) {
                convertView = new TextView(context);
            }
            text = (TextView) convertView;
            text.setTextSize(17);

            text.setText(tempChild.get(childPosition));
            text.setTextColor(Color.parseColor("#ffffff"));
            convertView.setTag(tempChild.get(childPosition));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if Childtem has no entry for the group or if that entry isn't an ArrayList.
        return ((ArrayList<String>) Childtem.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

}
