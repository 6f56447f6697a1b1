/*
 * Keeps the selected values for each filter parameter, copied at construction into its own mutable
 * sets so later edits leave the caller's map untouched. addFilter and removeFilter never leave a
 * parameter mapped to an empty set.
 */
package app.hub2

class ActiveFilters(activeFilters: Map<String, Set<String>> = HashMap()) {

    private val selections: MutableMap<String, MutableSet<String>> = HashMap()

    init {
        val hmContentLoader = activeFilters.entries
        for ((key, values) in hmContentLoader) {
            selections[key] = values.toMutableSet()
        }
    }

    fun valuesFor(filterParam: String): Set<String>? = selections[filterParam]

    fun addFilter(filterParam: String, filterValue: String) {
        if (selections[filterParam] == null) {
            selections[filterParam] = HashSet()
        }
        selections[filterParam]?.add(filterValue)
    }

    /**
     * Removing a value or parameter that is not present changes nothing; once the last value goes,
     * the parameter key is dropped too.
     */
    fun removeFilter(filterParam: String, filterValue: String) {
        selections[filterParam]?.remove(filterValue)
        if (selections[filterParam]?.isEmpty() == true) {
            selections.remove(filterParam)
        }
    }

    /**
     * Returns null rather than an empty map when nothing is selected; otherwise joins each set
     * with commas, e.g. genre {a, b} becomes genre -> "a,b" in the set's iteration order.
     */
    fun toParameterMap(): Map<String, String>? {
        if (selections.isEmpty()) {
            return null
        }

        val result = HashMap<String, String>()
        for ((key, value) in selections.entries) {
            result[key] = value.joinToString(",")
        }

        return result
    }

    /**
     * Sums set sizes, e.g. {a: {x, y}, b: {z}} gives 3.
     */
    fun countSelections(): Int {
        var hmContentLoader = 0
        for (values in selections.values) {
            hmContentLoader += values.size
        }
        return hmContentLoader
    }
}
