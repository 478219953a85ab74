/*
 * Outcomes an AuthToken can report: OK or one of two error kinds.
 */
package installations;

public enum TokenStatus {
    OK, BAD_CONFIG, AUTH_ERROR
}
