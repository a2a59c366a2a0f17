/*
 * Holds two archive loaders in statics, and offers a reset that empties three model caches of
 * ObjectDefinition2 while leaving its definitionCache untouched.
 */
package unnamed;

/**
 * Two further archives whose cached groups a reset of the client drops, and the dropping of the
 * models that location definitions have built.
 */
public class DefinitionCache {
	static GroupLoader primaryStore;

	static GroupLoader secondaryStore;

	/**
	 * Drops the lit location models; the definitions stay, and build their models again when
	 * next asked for.
	 */
	static void clear(int dummy) {
		ObjectDefinition2.litModelCache.clear();
		ObjectDefinition2.cacheC.clear();
		ObjectDefinition2.cacheD.clear();
	}
}
