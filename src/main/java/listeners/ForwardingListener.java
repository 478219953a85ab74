/*
 * Pairs a kind tag with an untyped target; ObservableSource keeps these in its listener list.
 */
package listeners;

// Forwards what it hears to target; kind says how target is read.
public final class ForwardingListener {
    public final int kind;
    public final Object target;

    public ForwardingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
