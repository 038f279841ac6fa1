/*
 * Carries a single sms_code string in a public field, with no methods.
 */
package it.rallenex.rallenex.models.checkout;

public class ConfirmSms {
    public String sms_code;
}
