/*
 * Checks GetPunycodeFromChinese.evaluate on whole host names: each dot-separated label is
 * converted alone, ASCII labels stay as they are, and empty or null input comes back unchanged.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GetPunycodeFromChineseTest {

    private final GetPunycodeFromChinese converter = new GetPunycodeFromChinese();

    @Test
    public void eachLabelOfATrimmedNameIsEncodedAndPrefixed() {
        // Outer spaces are trimmed before the split, and each converted label gets the xn--
        // prefix.
        assertEquals("xn--fiqs8s.xn--fsqu00a", converter.evaluate("  中国.例子 "));
    }

    @Test
    public void anAsciiLabelIsKeptAsItIs() {
        assertEquals("xn--fsqu00a.com", converter.evaluate("例子.com"));
    }

    @Test
    public void asciiIsKeptBeforeTheDelimiterAndManyCharactersAdaptTheBias() {
        // The basic characters are copied before the last hyphen, and the coded non-ASCII
        // character follows it.
        assertEquals("xn--bcher-kva", converter.evaluate("bücher"));
        assertEquals("xn--ihqwcrb4cv8a8dqg056pqjye", converter.evaluate("他们为什么不说中文"));
    }

    @Test
    public void emptyGivesEmptyAndNullGivesNull() {
        assertEquals("", converter.evaluate(""));
        assertNull(converter.evaluate(null));
    }
}
