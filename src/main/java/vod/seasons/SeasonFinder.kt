/*
 * Returns the seasonId of the first season listing the episode, else an empty string.
 */
package vod.seasons

class SeasonFinder {
    fun findSeasonTitle(params: SeasonLookupParams): String {
        return params.seasons.find { season ->
            season.episodes?.any { it.id == params.episodeId } == true
        }?.seasonId.orEmpty()
    }
}
