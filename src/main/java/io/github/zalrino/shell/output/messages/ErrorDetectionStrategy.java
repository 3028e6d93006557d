package io.github.zalrino.shell.output.messages;

import java.util.function.Predicate;

/**
 * Stop process when any Predicate returns true for error messages
 */
public interface ErrorDetectionStrategy extends Predicate<String> {
}
