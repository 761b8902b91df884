// Stand-in for androidx.databinding.DataBinderMapper (data binding runtime): maps a layout id (or
// the root view's "layout/<name>_0" tag) to the generated binding class of that layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; they answer the layouts it does not hold. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
