package telemetry;

// The client whose telemetry a kind 5 TaggedHolder describes.
public class TelemetryClient {
}
