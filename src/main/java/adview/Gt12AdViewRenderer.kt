package adview

/**
 * Renders the overlays of the ads that a player plays: started when an ad starts, stopped when
 * the player loads another stream or stops.
 */
interface Gt12AdViewRenderer {

    fun start()

    fun stop()
}
