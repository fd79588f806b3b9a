/*
 * Turns parsed XMP into VrImageMetaData by walking every property and copying the GPano panorama
 * fields it recognises, converting numbers leniently. Parsing succeeds only when ProjectionType is
 * equirectangular or cylindrical; otherwise an exception is thrown even if other fields were read.
 * Like JpegXmpReader, the class registers the GPano namespace when it is loaded, but here a
 * failure is ignored.
 */
package panorama;

import android.text.TextUtils;

import com.linecorp.opengl.filter.vr.metadata.VrImageMetaData;

import java.util.Collections;

import xmp.XmpException;
import xmp.XmpFactory;

import xmpimpl.XmpMeta;
import xmpimpl.XmpNode;
import xmpimpl.XmpNodeIterator;

import xmpoptions.ParseOptions;

import xmpproperties.XmpProperty;

public final class VrMetadataParser {
    public static final int FLAGS;

	static {
	    FLAGS = 0;
	    try {
	        final String namespace = "http://ns.google.com/photos/1.0/panorama/";
	        XmpFactory.schemaRegistry.registerNamespace(namespace, "GPano");
	    } catch (XmpException e) {
	    }
	}
    
    /**
     * Throws for null input or when no accepted projection type is seen; unknown paths are
     * ignored, and a repeated path keeps its last value.
     */
    public static VrImageMetaData parseVrMetadata(XmpMeta metaData) throws Exception {
    	if(metaData == null) throw new Exception("XMPMeta is null.");
    	VrImageMetaData vr = new VrImageMetaData();
    	boolean validXmp = false;

    	// The iterator is built by hand: with a root node it walks from there, choosing a child or
    	// schema iterator by an option flag on a fresh ParseOptions, and a missing root gives an
    	// empty iteration.
    	XmpNodeIterator i = new XmpNodeIterator();
		i.iterator = null;
    	ParseOptions options = i.options = new ParseOptions();
    	final XmpNode node = metaData.root;
    	if(node != null)
    	{
			i.iterator = (!options.hasOption(256)
						? i.new ChildIterator(node, null, 1)
						: i.new SchemaIterator(node, null));
    	}
    	else i.iterator = Collections.<XmpProperty>emptyList().iterator();
    	
    	while(i.iterator.hasNext()) {
    		final XmpProperty property = (XmpProperty) i.iterator.next();
    		String path = property.getPath();
    		// Null or empty paths are skipped, which also keeps a null string out of the switch,
    		// where it would throw.
    		if(TextUtils.isEmpty(path)) continue;
    		switch (path) {
    			case "GPano:ProjectionType":
    				vr.projectionType = property.getValue();
    				// validXmp is set only here, so a later ProjectionType with another value
    				// overwrites projectionType but leaves validXmp true.
    				if("equirectangular".equals(vr.projectionType) ||
    					"cylindrical".equals(vr.projectionType)) validXmp = true;
    				break;
    			case "GPano:InitialViewHeadingDegrees":
    				vr.initialHeadingDegree = parseInteger(property.getValue());
    				break;
    			case "GPano:CroppedAreaImageHeightPixels":
    				vr.croppedAreaImageHeight = parseInteger(property.getValue());
    				break;
    			case "GPano:FullPanoHeightPixels":
    				vr.imageHeight = parseInteger(property.getValue());
    				break;
    			case "GPano:CroppedAreaTopPixels":
    				vr.croppedAreaTop = parseInteger(property.getValue());
    				break;
    			case "GPano:PosePitchDegrees":
    				vr.posePitchDegree = parseFloat(property.getValue());
    				break;
    			case "GPano:InitialHorizontalFOVDegrees":
    				vr.initialHorizontalFovDegree = parseFloat(property.getValue());
    				break;
    			case "GPano:CroppedAreaImageWidthPixels":
    				vr.croppedAreaImageWidth = parseInteger(property.getValue());
    				break;
    			case "GPano:InitialViewRollDegrees":
    				vr.initialRollDegree = parseInteger(property.getValue());
    				break;
    			case "GPano:CroppedAreaLeftPixels":
    				vr.croppedAreaLeft = parseInteger(property.getValue());
    				break;
    			case "GPano:PoseHeadingDegrees":
    				vr.poseHeadingDegree = parseFloat(property.getValue());
    				break;
    			case "GPano:InitialViewPitchDegrees":
    				vr.initialPitchDegree = parseInteger(property.getValue());
    				break;
    			case "GPano:FullPanoWidthPixels":
    				vr.imageWidth = parseInteger(property.getValue());
    				break;
    			case "GPano:PoseRollDegrees":
    				vr.poseRollDegree = parseFloat(property.getValue());
    				break;
    		}
    	}
    	if(!validXmp) throw new Exception("It is not valid vr meta data.");
        return vr;
    }
    
    /**
     * Returns null instead of throwing for null or malformed text, so missing numbers reach
     * VrImageMetaData as null; for example, "90" gives 90 and "90.5" gives null.
     */
    public static Integer parseInteger(String s) {
    	Integer i = null;
    	try {
    		i = Integer.parseInt(s);
    	} catch (Exception e) {
    	}
    	return i;
    }

    /**
     * Handles decimals the same lenient way; for example, "12.5" gives 12.5, and null or
     * non-numeric text gives null.
     */
    private static Float parseFloat(String s) {
    	Float f = null;
    	try {
    		f = Float.parseFloat(s);
    		
    	} catch (Exception e) {
    	}
    	return f;
    }
    

}
