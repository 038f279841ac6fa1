package app.profile

/**
 * Token and locale are fixed here; every fetch() reuses them.
 */
class PersonalAreaFetcher(
    private val repository: ProfileServices,
    private val authToken: String,
    private val locale: String
) {
    suspend fun fetch() = repository.smApiService.getPersonalArea(authToken, locale)
}
