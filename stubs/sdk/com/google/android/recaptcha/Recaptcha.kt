// Stand-in for Google's reCAPTCHA Enterprise SDK entry point com.google.android.recaptcha.Recaptcha
// (com.google.android.recaptcha:recaptcha is not served by the registries here). It never hands out a
// client, so no reCAPTCHA token is ever produced and no check can pass.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(
        application: Application,
        siteKey: String,
        timeout: Long = 10000L,
    ): Result<RecaptchaClient> =
        Result.failure(RecaptchaException("reCAPTCHA is not available in this build"))
}
