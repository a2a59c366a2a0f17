/*
 * Marker annotation with no members for fields, types, methods and constructors, recorded in class
 * files but not kept at runtime.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.FIELD, ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR })
@Retention(value = RetentionPolicy.CLASS)
public @interface Preview
{
}
