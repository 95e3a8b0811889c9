// Stand-in for Realm's RealmQuery (Realm's native core can't load on this JVM).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Scans every stored object and tests each condition in Java, instead of using Realm's native
 * query engine.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<RealmObject>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    /**
     * Objects.equals makes an Integer value match only an Integer field, where Realm compares
     * integer fields by value.
     */
    public RealmQuery<E> equalTo(String field, String value) {
        return condition(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return condition(field, value);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return condition(field, value);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        conditions.add(object -> ((Number) Realm.read(object, field)).longValue() > value);
        return this;
    }

    public E findFirst() {
        List<E> rows = rows(null, Sort.ASCENDING);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return realm.track(new RealmResults<>(this, null, Sort.ASCENDING));
    }

    public RealmResults<E> findAllSorted(String field, Sort sort) {
        return realm.track(new RealmResults<>(this, field, sort));
    }

    private RealmQuery<E> condition(String field, Object value) {
        conditions.add(object -> Objects.equals(Realm.read(object, field), value));
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> rows(String sortField, Sort sort) {
        List<E> rows = new ArrayList<>();
        for (RealmObject object : realm.objects()) {
            if (type.isInstance(object) && conditions.stream().allMatch(c -> c.test(object))) {
                rows.add((E) object);
            }
        }
        if (sortField != null) {
            Comparator<E> order = Comparator.comparing(o -> (Comparable<Object>) Realm.read(o, sortField));
            Collections.sort(rows, sort == Sort.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }
}
