// Stand-in for androidx.databinding.DataBinderMapper (not served here): maps a layout to the
// binding class that the data binding compiler generated for it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract int getLayoutId(String tag);
}
