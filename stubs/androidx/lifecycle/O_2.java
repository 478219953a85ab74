// Stand-in for the view model store owner of androidx.lifecycle, which is not served here.
package androidx.lifecycle;

import models.ModelStore;

public interface O_2 {
    ModelStore c();
}
