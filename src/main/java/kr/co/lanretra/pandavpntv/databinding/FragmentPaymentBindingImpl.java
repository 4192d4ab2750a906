/*
 * Gives the payment screen typed access to its views. A static table maps each view id to a slot
 * in a 30-entry array, the constructor has mapBindings fill that array from the inflated tree, and
 * the superclass receives the slots as fields. The dirty-flag methods keep the usual rebind cycle
 * running, but executeBindings only clears the flags, so a rebind changes nothing on screen.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for the payment layout. The layout has no variables or expressions, so this class only
 * looks up 29 views by id and never writes to them.
 */
public class FragmentPaymentBindingImpl extends FragmentPaymentBinding  {

    /**
     * Null because the layout includes no other layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its index in the bindings array; index 0 is kept for the
        // root, so the ids take 1 through 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_tab01_tab, 1);
        sViewsWithIds.put(R.id.payment_tab01_item01, 2);
        sViewsWithIds.put(R.id.payment_tab01_item02, 3);
        sViewsWithIds.put(R.id.payment_tab01_item03, 4);
        sViewsWithIds.put(R.id.payment_tab01_price, 5);
        sViewsWithIds.put(R.id.payment_tab01_item01_won, 6);
        sViewsWithIds.put(R.id.payment_tab01_item01_we, 7);
        sViewsWithIds.put(R.id.payment_tab02_tab, 8);
        sViewsWithIds.put(R.id.payment_tab02_item01, 9);
        sViewsWithIds.put(R.id.payment_tab02_item02, 10);
        sViewsWithIds.put(R.id.payment_tab02_item03, 11);
        sViewsWithIds.put(R.id.payment_tab02_price, 12);
        sViewsWithIds.put(R.id.payment_tab02_item01_won, 13);
        sViewsWithIds.put(R.id.payment_tab02_item01_we, 14);
        sViewsWithIds.put(R.id.payment_tab03_tab, 15);
        sViewsWithIds.put(R.id.payment_tab03_item01, 16);
        sViewsWithIds.put(R.id.payment_tab03_item02, 17);
        sViewsWithIds.put(R.id.payment_tab03_item03, 18);
        sViewsWithIds.put(R.id.payment_tab03_price, 19);
        sViewsWithIds.put(R.id.payment_tab03_item01_won, 20);
        sViewsWithIds.put(R.id.payment_tab03_item01_we, 21);
        sViewsWithIds.put(R.id.payment_tab04_tab, 22);
        sViewsWithIds.put(R.id.payment_tab04_item01, 23);
        sViewsWithIds.put(R.id.payment_tab04_item02, 24);
        sViewsWithIds.put(R.id.payment_tab04_item03, 25);
        sViewsWithIds.put(R.id.payment_tab04_price, 26);
        sViewsWithIds.put(R.id.payment_tab04_item01_won, 27);
        sViewsWithIds.put(R.id.payment_tab04_item01_we, 28);
        sViewsWithIds.put(R.id.payment_purchase_btn, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 30 passed to mapBindings is one slot for the root plus the 29 views with ids.
     */
    public FragmentPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the views on in the superclass's parameter order, which is not index order. For
     * example, payment_tab02_price maps to 12 in the table, so bindings[12] becomes the fourteenth
     * view argument. The 0 after root means no observable fields are tracked.
     */
    private FragmentPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            );
        // The root has no entry in the id table, so it is read from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups from that view find this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit, replacing the all-ones initial value, under the same lock
        // that executeBindings and hasPendingBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules the pending executeBindings run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from invalidateAll until executeBindings clears the flags; there are no
        // included bindings to check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id is accepted, nothing is stored, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags atomically; with nothing to bind, the copy is never read, and
        // only hasPendingBindings sees the effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
