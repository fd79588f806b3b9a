/*
 * Facade whose host is a CameraEditor; it adds nothing to BaseFacade's forwarding.
 */
package com.linecorp.line.media.picker.flow.facade;

import com.linecorp.line.media.picker.camera2.CameraEditor;

public class SingleItemFacade extends BaseFacade {
    public SingleItemFacade(CameraEditor host) {
        super(host);
    }
}
