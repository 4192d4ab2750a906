/*
 * Binds payment history rows for a RecyclerView, showing the product name, a bracketed status text
 * in its status colour, the payment type, a price with a currency suffix, and the purchase day.
 * Status text, colour, type label and comma formatting come from App helpers keyed by the record's
 * fields. The date formatters are created in onCreateViewHolder, which RecyclerView always calls
 * before the first bind, so onBindViewHolder can use them.
 */
package kr.co.lanretra.pandavpntv.adapter;

import android.content.Context;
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

import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.inter.RecyclerViewItemClick;
import kr.co.lanretra.pandavpntv.server.data.PaymentHistoryData;

public class PaymentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PaymentHistoryData.PaymentHistory> historyList;

    /**
     * Static, so the listener set last on any PaymentListAdapter receives clicks for all of them.
     */
    private static RecyclerViewItemClick myClickListener;

    private int selectedPosition = -1;

    private Context context;

    /**
     * Left null until onCreateViewHolder assigns them; each new holder replaces both with fresh
     * instances.
     */
    SimpleDateFormat orgin;
    SimpleDateFormat sdf;

    public PaymentListAdapter(Context context, ArrayList<PaymentHistoryData.PaymentHistory> historyList) {
        this.historyList = historyList;
        this.context = context;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView paymentName, paymentType, paymentPrice, paymentDate, paymentStatus;

        LinearLayout paymentTab;

        ItemHolder(View itemView) {
            super(itemView);

            paymentName = itemView.findViewById(R.id.paymentlist_item_name);
            paymentType = itemView.findViewById(R.id.paymentlist_pay_type);
            paymentPrice = itemView.findViewById(R.id.paymentlist_price);
            paymentDate = itemView.findViewById(R.id.paymentlist_date);
            paymentStatus = itemView.findViewById(R.id.paymentlist_item_status);
            paymentTab = itemView.findViewById(R.id.paymentlist_item_tab);
            // The empty listener makes the tab clickable without doing anything, and App.addEffect
            // then applies its effect to that tab.
            paymentTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            App.addEffect(paymentTab);
        }

        /**
         * Reports the position to the static listener, records it as the selection, then redraws
         * every row.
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
        orgin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        return new ItemHolder(inflater.inflate(R.layout.item_payment_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder vh = (ItemHolder)holder;
        vh.paymentName.setText(historyList.get(position).getPc_name());
        // Status label and colour are both derived from p_status, so the bracketed text and its
        // colour always match.
        vh.paymentStatus.setText("[" + App.getPaymentStatus(historyList.get(position).getP_status()) + "]");
        vh.paymentStatus.setTextColor(App.getPaymentStatusColor(historyList.get(position).getP_status()));
        vh.paymentType.setText(App.getPaymentType(historyList.get(position).getP_store_type()));
        // Only an "ALIPAY" store type, compared case-insensitively, uses pc_price_cn with the cn
        // suffix; every other type uses pc_price_kr with the won suffix. The store type is
        // expected to be non-null.
        if(historyList.get(position).getP_store_type().equalsIgnoreCase("ALIPAY"))
            vh.paymentPrice.setText(App.getComma(historyList.get(position).getPc_price_cn()) + context.getResources().getString(R.string.payment_purchase_cn_text));
        else
            vh.paymentPrice.setText(App.getComma(historyList.get(position).getPc_price_kr()) + context.getResources().getString(R.string.payment_purchase_won_text));
        // A purchase time in yyyy-MM-dd HH:mm:ss form is shown as its yyyy-MM-dd part; if parsing
        // fails, the date view is not updated.
        try {
            Date date = orgin.parse(historyList.get(position).getP_purchasetime());
            vh.paymentDate.setText(sdf.format(date));


        } catch (ParseException error) {
            error.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /**
     * Swaps the list reference without notifying, so the caller must trigger a redraw.
     */
    public void setItems(ArrayList<PaymentHistoryData.PaymentHistory> list) {
        historyList = list;
    }

    public void onItemClick(RecyclerViewItemClick click) {
        myClickListener = click;
    }
}
