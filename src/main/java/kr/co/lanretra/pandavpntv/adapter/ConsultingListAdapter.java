/*
 * Binds consulting posts to RecyclerView rows and shows their reply status, title, HTML contents,
 * member name, hit count and a date cut to year-month-day. Tapping a row's tab opens
 * ConsultingDetailAct and passes the post's index as "bidx". The list is stored by reference from
 * the constructor, so the row count follows whatever that list holds when the adapter is asked.
 */
package kr.co.lanretra.pandavpntv.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.ConsultingDetailAct;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.server.data.ConsultingData;

public class ConsultingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares one listener, and the last call to onItemClick wins.
     */
    private static RecyclerViewItemClick myClickListener;

    private Context context;
    private ArrayList<ConsultingData.CData> consultingList;
    private int selectedPosition = -1;
    /**
     * Parses full date-time timestamps; sdf then outputs only the year-month-day part.
     */
    SimpleDateFormat orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public ConsultingListAdapter(Context context, ArrayList<ConsultingData.CData> list) {
        this.consultingList = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemHolder(inflater.inflate(R.layout.item_consulting_list, parent, false));
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ItemHolder itemHolder = (ItemHolder) holder;

        // A null or empty reply counts as unanswered; the status view's selected state and text
        // are both set in each branch, so a recycled row never keeps the previous post's status.
        if(consultingList.get(position).getB_reply() == null || consultingList.get(position).getB_reply().equalsIgnoreCase("")){
            itemHolder.consultingStatus.setSelected(false);
            itemHolder.consultingStatus.setText(context.getResources().getString(R.string.faq_consulting_noresponse_text));
        }else{
            itemHolder.consultingStatus.setSelected(true);
            itemHolder.consultingStatus.setText(context.getResources().getString(R.string.faq_consulting_response_text));
        }

        itemHolder.consultingTitle.setText(consultingList.get(position).getB_title());
        // The contents are parsed as HTML with no escape stripping, unlike the alarm and FAQ
        // adapters.
        itemHolder.consultingContent.setText(Html.fromHtml(consultingList.get(position).getB_contents()));
        itemHolder.consultingWriter.setText(consultingList.get(position).getM_name());
        itemHolder.consultingHit.setText(consultingList.get(position).getB_hits());

        // No raw value is set before parsing; when the timestamp fails to parse, the stack trace
        // is printed and the date view's text is left unchanged.
        try {
            Date d = orgin.parse(consultingList.get(position).getB_regdate());
            itemHolder.consultingDate.setText(sdf.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }



    }


    @Override
    public int getItemCount() {
        return consultingList.size();
    }

    /**
     * Stores the listener that ItemHolder.onClick calls with the row position and view.
     */
    public void onItemClick(RecyclerViewItemClick mclick) {
        myClickListener = mclick;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView consultingStatus,consultingTitle,consultingContent,consultingWriter, consultingDate,consultingHit;
        ImageView consultingImage;
        LinearLayout consultingTab;

        ItemHolder(View itemView) {
            super(itemView);

            consultingStatus = itemView.findViewById(R.id.consulting_list_status);
            consultingTitle = itemView.findViewById(R.id.consulting_list_title);
            consultingContent = itemView.findViewById(R.id.consulting_list_content);
            consultingWriter = itemView.findViewById(R.id.consulting_list_writer);
            consultingDate = itemView.findViewById(R.id.consulting_list_date);
            consultingHit = itemView.findViewById(R.id.consulting_list_hit);
            consultingTab = itemView.findViewById(R.id.consulting_list_tab);

            // The tab listener reads getAdapterPosition at tap time, so it opens the post
            // currently shown in this row.
            consultingTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ConsultingDetailAct.class);
                    intent.putExtra("bidx", consultingList.get(getAdapterPosition()).getB_idx());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // After notifying the shared listener, the tapped position is recorded and every row
            // is rebound.
            myClickListener.onItemClick(getAdapterPosition(), v);
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }



    }
}
