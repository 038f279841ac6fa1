package app.profile

/**
 * No token is passed here; fetch() calls getPersonalInfo without arguments.
 */
class PersonalInfoFetcher(
    private val repository: ProfileServices
) {
    suspend fun fetch() = repository.smApiService.getPersonalInfo()
}
