package app.profile

/**
 * Holds only the repository; each fetch() issues a fresh getPersonalAreaHelp.
 */
class PersonalAreaHelpFetcher(
    private val repository: ProfileServices
) {
    suspend fun fetch() = repository.smApiService.getPersonalAreaHelp()
}
