/*
 * Result per teasable id; the flag stays false unless a check finds it.
 */
package dalnovik

data class IsDalnoVikActive(
    val teasableId: String,
    val isDalnoVikActive: Boolean = false,
)
