/*
 * Three case-insensitive regexes, compiled once when the class loads, for finding an HTTP status
 * code, a URL and common network failure phrases in text.
 */
package com.rendanex.app;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class NetworkErrorPatterns {
    public static final Regex httpStatusPattern;
    public static final Regex networkErrorPattern;
    public static final Regex urlPattern;

    static {
        RegexOption regexOption = RegexOption.IGNORE_CASE;
        // The three-digit status is captured as group 1, so "HTTP 503" yields "503".
        httpStatusPattern = new Regex("\\bHTTP\\s+(\\d{3})\\b", regexOption);
        urlPattern = new Regex("https?://\\S+", regexOption);
        networkErrorPattern = new Regex("unable to resolve|no address associated|connection refused|connect timed out|network is unreachable|failed to connect|socket|ssl handshake", regexOption);
    }
}
