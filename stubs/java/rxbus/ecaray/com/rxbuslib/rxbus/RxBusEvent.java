/**
 * Stand-in for the maker's RxBus library (rxbuslib): one posted event, its tag and its object.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

public class RxBusEvent {

    private final String tag;
    private final Object obj;

    public RxBusEvent(String tag, Object obj) {
        this.tag = tag;
        this.obj = obj;
    }

    public String getTag() {
        return tag;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "RxBusEvent{tag=" + tag + ", obj=" + obj + '}';
    }
}
