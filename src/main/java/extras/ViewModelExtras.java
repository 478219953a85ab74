package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

// The extras that a view model factory gets.
public abstract class ViewModelExtras extends CreationExtras {
}
