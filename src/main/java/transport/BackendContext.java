/*
 * Names the backend, optional extras and priority of an event; extras may be null, and the array
 * is stored without copying.
 */
package transport;

import delivery.EventPriority;

// Where and how urgently an event is sent.
public final class BackendContext {
    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public BackendContext(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
