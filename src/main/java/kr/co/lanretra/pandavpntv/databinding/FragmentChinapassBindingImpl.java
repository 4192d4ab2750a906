/*
 * Binds an inflated fragment_chinapass tree to the 19 typed fields of FragmentChinapassBinding:
 * menu tabs, DNS inputs and buttons, a list, a scroll view and tunnel tabs. The public constructor
 * has mapBindings walk the tree once into a 20-slot array. The private constructor casts each slot
 * to its widget class in slot order. The root then carries this binding as its tag. Afterwards,
 * the only mutable state is mDirtyFlags, which invalidateAll, hasPendingBindings and
 * executeBindings set, test and clear under the instance lock.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for fragment_chinapass. The layout has no variables or expressions, so this class only looks up its
 * 19 views by id and never writes to them.
 */
public class FragmentChinapassBindingImpl extends FragmentChinapassBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The 19 ids fill slots 1 to 19 in alphabetical order of id name. The private constructor
        // casts them in that same order, for example slots 5 to 8 as EditText and slot 16 as
        // NestedScrollView.
        sViewsWithIds.put(R.id.chinapass_dns_change, 1);
        sViewsWithIds.put(R.id.chinapass_dns_change_btn, 2);
        sViewsWithIds.put(R.id.chinapass_dns_change_text, 3);
        sViewsWithIds.put(R.id.chinapass_dns_restore_btn, 4);
        sViewsWithIds.put(R.id.chinapass_dns_text01, 5);
        sViewsWithIds.put(R.id.chinapass_dns_text02, 6);
        sViewsWithIds.put(R.id.chinapass_dns_text03, 7);
        sViewsWithIds.put(R.id.chinapass_dns_text04, 8);
        sViewsWithIds.put(R.id.chinapass_list, 9);
        sViewsWithIds.put(R.id.chinapass_menu01, 10);
        sViewsWithIds.put(R.id.chinapass_menu01_indicate, 11);
        sViewsWithIds.put(R.id.chinapass_menu01_text, 12);
        sViewsWithIds.put(R.id.chinapass_menu02, 13);
        sViewsWithIds.put(R.id.chinapass_menu02_indicate, 14);
        sViewsWithIds.put(R.id.chinapass_menu02_text, 15);
        sViewsWithIds.put(R.id.chinapass_splite_tunneling, 16);
        sViewsWithIds.put(R.id.chinapass_tunnel_all_tab, 17);
        sViewsWithIds.put(R.id.chinapass_tunnel_select_tab, 18);
        sViewsWithIds.put(R.id.chinapass_tunnel_unselect_tab, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChinapassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the 19 ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentChinapassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // To add a view, add it here, in sViewsWithIds and in the superclass constructor at
        // matching positions, and raise the array length passed to mapBindings by one.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root LinearLayout. Clearing its layout tag comes before setRootTag, which
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0 in the mapping note at the end of the class, and no other bit is
                // ever set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the superclass was given 0 local fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing together under the lock means an invalidateAll that races this
            // pass is either cleared now or stays pending.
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
