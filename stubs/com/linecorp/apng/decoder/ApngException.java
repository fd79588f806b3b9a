// Stand-in for the maker's APNG library (com.linecorp.apng, not to be had): the error its decoder
// gives for data that is not a decodable animated PNG.
package com.linecorp.apng.decoder;

public class ApngException extends Exception {
    public ApngException(String message) {
        super(message);
    }
}
