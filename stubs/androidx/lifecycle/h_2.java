// Stand-in for the owner with default creation extras of androidx.lifecycle, which is not served here.
package androidx.lifecycle;

import extras.ViewModelExtras;

public interface h_2 {
    ViewModelExtras a();
}
