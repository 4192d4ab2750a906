/*
 * Backs an expandable list of FAQ entries held in a FaqData object, with one group per entry and
 * exactly one child per group. The group row shows the entry's title in the app language, and the
 * child row shows its HTML contents in the app language. Both fall back to the base field when the
 * localized value is null or empty. The group and child layouts are passed in by resource id, and
 * each must contain the view ids looked up here. Group and child ids are simply their positions.
 */
package kr.co.lanretra.pandavpntv.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.server.data.FaqData;

public class ExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater myinf = null;

    private int groupLayout = 0;
    private int chlidLayout = 0;
    private String[] group;
    private String[] child;
    private boolean check = false;


    /**
     * The source of every count, group and title; each lookup goes through DataList.getData() with
     * the group position.
     */
    private FaqData DataList;


    /**
     * The inflater comes from the context's system service and is kept for every later call to
     * getGroupView and getChildView.
     */
    public ExpandAdapter(Context c, int groupLay, int chlidLay, FaqData DataList, Boolean res){
        this.DataList = DataList;
        this.groupLayout = groupLay;
        this.chlidLayout = chlidLay;
        this.context = c;
        myinf = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A recycled view is reused as is, and only an inflated view is created fresh; all of its
        // contents are then reset below.
        if(convertView == null)
            convertView = myinf.inflate(groupLayout, parent, false);

        LinearLayout parentTab = convertView.findViewById(R.id.item_faq_parent_tab);
        TextView parentTitle = convertView.findViewById(R.id.item_faq_parent_title);
        ImageView parentMore = convertView.findViewById(R.id.item_notice_parent_more);
        String title = "";
        // The "ko" case and default both read the base title, so an unlisted language code shows
        // the same text as "ko".
        switch (App.getLanguage(context))
        {
            case "ko":
                title = DataList.getData().get(groupPosition).getB_title();
                break;
            case "en":
                title = DataList.getData().get(groupPosition).getB_title_en();
                break;
            case "zh":
                title = DataList.getData().get(groupPosition).getB_title_cn();
                break;
            case "ja":
                title = DataList.getData().get(groupPosition).getB_title_jp();
                break;
            default:
                title = DataList.getData().get(groupPosition).getB_title();
                break;
        }

        if(title == null || title.equalsIgnoreCase("")){
            title = DataList.getData().get(groupPosition).getB_title();
        }

        // The tag keeps the title before the backslash replacement on the next line.
        parentTitle.setTag(title);
        // The pattern matches a single backslash and replaces it with a double quote, so a stored
        // \"Q\" is shown as ""Q"".
        parentTitle.setText(title.replaceAll("\\\\" , "\""));

        // The expanded state sets both the tab background and the arrow's selected state; recycled
        // group views therefore always match their current state.
        if(isExpanded) {
            parentTab.setBackgroundResource(R.color.colorf7f9fa);
            parentMore.setSelected(true);
        } else {
            parentTab.setBackgroundResource(R.color.colorWhite);
            parentMore.setSelected(false);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if(convertView == null)
            convertView = myinf.inflate(chlidLayout, parent, false);

        TextView childContents = convertView.findViewById(R.id.item_faq_child_contents);
        String content = "";
        switch (App.getLanguage(context))
        {
            case "ko" :
                content = DataList.getData().get(groupPosition).getB_contents();
                break;
            case "en" :
                content = DataList.getData().get(groupPosition).getB_contents_en();
                break;
            case "zh" :
                content = DataList.getData().get(groupPosition).getB_contents_cn();
                break;
            case "ja" :
                content = DataList.getData().get(groupPosition).getB_contents_jp();
                break;
            default :
                content = DataList.getData().get(groupPosition).getB_contents();
                break;
        }

        // A null or empty localized value falls back to the base contents.
        if(content == null || content.equalsIgnoreCase("")){
            content = DataList.getData().get(groupPosition).getB_contents();
        }

        // Backslashes are stripped first, then every semicolon and every double quote, before HTML
        // parsing. Entities such as &amp; therefore reach the parser without their semicolon.
        childContents.setText(Html.fromHtml(content.replaceAll("\\\\","").replaceAll(";" , "").replaceAll("\\\"" , "")));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns the entry's reply field, which is not the contents that getChildView draws.
        return DataList.getData().get(groupPosition).getB_reply();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // The id is the child position; with one child per group it is always 0.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group has exactly one child, so the child position passed to the other methods is
        // always 0.
        return 1;
    }

    /**
     * Narrows the return type to FaqData.FData, so callers get the entry without casting.
     */
    @Override
    public FaqData.FData getGroup(int groupPosition) {


        return DataList.getData().get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        // The group count follows the size of the list when the view asks, so the data must be in
        // place before the adapter is attached.
        return DataList.getData().size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }


    /**
     * Parses a timestamp and returns only its year-month-day part; one that does not parse is
     * returned as it is.
     */
    public String dateConvert(String date){
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyyy-MM-dd hh:mm:ss");
        SimpleDateFormat sdFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        // A null value here marks a failed parse, and the return then falls back to the input
        // string.
        Date dateValue = null;
        try {
            dateValue = sdFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The second format drops the time, so only year, month and day are returned.
        return dateValue == null ? date : sdFormat2.format(dateValue);

    }
}
