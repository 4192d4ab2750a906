/*
 * Callback for a long press on the RecyclerView item at a position.
 */
package kr.co.lanretra.pandavpntv.inter;

import android.view.View;

public interface RecyclerViewItemLongClick {
    public void onItemLongClick(int position, View v);
}
