// Stand-in for com.google.android.recaptcha.RecaptchaClient (reCAPTCHA SDK, not served here).
package com.google.android.recaptcha

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String>
}
