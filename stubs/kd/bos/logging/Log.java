/*
 * Stand-in for the platform: a logger that prints to standard error, filling {} with the arguments.
 */
package kd.bos.logging;

public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void info(String message, Object... args) {
        print("INFO", message, args);
    }

    public void error(String message, Object... args) {
        print("ERROR", message, args);
    }

    private void print(String level, String message, Object... args) {
        StringBuilder text = new StringBuilder(level).append(' ').append(name).append(": ");
        int argIndex = 0;
        for (int i = 0; i < message.length(); i++) {
            if (message.startsWith("{}", i) && argIndex < args.length) {
                text.append(args[argIndex++]);
                i++;
            } else {
                text.append(message.charAt(i));
            }
        }
        // Prints to standard error, not the platform log; leftover Throwable arguments then print
        // their stack traces.
        System.err.println(text);
        for (int i = argIndex; i < args.length; i++) {
            if (args[i] instanceof Throwable) {
                ((Throwable) args[i]).printStackTrace();
            }
        }
    }
}
