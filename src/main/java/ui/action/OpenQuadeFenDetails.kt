/*
 * Program-details action that carries a QuadeFen and a nullable prisaNiaId.
 */
package ui.action

import com.lanvonex.core.model.QuadeFen

data class OpenQuadeFenDetails(
    val quadeFen: QuadeFen,
    val prisaNiaId: String?
) : OpenProgramDetailsAction()
