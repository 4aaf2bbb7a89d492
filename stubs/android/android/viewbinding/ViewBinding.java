// Stand-in for android.viewbinding.ViewBinding, the interface of the Android Gradle plugin's
// view-binding runtime. No registry this build reaches serves it (com.android.databinding:viewbinding
// is not on Maven Central), and the committed *Binding classes implement it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
