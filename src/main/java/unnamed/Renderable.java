package unnamed;

/**
 * Base for drawable nodes. renderFlags is the only state kept at this level.
 */
public abstract class Renderable extends LinkNode {
   int renderFlags;

   Renderable() {
   }
}
