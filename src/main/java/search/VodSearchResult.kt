package search

// searchResultId is accepted but not stored.
sealed class VodSearchResult(searchResultId: String, searchAction: SearchAction) : SearchResult(searchAction)
