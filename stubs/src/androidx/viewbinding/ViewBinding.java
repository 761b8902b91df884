// Stand-in for androidx.viewbinding.ViewBinding (view binding runtime): a generated binding
// class gives the root view of its layout.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
