/*
 * Collects the route patterns the app recognises, each built once as a static Regex through
 * AppUtils.ignoreCaseRegex. Store-scoped paths start with locations/ID/stores/ID, where each ID is
 * digits or the literal word current. Order, survey and pickup paths carry their own numeric or
 * code groups. None of the patterns has ^ or $ anchors, so whether a longer path also satisfies a
 * shorter pattern such as profile or orders depends on whether callers match the whole string.
 * Several patterns overlap, so the order in which callers test them matters.
 */
package app.navigation2;


import kotlin.text.Regex;

public final class RoutePatterns {

    /**
     * Group 1 is the location and group 2 is whatever follows, possibly empty;
     * locations/current/stores gives current and /stores. Because of the trailing .* this also
     * accepts every store path listed below.
     */
    public static final Regex STORES_LIST = AppUtils.ignoreCaseRegex("locations/(\\d+|current)(.*)");

    /**
     * Groups are location, store and remainder. locations/4/stores/23/cart gives 4, 23 and /cart,
     * since the greedy digit group takes all of 23 before the remainder starts.
     */
    public static final Regex LEGACY_STORE_DETAILS_DIRECT = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)(.*)");

    public static final Regex RESET = AppUtils.ignoreCaseRegex("reset");

    public static final Regex UPDATE_REQUIRED = AppUtils.ignoreCaseRegex("update-required");

    public static final Regex SPLASH = AppUtils.ignoreCaseRegex("splash");

    public static final Regex DEBUG = AppUtils.ignoreCaseRegex("debug");

    public static final Regex WELCOME = AppUtils.ignoreCaseRegex("welcome");

    public static final Regex EMAIL_AUTH = AppUtils.ignoreCaseRegex("email-auth");

    public static final Regex LOGIN = AppUtils.ignoreCaseRegex("login");

    public static final Regex LOGOUT = AppUtils.ignoreCaseRegex("logout");

    public static final Regex FORGOT_PASSWORD = AppUtils.ignoreCaseRegex("forgot-password");

    /**
     * The trailing (.+) needs at least one character and, being greedy and unrestricted, also
     * takes slashes, so forgot-password-email-confirm/a/b captures a/b.
     */
    public static final Regex FORGOT_PASSWORD_EMAIL_CONFIRM = AppUtils.ignoreCaseRegex("forgot-password-email-confirm/(.+)");

    public static final Regex REGISTRATION = AppUtils.ignoreCaseRegex("registration");

    public static final Regex REGISTRATION_FORM = AppUtils.ignoreCaseRegex("registration-form");

    /**
     * The three consent patterns differ only in the provider segment, and each captures one
     * non-empty remainder.
     */
    public static final Regex REGISTRATION_GOOGLE_CONSENT = AppUtils.ignoreCaseRegex("registration-consent/google/(.+)");

    public static final Regex REGISTRATION_FACEBOOK_CONSENT = AppUtils.ignoreCaseRegex("registration-consent/facebook/(.+)");

    public static final Regex REGISTRATION_APPLE_CONSENT = AppUtils.ignoreCaseRegex("registration-consent/apple/(.+)");

    public static final Regex REGISTRATION_EMAIL_CONFIRM = AppUtils.ignoreCaseRegex("registration-email-confirm/(.+)");

    public static final Regex RECAPTCHA_EMAIL_CONFIRM = AppUtils.ignoreCaseRegex("recaptcha-email-confirm/(.+)");

    public static final Regex SEARCH_ADDRESS = AppUtils.ignoreCaseRegex("search-address");

    public static final Regex AUTOCOMPLETE_ADDRESS = AppUtils.ignoreCaseRegex("autocomplete-address");

    /**
     * Only digits are accepted after verify-address/, so verify-address/12 gives 12 and
     * verify-address/abc fails.
     */
    public static final Regex VERIFY_ADDRESS = AppUtils.ignoreCaseRegex("verify-address/(\\d+)");

    public static final Regex PROFILE_ADDRESS_FORM = AppUtils.ignoreCaseRegex("profile/address-form");

    public static final Regex AREA_NOT_COVERED = AppUtils.ignoreCaseRegex("area-not-covered/(.+)");

    public static final Regex KEEP_IN_TOUCH = AppUtils.ignoreCaseRegex("keep-in-touch/(.+)");

    /**
     * Exactly the store list path, whereas STORES_LIST would also accept it with /stores as its
     * second group.
     */
    public static final Regex OLD_STORE_LIST = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores");

    /**
     * stores-category uses a hyphen, not a slash, so it is not a store path and has only the
     * location group.
     */
    public static final Regex CATEGORIES_BY_STORE_TYPE = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores-category");

    public static final Regex AVAILABILITY = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/availability");

    public static final Regex ABOUT_STORE = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/about");

    /**
     * Groups 1 and 2 are the location and store, so locations/current/stores/42 gives current and
     * 42. Every longer store route starts with this text.
     */
    public static final Regex STORE_HOME = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)");

    public static final Regex CUSTOMER_ADDRESSES = AppUtils.ignoreCaseRegex("customer/addresses");

    public static final Regex LEGACY_STORE_CATEGORIES = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/categories");

    public static final Regex LEGACY_STORE_SEARCH = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/search");

    public static final Regex LEGACY_STORE_CATEGORY = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/categories/(\\d+)");

    /**
     * Four groups: location, store, category and subcategory, so
     * locations/3/stores/8/categories/10/20 gives 3, 8, 10 and 20. Category ids must be digits;
     * current is not allowed for them.
     */
    public static final Regex LEGACY_STORE_SUBCATEGORY = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/categories/(\\d+)/(\\d+)");

    public static final Regex PREMIUMS = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/premiums/(\\d+)");

    /**
     * The brand promo paths spell brand_promos with an underscore, unlike the hyphenated
     * extended-campaigns or quick-shopping segments, so the exact spelling matters.
     */
    public static final Regex BRAND_PROMO_LIST = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/brand_promos");

    public static final Regex BRAND_PROMO_CATEGORIES = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/brand_promos/(\\d+)");

    public static final Regex LEGACY_BRAND_PROMO_DETAILS = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/brand_promos/(\\d+)/(\\d+)");

    public static final Regex LEGACY_KITS_LIST = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/kits");

    public static final Regex LEGACY_KIT_DETAIL = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/kits/(\\d+)");

    public static final Regex LEGACY_RECIPES_LIST = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/recipes");

    public static final Regex LEGACY_RECIPE_DETAIL = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/recipes/(\\d+)");

    /**
     * Group 3 is everything after products/list/, slashes included, so products/list/a/b gives
     * a/b.
     */
    public static final Regex PRODUCT_LIST = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/products/list/(.+)");

    /**
     * The bare search path is matched by LEGACY_STORE_SEARCH; this one needs a non-empty query
     * after search/, so .../search/milk gives milk as group 3.
     */
    public static final Regex SEARCH_PRODUCTS = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/search/(.+)");

    public static final Regex EXTENDED_CAMPAIGN_DETAILS = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/extended-campaigns/(\\d+)");

    public static final Regex SAVINGS = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/savings");

    public static final Regex QUICK_SHOPPING = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/quick-shopping");

    public static final Regex WEB_BANNER = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/dialog/(.+)");

    /**
     * The product id must be digits, so products/manual and products/list/x are left to the manual
     * insertion and product list patterns.
     */
    public static final Regex LEGACY_PRODUCT = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/products/(\\d+)");

    public static final Regex MANUAL_PRODUCTS_INSERTION_EMPTY = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/products/manual");

    public static final Regex MANUAL_PRODUCTS_INSERTION_QUERY = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/products/manual/(.+)");

    public static final Regex CART = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/cart");

    public static final Regex CHECKOUT = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/checkout");

    public static final Regex CHECKOUT_EDIT_ADDRESS = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/checkout/edit");

    /**
     * Order paths without the profile/ prefix take a numeric order id as group 1, so
     * orders/55/timeslots gives 55.
     */
    public static final Regex TIME_SLOT_PAGE = AppUtils.ignoreCaseRegex("orders/(\\d+)/timeslots");

    public static final Regex THANK_YOU_PAGE = AppUtils.ignoreCaseRegex("orders/(\\d+)/thank-you");

    /**
     * Plain profile is a prefix of every profile/ pattern. It only stays distinct if callers match
     * whole strings or test longer patterns first.
     */
    public static final Regex ACCOUNT_HOME = AppUtils.ignoreCaseRegex("profile");

    public static final Regex PROFILE_STORE_LIST = AppUtils.ignoreCaseRegex("store-list-profile");

    public static final Regex SUBSCRIPTION_HOME = AppUtils.ignoreCaseRegex("profile/subscription");

    public static final Regex SUBSCRIPTION_PROMO = AppUtils.ignoreCaseRegex("profile/subscription/promo");

    public static final Regex SUBSCRIPTION_CREATE_STEP1 = AppUtils.ignoreCaseRegex("profile/subscription/create");

    public static final Regex SUBSCRIPTION_CREATE_CHECKOUT = AppUtils.ignoreCaseRegex("profile/subscription/create/checkout");

    public static final Regex SUBSCRIPTION_PLAN = AppUtils.ignoreCaseRegex("profile/subscription/plan");

    public static final Regex SUBSCRIPTION_PAYMENT_SETTINGS = AppUtils.ignoreCaseRegex("profile/subscription/payment-method");

    public static final Regex SUBSCRIPTION_HISTORY = AppUtils.ignoreCaseRegex("profile/subscription/history");

    public static final Regex SUBSCRIPTION_CHANGE_DAY = AppUtils.ignoreCaseRegex("profile/subscription/change-day");

    public static final Regex SUBSCRIPTION_BILLING_ADDRESS = AppUtils.ignoreCaseRegex("profile/subscription/billing-address");

    public static final Regex SUBSCRIPTION_THANK_YOU = AppUtils.ignoreCaseRegex("profile/subscription/create/thank-you");

    public static final Regex ORDERS = AppUtils.ignoreCaseRegex("profile/orders");

    /**
     * Matches orders alone; the same prefix caution as for profile applies, since several patterns
     * begin with orders/.
     */
    public static final Regex ALL_ORDERS = AppUtils.ignoreCaseRegex("orders");

    /**
     * ORDER_DETAIL, ORDER_FEEDBACK and the CLAIM_ORDER patterns share the prefix
     * profile/orders/ID, so under a partial match the detail pattern would also hit the others.
     */
    public static final Regex ORDER_DETAIL = AppUtils.ignoreCaseRegex("profile/orders/(\\d+)");

    public static final Regex ORDER_FEEDBACK = AppUtils.ignoreCaseRegex("profile/orders/(\\d+)/feedback");

    /**
     * The profile list uses shopping-lists with a hyphen, while the store-scoped detail and
     * recover paths use shopping_lists.
     */
    public static final Regex SHOPPING_LISTS = AppUtils.ignoreCaseRegex("profile/shopping-lists");

    public static final Regex RECOVER_SHOPPING_LIST = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/shopping_lists/(\\d+)/recover");

    public static final Regex SHOPPING_LIST_DETAIL = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/shopping_lists/(\\d+)");

    public static final Regex REFERRAL = AppUtils.ignoreCaseRegex("referral");

    public static final Regex FAQ = AppUtils.ignoreCaseRegex("frequently-asked-questions");

    public static final Regex WRITE_US = AppUtils.ignoreCaseRegex("write-to-us");

    public static final Regex SETTINGS = AppUtils.ignoreCaseRegex("profile/settings");

    public static final Regex INFORMATION = AppUtils.ignoreCaseRegex("profile/information");

    public static final Regex INFORMATION_UPDATED = AppUtils.ignoreCaseRegex("profile/information-updated");

    public static final Regex RP_PERSONAL_INFORMATION = AppUtils.ignoreCaseRegex("profile/personal-information");

    public static final Regex HELP = AppUtils.ignoreCaseRegex("profile/help");

    public static final Regex LEGAL = AppUtils.ignoreCaseRegex("profile/legal");

    public static final Regex BENEFITS = AppUtils.ignoreCaseRegex("profile/benefits");

    public static final Regex PAYMENT = AppUtils.ignoreCaseRegex("profile/payments");

    public static final Regex DATA_MANAGEMENT = AppUtils.ignoreCaseRegex("profile/manage-data");

    public static final Regex DATA_MANAGEMENT_DETAIL = AppUtils.ignoreCaseRegex("profile/manage-data/(.+)");

    public static final Regex RP_GIFT_CARD = AppUtils.ignoreCaseRegex("profile/gift-card");

    public static final Regex PAYMENT_METHOD_FORM = AppUtils.ignoreCaseRegex("profile/payment-method-form");

    public static final Regex CLAIM_ORDER = AppUtils.ignoreCaseRegex("profile/orders/(\\d+)/claim");

    /**
     * Two numeric groups, order id then product id, so profile/orders/9/claim/31/reasons gives 9
     * and 31.
     */
    public static final Regex CLAIM_ORDER_PRODUCT_REASONS = AppUtils.ignoreCaseRegex("profile/orders/(\\d+)/claim/(\\d+)/reasons");

    public static final Regex CLAIM_ORDER_PRODUCT_QUANTITY = AppUtils.ignoreCaseRegex("profile/orders/(\\d+)/claim/(\\d+)/quantitynotes");

    /**
     * thank-you is not digits, so this path never matches the product-reason or quantity patterns.
     */
    public static final Regex CLAIM_ORDER_THANK_YOU = AppUtils.ignoreCaseRegex("profile/orders/(\\d+)/claim/thank-you");

    public static final Regex TERMS_AND_CONDITIONS = AppUtils.ignoreCaseRegex("terms-and-conditions");

    public static final Regex PRIVACY_POLICY = AppUtils.ignoreCaseRegex("privacy-policy");

    public static final Regex COOKIE_POLICY = AppUtils.ignoreCaseRegex("cookie-policy");

    /**
     * The code group takes 1 to 10 characters from A to Z, 0 to 9 or the hyphen, which is literal
     * after a range. survey/AB-12 gives AB-12, and an 11-character code fails a whole-string
     * match.
     */
    public static final Regex SURVEY = AppUtils.ignoreCaseRegex("survey/([A-Z-0-9]{1,10})");

    public static final Regex SURVEY_POPUP_INVITATION = AppUtils.ignoreCaseRegex("survey/([A-Z-0-9]{1,10})/popup-invitation");

    /**
     * dispatch is eight letters, so if the built Regex ignores case, SURVEY can match this path
     * too; testing SURVEY_DISPATCH first keeps them apart.
     */
    public static final Regex SURVEY_DISPATCH = AppUtils.ignoreCaseRegex("survey/dispatch");

    /**
     * Group 2 needs exactly 32 hexadecimal digits in either case, so a 31 or 33 digit code does
     * not give a whole-string match.
     */
    public static final Regex PICKUP_AVAILABILITY_QR = AppUtils.ignoreCaseRegex("orders/(\\d+)/pick-up/([a-fA-F0-9]{32})");

    /**
     * Three groups: order id, the 32-digit hex code and a numeric code. orders/77/pick-up/
     * followed by the hex code and then /code/5/identity gives 77, the hex code and 5.
     */
    public static final Regex PICKUP_AVAILABILITY_CONFIRM = AppUtils.ignoreCaseRegex("orders/(\\d+)/pick-up/([a-fA-F0-9]{32})/code/(\\d+)/identity");

    public static final Regex PICKUP_AVAILABILITY_COMPLETE = AppUtils.ignoreCaseRegex("orders/(\\d+)/pick-up/([a-fA-F0-9]{32})/completed");

    /**
     * Three groups: location, store and order id, so locations/1/stores/2/orders/recover/300 gives
     * 1, 2 and 300.
     */
    public static final Regex RECOVER_ORDER = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/orders/recover/(\\d+)");

    public static final Regex ORDER_BILL = AppUtils.ignoreCaseRegex("orders/(\\d+)/details/(\\d+)");

    public static final Regex MAP_PICKER = AppUtils.ignoreCaseRegex("map-picker");

    public static final Regex DISMISS_MODAL = AppUtils.ignoreCaseRegex("dismiss-modal");

    public static final Regex REPLACEMENT_FEEDBACK = AppUtils.ignoreCaseRegex("locations/(\\d+|current)/stores/(\\d+|current)/replacements/(\\d+)");
}
