package factories;

import androidx.lifecycle.ViewModelProvider;

// A factory that makes the caller's components, view models among them.
public interface ComponentFactory extends ViewModelProvider.Factory {
}
