package factories;

import androidx.lifecycle.M_2;

// A factory that makes the caller's components, view models among them.
public interface ComponentFactory extends M_2 {
}
