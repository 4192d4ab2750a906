/*
 * Lists application entries with their name and icon, and lets the user toggle each one in or out
 * of the "tunnel_app" string-array preference. setData replaces the rows and addtData appends to
 * them. Tapping a row's tab flips that entry's selected flag, adds or removes its package name in
 * the stored array, writes the array back and rebinds the row, so that the tab's selected state
 * follows the flag.
 */
package kr.co.lanretra.pandavpntv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.server.data.SelectedApplicationEntry;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

public class TunnelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Static, so it is shared by every TunnelListAdapter and replaced whenever any instance
     * registers one.
     */
    private static RecyclerViewItemClick myClickListener;  // 클릭 인터페이스
    private int selectedPosition = -1;
    /**
     * The adapter owns this list. setData and addtData copy the elements in, so later changes to
     * the caller's list do not show here.
     */
    private ArrayList<SelectedApplicationEntry> dataList = new ArrayList<>();

    // 생성자
    public TunnelListAdapter(Context context) {
        this.context = context;
    }

    // ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView tunnelName;
        ImageView tunnelIcon;

        RelativeLayout tunnelTab;

        ItemHolder(View item) {
            super(item);
            tunnelName = item.findViewById(R.id.chinapass_list_appname);
            tunnelIcon = item.findViewById(R.id.chinapass_list_appicon);

            tunnelTab = item.findViewById(R.id.chinapass_list_tab);
            tunnelTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped first, so the check below reads the new state.
                    dataList.get(getAdapterPosition()).setSelected(!dataList.get(getAdapterPosition()).isSelected());
                    // The stored array is read again on every tap and the whole array is written
                    // back afterwards.
                    ArrayList<String> packageList = PrefsharedManager.getStringArray(context, "tunnel_app", null, null);

                    if(dataList.get(getAdapterPosition()).isSelected()){
                        // The name is appended without a duplicate check.
                        packageList.add(dataList.get(getAdapterPosition()).getInfo().packageName);
                    }else{
                        // ArrayList.remove(Object) drops only the first entry equal to this
                        // package name.
                        packageList.remove(dataList.get(getAdapterPosition()).getInfo().packageName);
                    }

                    PrefsharedManager.setStringArray(context, "tunnel_app", packageList, null);

                    // Rebinds only this row, so onBindViewHolder copies the new flag to the tab.
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Passes the position to the shared listener, then records it as selectedPosition.
            myClickListener.onItemClick(getAdapterPosition(), v);
            selectedPosition = getAdapterPosition();
        }

    }

    // 아이템 뷰를 위한 뷰홀더 객체 생성하여 리턴
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemHolder(inflater.inflate(R.layout.item_chinapass_list, parent, false));
    }

    // 아이템 뷰에 뷰홀더 객체 전달, 뷰 값 설정
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemHolder itemHolder = (ItemHolder)holder;
        // The label is the entry's toString() result.
        itemHolder.tunnelName.setText(dataList.get(position).toString());
        itemHolder.tunnelIcon.setImageDrawable(dataList.get(position).getIcon());

        // The tab's selected state mirrors the entry's flag.
        itemHolder.tunnelTab.setSelected(dataList.get(position).isSelected());
    }

    // getItemCount() - 전체 데이터 개수 리턴
    @Override
    public int getItemCount() {
        return dataList.size() ;
    }

    public void setData(List<SelectedApplicationEntry> applicationData){
        dataList.clear();
        // A null argument leaves the list empty.
        if(applicationData != null)
            dataList.addAll(applicationData);
        notifyDataSetChanged();
    }

    public void addtData(List<SelectedApplicationEntry> applicationData){
        // addAll is called directly, so the argument must not be null.
        dataList.addAll(applicationData);
        notifyDataSetChanged();
    }

    // 아이템 클릭 리스너 등록
    public void onItemClick(RecyclerViewItemClick mclick) {
        myClickListener = mclick;
    }

}
