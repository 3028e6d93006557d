package io.github.zalrino.shell.output.messages;

import java.util.function.Predicate;

/**
 * For filtering messages from process output
 *
 */
public interface MessagePredicate extends Predicate<String> {
}
