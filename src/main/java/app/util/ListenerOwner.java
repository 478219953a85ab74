package app.util;

// The owner of the listeners that a kind 1 TaggedHolder keeps as its primary.
public interface ListenerOwner {
}
