/*
 * Keeps listeners in a copy-on-write list, so iterating it is never disturbed by concurrent adds.
 */
package sources;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.ForwardingListener;

public class ObservableSource {
    public final List<ForwardingListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ForwardingListener listener) {
        this.listeners.add(listener);
    }
}
