/*
 * Wraps a PayPal holder whose only field is the next string.
 */
package it.rallenex.rallenex.models.checkout;

public class ConfirmPayPalResponse {
    public PayPal object;

    public static class PayPal {
        public String next;
    }
}
