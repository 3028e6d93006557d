/*
 * Pairs one publisher of a process's output with one string subscriber. The subscriber is
 * registered in the constructor, so it is in place before any caller can start publishing and gets
 * every line from the first one. The exclusion strategy goes to the publisher; the tests pass null
 * when no line should be flagged.
 */
package io.github.zalrino.shell.output;

import io.github.zalrino.shell.output.messages.MessageExclusionStrategy;

import javax.annotation.Nullable;

/**
 * Joins an ExtendedDefaultPublisher with a DefaultStringSubscriber that gets every line.
 */
public class DefaultOutputListener implements OutputListener<Process> {

    private final Publisher<Process> publisher;
    private final StringSubscriber subscriber = new DefaultStringSubscriber();

    public DefaultOutputListener(@Nullable MessageExclusionStrategy messageExclusionStrategy) {
        publisher = new ExtendedDefaultPublisher(messageExclusionStrategy);
        publisher.registerSubscriber(subscriber);
    }

    @Override
    public Publisher<Process> getPublisher() {
        return publisher;
    }

    @Override
    public StringSubscriber getSubscriber() {
        return subscriber;
    }
}
