package app.util;

// Only picks a TaggedHolder constructor overload; it holds nothing.
public final class HmacKeyFactory {
}
