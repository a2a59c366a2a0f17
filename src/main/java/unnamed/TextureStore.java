/*
 * A single static slot, null until that happens.
 */
package unnamed;

/**
 * Holds the texture library: the textures of the texture archive, drawn from the sprite archive.
 * It is built once the texture archive is loaded.
 */
public class TextureStore {

	static TextureLibrary textures;
}
