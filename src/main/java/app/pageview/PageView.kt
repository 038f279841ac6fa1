/*
 * Holds a page's URL and title; either may be null.
 */
package app.pageview

data class PageView(val url: String?, val pageTitle: String?)
