/*
 * Extracts XMP metadata from a JPEG stream in two passes. decodeJpegStream walks the marker
 * segments up to the start of scan and keeps the payload of each APP1 segment. parseSegment then
 * parses the first APP1 payload that begins with the XMP namespace header and parses successfully.
 * readXmp chains the two and returns null when the stream is not a JPEG, is cut short, or holds no
 * parsable XMP; loading the class registers the GPano namespace with the XMP schema registry.
 */
package panorama;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.w3c.dom.DOMException;

import xmp.XmpException;
import xmp.XmpFactory;

import xmpimpl.XmpMeta;

public final class JpegXmpReader {
    public static final int FLAGS;

	static {
	    FLAGS = 0;
	    try {
	        final String namespace = "http://ns.google.com/photos/1.0/panorama/";
	        XmpFactory.schemaRegistry.registerNamespace(namespace, "GPano");
	    } catch (XmpException e) {
	        e.printStackTrace();
	    }
	}
	
    /**
     * The raw payload of one APP1 segment, without its marker and length bytes.
     */
    public static final class JpegSegment {
    	public byte[] data;
    }
    
	/**
	 * Returns null if the first two bytes are not the JPEG start-of-image marker, if a segment
	 * does not start with 0xFF, or on an I/O error; the stream is closed in every case.
	 */
	private static ArrayList<JpegSegment> decodeJpegStream(InputStream stream) {
		ArrayList<JpegSegment> segments = null;
        try {
	        if(stream.read() == 0xFF && stream.read() == 0xD8) {
	        	segments = new ArrayList<>();
	    		do {
	    			int b = stream.read();
	    			if(b == -1) break;
	    			if(b != 0xFF) return null;
	    			// Runs of 0xFF fill bytes are skipped, so b ends on the marker code.
	    			do {
	    				b = stream.read();
	    				if(b == -1) throw new IOException();
	    				if(b == 0xFF) continue;
	    				break;
	    			} while(true);
	    			// scan segments
	                final int SEGMENT_SOS = 0xDA;
	                // Scanning stops at the start-of-scan marker, and the image data after it is
	                // never read.
	                if(b == SEGMENT_SOS) break;
	    			int l0 = stream.read(), l1 = stream.read();
	    			if(-1 == l0 || -1 == l1) throw new IOException();
	    			// The two length bytes are big-endian and count themselves, hence the minus 2;
	    			// for example, 0x00 0x10 gives 16 - 2 = 14 payload bytes.
	    			final int segmentSize = (l0 << 8 | l1) - 2;
	    			if(segmentSize < 0) throw new IOException();
	                final int SEGMENT_APP1 = 0xE1;
	    			if(b == SEGMENT_APP1) {
	                    JpegSegment segment = new JpegSegment();
	                    segment.data = new byte[segmentSize];
	                    int off = 0;
	                    // Reads until the buffer is full; if the stream ends early, the segment is
	                    // kept and its unread bytes stay zero.
	                    while(off < segmentSize) {
	                        int n = stream.read(segment.data, off, segmentSize - off);
	                        if(n == -1) break;
	                        off += n;
	                    }
	                    segments.add(segment);
	                }else {
	                    long left = segmentSize;
	                    // skip may return 0 before the end of the stream, so a single read tells
	                    // the end of the stream apart from a skip that made no progress.
	                    while(left > 0) {
	                        long n = stream.skip(left);
	                        if(n <= 0) {
	                            if(stream.read() == -1) break;
	                            n = 1;
	                        }
	                        left -= n;
	                    }
	                }
	    		} while(true);
	        }
        } catch (IOException e) {
        	// Any I/O failure discards the segments already collected, so callers get null instead
        	// of a partial list.
        	if(segments != null) {
	        	segments.clear();
	        	segments = null;
        	}
        } finally {
            if(stream != null) try { stream.close(); } catch (IOException e) { }
        }
        return segments;
	}
	
	private static XmpMeta parseSegment(ArrayList<JpegSegment> segments) {
        for (JpegSegment segement : segments) {
            // 29 is the length of the header string including its trailing NUL, so a shorter
            // segment cannot hold it.
            if(segement.data.length < 29) continue;
            // XMP segments start with the XAP namespace header
            try {
                byte[] xapHeaderBytes = new byte[29];
                System.arraycopy(segement.data, 0, xapHeaderBytes, 0, xapHeaderBytes.length);
                String xapHeader = new String(xapHeaderBytes, "UTF-8");
                final String APP_XMP_HEADER = "http://ns.adobe.com/xap/1.0/\0";
                if(!xapHeader.equals(APP_XMP_HEADER)) continue;
            } catch (UnsupportedEncodingException ex) {
                continue;
            }
            int endPos = segement.data.length;
            // Cuts the payload after the last '>' that is not part of '?>', which leaves a closing
            // processing instruction and any padding after it out of the parsed buffer; if no such
            // '>' is found, the whole payload is used.
            for (int idx = segement.data.length - 1; idx >= 1; idx--) {
                if (segement.data[idx] == (byte)(0x3E) && segement.data[idx - 1] != (byte)(0x3F)) {
                    endPos = idx + 1;
                    break;
                }
            }
            byte[] xmpBytes = new byte[endPos- 29];
            System.arraycopy(segement.data, 29, xmpBytes, 0, xmpBytes.length);
            try {
                return XmpFactory.parseFromBuffer(xmpBytes);
			} catch (XmpException | DOMException ex) {
				// try the next segment
            }
        }
        return null;
	}
	
	public static XmpMeta readXmp(InputStream stream) {
		ArrayList<JpegSegment> segments = decodeJpegStream(stream);
		if (segments == null) return null;
		return parseSegment(segments);
	}
}
