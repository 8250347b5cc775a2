package com.sydara.autopaint.common;

import java.util.ArrayList;
import java.util.List;

import propel.core.functional.Functions;
import propel.core.functional.Predicates;

/**
 * LINQ-style helpers over lists.
 */
public class MyLinq {
    /** The first item that the predicate accepts, or null. */
    public static <T> T First(List<T> list, Predicates.Predicate1<T> predicate) {
        for (T item : list) {
            if (predicate.evaluate(item)) {
                return item;
            }
        }
        return null;
    }

    /** The selector's result for each item that the filter accepts (every item when it is null). */
    public static <S, R> List<R> Select(List<S> list, Predicates.Predicate1<S> where, Functions.Function1<S, R> selector) {
        List<R> result = new ArrayList<R>();
        for (S item : list) {
            if (where == null || where.evaluate(item)) {
                result.add(selector.apply(item));
            }
        }
        return result;
    }
}
