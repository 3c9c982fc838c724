/*
 * Adapts a list of AppEntry items to grid cells for the exit screen. Each cell shows the entry's
 * name and its icon, loaded by Glide. A new cell is inflated only when no recycled view is
 * offered, and its name and logo views are cached in a ViewHolder stored as the view's tag.
 * Positions map directly onto the given list, which the adapter keeps as passed.
 */
package mobilelocation.videoplayer.routersettings.aaaaaaaa.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mobilelocation.videoplayer.routersettings.R;
import mobilelocation.videoplayer.routersettings.aaaaaaaa.c.AppEntry;

public class ExitAppAdapter extends BaseAdapter {

     ArrayList<AppEntry> items = new ArrayList<>();
     private static LayoutInflater inflater = null;
    private Activity activity;
    boolean flagEnabled;
    int screenWidth;

    public ExitAppAdapter(Activity activity, ArrayList<AppEntry> items, boolean flag) {
       this.activity = activity;
         this.items = items;
        this.flagEnabled = flag;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // Throws if the adapter was built with a null list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry, so callers index their own list, as
        // ExitActivity does with its items.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
         ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore_exit, parent, false);
            holder = new ViewHolder();
            holder.logo = view.findViewById(R.id.imglogo);
            holder.name =  view.findViewById(R.id.txtname);
            // The selected state is set once, when the view is inflated, and recycled cells keep
            // it.
            holder.name.setSelected(true);
             view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.name.setText(items.get(position).getName());
        // The launcher icon is shown until the image loads and stays if the load fails.
        Glide.with(this.activity).load(items.get(position).getIcon()).centerCrop().placeholder(R.mipmap.ic_launcher).crossFade().into(holder.logo);
        System.gc();


        return view;
    }

    static class ViewHolder {
          TextView name;
         ImageView logo;
    }


}
