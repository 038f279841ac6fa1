package app.profile

/**
 * No token or locale is passed; fetch() forwards without arguments.
 */
class PersonalAreaLegalFetcher(
    private val repository: ProfileServices
) {
    suspend fun fetch() = repository.smApiService.getPersonalAreaLegal()
}
