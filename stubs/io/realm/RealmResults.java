// Stand-in for Realm's RealmResults: live results, brought up to date after each transaction.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sort;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;

    RealmResults(RealmQuery<E> query, String sortField, Sort sort) {
        this.query = query;
        this.sortField = sortField;
        this.sort = sort;
        this.rows = query.rows(sortField, sort);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * No write-transaction check here; Realm throws IllegalStateException outside a transaction.
     */
    public boolean deleteAllFromRealm() {
        for (E row : rows) {
            row.deleteFromRealm();
        }
        boolean deleted = !rows.isEmpty();
        rows = new ArrayList<>();
        return deleted;
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    void update() {
        List<E> now = query.rows(sortField, sort);
        if (!now.equals(rows)) {
            rows = now;
            for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                // Passes a null change set, whereas Realm passes an OrderedCollectionChangeSet
                // describing the changes.
                listener.onChange(this, null);
            }
        }
    }
}
