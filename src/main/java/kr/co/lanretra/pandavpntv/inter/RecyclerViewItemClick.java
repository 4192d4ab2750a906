package kr.co.lanretra.pandavpntv.inter;

import android.view.View;

/**
 * RecyclerView 아이템 클릭 이벤트를 처리하기 위한 인터페이스
 */
public interface RecyclerViewItemClick {
    /**
     * 클릭 이벤트 실행
     * @param position 클릭한 아이템 position
     */
    public void onItemClick(int position, View v);
}
