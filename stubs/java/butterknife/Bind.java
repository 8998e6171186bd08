/**
 * Stand-in for ButterKnife 7's field annotation butterknife.Bind (the served ButterKnife 8.8.1 has BindView instead).
 * It only marks the field; the generated *_ViewBinding classes in the tree do the binding.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    /** View ids to bind. */
    int[] value();
}
