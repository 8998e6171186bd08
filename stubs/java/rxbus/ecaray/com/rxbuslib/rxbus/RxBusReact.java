/**
 * Stand-in for the maker's RxBus library (rxbuslib): marks a method of a registered object that receives the
 * events posted with {@link #tag()} whose object is a {@link #clazz()}; it is called on the main thread with
 * the object.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxBusReact {
    Class<?> clazz();

    String tag();
}
