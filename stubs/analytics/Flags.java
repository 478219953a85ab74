// Stand-in for the analytics upload service's feature flags, which are not rebuilt.
package analytics;

public enum Flags {
    UPLOAD_QUEUE
}
