/*
 * Binds a list of ServerListData.ServerData entries to rows, each showing a country icon, the
 * server name, and a progress bar and status text that App computes from the connection count and
 * limit. onCreateViewHolder inflates a row and onBindViewHolder fills it from the list given to
 * the constructor, also marking the row of App.selectedServer and each favorite. Each row's tab
 * passes clicks and long clicks, with the row's adapter position, to listeners held in static
 * fields. Those fields are shared by every instance, so registering on one adapter replaces the
 * listener for all, and both must be registered before the first tap.
 */
package kr.co.lanretra.pandavpntv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemLongClick;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;

public class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Static, so it is shared by every ServerListAdapter. It is called without a null check, so it
     * must be set through onItemClick before a row can be clicked.
     */
    private static RecyclerViewItemClick myClickListener;  // 클릭 인터페이스
    private static RecyclerViewItemLongClick myLongClickListener;  // 롱클릭 인터페이스
    /**
     * Kept by reference, not copied, so the owner's later edits reach the rows only after a notify
     * call.
     */
    private ArrayList<ServerListData.ServerData> serverList;
    private int selectedPosition = -1;

    // 생성자
    public ServerListAdapter(Context context, ArrayList<ServerListData.ServerData> serverList) {
        this.serverList = serverList;
        this.context = context;
    }

    // ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        TextView serverlistName, serverlistStatus;
        ProgressBar serverlistProgress;
        ImageView serverlistIcon;
        LinearLayout serverlistTab;
        FrameLayout serverlistFavor;

        ItemHolder(View item) {
            super(item);
            serverlistName = item.findViewById(R.id.server_list_name);
            serverlistStatus = item.findViewById(R.id.server_list_status);
            serverlistProgress = item.findViewById(R.id.server_list_progress);
            serverlistIcon = item.findViewById(R.id.server_list_icon);
            serverlistFavor = item.findViewById(R.id.server_list_favor);

            serverlistTab = item.findViewById(R.id.server_list_tab);
            // Both listeners go on the inner tab, not the whole item view, so only presses on that
            // tab reach them.
            serverlistTab.setOnClickListener(this);

            serverlistTab.setOnLongClickListener(this);
            App.addEffect(serverlistTab);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index into serverList, or
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            myLongClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true marks the long press as consumed, so no ordinary click follows it.
            return true;
        }
    }

    // 아이템 뷰를 위한 뷰홀더 객체 생성하여 리턴
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemHolder(inflater.inflate(R.layout.item_server_list, parent, false));
    }

    // 아이템 뷰에 뷰홀더 객체 전달, 뷰 값 설정
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        // App.getCountryImage turns the entry's country code into a drawable resource id.
        itemHolder.serverlistIcon.setImageDrawable(context.getResources().getDrawable(App.getCountryImage(serverList.get(position).getS_country_code())));
        itemHolder.serverlistName.setText(serverList.get(position).getS_server_name());
        // The argument order differs between the two App calls: the limit comes first here and the
        // count comes first in the status-text call below.
        itemHolder.serverlistProgress.setProgress(App.getServerStatusValue(serverList.get(position).getS_connect_limit(), serverList.get(position).getCon_cnt()));
        itemHolder.serverlistStatus.setText(App.getServerStatusText(context, serverList.get(position).getCon_cnt(), serverList.get(position).getS_connect_limit()));

        // Servers match by s_idx ignoring case. The matching row also takes input focus each time
        // it is bound.
        if(App.selectedServer != null && App.selectedServer.getS_idx().equalsIgnoreCase(serverList.get(position).getS_idx())){
            itemHolder.serverlistTab.setSelected(true);
            itemHolder.serverlistTab.requestFocus();
        }else{
            // Holders are recycled, so the flag must be cleared here or a reused row keeps the old
            // selection.
            itemHolder.serverlistTab.setSelected(false);
        }

        // Only "Y", in either case, marks a favorite. Any other value clears the mark, which
        // recycled holders also need.
        if(serverList.get(position).getFavoriteYN().equalsIgnoreCase("Y")){
            itemHolder.serverlistFavor.setSelected(true);
        }else{
            itemHolder.serverlistFavor.setSelected(false);
        }
    }

    // getItemCount() - 전체 데이터 개수 리턴
    @Override
    public int getItemCount() {
        return serverList.size() ;
    }

    // 아이템 클릭 리스너 등록
    public void onItemClick(RecyclerViewItemClick mclick) {
        // Replaces the static listener for every instance of this adapter.
        myClickListener = mclick;
    }

    // 아이템 롱클릭 리스너 등록
    public void onItemLongClick(RecyclerViewItemLongClick mclick) {
        myLongClickListener = mclick;
    }

}
