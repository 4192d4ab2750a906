/*
 * Turns an inflated activity_notice_detail view tree into a binding with typed fields for the
 * title, writer, date, hit and content views, the replycnt, replycnt2, replyinput, replylist,
 * replysend and replytab views, and the back button. mapBindings puts each id'd view in the slot
 * set in sViewsWithIds, and the private constructor casts slots 1 to 12 and passes them to the
 * superclass in that order. One dirty-flag word, kept under the instance lock, records whether a
 * rebind is pending.
 */
package kr.co.lanretra.pandavpntv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.lanretra.pandavpntv.R;

/**
 * Binding for activity_notice_detail. The layout has no variables or expressions, so this class only looks up its
 * 12 views by id and never writes to them.
 */
public class ActivityNoticeDetailBindingImpl extends ActivityNoticeDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered from 1 because slot 0 is the root, and the numbers must match the cast
        // order below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notice_detail_back_btn, 1);
        sViewsWithIds.put(R.id.notice_detail_content, 2);
        sViewsWithIds.put(R.id.notice_detail_date, 3);
        sViewsWithIds.put(R.id.notice_detail_hit, 4);
        sViewsWithIds.put(R.id.notice_detail_replycnt, 5);
        sViewsWithIds.put(R.id.notice_detail_replycnt2, 6);
        sViewsWithIds.put(R.id.notice_detail_replyinput, 7);
        sViewsWithIds.put(R.id.notice_detail_replylist, 8);
        sViewsWithIds.put(R.id.notice_detail_replysend, 9);
        sViewsWithIds.put(R.id.notice_detail_replytab, 10);
        sViewsWithIds.put(R.id.notice_detail_title, 11);
        sViewsWithIds.put(R.id.notice_detail_writer, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNoticeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots: the root at 0 and the 12 ids at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[7] is notice_detail_replyinput cast to EditText, while bindings[8]
        // and bindings[10], replylist and replytab, are cast to LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found again from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pass this schedules only clears the flag, because no view depends on data.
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
            // Any variable id is accepted and discarded.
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
            // The flags are zeroed under the same lock that invalidateAll uses. An invalidation
            // made after this point leaves a new nonzero value, so it is not lost.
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
