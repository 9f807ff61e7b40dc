/*
 * Stand-in for the one-method interface android.viewbinding.ViewBinding of the data binding
 * runtime (com.android.databinding:viewbinding), which Maven Central does not serve.
 * ViewDataBinding of com.android.databinding:library 9.5.0 implements it.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
