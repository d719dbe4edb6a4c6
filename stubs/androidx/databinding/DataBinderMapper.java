/*
 * Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper, which is not served here:
 * a layout id and its root view give the binding generated for that layout.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}
