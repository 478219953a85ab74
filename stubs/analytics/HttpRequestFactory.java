// Stand-in for the analytics request factory, which is not rebuilt; a kind 26 TaggedHolder only keeps it.
package analytics;

public class HttpRequestFactory {
}
