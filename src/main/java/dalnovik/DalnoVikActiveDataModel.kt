/*
 * Input for one check: a teasable id plus optional cid and series id.
 */
package dalnovik

data class DalnoVikActiveDataModel(
    val teasableId: String,
    val cid: String?,
    val seriesId: Int?
)
