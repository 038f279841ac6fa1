package app.navigation2;

import app.support.AppUtils;

/**
 * Route regexes. "(\\d+|current)" accepts either a numeric id or the literal word current, for
 * example "locations/current/stores/42".
 */
public final class RoutePatterns {

    /**
     * The trailing "(.*)" lets this pattern match every longer locations path as well, such as
     * STORE_HOME or CART routes.
     */
    public static final jg.g_2 STORES_LIST = AppUtils.compilePattern("locations/(\\d+|current)(.*)");

    /**
     * Any suffix after the store id is captured. "locations/3/stores/9/cart" gives groups 3, 9 and
     * "/cart".
     */
    public static final jg.g_2 LEGACY_STORE_DETAILS_DIRECT = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)(.*)");

    public static final jg.g_2 RESET = AppUtils.compilePattern("reset");

    public static final jg.g_2 UPDATE_REQUIRED = AppUtils.compilePattern("update-required");

    public static final jg.g_2 SPLASH = AppUtils.compilePattern("splash");

    public static final jg.g_2 DEBUG = AppUtils.compilePattern("debug");

    public static final jg.g_2 WELCOME = AppUtils.compilePattern("welcome");

    public static final jg.g_2 EMAIL_AUTH = AppUtils.compilePattern("email-auth");

    public static final jg.g_2 LOGIN = AppUtils.compilePattern("login");

    public static final jg.g_2 LOGOUT = AppUtils.compilePattern("logout");

    public static final jg.g_2 FORGOT_PASSWORD = AppUtils.compilePattern("forgot-password");

    /**
     * "(.+)" needs at least one character, so a path ending in "/" with nothing after it does not
     * match.
     */
    public static final jg.g_2 FORGOT_PASSWORD_EMAIL_CONFIRM = AppUtils.compilePattern("forgot-password-email-confirm/(.+)");

    public static final jg.g_2 REGISTRATION = AppUtils.compilePattern("registration");

    public static final jg.g_2 REGISTRATION_FORM = AppUtils.compilePattern("registration-form");

    public static final jg.g_2 REGISTRATION_GOOGLE_CONSENT = AppUtils.compilePattern("registration-consent/google/(.+)");

    public static final jg.g_2 REGISTRATION_FACEBOOK_CONSENT = AppUtils.compilePattern("registration-consent/facebook/(.+)");

    public static final jg.g_2 REGISTRATION_APPLE_CONSENT = AppUtils.compilePattern("registration-consent/apple/(.+)");

    public static final jg.g_2 REGISTRATION_EMAIL_CONFIRM = AppUtils.compilePattern("registration-email-confirm/(.+)");

    public static final jg.g_2 RECAPTCHA_EMAIL_CONFIRM = AppUtils.compilePattern("recaptcha-email-confirm/(.+)");

    public static final jg.g_2 SEARCH_ADDRESS = AppUtils.compilePattern("search-address");

    public static final jg.g_2 AUTOCOMPLETE_ADDRESS = AppUtils.compilePattern("autocomplete-address");

    /**
     * Only digits are accepted, so "verify-address/abc" does not match.
     */
    public static final jg.g_2 VERIFY_ADDRESS = AppUtils.compilePattern("verify-address/(\\d+)");

    public static final jg.g_2 PROFILE_ADDRESS_FORM = AppUtils.compilePattern("profile/address-form");

    public static final jg.g_2 AREA_NOT_COVERED = AppUtils.compilePattern("area-not-covered/(.+)");

    public static final jg.g_2 KEEP_IN_TOUCH = AppUtils.compilePattern("keep-in-touch/(.+)");

    /**
     * Without a store id this path ends at "stores". STORE_HOME needs an id after "stores/".
     */
    public static final jg.g_2 OLD_STORE_LIST = AppUtils.compilePattern("locations/(\\d+|current)/stores");

    public static final jg.g_2 CATEGORIES_BY_STORE_TYPE = AppUtils.compilePattern("locations/(\\d+|current)/stores-category");

    public static final jg.g_2 AVAILABILITY = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/availability");

    public static final jg.g_2 ABOUT_STORE = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/about");

    public static final jg.g_2 STORE_HOME = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)");

    public static final jg.g_2 CUSTOMER_ADDRESSES = AppUtils.compilePattern("customer/addresses");

    public static final jg.g_2 LEGACY_STORE_CATEGORIES = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/categories");

    public static final jg.g_2 LEGACY_STORE_SEARCH = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/search");

    /**
     * Category ids must be numeric. "locations/1/stores/2/categories/5" gives groups 1, 2, 5.
     */
    public static final jg.g_2 LEGACY_STORE_CATEGORY = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/categories/(\\d+)");

    /**
     * "…/categories/5/7" gives groups 1, 2, 5, 7. The subcategory is the fourth group.
     */
    public static final jg.g_2 LEGACY_STORE_SUBCATEGORY = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/categories/(\\d+)/(\\d+)");

    public static final jg.g_2 PREMIUMS = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/premiums/(\\d+)");

    public static final jg.g_2 BRAND_PROMO_LIST = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/brand_promos");

    public static final jg.g_2 BRAND_PROMO_CATEGORIES = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/brand_promos/(\\d+)");

    public static final jg.g_2 LEGACY_BRAND_PROMO_DETAILS = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/brand_promos/(\\d+)/(\\d+)");

    public static final jg.g_2 LEGACY_KITS_LIST = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/kits");

    public static final jg.g_2 LEGACY_KIT_DETAIL = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/kits/(\\d+)");

    public static final jg.g_2 LEGACY_RECIPES_LIST = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/recipes");

    public static final jg.g_2 LEGACY_RECIPE_DETAIL = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/recipes/(\\d+)");

    /**
     * "list" is not digits, so a path with "products/list/…" never matches LEGACY_PRODUCT.
     */
    public static final jg.g_2 PRODUCT_LIST = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/products/list/(.+)");

    /**
     * The query must be non-empty. A path ending in "/search" matches LEGACY_STORE_SEARCH instead.
     */
    public static final jg.g_2 SEARCH_PRODUCTS = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/search/(.+)");

    public static final jg.g_2 EXTENDED_CAMPAIGN_DETAILS = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/extended-campaigns/(\\d+)");

    public static final jg.g_2 SAVINGS = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/savings");

    public static final jg.g_2 QUICK_SHOPPING = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/quick-shopping");

    public static final jg.g_2 WEB_BANNER = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/dialog/(.+)");

    public static final jg.g_2 LEGACY_PRODUCT = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/products/(\\d+)");

    /**
     * This is the manual entry path with no query. The path with "/manual/x" matches
     * MANUAL_PRODUCTS_INSERTION_QUERY.
     */
    public static final jg.g_2 MANUAL_PRODUCTS_INSERTION_EMPTY = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/products/manual");

    public static final jg.g_2 MANUAL_PRODUCTS_INSERTION_QUERY = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/products/manual/(.+)");

    public static final jg.g_2 CART = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/cart");

    public static final jg.g_2 CHECKOUT = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/checkout");

    /**
     * This path has "/edit" after "checkout". It differs from CHECKOUT only by that suffix.
     */
    public static final jg.g_2 CHECKOUT_EDIT_ADDRESS = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/checkout/edit");

    public static final jg.g_2 TIME_SLOT_PAGE = AppUtils.compilePattern("orders/(\\d+)/timeslots");

    public static final jg.g_2 THANK_YOU_PAGE = AppUtils.compilePattern("orders/(\\d+)/thank-you");

    public static final jg.g_2 ACCOUNT_HOME = AppUtils.compilePattern("profile");

    public static final jg.g_2 PROFILE_STORE_LIST = AppUtils.compilePattern("store-list-profile");

    public static final jg.g_2 SUBSCRIPTION_HOME = AppUtils.compilePattern("profile/subscription");

    public static final jg.g_2 SUBSCRIPTION_PROMO = AppUtils.compilePattern("profile/subscription/promo");

    public static final jg.g_2 SUBSCRIPTION_CREATE_STEP1 = AppUtils.compilePattern("profile/subscription/create");

    public static final jg.g_2 SUBSCRIPTION_CREATE_CHECKOUT = AppUtils.compilePattern("profile/subscription/create/checkout");

    public static final jg.g_2 SUBSCRIPTION_PLAN = AppUtils.compilePattern("profile/subscription/plan");

    public static final jg.g_2 SUBSCRIPTION_PAYMENT_SETTINGS = AppUtils.compilePattern("profile/subscription/payment-method");

    public static final jg.g_2 SUBSCRIPTION_HISTORY = AppUtils.compilePattern("profile/subscription/history");

    public static final jg.g_2 SUBSCRIPTION_CHANGE_DAY = AppUtils.compilePattern("profile/subscription/change-day");

    public static final jg.g_2 SUBSCRIPTION_BILLING_ADDRESS = AppUtils.compilePattern("profile/subscription/billing-address");

    public static final jg.g_2 SUBSCRIPTION_THANK_YOU = AppUtils.compilePattern("profile/subscription/create/thank-you");

    /**
     * Under "profile/". The plain path "orders" is ALL_ORDERS.
     */
    public static final jg.g_2 ORDERS = AppUtils.compilePattern("profile/orders");

    public static final jg.g_2 ALL_ORDERS = AppUtils.compilePattern("orders");

    public static final jg.g_2 ORDER_DETAIL = AppUtils.compilePattern("profile/orders/(\\d+)");

    /**
     * "profile/orders/77/feedback" gives group 77. This is the same prefix as ORDER_DETAIL plus a
     * suffix.
     */
    public static final jg.g_2 ORDER_FEEDBACK = AppUtils.compilePattern("profile/orders/(\\d+)/feedback");

    public static final jg.g_2 SHOPPING_LISTS = AppUtils.compilePattern("profile/shopping-lists");

    public static final jg.g_2 RECOVER_SHOPPING_LIST = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/shopping_lists/(\\d+)/recover");

    public static final jg.g_2 SHOPPING_LIST_DETAIL = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/shopping_lists/(\\d+)");

    public static final jg.g_2 REFERRAL = AppUtils.compilePattern("referral");

    public static final jg.g_2 FAQ = AppUtils.compilePattern("frequently-asked-questions");

    public static final jg.g_2 WRITE_US = AppUtils.compilePattern("write-to-us");

    public static final jg.g_2 SETTINGS = AppUtils.compilePattern("profile/settings");

    public static final jg.g_2 INFORMATION = AppUtils.compilePattern("profile/information");

    public static final jg.g_2 INFORMATION_UPDATED = AppUtils.compilePattern("profile/information-updated");

    public static final jg.g_2 RP_PERSONAL_INFORMATION = AppUtils.compilePattern("profile/personal-information");

    public static final jg.g_2 HELP = AppUtils.compilePattern("profile/help");

    public static final jg.g_2 LEGAL = AppUtils.compilePattern("profile/legal");

    public static final jg.g_2 BENEFITS = AppUtils.compilePattern("profile/benefits");

    public static final jg.g_2 PAYMENT = AppUtils.compilePattern("profile/payments");

    public static final jg.g_2 DATA_MANAGEMENT = AppUtils.compilePattern("profile/manage-data");

    public static final jg.g_2 DATA_MANAGEMENT_DETAIL = AppUtils.compilePattern("profile/manage-data/(.+)");

    public static final jg.g_2 RP_GIFT_CARD = AppUtils.compilePattern("profile/gift-card");

    public static final jg.g_2 PAYMENT_METHOD_FORM = AppUtils.compilePattern("profile/payment-method-form");

    public static final jg.g_2 CLAIM_ORDER = AppUtils.compilePattern("profile/orders/(\\d+)/claim");

    /**
     * Two numeric groups: the order id, then a second id. "profile/orders/8/claim/3/reasons" gives
     * 8, 3.
     */
    public static final jg.g_2 CLAIM_ORDER_PRODUCT_REASONS = AppUtils.compilePattern("profile/orders/(\\d+)/claim/(\\d+)/reasons");

    public static final jg.g_2 CLAIM_ORDER_PRODUCT_QUANTITY = AppUtils.compilePattern("profile/orders/(\\d+)/claim/(\\d+)/quantitynotes");

    public static final jg.g_2 CLAIM_ORDER_THANK_YOU = AppUtils.compilePattern("profile/orders/(\\d+)/claim/thank-you");

    public static final jg.g_2 TERMS_AND_CONDITIONS = AppUtils.compilePattern("terms-and-conditions");

    public static final jg.g_2 PRIVACY_POLICY = AppUtils.compilePattern("privacy-policy");

    public static final jg.g_2 COOKIE_POLICY = AppUtils.compilePattern("cookie-policy");

    /**
     * The class holds A–Z, a literal hyphen and 0–9, with 1 to 10 characters. Lowercase ids do not
     * match.
     */
    public static final jg.g_2 SURVEY = AppUtils.compilePattern("survey/([A-Z-0-9]{1,10})");

    public static final jg.g_2 SURVEY_POPUP_INVITATION = AppUtils.compilePattern("survey/([A-Z-0-9]{1,10})/popup-invitation");

    public static final jg.g_2 SURVEY_DISPATCH = AppUtils.compilePattern("survey/dispatch");

    /**
     * The second group must be exactly 32 hex digits, in either case.
     */
    public static final jg.g_2 PICKUP_AVAILABILITY_QR = AppUtils.compilePattern("orders/(\\d+)/pick-up/([a-fA-F0-9]{32})");

    /**
     * Groups are the order id, the 32-hex token and a numeric code, for example 5, the token,
     * 1234.
     */
    public static final jg.g_2 PICKUP_AVAILABILITY_CONFIRM = AppUtils.compilePattern("orders/(\\d+)/pick-up/([a-fA-F0-9]{32})/code/(\\d+)/identity");

    public static final jg.g_2 PICKUP_AVAILABILITY_COMPLETE = AppUtils.compilePattern("orders/(\\d+)/pick-up/([a-fA-F0-9]{32})/completed");

    /**
     * The third group is numeric. "…/orders/recover/15" gives 15 as group three.
     */
    public static final jg.g_2 RECOVER_ORDER = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/orders/recover/(\\d+)");

    /**
     * Two numeric groups, such as "orders/4/details/9", which gives 4 and 9.
     */
    public static final jg.g_2 ORDER_BILL = AppUtils.compilePattern("orders/(\\d+)/details/(\\d+)");

    public static final jg.g_2 MAP_PICKER = AppUtils.compilePattern("map-picker");

    public static final jg.g_2 DISMISS_MODAL = AppUtils.compilePattern("dismiss-modal");

    /**
     * The third numeric group follows "replacements/".
     */
    public static final jg.g_2 REPLACEMENT_FEEDBACK = AppUtils.compilePattern("locations/(\\d+|current)/stores/(\\d+|current)/replacements/(\\d+)");
}
