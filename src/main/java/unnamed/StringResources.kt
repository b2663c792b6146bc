package unnamed

import com.ixdavel.android.app.IxdavelApp

/**
 * Needs IxdavelApp initialised; resolves against the application context, not an activity.
 */
fun getString(stringRes: Int): String = IxdavelApp.getInstance().getString(stringRes)
