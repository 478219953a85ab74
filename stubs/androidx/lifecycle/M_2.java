// Stand-in for the view model factory of androidx.lifecycle, which is not served here.
package androidx.lifecycle;

import extras.ViewModelExtras;

public interface M_2 {
    L_2 create(Class modelClass, ViewModelExtras extras);
}
