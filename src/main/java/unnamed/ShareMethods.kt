/*
 * Holds a fixed, lazily built list of sharing targets and filters it to those usable on the
 * device. Each target is bound to an app package, to an intent, or to neither. getAvailable checks
 * packages against InstalledApps and intents against DeepLinkHandler, and keeps the order of the
 * full list.
 */
package unnamed

import android.content.Intent
import android.net.Uri

object ShareMethods {

    /**
     * Built on first access, so IxdavelApp must be initialised by then; the entries and their
     * intents are then shared across every later call, and getAvailable returns those same
     * objects.
     */
    val all: Array<ShareMethodData> by lazy {
        arrayOf(
            ShareMethodData(ShareMethod.FACEBOOK, getString(R.string.sharing_method_facebook), R.drawable.ic_share_method_facebook),
            ShareMethodData(ShareMethod.TWITTER, getString(R.string.sharing_method_twitter), R.drawable.ic_share_method_twitter),
            ShareMethodData(ShareMethod.TELEGRAM, getString(R.string.sharing_method_telegram), R.drawable.ic_share_method_telegram, "org.telegram.messenger"),
            ShareMethodData(ShareMethod.DISCORD, getString(R.string.sharing_method_discord), R.drawable.ic_share_method_discord, "com.discord"),
            ShareMethodData(ShareMethod.VIBER, getString(R.string.sharing_method_viber), R.drawable.ic_share_method_viber, "com.viber.voip"),
            ShareMethodData(ShareMethod.INSTAGRAM, getString(R.string.sharing_method_instagram), R.drawable.ic_share_method_instagram, "com.instagram.android"),
            ShareMethodData(ShareMethod.EMAIL, getString(R.string.sharing_method_email), R.drawable.ic_share_method_email, null, Intent().apply {
                action = Intent.ACTION_SENDTO
                data = Uri.parse("mailto:")
            }),
            ShareMethodData(ShareMethod.MESSAGE, getString(R.string.sharing_method_message), R.drawable.ic_share_method_message, null, Intent().apply {
                action = Intent.ACTION_SENDTO
                data = Uri.parse("sms:")
            }),
            ShareMethodData(ShareMethod.WHATSAPP, getString(R.string.sharing_method_whatsapp), R.drawable.ic_share_method_whatsapp, "com.whatsapp")
        )
    }

    fun getAvailable(): Array<ShareMethodData> {
        val available = mutableListOf<ShareMethodData>()
        val installedApps = InstalledApps.getPackageNames()

        // App-bound methods need that app installed, intent-based ones need a handler for the intent
        for (method in all) {
            if (!method.packageName.isNullOrEmpty()) {
                if (method.packageName in installedApps) {
                    available.add(method)
                }
            } else {
                method.intent?.let {
                    if (DeepLinkHandler.canHandleIntent(it)) {
                        available.add(method)
                    }
                } ?: run {
                    available.add(method)
                }
            }
        }

        return available.toTypedArray()
    }
}
