/*
 * Shares one UTF-8 Charset constant for code that implements or references it.
 */
package net;

import java.nio.charset.Charset;

public interface CharsetConstants {

    Charset UTF_8 = Charset.forName("utf-8");

}
