/*
 * Binds a list of alarm entries to RecyclerView rows, where each row is either a notice or a
 * consulting post. Each row shows the writer, the date cut to year-month-day, the title, the
 * HTML-rendered contents and a type badge. Notice rows pick their title and contents by the app
 * language from App.getLanguage, and fall back to the base fields when the localized value is
 * empty. Other rows use the base fields and show whether a reply exists. Tapping a row's tab opens
 * a detail screen and passes the entry's index as "bidx".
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

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.act.ConsultingDetailAct;
import kr.co.lanretra.pandavpntv.act.NoticeDetailAct;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.server.data.AlarmData;

public class AlarmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Static, so one listener is shared by every instance of this adapter; the last call to
     * onItemClick replaces it for all of them.
     */
    private static RecyclerViewItemClick myClickListener;

    private Context context;
    /**
     * The constructor stores the caller's list itself, so changes the caller makes to it show up
     * here only after a notify call.
     */
    private ArrayList<AlarmData.AData> alarmData;
    private int selectedPosition = -1;
    /**
     * Parses stored timestamps that have both date and time; sdf then re-formats the parsed Date
     * as year-month-day only.
     */
    SimpleDateFormat orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public AlarmListAdapter(Context context, ArrayList<AlarmData.AData> alarmData) {
        this.alarmData = alarmData;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemHolder(inflater.inflate(R.layout.item_alarm_list, parent, false));
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;

        // The raw timestamp is set first so the row still shows a date when parsing below fails;
        // on success it is overwritten with the short form.
        itemHolder.alarmWriter.setText(alarmData.get(position).getB_name());
        itemHolder.alarmDate.setText(alarmData.get(position).getB_regdate());
        try {
            Date d = orgin.parse(alarmData.get(position).getB_regdate());
            itemHolder.alarmDate.setText(sdf.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Any casing of "notice" selects the notice layout; every other type, including unknown
        // ones, is drawn as a consulting post.
        if(alarmData.get(position).getB_type().equalsIgnoreCase("notice")){
            itemHolder.alarmReply.setVisibility(View.GONE);
            itemHolder.alarmHit.setVisibility(View.VISIBLE);

            String title = "";
            String content = "";
            // The "ko" case and default both use the base fields, so any unlisted language code
            // shows the same text as "ko".
            switch (App.getLanguage(context))
            {
                case "ko" :
                    title = alarmData.get(position).getB_title();
                    content = alarmData.get(position).getB_contents();
                    break;
                case "en" :
                    title = alarmData.get(position).getB_title_en();
                    content = alarmData.get(position).getB_contents_en();
                    break;
                case "zh" :
                    title = alarmData.get(position).getB_title_cn();
                    content = alarmData.get(position).getB_contents_cn();
                    break;
                case "ja" :
                    title = alarmData.get(position).getB_title_jp();
                    content = alarmData.get(position).getB_contents_jp();
                    break;
                default:
                    title = alarmData.get(position).getB_title();
                    content = alarmData.get(position).getB_contents();
                    break;
            }

            // A null or empty localized value falls back to the base field, so a missing
            // translation never leaves the row blank.
            if(title == null || title.equalsIgnoreCase("")){
                title = alarmData.get(position).getB_title();
            }

            if(content == null || content.equalsIgnoreCase("")){
                content = alarmData.get(position).getB_contents();
            }

            // The pattern matches a backslash followed by a double quote, and the replacement is a
            // plain double quote: \"hi\" is shown as "hi".
            itemHolder.alarmTitle.setText(title.replaceAll("\\\\\"" , "\\\""));
            // Each backslash-semicolon pair is removed before the text is parsed as HTML; a
            // semicolon without a backslash is kept.
            itemHolder.alarmContent.setText(Html.fromHtml(content.replaceAll("\\\\;" , "")));
            itemHolder.alarmType.setText(context.getResources().getString(R.string.alarm_list_type_notice));
            itemHolder.alarmType.setBackgroundResource(R.drawable.rec_03);
        }else {
            // Consulting rows ignore the app language and always use the base title and contents.
            itemHolder.alarmTitle.setText(alarmData.get(position).getB_title());
            itemHolder.alarmContent.setText(Html.fromHtml(alarmData.get(position).getB_contents().replaceAll("\\\\;" , "")));
            // Image, reply count and hit count are all hidden for consulting rows; notice rows
            // make the hit count visible again when they are bound.
            itemHolder.alarmImage.setVisibility(View.GONE);
            itemHolder.alarmReply.setVisibility(View.GONE);
            itemHolder.alarmHit.setVisibility(View.GONE);

            // Only a reply flag of "Y", in any casing, gives the answered label with the rec_03
            // background; any other value gives the unanswered label with rec_04.
            if(alarmData.get(position).getB_reply_is().equalsIgnoreCase("Y")){
                itemHolder.alarmType.setText(context.getResources().getString(R.string.alarm_list_type_qna));
                itemHolder.alarmType.setBackgroundResource(R.drawable.rec_03);
            }else{
                itemHolder.alarmType.setText(context.getResources().getString(R.string.alarm_list_type_noqna));
                itemHolder.alarmType.setBackgroundResource(R.drawable.rec_04);
            }
        }

    }

    @Override
    public int getItemCount() {
        return alarmData.size();
    }

    /**
     * Stores the listener that ItemHolder.onClick calls, together with the row position and the
     * clicked view.
     */
    public void onItemClick(RecyclerViewItemClick mclick) {
        myClickListener = mclick;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Views are looked up once per holder and reused each time RecyclerView rebinds the holder
         * to a new position.
         */
        TextView alarmTitle,alarmContent,alarmWriter, alarmDate,alarmHit,alarmReply,alarmType;
        ImageView alarmImage;
        LinearLayout alarmTab;

        ItemHolder(View itemView) {
            super(itemView);

            alarmTitle = itemView.findViewById(R.id.alarm_list_title);
            alarmContent = itemView.findViewById(R.id.alarm_list_contents);
            alarmWriter = itemView.findViewById(R.id.alarm_list_writer);
            alarmDate = itemView.findViewById(R.id.alarm_list_date);
            alarmHit = itemView.findViewById(R.id.alarm_list_hit);
            alarmReply = itemView.findViewById(R.id.alarm_list_replycnt);
            alarmImage = itemView.findViewById(R.id.alarm_list_image);
            alarmTab = itemView.findViewById(R.id.alarm_list_tab);
            alarmType = itemView.findViewById(R.id.alarm_list_type);

            App.addEffect(alarmTab);
            // The tab's own listener opens the detail screen; it does not go through
            // myClickListener.
            alarmTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the intent carries the entry that
                    // is shown now, even after the list has shifted.
                    if(alarmData.get(getAdapterPosition()).getB_type().equalsIgnoreCase("notice")){
                        Intent intent = new Intent(context, NoticeDetailAct.class);
                        intent.putExtra("bidx", alarmData.get(getAdapterPosition()).getB_idx());
                        // Only notice taps add "type" = "main"; consulting taps send "bidx" alone.
                        intent.putExtra("type", "main");
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, ConsultingDetailAct.class);
                        intent.putExtra("bidx", alarmData.get(getAdapterPosition()).getB_idx());
                        context.startActivity(intent);
                    }

                }
            });
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getAdapterPosition(), v);
            // notifyDataSetChanged rebinds every row, so each row can reflect the new
            // selectedPosition.
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }



    }


}
