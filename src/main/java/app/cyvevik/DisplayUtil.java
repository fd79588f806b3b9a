/*
 * Builds a text summary of the device's displays for diagnostic logging. collectDisplayInfo finds
 * the displays and joins describeDisplay's output for each one. Below API level 17 it uses the
 * window manager's default display; otherwise it gets the display service and its display list by
 * reflection. describeDisplay writes height, width and rotation entries, each prefixed with the
 * display id.
 */
package app.cyvevik;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;

import compat.ApiLevel;

public final class DisplayUtil {

    static {
        new SparseArray<>();
        new SparseArray<>();
    }

    public static String collectDisplayInfo(Context context) {
        Display[] displayArr;
        StringBuilder sb = new StringBuilder();
        try {
            // Below API level 17, only the default display is reported.
            if (ApiLevel.getApiLevel() < 17) {
                displayArr = new Display[]{((WindowManager) context.getSystemService("window")).getDefaultDisplay()};
            } else {
                // DisplayManager.getDisplays() is reached by reflection
                try {
                    // The service name is read from the static DISPLAY_SERVICE field of the
                    // context's class, and getDisplays is then invoked reflectively on whatever
                    // service object comes back.
                    Object systemService = context.getSystemService((String) context.getClass().getField("DISPLAY_SERVICE").get(null));
                    displayArr = (Display[]) systemService.getClass().getMethod("getDisplays", new Class[0]).invoke(systemService, new Object[0]);
                } catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException | NoSuchMethodException | InvocationTargetException e) {
                    Log.w("[NELO2] DisplayUtil", "Error while collecting DisplayManager data: ", e);
                    // After a reflection failure nothing is appended, so the result is an empty
                    // string rather than the fallback text below.
                    displayArr = null;
                }
            }
            if (displayArr != null) {
                for (Display display : displayArr) {
                    sb.append(describeDisplay(display));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Any other exception, such as a null service or a failed cast, replaces the whole
            // summary with this fixed text.
            return "No Infomation";
        }
    }

    public static String describeDisplay(Display display) throws Exception {
        // The filled metrics are not kept; height and width are read straight from the display.
        display.getMetrics(new DisplayMetrics());
        // Example: display 0, with height 1920, width 1080 and a 90-degree rotation, gives
        // "0.height: 1920, 0.width: 1080, 0.rotation: ROTATION_90" followed by a newline.
        StringBuilder str = new StringBuilder()
                .append(display.getDisplayId())
                .append(".height: ")
                .append(display.getHeight())
                .append(", ")
                .append(display.getDisplayId())
                .append(".width: ")
                .append(display.getWidth())
                .append(", ");
        StringBuilder info = str;
        StringBuilder rotationStr = new StringBuilder();
        try {
            // Rotation is read reflectively. If that fails, the rotation entry and its trailing
            // newline are both left out, so the next display's text follows on the same line.
            int rotation = (Integer) display.getClass().getMethod("getRotation").invoke(display);
            rotationStr.append(display.getDisplayId());
            rotationStr.append(".rotation: ");
            switch (rotation) {
                case Surface.ROTATION_0:
                    rotationStr.append("ROTATION_0");
                    break;
                case Surface.ROTATION_90:
                    rotationStr.append("ROTATION_90");
                    break;
                case Surface.ROTATION_180:
                    rotationStr.append("ROTATION_180");
                    break;
                case Surface.ROTATION_270:
                    rotationStr.append("ROTATION_270");
                    break;
                default:
                    // Rotation codes outside the four known constants are written as their raw
                    // number.
                    rotationStr.append(rotation);
                    break;
            }
            rotationStr.append('\n');
        } catch (SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
        }
        info.append(rotationStr.toString());
        return info.toString();
    }
}
