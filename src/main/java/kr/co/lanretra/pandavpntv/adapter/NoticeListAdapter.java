/*
 * Binds notice rows for a RecyclerView. Each row picks a title and body for the app language,
 * falling back to the base fields when those are empty, strips escape backslashes, and renders the
 * body as HTML. It shortens the registration timestamp to its day and shows the first attached
 * image when there is one. Tapping a row's tab opens NoticeDetailAct with that row's b_idx and
 * this adapter's type string. The adapter reads the list it was given directly, so the owner must
 * notify it after changing that list.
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

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.NoticeDetailAct;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.server.data.NoticeData;

public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<NoticeData.NData> noticeList;

    /**
     * Static, so every NoticeListAdapter calls whichever listener was most recently passed to
     * onItemClick on any instance.
     */
    private static RecyclerViewItemClick myClickListener;

    /**
     * -1 means no row is selected; ItemHolder.onClick overwrites it with the clicked position.
     */
    private int selectedPosition = -1;

    private Context context;

    /**
     * Not used for binding; it is only forwarded to the detail screen as the "type" extra.
     */
    private String type;

    /**
     * orgin parses the full server timestamp and sdf reformats it to its date part; one pair is
     * shared by every row of this adapter.
     */
    SimpleDateFormat orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public NoticeListAdapter(Context context, ArrayList<NoticeData.NData> noticeList, String type) {
        this.noticeList = noticeList;
        this.context = context;
        this.type = type;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView noticeTitle, noticeContent, noticeWriter, noticeDate, noticeHit, noticeReply;

        ImageView noticeImage;

        LinearLayout noticeTab;

        ItemHolder(View itemView) {
            super(itemView);

            noticeTitle = itemView.findViewById(R.id.notice_list_title);
            noticeContent = itemView.findViewById(R.id.notice_list_content);
            noticeWriter = itemView.findViewById(R.id.notice_list_writer);
            noticeDate = itemView.findViewById(R.id.notice_list_date);
            noticeHit = itemView.findViewById(R.id.notice_list_hit);
            noticeReply = itemView.findViewById(R.id.notice_list_reply);
            noticeImage = itemView.findViewById(R.id.notice_list_image);
            noticeTab = itemView.findViewById(R.id.notice_list_tab);
            // The position is looked up when the tab is tapped, not when the row is bound, so a
            // recycled holder opens the notice it currently shows.
            noticeTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(context, NoticeDetailAct.class);
                    detailIntent.putExtra("bidx", noticeList.get(getAdapterPosition()).getB_idx());
                    detailIntent.putExtra("type", type);
                    context.startActivity(detailIntent);
                }
            });
        }

        /**
         * Reports the current position to the static listener, stores it as the selection, then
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
        return new ItemHolder(inflater.inflate(R.layout.item_notice_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder vh = (ItemHolder)holder;

        String title = "";
        String contents = "";

        // "ko" and any unlisted language use the base fields, while "en", "ja" and "zh" use the
        // matching suffixed fields, e.g. "ja" reads getB_title_jp().
        switch (App.getLanguage(context)) {
            case "ko":
                title = noticeList.get(position).getB_title();
                contents = noticeList.get(position).getB_contents();
                break;
            case "en":
                title = noticeList.get(position).getB_title_en();
                contents = noticeList.get(position).getB_contents_en();
                break;
            case "ja":
                title = noticeList.get(position).getB_title_jp();
                contents = noticeList.get(position).getB_contents_jp();
                break;
            case "zh":
                title = noticeList.get(position).getB_title_cn();
                contents = noticeList.get(position).getB_contents_cn();
                break;
            default:
                title = noticeList.get(position).getB_title();
                contents = noticeList.get(position).getB_contents();
                break;
        }

        // A null or empty translation falls back to the base field, so a "ja" row whose jp title
        // is empty still shows the base title.
        if(title == null || title.equalsIgnoreCase("")) {
            title = noticeList.get(position).getB_title();
        }
        if(contents == null || contents.equalsIgnoreCase("")) {
            contents = noticeList.get(position).getB_contents();
        }

        // The regex matches a backslash followed by a quote and the replacement writes a bare
        // quote, so say \"hi\" becomes say "hi".
        vh.noticeTitle.setText(title.replaceAll("\\\\\"","\\\""));
        // Backslash-semicolon pairs are deleted first, escaped quotes are then unescaped, and the
        // result is parsed as HTML so tags become styled text.
        vh.noticeContent.setText(Html.fromHtml(contents.replaceAll("\\\\;","").replaceAll("\\\\\"","\\\"")));
        vh.noticeWriter.setText(noticeList.get(position).getM_name());
        // The raw timestamp is written first so it stays visible if parsing below fails.
        vh.noticeDate.setText(noticeList.get(position).getB_regdate());
        vh.noticeHit.setText(noticeList.get(position).getB_hits());
        // A null or empty count is shown as "0", and "0" itself is shown unchanged; any other
        // value is shown as given.
        if(noticeList.get(position).getComment_cnt() == null ||
                noticeList.get(position).getComment_cnt().equalsIgnoreCase("0") ||
                noticeList.get(position).getComment_cnt().equalsIgnoreCase("")) {
            vh.noticeReply.setText("0");
        } else {
            vh.noticeReply.setText(noticeList.get(position).getComment_cnt());
        }

        try {
            Date date = orgin.parse(noticeList.get(position).getB_regdate());
            vh.noticeDate.setText(sdf.format(date));
        } catch (ParseException error) {
            error.printStackTrace();
        }

        // An image is shown only when the file list has at least one entry whose bf_file is
        // non-empty; its URL is IMAGE_ADDRESS, then bf_dir, then bf_file, drawn with 10-pixel
        // rounded corners and no margin.
        if(noticeList.get(position).getFile() != null && !noticeList.get(position).getFile().isEmpty() && noticeList.get(position).getFile().get(0).getBf_file() != null && noticeList.get(position).getFile().get(0).getBf_file().length() > 0) {
            vh.noticeImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(ParamaterConstart.IMAGE_ADDRESS + noticeList.get(position).getFile().get(0).getBf_dir()+noticeList.get(position).getFile().get(0).getBf_file()).bitmapTransform(new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(vh.noticeImage);
        } else {
            // INVISIBLE keeps the image's layout space, and hiding it here stops a recycled holder
            // from still showing an earlier row's picture.
            vh.noticeImage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    public void onItemClick(RecyclerViewItemClick click) {
        myClickListener = click;
    }
}
