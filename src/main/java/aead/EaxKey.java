package aead;

// A key built by TaggedHolder once its parameters, key bytes and id requirement agree.
public final class EaxKey {
}
