package app.consent

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener

/**
 * Receives both the start result (OTCallback) and the consent UI events (OTEventListener) of the
 * consent SDK, so one object can be handed to ConsentManager.startSdk for both.
 */
abstract class ConsentSdkListener : OTEventListener(), OTCallback
