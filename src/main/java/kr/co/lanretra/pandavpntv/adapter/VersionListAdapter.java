/*
 * Shows release-history rows, each with "ver. " followed by the app version and that version's
 * update notes, taken from the VersionData.Version list given to the constructor.
 * ItemHolder.onClick passes the row position to a listener held in a static field shared by every
 * instance, stores the position as selectedPosition and rebinds every row.
 */
package kr.co.lanretra.pandavpntv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.server.data.VersionData;

public class VersionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Static, so one registration covers every VersionListAdapter. It must be set before onClick
     * runs, since it is called without a null check.
     */
    private static RecyclerViewItemClick myClickListener;  // 클릭 인터페이스
    private int selectedPosition = -1;
    /**
     * Kept by reference, not copied, so edits by the owner need a notify call to show.
     */
    private ArrayList<VersionData.Version> versionList;

    // 생성자
    public VersionListAdapter(Context context, ArrayList<VersionData.Version> versionList) {
        this.versionList = versionList;
        this.context = context;
    }

    // ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView versionCdoe, versionContents;

        LinearLayout versionTab;

        ItemHolder(View item) {
            super(item);
            versionCdoe = item.findViewById(R.id.version_code);
            versionContents = item.findViewById(R.id.version_contents);

            versionTab = item.findViewById(R.id.version_list_tab);
            App.addEffect(versionTab);
            versionTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getAdapterPosition(), v);
            selectedPosition = getAdapterPosition();
            // Rebinds every row, not only the clicked one.
            notifyDataSetChanged();
        }

    }

    // 아이템 뷰를 위한 뷰홀더 객체 생성하여 리턴
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemHolder(inflater.inflate(R.layout.item_setting_version_list, parent, false));
    }

    // 아이템 뷰에 뷰홀더 객체 전달, 뷰 값 설정
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemHolder itemHolder = (ItemHolder)holder;
        // For example, the version 2.1.0 is shown as "ver. 2.1.0".
        itemHolder.versionCdoe.setText("ver. "+versionList.get(position).getDi_app_ver());
        itemHolder.versionContents.setText(versionList.get(position).getDi_update_contents());
    }

    // getItemCount() - 전체 데이터 개수 리턴
    @Override
    public int getItemCount() {
        return versionList.size() ;
    }

    // 아이템 클릭 리스너 등록
    public void onItemClick(RecyclerViewItemClick mclick) {
        myClickListener = mclick;
    }
}
