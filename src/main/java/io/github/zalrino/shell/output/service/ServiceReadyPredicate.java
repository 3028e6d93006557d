package io.github.zalrino.shell.output.service;

import io.github.zalrino.shell.output.messages.MessagePredicate;

/**
 * @see io.github.zalrino.shell.output.messages.ServiceErrorPredicate
 */
public interface ServiceReadyPredicate extends MessagePredicate {
}
