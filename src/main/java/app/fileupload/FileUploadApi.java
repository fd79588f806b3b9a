package app.fileupload;

import java.util.Map;

import pv.a0_2;

import kotlin.coroutines.Continuation;

import rv.r_2;
import rv.y_2;

import app.security.cert.z_2;

public interface FileUploadApi {
    /**
     * uploadFileParts sends a map of parts, and uploadFileBody sends a single body. Both target a
     * full url with per-call headers.
     */
    @rv.l_2
    @rv.o_2
    Object uploadFileParts(@y_2 String url, @rv.j_2 Map<String, String> headers, @r_2 Map<String, z_2> params, Continuation<? super a0_2<pf.o_2>> continuation);

    @rv.o_2
    Object uploadFileBody(@y_2 String url, @rv.j_2 Map<String, String> headers, @rv.a_2 z_2 body, Continuation<? super a0_2<pf.o_2>> continuation);
}
