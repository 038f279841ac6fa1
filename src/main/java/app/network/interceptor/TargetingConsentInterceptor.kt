/*
 * Stamps every outgoing request with the current targeting consent, looked up fresh each time so a
 * consent change applies from the next call.
 */
package app.network.interceptor

import app.consent.ConsentCategory
import app.consent.ConsentManager
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * 按 TARGETING 同意状态设置 `x-s24-tracking` 请求头（已同意为 1，否则为 0）。
 */
class TargetingConsentInterceptor(
    private val consentService: ConsentManager,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val consent = consentService.getPurposeConsent(ConsentCategory.TARGETING)
        // header() replaces any existing value, so the request carries exactly one x-s24-tracking
        // value, 1 or 0.
        val request = chain.request().newBuilder().header(
            "x-s24-tracking",
            if (consent.isGiven) "1" else "0",
        ).build()
        return chain.proceed(request)
    }
}
