/*
 * Gives the entity kinds that the camera can focus on one shared flags field, and leaves the
 * CameraFocusableEntity methods to its subclasses.
 */
package unnamed;

import net.runelite.api.CameraFocusableEntity;

/**
 * An entity that the camera can focus on, with five option flags (bits 0 to 4) kept encoded: read
 * as flags * -933127325. The entity kinds give the world view that they stand in.
 */
abstract class FocusableActor implements CameraFocusableEntity {
   int flags;
}
