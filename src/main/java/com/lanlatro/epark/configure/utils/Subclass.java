/*
 * Finds and builds an optional companion class for a given class by naming rule: the companion's
 * name is the given class's name plus a suffix, "Sub" by default. getClass accepts the companion
 * only when it is public, final and assignable to the requested type; otherwise it returns the
 * class it was given. The getObject overloads build a companion with no argument, one argument, or
 * an ordered Parameter map of constructor types and values. They return null when no companion
 * exists or construction fails. A Parameter map is started by the static put and extended by
 * chaining its own put calls.
 */
package com.lanlatro.epark.configure.utils;

import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

public class Subclass {
    public static <T> Class<T> getClass(Class<T> tag) {
        return getClass(tag, tag, "Sub");
    }

    public static <T> Class<T> getClass(Class<T> tag, Class<? extends T> currentTag) {
        return getClass(tag, currentTag, "Sub");
    }

    public static <T> Class<T> getClass(Class<T> tag, Class<? extends T> currentTag, String subclassName) {
        try {
            if (tag != null && currentTag != null) {
                // For currentTag com.a.Foo and the default suffix, this loads com.a.FooSub. For a
                // nested class the binary name, such as Outer$Inner, gets the suffix.
                Class<?> subclass = Class.forName(currentTag.getName().concat(subclassName));
                if (subclass != null) {
                    int modifiers = subclass.getModifiers();
                    if (Modifier.isFinal(modifiers) && Modifier.isPublic(modifiers)) {
                        if (tag.isAssignableFrom(subclass))
                            return (Class<T>) subclass;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback for a companion that is missing, not public, not final or not a subtype of tag.
        return (Class<T>) currentTag;
    }


    public static <T> T getObject(Class<T> tag) {
        try {
            if (tag != null) {
                Class<? extends T> clazz = getClass(tag);
                // Comparing with tag separates a found companion from the fallback, so only a real
                // companion is built, through its public no-argument constructor.
                if (clazz != null && !clazz.equals(tag))
                    return clazz.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static <T> T getObject(Class<T> tag, Class<?> constructorArg, Object arg) {

        try {
            if (arg != null) {
                Class<? extends T> clazz = getClass(tag);
                // constructorArg must exactly equal the declared parameter type of a public
                // constructor. getConstructor does not match a subtype against it.
                if (clazz != null && !clazz.equals(tag))
                    return clazz.getConstructor(constructorArg).newInstance(arg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static <T> T getObject(Class<T> tag, Parameter parameter) {

        try {
            if (parameter != null && !parameter.isEmpty()) {
                Class<?>[] types = parameter.getClassArray();
                Object[] args = parameter.getObjectArray();

                // Keys give the constructor signature in insertion order and values the arguments
                // in the same order. The put calls must therefore follow the constructor's
                // parameter list.
                if (types != null && args != null && types.length > 0 && types.length == args.length) {
                    Class<? extends T> clazz = getClass(tag);
                    if (clazz != null && !clazz.equals(tag))
                        return clazz.getConstructor(types).newInstance(args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 参数
     *
     */
    public static class Parameter extends LinkedHashMap<Class, Object> {
        /**
         * Private, so a map can only be started through the outer static put.
         */
        private Parameter() {
            super();
        }

        /**
         * Keys by the argument's runtime class, so it won't match a constructor that declares an
         * interface or supertype. A null arg is skipped.
         */
        @Deprecated
        public <V> Parameter put(V arg) {
            if (arg != null)
                super.put(arg.getClass(), arg);

            return this;
        }

        /**
         * A null type, or a value that is not an instance of type, is dropped without notice.
         * Putting a type again replaces its value but keeps its first position, so two parameters
         * of one type cannot be described. Returns this for chaining rather than the previous
         * value.
         */
        @Override
        public Parameter put(Class type, Object arg) {
            if (type != null && (arg == null || type.isInstance(arg))) {
                super.put(type, arg);
            }

            return this;
        }

        private Class[] getClassArray() {
            if (!isEmpty()) {
                Set<Class> set = keySet();
                Class[] array = new Class[set.size()];
                set.toArray(array);

                return array;
            }

            return null;
        }

        private Object[] getObjectArray() {
            if (!isEmpty()) {
                Collection<Object> list = values();
                return list.toArray();
            }

            return null;
        }
    }

    /**
     * 下列方法会生成 Parameter 对象
     */

    public static Parameter put(Class type, Object arg) {
        return new Parameter().put(type, arg);
    }

    /**
     * 标记接口
     */
    public interface Mark {
    }
}
