package io.github.zalrino.shell.output.service;

import java.time.Duration;

/**
 * Used to determinate when service for example docker is ready to used.
 * Predicates are checked on every output message if service is started or not
 */
public interface ServiceReadyStrategy {

    /**
     * Upper bound on waiting for the ready predicate to match.
     */
    Duration getTimeout();

    /**
     * Text reported when the timeout passes before the service is ready.
     */
    String getTimeoutMessage();

    /**
     * For each message is executed should return true if process can be
     * consider as started
     *
     * @see ServiceReadyPredicate
     */
    ServiceReadyPredicate getReadyPredicate();


}
