package cn.zensaro.support.google.gson.reflect;

/**
 * Gson's TypeToken under the package the upgraders import: create as an anonymous subclass,
 * e.g. new TypeToken<Set<Long>>() {}.
 */
public abstract class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
}
