/*
 * Adapts a list of AppEntry items to grid cells for the splash screen, using the
 * list_appstore_splash layout. Each cell shows the entry's name and a Glide-loaded icon. Cells are
 * inflated only when no recycled view is offered, and the lookups of their name and logo views are
 * cached in a ViewHolder tag. Positions map straight onto the list passed in, which is kept as
 * given.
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

public class SplashAppAdapter extends BaseAdapter {

    ArrayList<AppEntry> items = new ArrayList<>();
    private static LayoutInflater inflater = null;
    private Activity activity;
    boolean flagEnabled;
    int screenWidth;

    public SplashAppAdapter(Activity activity, ArrayList<AppEntry> items, boolean flag) {
        this.activity = activity;
        this.items = items;
        this.flagEnabled = flag;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // Throws if the adapter was constructed with a null list.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Yields the position itself, not the AppEntry, so callers must read entries from their
        // own list.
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
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore_splash, parent, false);
            holder = new ViewHolder();
            holder.logo = view.findViewById(R.id.imglogo);
            holder.name =  view.findViewById(R.id.txtname);
            // Applied only at inflation, and recycled cells keep the selected state.
            holder.name.setSelected(true);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.name.setText(items.get(position).getName());
        // Shows the launcher icon as a placeholder while loading, and it remains if the image
        // cannot be loaded.
        Glide.with(this.activity).load(items.get(position).getIcon()).centerCrop().placeholder(R.mipmap.ic_launcher).crossFade().into(holder.logo);
        System.gc();


        return view;
    }

    static class ViewHolder {
        TextView name;
        ImageView logo;
    }


}
