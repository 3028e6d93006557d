package io.github.zalrino.shell.output;

import io.github.zalrino.shell.output.messages.MessageExclusionStrategy;

import java.util.concurrent.Flow;

/**
 * Used  for publishing message to registered subscriber
 *
 * @param <T> Represents bash/cmd process that this Publisher will be attached to.
 *            Is used for sending messages to subscriber
 */
public interface Publisher<T> {

    /**
     * Starts receiving messages from process output
     * and execute logic based on subscribers
     *
     * @param process process to attach to
     */
    void startPublishing(T process);

    /**
     * Immediately sends message to on subscriber
     *
     * @param message        message to send
     * @param errorDetection Predicates to check if any message is wrong if
     *                       true exception should be thrown
     */
    void publishMessage(String message, MessageExclusionStrategy errorDetection);

    /**
     * Registered subscribers receive each published line as a String through the Flow.Subscriber
     * contract.
     */
    void registerSubscriber(Flow.Subscriber<String> subscriber);
}
