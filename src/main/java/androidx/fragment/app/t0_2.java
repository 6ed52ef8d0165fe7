package androidx.fragment.app;

import java.io.PrintStream;

/** Log helper of the callbacks. */
public final class t0_2 {

    /** Prints the text and the object joined, on one line. */
    public static void m(String text, Object value, PrintStream out) {
        out.println(text + value);
    }
}
