// Stand-in for the data-binding runtime's DataBinderMapper: the base of the app's generated
// DataBinderMapperImpl, which makes the binding for an inflated layout.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** Returns the binding for view, the root of layout layoutId, or null if the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
