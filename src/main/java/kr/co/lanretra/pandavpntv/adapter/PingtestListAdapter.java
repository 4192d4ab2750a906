/*
 * Binds server rows for a ping test screen, each with a country flag, server name, a load bar and
 * text, and the measured ping. Load value and text come from App helpers given the connection
 * limit and current connection count. Tapping a row's tab goes through ItemHolder.onClick to a
 * static listener shared by all instances. Callers replace the whole list with setItems or update
 * one entry with setItem, and both redraw every row.
 */
package kr.co.lanretra.pandavpntv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;

public class PingtestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ServerListData.ServerData> serverList;

    /**
     * Static, so one listener set through onItemClick serves every PingtestListAdapter.
     */
    private static RecyclerViewItemClick myClickListener;

    private int selectedPosition = -1;

    private Context context;

    public PingtestListAdapter(Context context, ArrayList<ServerListData.ServerData> serverList) {
        this.serverList = serverList;
        this.context = context;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView pingtestListName, pingtestListStatus, pingtestListPing, pingtestListSpeed;

        ProgressBar pingtestListProgress;

        ImageView pingtestListIcon;

        LinearLayout pingtestListTab;

        ItemHolder(View itemView) {
            super(itemView);

            pingtestListName = itemView.findViewById(R.id.pingtest_list_name);
            pingtestListStatus = itemView.findViewById(R.id.pingtest_list_status);
            pingtestListPing = itemView.findViewById(R.id.pingtest_list_ping);
            pingtestListSpeed = itemView.findViewById(R.id.pingtest_list_speed);
            pingtestListProgress = itemView.findViewById(R.id.pingtest_list_progress);
            pingtestListIcon = itemView.findViewById(R.id.pingtest_list_icon);

            pingtestListTab = itemView.findViewById(R.id.pingtest_list_tab);
            // The holder itself handles tab clicks, so taps reach onClick below.
            pingtestListTab.setOnClickListener(this);
        }

        /**
         * Passes the current position to the shared listener, records it as the selection, and
         * redraws every row.
         */
        @Override
        public void onClick(View view) {
            myClickListener.onItemClick(getAdapterPosition(), view);
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemHolder(inflater.inflate(R.layout.item_pingtest_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder vh = (ItemHolder)holder;

        // App.getCountryImage maps the server's country code to a drawable resource ID, which is
        // then loaded from this adapter's context.
        vh.pingtestListIcon.setImageDrawable(context.getResources().getDrawable(App.getCountryImage(serverList.get(position).getS_country_code())));
        vh.pingtestListName.setText(serverList.get(position).getS_server_name());

        // The two helpers take their arguments in opposite order, limit then count for the bar and
        // count then limit for the text.
        vh.pingtestListProgress.setProgress(App.getServerStatusValue(serverList.get(position).getS_connect_limit(), serverList.get(position).getCon_cnt()));
        vh.pingtestListStatus.setText(App.getServerStatusText(context, serverList.get(position).getCon_cnt(), serverList.get(position).getS_connect_limit()));

        // A null, empty, "0" or "9999" ping shows "-"; any other value gets "ms" appended, e.g.
        // "42" becomes "42ms".
        if(serverList.get(position).getPing() == null ||
                serverList.get(position).getPing().length() <= 0 ||
                serverList.get(position).getPing().equalsIgnoreCase("0") ||
                serverList.get(position).getPing().equalsIgnoreCase("9999")) {
            vh.pingtestListPing.setText("-");
        } else {
            vh.pingtestListPing.setText(serverList.get(position).getPing()+"ms");
        }
    }

    @Override
    public int getItemCount() {
        return serverList.size();
    }

    /**
     * Replaces the list reference and redraws, so later changes to the passed list are read
     * directly by this adapter.
     */
    public void setItems(ArrayList<ServerListData.ServerData> items) {
        serverList = items;
        notifyDataSetChanged();
    }

    /**
     * Overwrites the entry at position in the current list, so the position must lie within its
     * bounds, then redraws every row.
     */
    public void setItem(ServerListData.ServerData item, int position) {
        serverList.set(position, item);
        notifyDataSetChanged();
    }

    public void onItemClick(RecyclerViewItemClick click) {
        myClickListener = click;
    }
}
