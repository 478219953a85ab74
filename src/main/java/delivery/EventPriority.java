/*
 * Urgency levels that a BackendContext carries with an event.
 */
package delivery;

public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
