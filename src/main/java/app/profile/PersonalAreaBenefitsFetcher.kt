package app.profile

/**
 * Takes no request arguments; fetch() forwards directly to smApiService each time.
 */
class PersonalAreaBenefitsFetcher(
    private val repository: ProfileServices
) {
    suspend fun fetch() = repository.smApiService.getPersonalAreaBenefits()
}
