// Stand-in for com.google.android.recaptcha.RecaptchaException (reCAPTCHA SDK, not served here).
package com.google.android.recaptcha

class RecaptchaException(message: String) : Exception(message)
