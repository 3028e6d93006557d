package io.github.zalrino.shell.output.messages;

import java.util.function.Predicate;

/**
 * Used for checking if any error appears on output and need no further checking
 * OutputListener.Publisher.publishMessage(String, MessageExclusionStrategy)
 *
 */
public interface MessageExclusionStrategy extends Predicate<String> {
}
