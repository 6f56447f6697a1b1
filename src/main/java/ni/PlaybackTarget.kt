package ni

/**
 * Marks what the player can be pointed at: every playable (live, replay, timeshift, recording,
 * VOD, AVOD) is one.
 */
interface PlaybackTarget
