/*
 * Fallback readiness strategy with a five-second timeout, an empty timeout message, and a
 * predicate that accepts any message.
 */
package io.github.zalrino.shell.output.service;

import java.time.Duration;

public class DefaultServiceReadyStrategy implements ServiceReadyStrategy {

    @Override
    public Duration getTimeout() {
        return Duration.ofSeconds(5);
    }

    @Override
    public String getTimeoutMessage() {
        return "";
    }

    @Override
    public ServiceReadyPredicate getReadyPredicate() {
        return message -> true;
    }
}
