/*
 * Builds a table of the device's cameras grouped by facing, using the android.hardware.Camera API.
 * The constructor empties the map and fills it through loadCameras, and any Throwable raised while
 * loading is swallowed. loadCameras asks for the info of each camera index and sorts the readable
 * ones into per-facing lists in a scratch map. It then copies each list into camerasByFacing as an
 * unmodifiable list.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CameraDirectory {

  /**
   * Keys are CameraDescriptor.Facing values. Each value is an unmodifiable list of
   * CameraDescriptor, in camera index order.
   */
  public final EnumMap camerasByFacing;

  public CameraDirectory() {
    camerasByFacing = new EnumMap(CameraDescriptor.Facing.class);

    try {
      camerasByFacing.clear();

      this.loadCameras();
    } catch (Throwable throwable) {
    }
  }
  public void loadCameras() {
    EnumMap enumMap;
    Camera.CameraInfo cameraInfo;
    int cameraId;
    int n = 0;

    EnumMap col = new EnumMap(CameraDescriptor.Facing.class);
    final int cameraCount = Camera.getNumberOfCameras();

    n = 0;

    while (n < cameraCount) {


      // An index whose info cannot be read gets a null info and is skipped, so the loop still
      // checks the remaining indexes.
      try {
        cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(n, cameraInfo);
      } catch (Throwable t) {
        cameraInfo = null;
      }

      if (cameraInfo != null) {
        cameraId = n;
        // Camera.CameraInfo reports 1 for front and 0 for back cameras. Any other value is filed
        // as EXTERNAL.
        final CameraDescriptor.Facing key = cameraInfo.facing == 1 ? CameraDescriptor.Facing.FRONT : 
            cameraInfo.facing == 0 ? CameraDescriptor.Facing.BACK : CameraDescriptor.Facing.EXTERNAL;

        List list = (List)col.get(key);

        if (list == null) {
          list = new ArrayList();
          col.put(key, list);
        }
        list.add(new CameraDescriptor(key, cameraId, cameraInfo.orientation));
      }
      n++;
    }

    // Only facings that had at least one camera get an entry. A second call replaces the list for
    // each facing it finds, but keeps entries for facings it no longer finds.
    Iterator iterator = col.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();
      List cameraList = (List)entry.getValue();

      if (cameraList != null) {
        enumMap = this.camerasByFacing;
        CameraDescriptor.Facing facing = (CameraDescriptor.Facing)entry.getKey();
        enumMap.put(facing, Collections.unmodifiableList(cameraList));
      }
    }
  }

}
