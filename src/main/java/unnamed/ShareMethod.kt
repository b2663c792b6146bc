/*
 * Enumerates the sharing targets that ShareMethods builds one entry for.
 */
package unnamed

enum class ShareMethod {
    FACEBOOK, TWITTER, TELEGRAM, DISCORD, VIBER, INSTAGRAM, EMAIL, MESSAGE, WHATSAPP
}
