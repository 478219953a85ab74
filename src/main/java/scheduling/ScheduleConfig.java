/*
 * All three values are required when built; flags is a raw Set stored as given, so later changes
 * to it show through.
 */
package scheduling;

import java.util.Set;

// When a job may run: after delta, at the latest after maxAllowedDelay, under the given flags.
public final class ScheduleConfig {
    public final Long delta;
    public final Long maxAllowedDelay;
    public final Set flags;

    public ScheduleConfig(Long delta, Long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
