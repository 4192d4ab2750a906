/*
 * Backs the data binding for the home screen layout. The static table gives each of 29 view ids a
 * slot from 1 to 29 in the array that mapBindings fills from the inflated tree, and slot 0 holds
 * the root FrameLayout. The private constructor casts those slots into the parent's typed fields
 * and then marks everything dirty. The layout declares no variables, so setVariable, onFieldChange
 * and executeBindings have nothing to apply.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for fragment_home. The layout has no variables or expressions, so this class only looks up its
 * 29 views by id and never writes to them.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id (the key) to its index in the bindings array (the value). Index 0
     * is kept for the root, so the numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index here must match the cast at the same index in the private constructor. For
        // example, home_server_progress is put at 8, and bindings[8] is the one cast to
        // ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_bottom_sheet, 1);
        sViewsWithIds.put(R.id.home_connect_type_tab, 2);
        sViewsWithIds.put(R.id.home_server_change_btn, 3);
        sViewsWithIds.put(R.id.home_server_icon, 4);
        sViewsWithIds.put(R.id.home_server_list_btn, 5);
        sViewsWithIds.put(R.id.home_server_list_title, 6);
        sViewsWithIds.put(R.id.home_server_name, 7);
        sViewsWithIds.put(R.id.home_server_progress, 8);
        sViewsWithIds.put(R.id.home_server_select_info, 9);
        sViewsWithIds.put(R.id.home_server_status, 10);
        sViewsWithIds.put(R.id.home_serverlist_close_btn, 11);
        sViewsWithIds.put(R.id.home_serverlist_searchbtn, 12);
        sViewsWithIds.put(R.id.home_serverlist_spinner, 13);
        sViewsWithIds.put(R.id.home_serverlist_textinput, 14);
        sViewsWithIds.put(R.id.home_vpn_connect, 15);
        sViewsWithIds.put(R.id.home_vpn_disconnect, 16);
        sViewsWithIds.put(R.id.home_vpn_disconnect_text, 17);
        sViewsWithIds.put(R.id.home_vpn_logo, 18);
        sViewsWithIds.put(R.id.home_vpn_status, 19);
        sViewsWithIds.put(R.id.home_vpn_time, 20);
        sViewsWithIds.put(R.id.log_btn, 21);
        sViewsWithIds.put(R.id.main_my_dns, 22);
        sViewsWithIds.put(R.id.main_server_ikev2, 23);
        sViewsWithIds.put(R.id.main_server_ssr, 24);
        sViewsWithIds.put(R.id.main_server_stealth, 25);
        sViewsWithIds.put(R.id.main_server_wg, 26);
        sViewsWithIds.put(R.id.main_serverlist_refresh, 27);
        sViewsWithIds.put(R.id.main_share_btn, 28);
        sViewsWithIds.put(R.id.server_list_recomelist, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The array size of 30 is the 29 views with ids plus the root at index 0. Adding an entry to
     * sViewsWithIds means raising this count too.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the number of observable local fields, and this layout has none.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            );
        // The root has no id, so it sits at index 0. Clearing its tag removes the layout tag that
        // mapBindings used to find it, and setRootTag then links the root view back to this
        // binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty flag under the same lock that executeBindings uses. requestRebind
        // then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction, where mDirtyFlags starts as all ones, until
        // executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Has no cases because nothing observable is bound, so it always returns false and never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so after this runs hasPendingBindings
        // reports false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
