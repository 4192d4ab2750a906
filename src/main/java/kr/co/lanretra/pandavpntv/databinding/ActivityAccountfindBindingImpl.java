/*
 * Implements ActivityAccountfindBinding for R.layout.activity_accountfind. The static
 * sViewsWithIds table gives each view id a slot in the bindings array that mapBindings fills. The
 * private constructor casts slots 1 to 11 into the base class's public fields and keeps slot 0 as
 * the root. The layout declares no variables, so the dirty-flag methods only track whether a
 * rebind is pending, and executeBindings has nothing to apply.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.pandavpntv.R;

public class ActivityAccountfindBindingImpl extends ActivityAccountfindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are layout view ids and values are slot indexes into the bindings array. Slot 0 is
        // left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_find_back_btn, 1);
        sViewsWithIds.put(R.id.accountfind_mail_input, 2);
        sViewsWithIds.put(R.id.accountfind_id_result_tab, 3);
        sViewsWithIds.put(R.id.accountfind_id_result, 4);
        sViewsWithIds.put(R.id.accountfind_id_btn, 5);
        sViewsWithIds.put(R.id.accountfind_pwmail_input, 6);
        sViewsWithIds.put(R.id.accountfind_id_input, 7);
        sViewsWithIds.put(R.id.accountfind_hp_input, 8);
        sViewsWithIds.put(R.id.accountfind_pw_result_tab, 9);
        sViewsWithIds.put(R.id.accountfind_pw_result, 10);
        sViewsWithIds.put(R.id.accountfind_pw_btn, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAccountfindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root plus the 11 views with ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAccountfindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table above, not the parameter order. For example, the second
        // parameter, accountfindHpInput, takes slot 8, matching accountfind_hp_input.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (EditText) bindings[8]
            , (TextView) bindings[5]
            , (EditText) bindings[7]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[9]
            , (EditText) bindings[6]
            );
        // Slot 0 holds the layout's root LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so this marks the single pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll after this
            // point leaves a fresh nonzero flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
