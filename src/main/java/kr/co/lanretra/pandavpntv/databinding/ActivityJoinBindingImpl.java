/*
 * Finds the seventeen id-bearing views of activity_join in the inflated tree and hands them to
 * ActivityJoinBinding as typed fields. A static table maps each view id to a slot. The public
 * constructor asks mapBindings to fill an array of those slots from the root, and the private
 * constructor casts the entries and passes them up. The layout declares no variables or observed
 * fields. Rebinding therefore only clears the dirty flag, which is shared under a lock between
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.lanretra.pandavpntv.R;

public class ActivityJoinBindingImpl extends ActivityJoinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds
        // the root. For example, R.id.join_mail_send goes to 7, so bindings[7] later becomes
        // joinMailSend.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.join_join_back_btn, 1);
        sViewsWithIds.put(R.id.join_id_input, 2);
        sViewsWithIds.put(R.id.join_pw_input, 3);
        sViewsWithIds.put(R.id.join_pwc_input, 4);
        sViewsWithIds.put(R.id.join_name_input, 5);
        sViewsWithIds.put(R.id.join_mail_input, 6);
        sViewsWithIds.put(R.id.join_mail_send, 7);
        sViewsWithIds.put(R.id.join_mail_complete, 8);
        sViewsWithIds.put(R.id.join_mailnum_tab, 9);
        sViewsWithIds.put(R.id.join_mailnum_input, 10);
        sViewsWithIds.put(R.id.join_mailnum_time, 11);
        sViewsWithIds.put(R.id.join_mailnum_resend, 12);
        sViewsWithIds.put(R.id.join_mailnum_confirm, 13);
        sViewsWithIds.put(R.id.join_phone_input, 14);
        sViewsWithIds.put(R.id.join_messengerid_list, 15);
        sViewsWithIds.put(R.id.join_messengerid_input, 16);
        sViewsWithIds.put(R.id.join_join_btn, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 18 covers slot 0 for the root plus the seventeen id slots in the table,
        // so indices 0 to 17 are valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 for the local field count, since no observable fields are tracked. The array
        // indices follow the parent constructor's parameter order, not the table order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root's own view, then setRootTag stores this binding on the
        // root so that a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag written here from being lost if executeBindings reads and clears
        // the flags at the same moment on another thread.
        synchronized(this) {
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
        // No variables exist for this layout. Any id and value are ignored and the call reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no change can require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the dirty flags under the lock. With no expressions to evaluate, no
        // view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
