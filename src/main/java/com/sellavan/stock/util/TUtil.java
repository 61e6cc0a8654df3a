/*
 * Reads the generic type arguments of an object's direct superclass through reflection.
 */
package com.sellavan.stock.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtil {

    // 父类第index个泛型参数的类型；父类没有泛型参数时为Object
    public static Type getType(Object o, int index) {
        // Only the immediate superclass is checked. For class A extends Base<User, List<Order>>,
        // index 1 gives List<Order>, while a subclass of A sees no arguments and gets Object. An
        // index past the argument count throws ArrayIndexOutOfBoundsException.
        Type superType = o.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[index];
        }
        return Object.class;
    }

    // 父类第index个泛型参数擦除后的Class，如List<X>返回List.class
    public static Class<?> getClazz(Object o, int index) {
        return rawClass(getType(o, index));
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = rawClass(((GenericArrayType) type).getGenericComponentType());
            // Builds an empty array to get its class, so List<String>[] becomes List[].class; type
            // variables and wildcards fall through to Object.
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        return Object.class;
    }
}
