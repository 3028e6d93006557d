package io.github.zalrino.shell.output.messages;

/**
 * Matches an output line equal to the given text.
 */
public class MessageEquals implements MessagePredicate {

    private final String message;

    public MessageEquals(String message) {
        this.message = message;
    }

    @Override
    public boolean test(String line) {
        // Exact, case-sensitive match; a null line never matches.
        return message.equals(line);
    }
}
