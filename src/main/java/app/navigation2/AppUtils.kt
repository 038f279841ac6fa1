package app.navigation2

/**
 * The route matching helpers of the navigation (R8 had outlined them into the support utilities,
 * a merge of unrelated library code): the route patterns, whole-input matches and their groups.
 */
object AppUtils {

    /**
     * The whole input must match; a partial match throws.
     */
    @JvmStatic
    fun matchEntireOrThrow(regex: Regex, input: CharSequence): MatchResult {
        val message = "invalid path $input for $regex"
        return regex.matchEntire(input) ?: throw IllegalArgumentException(message)
    }

    /**
     * Route patterns ignore case.
     */
    @JvmStatic
    fun ignoreCaseRegex(pattern: String): Regex = Regex(pattern, RegexOption.IGNORE_CASE)

    /**
     * The value of a capture group, counted from 0 for the first group (index 0 of groupValues is
     * the whole match).
     */
    @JvmStatic
    fun getGroupValue(match: MatchResult, group: Int): String = match.groupValues[group + 1]
}
