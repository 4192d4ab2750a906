/*
 * Concrete binding for the settings layout that finds its 17 views with ids, plus the root
 * LinearLayout, in one pass and passes them to ActivitySettingBinding. The static sViewsWithIds
 * table maps each view id to a slot in the array that mapBindings fills. The private constructor
 * then reads those slots back by index. No variables or observed fields are declared, so
 * mDirtyFlags only records whether a rebind is pending, and executeBindings clears it without
 * touching any view.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 설정 화면 Data Binding 구현 클래스
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    // ViewDataBinding에서 사용하는 includes 레이아웃 정보 (현재 사용하지 않음)
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // View ID를 키로 사용하는 SparseIntArray
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // id가 있는 View들을 매핑
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot in the bindings array. Slot 0 belongs to the root view, which is
        // why numbering starts at 1 and mapBindings is asked for 18 slots.
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_back_btn, 1);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_menu01, 2);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_menu01_text, 3);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_menu01_indicate, 4);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_menu02, 5);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_menu02_text, 6);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_menu02_indicate, 7);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_setting_tab, 8);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_setting_autologin, 9);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_setting_servicealarm, 10);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_setting_reconnect, 11);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_setting_change, 12);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_info_tab, 13);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_version_text, 14);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_version_status_text, 15);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.setting_update_btn, 16);
        sViewsWithIds.put(kr.co.lanretra.pandavpntv.R.id.version_history_list, 17);
    }
    // 루트 레이아웃 (LinearLayout)
    private final android.widget.LinearLayout mboundView0;

    // 변경 감지를 위한 플래그
    private long mDirtyFlags = -1;

    /**
     * 생성자
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills 18 slots using sViewsWithIds,
        // so the private constructor can take views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * 내부 생성자 (View 매핑 포함)
     */
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // setting_info_tab is in slot 13 but is the second view passed, so any change to the table
        // or the parameters must keep the two in step. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0  // localFieldCount
                , (android.widget.FrameLayout) bindings[1]  // setting_back_btn
                , (androidx.core.widget.NestedScrollView) bindings[13]  // setting_info_tab
                , (android.widget.FrameLayout) bindings[2]  // setting_menu01
                , (android.widget.ImageView) bindings[4]  // setting_menu01_indicate
                , (android.widget.TextView) bindings[3]  // setting_menu01_text
                , (android.widget.FrameLayout) bindings[5]  // setting_menu02
                , (android.widget.ImageView) bindings[7]  // setting_menu02_indicate
                , (android.widget.TextView) bindings[6]  // setting_menu02_text
                , (android.widget.LinearLayout) bindings[9]  // setting_setting_autologin
                , (android.widget.LinearLayout) bindings[12]  // setting_setting_change
                , (android.widget.LinearLayout) bindings[11]  // setting_setting_reconnect
                , (android.widget.LinearLayout) bindings[10]  // setting_setting_servicealarm
                , (android.widget.LinearLayout) bindings[8]  // setting_setting_tab
                , (android.widget.TextView) bindings[16]  // setting_update_btn
                , (android.widget.TextView) bindings[15]  // setting_version_status_text
                , (android.widget.TextView) bindings[14]  // setting_version_text
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]  // version_history_list
                );
        // Slot 0 holds the root LinearLayout, which stays in this class rather than in the
        // superclass.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on root, so later
        // lookups on root find this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        // 바인딩이 생성되자마자 invalidateAll() 호출
        invalidateAll();
    }

    /**
     * 모든 바인딩 표현식을 무효화하고 다시 실행하도록 설정
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with a single set bit, which still counts as pending.
            // requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * 보류 중인 바인딩이 있는지 확인
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the initial -1 or the 1 from
            // invalidateAll, until executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 바인딩 변수 설정 (변수가 없으므로 항상 true 반환)
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any variableId is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * 필드 변경 시 호출
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    /**
     * View 바인딩 실행
     * 필드가 없으므로 변경사항 바인딩 불필요
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock as invalidateAll keeps the two from
            // interleaving. Afterwards hasPendingBindings returns false, and the copied flags go
            // unused because no view depends on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
