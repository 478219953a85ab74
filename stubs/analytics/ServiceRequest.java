// Stand-in for a request to the analytics service, which is not rebuilt: it keeps the flag it was built with.
package analytics;

public final class ServiceRequest {
    public final boolean flag;

    public ServiceRequest(boolean flag) {
        this.flag = flag;
    }
}
