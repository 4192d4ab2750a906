/*
 * Concrete binding for fragment_account. Its constructor scans the inflated tree once, fills the
 * 36 typed fields of FragmentAccountBinding from that scan, and then registers itself on the root
 * view. The rebind machinery is present but empty: setVariable stores nothing, no observable
 * fields are watched, and executeBindings only clears the dirty flags. As a result it never writes
 * to the views after construction. The one piece of shared state is mDirtyFlags, always read and
 * written while synchronized on this.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.lanretra.pandavpntv.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root LinearLayout
        // kept in mboundView0, so numbering starts at 1. Example: account_expiredate maps to 3,
        // and the private constructor reads bindings[3] as accountExpiredate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_nickname, 1);
        sViewsWithIds.put(R.id.account_plan, 2);
        sViewsWithIds.put(R.id.account_expiredate, 3);
        sViewsWithIds.put(R.id.account_logout, 4);
        sViewsWithIds.put(R.id.account_menu01, 5);
        sViewsWithIds.put(R.id.account_menu01_text, 6);
        sViewsWithIds.put(R.id.account_menu01_indicate, 7);
        sViewsWithIds.put(R.id.account_menu02, 8);
        sViewsWithIds.put(R.id.account_menu02_text, 9);
        sViewsWithIds.put(R.id.account_menu02_indicate, 10);
        sViewsWithIds.put(R.id.account_menu03, 11);
        sViewsWithIds.put(R.id.account_menu03_text, 12);
        sViewsWithIds.put(R.id.account_menu03_indicate, 13);
        sViewsWithIds.put(R.id.account_menu04, 14);
        sViewsWithIds.put(R.id.account_menu04_text, 15);
        sViewsWithIds.put(R.id.account_menu04_indicate, 16);
        sViewsWithIds.put(R.id.account_profile_tab, 17);
        sViewsWithIds.put(R.id.profile_id, 18);
        sViewsWithIds.put(R.id.profile_name, 19);
        sViewsWithIds.put(R.id.profile_phone, 20);
        sViewsWithIds.put(R.id.profile_mail, 21);
        sViewsWithIds.put(R.id.profile_item, 22);
        sViewsWithIds.put(R.id.profile_item_status, 23);
        sViewsWithIds.put(R.id.profile_expiredate, 24);
        sViewsWithIds.put(R.id.profile_expireday, 25);
        sViewsWithIds.put(R.id.account_profile_apply_btn, 26);
        sViewsWithIds.put(R.id.account_paymentlist_tab, 27);
        sViewsWithIds.put(R.id.account_paymentlist_list, 28);
        sViewsWithIds.put(R.id.account_paymentlist_nolist, 29);
        sViewsWithIds.put(R.id.account_periodic_tab, 30);
        sViewsWithIds.put(R.id.account_periodic_status, 31);
        sViewsWithIds.put(R.id.account_passchange_tab, 32);
        sViewsWithIds.put(R.id.account_passchange_cpw, 33);
        sViewsWithIds.put(R.id.account_passchange_pw, 34);
        sViewsWithIds.put(R.id.account_passchange_pwc, 35);
        sViewsWithIds.put(R.id.account_passchange_apply_btn, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 37 is the array size, covering slot 0 plus the 36 ids mapped above, so it must grow
        // with any new id added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. The arguments follow the superclass's alphabetical
        // parameter order, so the indices jump around: accountMenu01Indicate is bindings[7], while
        // accountMenu01Text, which comes after it, is bindings[6]. Each cast throws
        // ClassCastException if the view at that slot has another type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[35]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root among the views.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, one flag standing for everything; it replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings pass, because
            // invalidateAll leaves the flag at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and keeps nothing; returning true reports the variable as
        // handled.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are registered, so no change ever asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a concurrent invalidateAll is either taken
            // now or left for the next pass; the copied value is not used afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
