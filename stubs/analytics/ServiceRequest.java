// Stand-in for a request to the analytics service, which is not rebuilt.
package analytics;

public final class ServiceRequest {
}
