/*
 * Turns the inflated agree layout into a binding object. A static table gives each id-bearing view
 * a slot, and the constructor fills those slots through mapBindings and passes them to the
 * superclass in slot order. The dirty flags start fully set and are narrowed to one bit by
 * invalidateAll. executeBindings clears them and has nothing to write.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for activity_agree. The layout has no variables or expressions, so this class only looks up its
 * 9 views by id and never writes to them.
 */
public class ActivityAgreeBindingImpl extends ActivityAgreeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each id with its slot in the bindings array. Slot 0 holds the root, so the ids
        // take slots 1 through 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.join_agree_all_agree_btn, 1);
        sViewsWithIds.put(R.id.join_agree_back_btn, 2);
        sViewsWithIds.put(R.id.join_agree_next_btn, 3);
        sViewsWithIds.put(R.id.join_agree_term01_btn, 4);
        sViewsWithIds.put(R.id.join_agree_term01_view_btn, 5);
        sViewsWithIds.put(R.id.join_agree_term02_btn, 6);
        sViewsWithIds.put(R.id.join_agree_term02_view_btn, 7);
        sViewsWithIds.put(R.id.join_agree_term03_btn, 8);
        sViewsWithIds.put(R.id.join_agree_term03_view_btn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAgreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAgreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in the static table; a slot holding a view of another
        // type would fail here with ClassCastException. The 0 is the count of observed fields,
        // which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 stands for no variable. hasPendingBindings reports true until the
                // scheduled rebind clears it.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // The layout has no variables, so nothing is stored, whatever id is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is the only effect; the copied value is never read because
            // nothing is bound.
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
