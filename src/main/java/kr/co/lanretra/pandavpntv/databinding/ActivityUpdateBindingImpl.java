/*
 * Builds the ActivityUpdateBinding for an inflated activity_update tree and keeps the library's
 * rebind bookkeeping. mapBindings walks the tree and places each view with a mapped id in the slot
 * that sViewsWithIds assigns. The private constructor casts those slots to their widget types for
 * the superclass fields. After that, only the shared mDirtyFlags word changes: invalidateAll sets
 * it under the lock, hasPendingBindings reads it, and executeBindings resets it to zero.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for activity_update. The layout has no variables or expressions, so this class only looks up its
 * 6 views by id and never writes to them.
 */
public class ActivityUpdateBindingImpl extends ActivityUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The six ids take slots 1 to 6, and the private constructor reads them in this order. So
        // slots 4 and 5 must be LinearLayouts and slot 6 a TextView.
        sViewsWithIds.put(R.id.setting_cversion_text, 1);
        sViewsWithIds.put(R.id.setting_nversion_text, 2);
        sViewsWithIds.put(R.id.update_back_btn, 3);
        sViewsWithIds.put(R.id.update_panda_btn, 4);
        sViewsWithIds.put(R.id.update_playstore_btn, 5);
        sViewsWithIds.put(R.id.update_update_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root at slot 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, so invalidation assigns exactly 0x1
                // instead of ORing in bits.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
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
