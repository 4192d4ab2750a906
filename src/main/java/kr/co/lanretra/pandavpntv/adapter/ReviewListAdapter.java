/*
 * Binds community review rows for a RecyclerView, showing title, HTML-rendered body, writer, hit
 * count and the registration day. Tapping a row's tab opens ReviewDetailAct with that row's b_idx
 * as the "bidx" extra. The adapter reads the list it was given directly and has no method to
 * replace it.
 */
package kr.co.lanretra.pandavpntv.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.ReviewDetailAct;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.server.data.ReviewData;

public class ReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ReviewData.RData> reviewList;

    /**
     * Static, so the listener set most recently on any ReviewListAdapter is the one every instance
     * calls.
     */
    private static RecyclerViewItemClick myClickListener;

    private int selectedPosition = -1;

    private Context context;

    /**
     * orgin reads the full yyyy-MM-dd HH:mm:ss timestamp and sdf writes only its date part; both
     * are shared by all rows.
     */
    SimpleDateFormat orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ReviewListAdapter(Context context, ArrayList<ReviewData.RData> reviewList) {
        this.reviewList = reviewList;
        this.context = context;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView reviewTitle, reviewContent, reviewWriter, reviewDate, reviewHit;

        LinearLayout reviewTab;

        ItemHolder(View itemView) {
            super(itemView);

            reviewTitle = itemView.findViewById(R.id.review_list_title);
            reviewContent = itemView.findViewById(R.id.review_list_content);
            reviewWriter = itemView.findViewById(R.id.review_list_writer);
            reviewDate = itemView.findViewById(R.id.review_list_date);
            reviewHit = itemView.findViewById(R.id.review_list_hit);
            reviewTab = itemView.findViewById(R.id.review_list_tab);
            // The position is resolved at tap time, so the intent carries the b_idx of the review
            // the holder currently shows.
            reviewTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(context, ReviewDetailAct.class);
                    detailIntent.putExtra("bidx", reviewList.get(getAdapterPosition()).getB_idx());
                    context.startActivity(detailIntent);
                }
            });
        }

        /**
         * Sends the position to the static listener, records it as selected, and redraws all rows.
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
        return new ItemHolder(inflater.inflate(R.layout.item_review_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder vh = (ItemHolder)holder;
        vh.reviewTitle.setText(reviewList.get(position).getB_title());
        // The body is parsed as HTML, so markup in b_contents shows as styled text rather than raw
        // tags.
        vh.reviewContent.setText(Html.fromHtml(reviewList.get(position).getB_contents()));
        vh.reviewWriter.setText(reviewList.get(position).getM_name());
        vh.reviewHit.setText(reviewList.get(position).getB_hits());

        // Unlike the notice list, no raw fallback is written first, so when parsing fails the date
        // view keeps its previous text.
        try {
            Date date = orgin.parse(reviewList.get(position).getB_regdate());
            vh.reviewDate.setText(sdf.format(date));
        } catch (ParseException error) {
            error.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    /**
     * Stores the listener in the static field, replacing the one used by every ReviewListAdapter.
     */
    public void onItemClick(RecyclerViewItemClick click) {
        myClickListener = click;
    }
}
