/*
 * Converts a host name to its Punycode ASCII form, label by label. evaluate trims the text and
 * falls back to returning the input unchanged if encoding throws. fromChineseToPunycode splits the
 * name on dots, keeps all-ASCII labels as they are and encodes the others with the "xn--" prefix.
 * fromChineseToPunycodeUnit encodes one label by code point,
 * using digit2codepoint to emit base-36 digits and adapt to recompute the bias after each encoded
 * character. The static constants are the Punycode parameters that these methods share.
 */
package com.unity3d.player;

public class GetPunycodeFromChinese {

    static int BASE = 36;
    static int TMIN = 1;
    static int TMAX = 26;
    static int SKEW = 38;
    static int DAMP = 700;
    static int INITIAL_BIAS = 72;
    static int INITIAL_N = 128;
    static String SPLIT_DOT = "\\.";

    static char DELIMITER = '-';
    static String PUNY_PREFIX = "xn--";
    static char DOT = '.';

    /**
     * A null parameter throws on trim inside the try, so output keeps the null and null is
     * returned.
     */
    public String evaluate(String parameter) {
        String output = parameter;
        try {
            output = fromChineseToPunycode(parameter.trim());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public String fromChineseToPunycode(String input) throws Exception {
        String output = input;
        if (input == null || input.equalsIgnoreCase("")) {
            return "";
        } else {
            if (input.indexOf(DOT) < 0) {
                return labelToPunycode(input);
            }
            // Only a dot after position 0 takes this branch; a name that starts with a dot skips
            // both branches and is returned unchanged. An all-ASCII label is kept as it is, so
            // "例子.com" becomes "xn--fsqu00a.com".
            if (input.indexOf(DOT) > 0) {
                String[] splits = input.split(SPLIT_DOT);
                String result = "";
                for (int i = 0; i < splits.length; i++) {
                    result += labelToPunycode(splits[i]) + ".";
                }
                // Drops the dot appended after the last label.
                output = result.substring(0, result.length() - 1);
            }
            return output;
        }
    }

    // Keeps an all-ASCII label as it is and encodes any other with the "xn--" prefix
    private String labelToPunycode(String label) throws Exception {
        return label.chars().allMatch(c -> isBasic((char) c)) ? label
                : PUNY_PREFIX + fromChineseToPunycodeUnit(label);
    }

    // Encodes a single domain label with the Punycode algorithm
    public String fromChineseToPunycodeUnit(String input) throws Exception {
        int n, delta, h, b;
        int bias, j, q, k, t, digit, level;
        StringBuilder output = new StringBuilder();
        int[] codePoints = input.codePoints().toArray();

        n = INITIAL_N;
        delta = 0;
        bias = INITIAL_BIAS;

        // The first pass copies the ASCII characters in their original order; b counts them, and h
        // tracks how many characters are handled so far.
        for (j = b = 0; j < input.length(); j++) {
            if (isBasic(input.charAt(j))) {
                output.append(input.charAt(j));
                b++;
            }
        }
        h = b;
        // The delimiter separates the copied ASCII part from the encoded deltas and is omitted
        // when there is no ASCII.
        if (b > 0) {
            output.append(DELIMITER);
        }

        while (h < codePoints.length) {
            // Finds the smallest character value at or above n, because non-ASCII characters are
            // encoded in increasing order of value rather than by position.
            for (j = Integer.MAX_VALUE, k = 0; k < codePoints.length; k++) {
                int g = codePoints[k];
                if (g >= n && g < j) {
                    j = g;
                }
            }
            // Rejects the label when adding (j - n) × (h + 1) to delta would exceed
            // Integer.MAX_VALUE.
            if (j - n > (Integer.MAX_VALUE - delta) / (h + 1)) {
                throw new Exception("OVERFLOW");
            }

            delta += (j - n) * (h + 1);
            n = j;

            for (k = 0; k < codePoints.length; k++) {
                int currentChar = codePoints[k];
                if (currentChar < n && ++delta == 0) {
                    throw new Exception("OVERFLOW");
                }
                if (currentChar == n) {
                    q = delta;
                    // Writes delta as a variable-length base-36 number: each digit's threshold t
                    // is level minus bias, clamped to the range TMIN to TMAX, and the first value
                    // below t ends the number.
                    for (level = BASE; ; level += BASE) {
                        if (level <= bias) {
                            t = TMIN;
                        } else if (level >= bias + TMAX) {
                            t = TMAX;
                        } else {
                            t = level - bias;
                        }
                        if (q < t) {
                            break;
                        }
                        digit = t + (q - t) % (BASE - t);
                        output.append((char)digit2codepoint(digit));
                        q = (q - t) / (BASE - t);
                    }
                    output.append((char)digit2codepoint(q));
                    // The first adapt after the ASCII part (h == b) damps by DAMP; later calls
                    // only halve delta.
                    bias = adapt(delta, h + 1, h == b);
                    delta = 0;
                    h++;
                }
            }
            // Carries delta and n past the current value so the next round resumes from the next
            // higher character.
            delta++;
            n++;
        }
        return output.toString();
    }

    public boolean isBasic(char inputChar) {
        return inputChar < 0x80;
    }

    /**
     * Maps 0–25 to 'a'–'z' and 26–35 to '0'–'9'; for example 27 becomes 49, which is '1'.
     */
    public int digit2codepoint(int d) throws Exception {
        if (d < 26) {
            return d + 97;
        }
        if (d < BASE) {
            return d - 26 + 48;
        }
        throw new Exception("BAD_INPUT");
    }

    public int codepoint2digit(int c) throws Exception {
        if (c - 48 < 10) {
            return c - 48 + 26;
        }
        if (c - 97 < 26) {
            return c - 97;
        }
        throw new Exception("BAD_INPUT");
    }

    /**
     * Worked case: adapt(700, 1, true) gives 700/700 = 1, then 1 + 1/1 = 2; 2 is not above 35 × 26
     * / 2 = 455, so k stays 0, and the result is 36 × 2 / (2 + 38) = 1.
     */
    public int adapt(int delta, int numpoints, boolean firsttime) {
        int k;
        delta = firsttime ? delta / DAMP : delta / 2;
        delta += delta / numpoints;
        for (k = 0; delta > (BASE - TMIN) * TMAX / 2; k += BASE) {
            delta /= BASE - TMIN;
        }
        return k + (BASE - TMIN + 1) * delta / (delta + SKEW);
    }

}
