/*
 * Wraps the Intent that the camera result lambdas launch when they are given a non-null instance.
 */
package app.media.external;

import android.content.Intent;

 final public class ExternalData {
     public final Intent data;

    public ExternalData(Intent intent){
        this.data = intent;
    }


}
