// Stand-in for the string and null-check helpers of the measurement library, which is not served here.
package com.google.android.gms.internal.measurement;

public class Q_2 {
    public static String k(String first, String second) {
        return first + second;
    }

    public static String m(String first, StringBuilder second) {
        return first + second;
    }

    public static String j(String text, int number) {
        return text + number;
    }

    public static StringBuilder o(String first, int number, String second) {
        return new StringBuilder(first).append(number).append(second);
    }

    public static void u(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
