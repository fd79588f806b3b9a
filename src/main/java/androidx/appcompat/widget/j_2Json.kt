// The JSON members of j_2 (j_2.java, still out of the build), which the bridge's event handlers
// call: a copy of those members only, until j_2.java itself compiles. Delete this file then.
package androidx.appcompat.widget

import app.util4.GetJsonStringFunction
import app.util4.JsonOptionalFieldReader
import org.json.JSONObject

object j_2 {
    @JvmStatic
    fun m(str: String, jSONObject: JSONObject): String? {
        // isNull is also true for an absent key, so both give null. optString turns non-string
        // values into text.
        if (jSONObject.isNull(str)) {
            return null
        }
        return jSONObject.optString(str)
    }

    @JvmStatic
    fun n(str: String, jSONObject: JSONObject): String? =
        JsonOptionalFieldReader(GetJsonStringFunction.GET_STRING, jSONObject).invoke(str) as String?
}
