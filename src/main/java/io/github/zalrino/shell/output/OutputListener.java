package io.github.zalrino.shell.output;

/**
 * Used for publishing messages to listeners and also listening
 * to messages on process that OutputListener is attached to
 *
 * @param <T> Represents bash/cmd process that this OutputListener will be attached to.
 *            Is used for sending listening to output
 * @see Publisher
 * @see StringSubscriber
 */
public interface OutputListener<T> {

    /**
     * Allows publishing messages to registered subscribers
     *
     * @return publisher attached to process
     */
    Publisher<T> getPublisher();

    /**
     * Will listen to all output comes form Process and keep some messages till
     * released.
     * To get those messages call
     * StringSubscriber.getLines()
     *
     * @return subscriber listening to process output
     */
    StringSubscriber getSubscriber();
}
