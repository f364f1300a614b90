/*
 * Stand-in for the platform: a query condition with the conditions and-ed or or-ed onto it, which
 * change the filter itself. The chain is evaluated left to right, each nested filter as one group.
 * Matching is loose: true, "1", '1' and 1 are equal, numbers compare by value, a reference compares
 * by its id, a property named by a number literal is that literal, and a path through an entry
 * matches on any of its rows, or on the one row given when rows are flattened.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        nests.add(new Object[] {"and", filter});
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        nests.add(new Object[] {"or", filter});
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }

    /**
     * The platform turns filters into database query conditions, while this stub evaluates them on
     * an object already in memory.
     */
    public boolean test(DynamicObject dataEntity) {
        return test(dataEntity, null, null);
    }

    /**
     * @param entry the entry whose one row stands for it, or null
     */
    public boolean test(DynamicObject dataEntity, String entry, DynamicObject row) {
        boolean result = testSelf(dataEntity, entry, row);
        for (Object[] nest : nests) {
            boolean nestResult = ((QFilter) nest[1]).test(dataEntity, entry, row);
            result = "and".equals(nest[0]) ? result && nestResult : result || nestResult;
        }
        return result;
    }

    private boolean testSelf(DynamicObject dataEntity, String entry, DynamicObject row) {
        List<Object> values;
        if (property.matches("-?\\d+")) {
            values = Collections.singletonList(property);
        } else if (entry != null && property.startsWith(entry + ".")) {
            values = collect(row, property.substring(entry.length() + 1));
        } else {
            values = collect(dataEntity, property);
        }
        for (Object propValue : values) {
            if (compare(propValue)) {
                return true;
            }
        }
        return false;
    }

    private static List<Object> collect(DynamicObject dataEntity, String path) {
        int dot = path.indexOf('.');
        if (dot < 0 || dataEntity.getDataMap().containsKey(path)) {
            return Collections.singletonList(dataEntity.get(path));
        }
        Object head = dataEntity.get(path.substring(0, dot));
        if (head instanceof DynamicObjectCollection) {
            List<Object> values = new ArrayList<>();
            for (DynamicObject row : (DynamicObjectCollection) head) {
                values.addAll(collect(row, path.substring(dot + 1)));
            }
            return values;
        }
        return head instanceof DynamicObject ? collect((DynamicObject) head, path.substring(dot + 1))
                : Collections.singletonList(null);
    }

    private boolean compare(Object propValue) {
        switch (cp.trim().toLowerCase()) {
            case "=":
                return same(propValue, value);
            case "!=":
            case "<>":
                return !same(propValue, value);
            case "in":
                return inValues(propValue);
            case "not in":
                return !inValues(propValue);
            default:
                Integer order = order(propValue, value);
                if (order == null) {
                    return false;
                }
                switch (cp.trim()) {
                    case ">":
                        return order > 0;
                    case ">=":
                        return order >= 0;
                    case "<":
                        return order < 0;
                    case "<=":
                        return order <= 0;
                    default:
                        throw new IllegalArgumentException("compare type " + cp);
                }
        }
    }

    private boolean inValues(Object propValue) {
        Collection<?> candidates;
        if (value instanceof Collection) {
            candidates = (Collection<?>) value;
        } else if (value instanceof Object[]) {
            candidates = Arrays.asList((Object[]) value);
        } else {
            candidates = Collections.singletonList(value);
        }
        for (Object candidate : candidates) {
            if (same(propValue, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Equality after normalising both sides, so the store's typed values meet the callers' literals.
     */
    public static boolean same(Object left, Object right) {
        Integer order = order(left, right);
        if (order != null) {
            return order == 0;
        }
        Object normLeft = norm(left);
        Object normRight = norm(right);
        return normLeft == null || normRight == null ? normLeft == normRight : normLeft.toString().equals(normRight.toString());
    }

    /**
     * The order of two values of the same kind, or null when they cannot be ordered.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Integer order(Object left, Object right) {
        Object normLeft = norm(left);
        Object normRight = norm(right);
        if (normLeft == null || normRight == null || normLeft.getClass() != normRight.getClass()) {
            return null;
        }
        // Text is ordered by Java's String.compareTo, code unit by code unit, not by a database
        // collation as in the platform's queries.
        return ((Comparable) normLeft).compareTo(normRight);
    }

    private static Object norm(Object value) {
        if (value instanceof DynamicObject) {
            return norm(((DynamicObject) value).getPkValue());
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof Date) {
            return value;
        }
        if (value instanceof Character || value instanceof String) {
            String text = value.toString().trim();
            if (text.matches("-?\\d+(\\.\\d+)?")) {
                return new BigDecimal(text);
            }
            return "true".equals(text) ? BigDecimal.ONE : "false".equals(text) ? BigDecimal.ZERO : text;
        }
        return value;
    }
}
