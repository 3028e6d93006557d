package io.github.zalrino.shell.output.messages;

/**
 * Used for stopping process when will catch any defined error messages
 * OutputListener.Publisher.startPublishing(Object)
 *
 */
public interface ServiceErrorPredicate extends MessagePredicate {
}
