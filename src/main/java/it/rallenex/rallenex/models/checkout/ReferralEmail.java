/*
 * Pairs one link string with a list of email strings.
 */
package it.rallenex.rallenex.models.checkout;

import java.util.List;

public class ReferralEmail {
    public String link;
    public List<String> emails;
}
