package unnamed;

/**
 * The type of SoundSettings.gameData. Nothing sets or reads that field, so no member of it is
 * called.
 */
public class GameData {
}
