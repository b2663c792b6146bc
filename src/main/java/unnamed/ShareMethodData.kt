/*
 * Describes one sharing target: display name, icon, optional package and intent.
 */
package unnamed

import android.content.Intent

class ShareMethodData(
    val method: ShareMethod,
    val name: String,
    val iconRes: Int,
    val packageName: String? = null,
    var intent: Intent? = null
)
