// Stand-in for the view model base class of androidx.lifecycle, which is not served here.
package androidx.lifecycle;

public abstract class L_2 {
}
