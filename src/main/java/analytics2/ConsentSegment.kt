package analytics2

/**
 * The Segment destinations whose delivery depends on consent, by their Segment integration key
 * (the key of the "integrations" object of a payload).
 */
enum class ConsentSegment(val segmentName: String) {
    ALL("All"),
    WEBHOOKS("Webhooks"),
    BRAZE("Appboy"),
    APPSFLYER("AppsFlyer"),
    FACEBOOK("Facebook App Events"),
    FIREBASE_ANALYTICS("Firebase"),
}
